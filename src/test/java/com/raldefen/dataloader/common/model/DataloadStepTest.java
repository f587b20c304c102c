/*
 * Checks that deepClone copies a step under a new id without sharing its mapping. Also checks the
 * display name, the default active flag and that URL lists are recreated after being nulled.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZonedDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataloadStepTest {

    /**
     * Builds a step with a name, type, input, mapping, var and start time, so that a clone has
     * every part to copy. DataloadRunTest reuses it.
     */
    static DataloadStep insertContacts() {
        return new DataloadStep().setName("Insert Contacts").setType(DataloadType.insert)
                .setInput(new StepSource().setUrl("file:///data/contacts.csv"))
                .setMapping(new DataloadMapping().addEntry("FirstName", "FirstName").addEntry("LastName", "LastName"))
                .addVar("batch", "b1")
                .setStarted_at(ZonedDateTime.parse("2026-12-10T10:00:00-08:00[America/Los_Angeles]"));
    }

    @Test
    void deepCloneCopiesStepUnderNewId() {
        DataloadStep step = insertContacts();
        DataloadStep copy = step.deepClone();

        // The copy gets a fresh id while name, type, input, mapping entries, vars and start time
        // carry over.
        assertNotEquals(step.getId(), copy.getId());
        assertEquals("Insert Contacts", copy.getName());
        assertEquals(DataloadType.insert, copy.getType());
        assertEquals("file:///data/contacts.csv", copy.getInput().getUrl());
        assertEquals(step.getMapping().getEntries(), copy.getMapping().getEntries());
        assertEquals("b1", copy.getVars().get("batch"));
        assertEquals(step.getStarted_at(), copy.getStarted_at());

        // Clearing the copy's mapping leaves the original's two entries, so the mapping is not
        // shared.
        copy.getMapping().deleteAll();
        assertEquals(2, step.getMapping().getEntries().size());
    }

    @Test
    void namesAndDefaults() {
        DataloadStep step = insertContacts();
        // The display name adds the type in parentheses, or is the type alone when the step has no
        // name.
        assertEquals("Insert Contacts (insert)", step.getDisplayName());
        assertEquals("insert", new DataloadStep().setType(DataloadType.insert).getDisplayName());
        // The builder never sets the active flag, so a step is active by default.
        assertTrue(step.isActive());

        // After both lists are set to null, adding a URL starts a new list.
        step.setInput_urls(null).setStatus_urls(null).addInput_url("a").addStatus_url("b");
        assertEquals(List.of("a"), step.getInput_urls());
        assertEquals(List.of("b"), step.getStatus_urls());
    }
}
