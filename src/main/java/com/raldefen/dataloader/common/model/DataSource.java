/*
 * Describes one source or target of a data load: its type, name, path and step mode, plus whatever
 * VarProperties holds. The type and name are not kept inside the stored object itself. Dataload
 * stores sources in a map keyed by type and name, and its lookup methods copy those keys back onto
 * each instance they return. The network, lifecycle and close methods are defaults that do nothing
 * and hand back this instance.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.network.NetworkConfig;

public class DataSource extends VarProperties<DataSource> implements AutoCloseable {

    /**
     * The transient fields are left out of Java serialization; Dataload.getDataSource and
     * getDataSources put type and name back from their map keys.
     */
    private transient DataSourceType type;
    private transient String name;
    private transient String path;
    private transient StepSourceMode mode;

    public DataSourceType getType() {
        return type;
    }

    public DataSource setType(DataSourceType type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public DataSource setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSfdc() {
        return type == DataSourceType.sfdc;
    }
    public boolean isFile() {
        return type == DataSourceType.file;
    }
    public boolean isDb() {
        return type == DataSourceType.db;
    }
    public boolean isS3() { return type == DataSourceType.s3; }

    /**
     * Joins the type name and source name with a colon, e.g. type db with name "main" gives
     * "db:main". File and gsheet sources, and a null type, return null.
     */
    public String getUrl() {
        if (isSfdc()) {
            return DataSourceType.sfdc.toString() + ":" + name;
        }
        if (isDb()) {
            return DataSourceType.db.toString() + ":" + name;
        }
        if (isS3()) {
            return DataSourceType.s3.toString() + ":" + name;
        }
        return null;
    }

    public String getPath() {
        return path;
    }

    public DataSource setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * The base class always reports false.
     */
    public boolean isInitialized() {
        return false;
    }

    /**
     * Returns the same instance without using networkConfig.
     */
    public DataSource init(NetworkConfig networkConfig) {
        return this;
    }

    @Override
    public void close() throws Exception {
        // do nothing. Override if needed
    }

    public StepSourceMode getMode() {
        return mode;
    }

    public DataSource setMode(StepSourceMode mode) {
        this.mode = mode;
        return this;
    }

    public boolean isGsheet() {
        return type == DataSourceType.gsheet;
    }
}
