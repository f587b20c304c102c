/*
 * Mirrors FieldType by constant name; a null type maps to null.
 */
package com.raldefen.common.sfdc.model;

import com.raldefen.common.core.model.FieldType;

public enum SfdcFieldType {
    string;

    public static FieldType toDataFieldType(SfdcFieldType type) {
        return type == null ? null : FieldType.valueOf(type.name());
    }
}
