/*
 * Pairs a field name with a FieldType; only the name has a getter.
 */
package com.raldefen.common.core.model;

public class Field {
    private String name;
    private FieldType type;

    public Field(String name, FieldType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
