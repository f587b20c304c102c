/*
 * Checks that each new DataAccount gets an id of its own that starts with da.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DataAccountTest {

    @Test
    void dataAccountsGetUniqueIds() {
        String id = new DataAccount().getId();
        assertTrue(id.startsWith("da"));
        // Two accounts created one after the other still get different ids.
        assertNotEquals(id, new DataAccount().getId());
    }
}
