/*
 * Checks that RealfireFileDataStoreFactory hands out the same store for every id. It also checks
 * that the store keeps its entries in the given directory, so a new factory on that directory
 * reads them back.
 */
package com.raldefen.dataloader.common.restclient.datasource.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.api.client.util.store.DataStore;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RealfireFileDataStoreFactoryTest {

    @Test
    void sharesOneStoredDataStoreAcrossIds(@TempDir File dir) throws IOException {
        RealfireFileDataStoreFactory factory = new RealfireFileDataStoreFactory(dir);
        DataStore<Serializable> store = factory.getDataStore(RealfireFileDataStoreFactory.DATASTORE_ID);
        store.set("user1", "token-a");

        DataStore<Serializable> other = factory.getDataStore("other");
        // A different id returns the very same store object, so it also holds the entry set under
        // DATASTORE_ID.
        assertSame(store, other);
        assertEquals("token-a", other.get("user1"));
        // A second factory on the same directory reads the stored token, so entries outlive the
        // factory instance.
        assertEquals("token-a", new RealfireFileDataStoreFactory(dir)
                .getDataStore(RealfireFileDataStoreFactory.DATASTORE_ID).get("user1"));
    }
}
