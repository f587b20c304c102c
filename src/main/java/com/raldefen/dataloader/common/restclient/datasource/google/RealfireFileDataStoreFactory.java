package com.raldefen.dataloader.common.restclient.datasource.google;

import com.google.api.client.util.store.DataStore;
import com.google.api.client.util.store.FileDataStoreFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * Used to cache google oauth credentials for subsequent usages. Each
 * instance caches one datastore. The datastore from first usage will be used
 * across all ids.
 */
public class RealfireFileDataStoreFactory extends FileDataStoreFactory {

	public static final String DATASTORE_ID = "StoredCredential";

	private DataStore<Serializable> datastore;

	public RealfireFileDataStoreFactory(File dataDirectory) throws IOException {
		super(dataDirectory);
	}

	@Override
	protected <V extends Serializable> DataStore<V> createDataStore(String id)
			throws IOException {
		DataStore<Serializable> datastore;
		// The lock makes concurrent first calls create only one store, and later calls read the
		// field under it.
		synchronized (this) {
			if (this.datastore == null) {
				// Only the first id is used; later ids get this same store.
				this.datastore = super.createDataStore(id);
			}
			datastore = this.datastore;
		}
		// Unchecked cast, so every value type shares one store.
		return (DataStore<V>) datastore;
	}
}
