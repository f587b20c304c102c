/*
 * Holds an ordered list of field-mapping entries, each pairing an input field with an output
 * field. It offers edits, indexed iteration, and field lists derived from the entries. Removal and
 * renumbering change the existing list in place, so any reference obtained from getEntries stays
 * current. Input and output field lists drop blank names and keep one Field per name.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.type.TypeUtils;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.common.sfdc.model.SfdcFieldType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public class DataloadMapping {
    private List<DataloadMappingEntry> entries =  new ArrayList<>();

    public List<DataloadMappingEntry> getEntries() {
        return entries;
    }

    public DataloadMapping setEntries(List<DataloadMappingEntry> items) {
        this.entries = items;
        return this;
    }

    public DataloadMapping addEntry(DataloadMappingEntry entry) {
        this.entries.add(entry);
        return this;
    }

    /**
     * Creates an entry with only the two field names set; types keep their string default and
     * order stays 0.
     */
    public DataloadMapping addEntry(String inputField, String outputField) {
        this.entries.add(new DataloadMappingEntry()
                .setInput_field(inputField)
                .setOutput_field(outputField)
        );
        return this;
    }

    /**
     * Passes each entry's position, starting at 0, along with the entry.
     */
    public void forEachEntry(BiConsumer<Integer, DataloadMappingEntry> consumer) {
        for(int i = 0; i < entries.size();i++) {
            consumer.accept(i, entries.get(i));
        }
    }

    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
     */
    public DataloadMappingEntry getEntry(int rowIndex) {
        return  entries.get(rowIndex);
    }

    public DataloadMapping deleteAll() {
        this.entries.clear();
        return this;
    }

    public void addEntries(List<DataloadMappingEntry> newEntries) {
        entries.addAll(newEntries);
    }

    /**
     * Equality compares entry ids, so every entry whose id matches the selection is removed. The
     * survivors are copied back into the same list object rather than into a new one.
     */
    public void delete(DataloadMappingEntry selection) {
        List<DataloadMappingEntry> newEntries = entries.stream()
                .filter( item -> !item.equals(selection)).collect(Collectors.toList());

        entries.clear();
        entries.addAll(newEntries);
    }

    /**
     * Skips entries with a blank input name and converts each input type with
     * SfdcFieldType.toDataFieldType. Dtils.unique then leaves one Field per name.
     */
    public List<Field> getInputFields() {
        return Dtils.unique(entries.stream()
                .filter(entry -> Dtils.isNotBlank(entry.getInput_field()))
                .map(entry -> new Field(entry.getInput_field(), SfdcFieldType.toDataFieldType(entry.getInput_type())))
                .collect(Collectors.toList()), (field) -> field.getName());
    }

    /**
     * Does the same as getInputFields for the output side.
     */
    public List<Field> getOutputFields() {
        return Dtils.unique(entries.stream()
                        .filter(entry -> Dtils.isNotBlank(entry.getOutput_field()))
                        .map(entry -> new Field(entry.getOutput_field(), SfdcFieldType.toDataFieldType(entry.getOutput_type())))
                .collect(Collectors.toList()), (field) -> field.getName());
    }

    /**
     * Does nothing on an empty list. Otherwise the entries are ranked by current order and
     * renumbered 0..n-1 in that ranking, so gaps and repeated values disappear: four entries with
     * orders 5, 2, 2 and 9 end up with 0 to 3. The live list is then sorted by the new orders.
     */
    public void resetOrdersAndSort() {
        if( getEntries().isEmpty() ) {
            return;
        }

        List<DataloadMappingEntry> newList = Dtils.listOf(getEntries()).stream()
                .sorted(TypeUtils.compare(e -> e.getOrder()))
                .collect(Collectors.toList());

        for( int i=0; i < newList.size();i++) {
            newList.get(i).setOrder(i);
        }
        getEntries().sort(TypeUtils.compare(v -> v.getOrder()));
    }
}
