/*
 * Holds one account record: an id, name, account type, timestamps, username, free-text details and
 * a properties bag. Every setter returns the same instance, so a caller can build one in a single
 * chained expression. The id and properties get values when the object is constructed; every other
 * field starts null until set.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.generator.RaldefenGenerator;
import com.raldefen.common.core.utils.PropertiesBase;

import java.time.ZonedDateTime;

public class DataAccount  {
    /**
     * Each new instance takes an id from RaldefenGenerator.INSTANCE.generateId with the prefix
     * "da"; setId replaces it, for example when an existing record is loaded.
     */
    private String id = RaldefenGenerator.INSTANCE.generateId("da");
    private String name;
    private DataAccountType type;
    /**
     * Neither timestamp is filled in by this class; they stay null until setCreatedAt or
     * setUpdatedAt is called.
     */
    private ZonedDateTime createdAt;
    private ZonedDateTime updatedAt;

    private String  username;

    private String details;

    /**
     * Starts as an empty PropertiesBase so getProperties never returns null on a new object, but
     * setProperties accepts null and will store it.
     */
    private PropertiesBase<DataAccount> properties = new PropertiesBase<>();


    public DataAccountType getType() {
        return type;
    }

    /**
     * Setters return this, so calls chain: new
     * DataAccount().setType(DataAccountType.db).setName("x").
     */
    public DataAccount setType(DataAccountType type) {
        this.type = type;
        return this;
    }

    public PropertiesBase<DataAccount> getProperties() {
        return properties;
    }

    public DataAccount setProperties(PropertiesBase<DataAccount> properties) {
        this.properties = properties;
        return this;
    }

    public String getName() {
        return name;
    }

    public DataAccount setName(String name) {
        this.name = name;
        return this;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public DataAccount setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public DataAccount setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public String getId() {
        return id;
    }

    public DataAccount setId(String id) {
        this.id = id;
        return this;
    }

    public DataAccount setDetails(String details) {
        this.details = details;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public String getUsername() {
        return username;
    }

    public DataAccount setUsername(String username) {
        this.username = username;
        return this;
    }
}
