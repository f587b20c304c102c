/*
 * Checks the DataloadMapping bookkeeping. Input fields are listed once even when mapped twice, and
 * an entry without an input still adds its output. Deleting an entry drops its output, and
 * resetOrdersAndSort renumbers entries by their previous order. An entry's kind follows its
 * transform formula and its lookup type.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.model.Field;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DataloadMappingTest {

    /**
     * Reduces fields to their names so the lists can be compared in order.
     */
    private static List<String> names(List<Field> fields) {
        return fields.stream().map(Field::getName).collect(Collectors.toList());
    }

    @Test
    void mapsInputFieldsToOutputFields() {
        DataloadMapping mapping = new DataloadMapping()
                .addEntry("Name", "Account_Name__c")
                .addEntry("Name", "Description")
                .addEntry(new DataloadMappingEntry().setOutput_field("Notes__c"));

        // Name feeds two outputs but is listed once, and the entry with only an output field adds
        // no input.
        assertEquals(List.of("Name"), names(mapping.getInputFields()));
        assertEquals(List.of("Account_Name__c", "Description", "Notes__c"), names(mapping.getOutputFields()));

        // getEntry takes a zero-based position, so 1 is the Description entry.
        DataloadMappingEntry description = mapping.getEntry(1);
        mapping.delete(description);
        assertEquals(List.of("Account_Name__c", "Notes__c"), names(mapping.getOutputFields()));
    }

    @Test
    void resetOrdersSortsByOldOrder() {
        DataloadMappingEntry five = new DataloadMappingEntry().setOrder(5);
        DataloadMappingEntry two = new DataloadMappingEntry().setOrder(2);
        DataloadMappingEntry nine = new DataloadMappingEntry().setOrder(9);
        DataloadMapping mapping = new DataloadMapping().addEntry(five).addEntry(two).addEntry(nine);

        // Entries are sorted by their old orders 2, 5 and 9, then renumbered from zero.
        mapping.resetOrdersAndSort();

        assertEquals(List.of(two, five, nine), mapping.getEntries());
        assertEquals(List.of(0, 1, 2), mapping.getEntries().stream().map(DataloadMappingEntry::getOrder)
                .collect(Collectors.toList()));
    }

    @Test
    void entryKindFollowsItsSettings() {
        DataloadMappingEntry entry = new DataloadMappingEntry().setValue_lookup(new LookupConfig());
        // A lookup config without a type makes neither a value lookup nor an advanced mapping.
        assertFalse(entry.isAdvancedMapping());
        assertFalse(entry.isValueLookup());

        // A transform formula makes the entry advanced, and the from_file type makes its lookup a
        // value lookup. setTransform_formula returns the entry, so the chain reaches that entry's
        // lookup.
        entry.setTransform_formula("upper_case($value)").getValue_lookup().setType(LookupType.from_file);
        assertTrue(entry.isAdvancedMapping());
        assertTrue(entry.isValueLookup());
    }
}
