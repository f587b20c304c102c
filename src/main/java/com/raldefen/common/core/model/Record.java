package com.raldefen.common.core.model;

import java.util.LinkedHashMap;

/**
 * One record's values by field name
 */
public class Record extends LinkedHashMap<String, Object> {
}
