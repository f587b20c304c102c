/*
 * Combines the formula functions with a Map view over a case-insensitive copy of the record, plus
 * the reserved keys $field, $value and $record. Every Map method reads or writes that copy, so
 * formulas can look up record values by name in any letter case.
 */
package com.raldefen.dataloader.common.formula;

import com.raldefen.common.core.model.Field;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class FormulaContext extends FormulaGlobalFunctions implements Map<String, Object> {

    private FormulaRecord record;
    private FormulaField field;
    private Object value;

    public FormulaContext(Map<String, Object> record, Field field, Object value) {
        this.field = new FormulaField(field);
        this.value = value;
        this.record = new FormulaRecord();

        if(record!=null) {
            this.record.putAll(record);
        }
        // Put after the copy so these keys override a record entry with the same name in any case;
        // $field holds the raw Field, not the FormulaField wrapper.
        this.record.put("$field", field);
        // Only the map entry is trimmed: a value of " 42 " is stored as "42" under $value, while
        // getValue returns it untrimmed.
        this.record.put("$value", value instanceof String? ((String) value).trim() : value);
        this.record.put("$record", record);
    }

    public FormulaRecord getRecord() {
        return record;
    }

    public Object getValue() {
        return value;
    }

    public FormulaField getField() {
        return field;
    }

    /**
     * Keeps the field and the $value entry in step, trimming strings for the map as the
     * constructor does.
     */
    public FormulaContext setValue(Object value) {
        this.value = value;
        this.record.put("$value", value instanceof String? ((String) value).trim() : value);
        return this;
    }

    public int size() {
        return record.size();
    }

    public boolean isEmpty() {
        return record.isEmpty();
    }

    public boolean containsKey(Object key) {
        return record.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return record.containsValue(value);
    }

    public Object get(Object key) {
        return record.get(key);
    }

    public Object put(String key, Object value) {
        return record.put(key, value);
    }

    public Object remove(Object key) {
        return record.remove(key);
    }

    public void putAll(Map<? extends String, ? extends Object> map) {
        record.putAll(map);
    }

    /**
     * Also drops the three reserved keys; setValue later restores only $value.
     */
    public void clear() {
        record.clear();
    }

    public Set<String> keySet() {
        return record.keySet();
    }

    public Collection<Object> values() {
        return record.values();
    }

    public Set<Entry<String, Object>> entrySet() {
        return record.entrySet();
    }
}
