/*
 * Keeps untyped properties in a mutable map; getBoolean reads through TypeUtils, using the default
 * for absent or blank values.
 */
package com.raldefen.common.core.utils;

import com.raldefen.common.core.type.TypeUtils;

import java.util.HashMap;
import java.util.Map;

public class PropertiesBase<T> {
    protected Map<String, Object> properties = new HashMap<>();

    public boolean getBoolean(String key, boolean defaultValue) {
        return TypeUtils.toBoolean(properties.get(key), defaultValue);
    }
}
