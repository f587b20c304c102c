/*
 * Models one data load job: settings, run counters, steps, network configuration, notifications,
 * and its data sources in a two-level map of type name, then source name. Lookups walk that map
 * and stamp each returned DataSource with the type and name taken from its keys, so the stored
 * objects are changed by reading them. Identity, equals and hashCode depend on id alone. Steps get
 * their position index only when fillStepIndices is called.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.exception.BusinessException;
import com.raldefen.common.core.network.NetworkConfig;
import com.fasterxml.jackson.annotation.JsonMerge;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dataload {
    private String id;
    private String name;

    private DataloadSettings settings = new DataloadSettings();

    /**
     * Set to the current time when the object is constructed; setCreated_at overwrites it.
     */
    private ZonedDateTime created_at = ZonedDateTime.now();

    private ZonedDateTime last_run_at;

    private int run_counts;

    @JsonMerge
    private Map<String /* DataSourceType */, Map<String /* Name */, DataSource>>
            dataSources = new HashMap<>();

    @JsonMerge
    private  List<DataloadStep> steps = new ArrayList<>();

    private NetworkConfig network;

    @JsonMerge
    private DataloadNotifications notifications;

    /**
     * Transient, so these vars are left out of Java serialization.
     */
    private transient Map<String, String> vars = new HashMap<>();

    public String getId() {
        return id;
    }

    public Dataload setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Dataload setName(String name) {
        this.name = name;
        return this;
    }

    public ZonedDateTime getCreated_at() {
        return created_at;
    }

    public Dataload setCreated_at(ZonedDateTime created_at) {
        this.created_at = created_at;
        return this;
    }

    public ZonedDateTime getLast_run_at() {
        return last_run_at;
    }

    public Dataload setLast_run_at(ZonedDateTime last_run_at) {
        this.last_run_at = last_run_at;
        return this;
    }

    public List<DataloadStep> getSteps() {
        return steps;
    }

    public Dataload setSteps(List<DataloadStep> steps) {
        this.steps = steps;
        return this;
    }

    public Map<String, Map<String, DataSource>> getDataSources() {
        return dataSources;
    }

    public Dataload setDataSources(Map<String, Map<String, DataSource>> dataSources) {
        this.dataSources = dataSources;
        return this;
    }

    /**
     * A null type returns every source; otherwise the outer key must match the type name, ignoring
     * case. Each matching DataSource gets its type set from DataSourceType.valueOf(key) and its
     * name set from the inner key before it is added. A null map gives an empty list.
     */
    public List<DataSource> getDataSources(DataSourceType type) {
        List<DataSource> sources = new ArrayList<>();
        if( dataSources == null) { return sources; }
        dataSources.forEach( (key, value) -> {
            if( type == null || key.equalsIgnoreCase(type.toString())) {
                value.forEach( (key2, value2) -> {
                    value2.setType(DataSourceType.valueOf(key));
                    value2.setName(key2);
                    sources.add(value2);
                });
            }
        });
        return sources;
    }

    public List<DataSource> getAllDataSources() {
        return getDataSources(null);
    }

    /**
     * Stores under ds.getType().toString() and ds.getName(), creating the inner map on first use.
     * A null type throws NullPointerException, and a source with the same type and name replaces
     * the earlier one.
     */
    public void setDataSource(DataSource ds) {
        Map<String, DataSource> dataSourcesByName = dataSources.get(ds.getType().toString());
        if( dataSourcesByName == null) {
            dataSourcesByName = new HashMap<>();
            dataSources.put(ds.getType().toString(), dataSourcesByName);
        }

        dataSourcesByName.put(ds.getName(), ds);
    }

    /**
     * Any exception from getDataSource counts as "not found". That covers the BusinessException
     * for an undefined source and also a NullPointerException from a null type.
     */
    public boolean isDataSourceExists(DataSourceType type, String name) {
        try {
            getDataSource(type, name);
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * The outer lookup is an exact, case-sensitive match on type.toString(). A missing type or
     * name throws BusinessException rather than returning null, and a found source has its type
     * and name set before it is returned.
     */
    public DataSource getDataSource(DataSourceType type, String name) {
        DataSource dataSource = null;

        Map<String, DataSource> dsByName = dataSources.get(type.toString());
        if( dsByName != null) {
            dataSource = dsByName.get(name);
        }

        if( dataSource == null) {
            throw new BusinessException("Datasource [" + type + ":" + name + "] is not defined");
        }

        dataSource.setType(type);
        dataSource.setName(name);

        return dataSource;
    }

    /**
     * Lowercases the joined key, e.g. db and "Main" give "db-main".
     */
    protected String getDsKey(DataSourceType type, String name) {
        return (type.toString() + "-" + name).toLowerCase();
    }

    public Map<String, String> getVars() {
        return vars;
    }

    public Dataload setVars(Map<String, String> vars) {
        this.vars = vars;
        return this;
    }

    /**
     * Sets each step's index to its current position in the list, starting at 0. Call it again
     * after steps are added, removed or reordered.
     */
    public void fillStepIndices() {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setIndex(i);
        }
    }

    /**
     * Hashes only id, matching equals; a null id hashes to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * Two loads are equal when they are the same class and their ids are equal, and two null ids
     * also count as equal. Every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Dataload other = (Dataload) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    public NetworkConfig getNetwork() {
        return network;
    }

    public Dataload setNetwork(NetworkConfig network) {
        this.network = network;
        return this;
    }

    public int getRun_counts() {
        return run_counts;
    }

    public Dataload setRun_counts(int run_counts) {
        this.run_counts = run_counts;
        return this;
    }

    public DataloadSettings getSettings() {
        return settings;
    }

    public Dataload setSettings(DataloadSettings settings) {
        this.settings = settings;
        return this;
    }

    public DataloadNotifications getNotifications() {
        return notifications;
    }

    public Dataload setNotifications(DataloadNotifications notifications) {
        this.notifications = notifications;
        return this;
    }

    /**
     * Appends to the list without setting the step's index; fillStepIndices assigns indices.
     */
    public Dataload addStep(DataloadStep step) {
        this.steps.add(step);
        return this;
    }
}
