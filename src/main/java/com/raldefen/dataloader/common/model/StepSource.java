/*
 * One end of a data load step, input or output, defined by a URL string plus inherited variable
 * properties. The raw url is stored as given. getUrl applies the inherited varHandler
 * substitution, and getUrlObj parses that result into a Url once and caches it. Type, name, path
 * and the isSfdc/isS3/isDb/isFile/isGSheet checks all read through that cached object. validate
 * needs a type and a mode, then calls an input or output hook.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.Dtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StepSource extends VarProperties<StepSource> {
	private String url;

	/**
	 * Mode, parsed url, datasource and attributes are transient runtime state, left out of Java
	 * serialization.
	 */
	protected transient StepSourceMode mode;
	protected transient Url urlObj;
	protected transient DataSource datasource;

	/**
	 * Free-form per-run attributes keyed by string; HashMap allows null keys and values.
	 */
	private transient Map<String, Object> attributes = new HashMap<>();

	public String getUrl() {
		// Substitution runs on every call; url must be non-null here, because varHandler.replace
		// is handed the raw value.
		return varHandler.replace(url);
	}

	public StepSource setUrl(String url) {
		this.url = url;
		// Clearing the cached Url makes the next getUrlObj parse the new value; without this, the
		// old url's type, name and path would still be reported.
		this.urlObj = null; // reset so that object is regenerated lazily
		return this;
	}

	public DataSourceType getType() {
		// Blank url yields null before parsing. Otherwise the Url type string must equal a
		// DataSourceType constant name for valueOf to accept it.
		return StringUtils.isBlank(url) ? null : DataSourceType.valueOf(getUrlObj().getType());
	}

	public String getName() {
		return StringUtils.isBlank(url) ? null : getUrlObj().getName();
	}

	public String getPath() {
		return StringUtils.isBlank(url) ? null : getUrlObj().getPath();
	}

	/**
	 * Parses the variable-substituted url on first use and caches it. The cache holds the variable
	 * values present at that time, and only setUrl clears it. A blank but non-null url still
	 * reaches the Url constructor, which throws IllegalArgumentException.
	 */
	public Url getUrlObj() {
		if (url == null)
			return null;

		if (this.urlObj == null) {
			this.urlObj = new Url(getUrl());
		}
		return this.urlObj;
	}

	public DataSource getDatasource() {
		return datasource;
	}

	public StepSource setDatasource(DataSource datasource) {
		this.datasource = datasource;
		return this;
	}

	public boolean isCreate_status() {
		return getBoolean("create_status", true);
	}

	public StepSource setMode(StepSourceMode mode) {
		this.mode = mode;
		return this;
	}

	public StepSourceMode getMode() {
		return mode;
	}

	public boolean isInput() {
		return mode == StepSourceMode.input;
	}

	public boolean isOutput() {
		return mode == StepSourceMode.output;
	}

	public boolean isSfdc() {
		return getUrlObj() != null && getUrlObj().isSfdc();
	}

	public boolean isS3() {
		return getUrlObj() != null && getUrlObj().isS3();
	}

	public boolean isDb() {
		return getUrlObj() != null && getUrlObj().isDb();
	}

	public boolean isFile() {
		return getUrlObj() != null && getUrlObj().isFile();
	}

	/**
	 * Both checks run before the mode dispatch, so the hooks can assume non-null type and mode;
	 * the two hooks are empty here and subclasses may override them.
	 */
	public void validate(DataloadType type) {
		Dtils.checkNotNull("DataloadStep type cannot be blank " + this, type);
		Dtils.checkNotNull("StepSource mode cannot be blank " + this, mode);

		if (mode == StepSourceMode.input)
			validateInput(type);

		if (mode == StepSourceMode.output)
			validateOutput(type);
	}

	protected void validateOutput(DataloadType type) {
	}

	protected void validateInput(DataloadType type) {
	}

	@Override
	public String toString() {
		return url;
	}

	public boolean isGSheet() {
		return getUrlObj() != null && getUrlObj().isGSheet();
	}
	
	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public StepSource setAttribute(String key, Object value) {
		this.attributes.put(key, value);
		return this;
	}

}
