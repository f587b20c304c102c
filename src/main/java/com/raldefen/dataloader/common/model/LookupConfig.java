/*
 * Settings for resolving a lookup value, chosen by type: none, from_file, from_parent or
 * from_soql. Fields fall into three groups, one per source kind, and only the group matching the
 * type is relevant to it. Two match modes say what to do when no match or more than one match is
 * found, and both default to throw_error. Setters return this for chaining.
 */
package com.raldefen.dataloader.common.model;

public class LookupConfig {
	/**
	 * Defaults to none, so a fresh config reports isNone as true until setType is called.
	 */
	private LookupType type = LookupType.none;
	/**
	 * File-based lookup: the file to read and the field in it to match on.
	 */
	private String file;
	private String file_lookup_field;
	/**
	 * Parent-based lookup: the parent object, the field to match, the field whose value is taken,
	 * and extra text for the parent query.
	 */
	private String parent_object;
	private String parent_lookup_field;
	private String parent_value_field;
	private String parent_lookup_soql_suffix;
	/**
	 * Query-based lookup: the query text plus its match field and value field.
	 */
	private String soql;
	private String soql_lookup_field;
	private String soql_value_field;
	/**
	 * Both modes start as throw_error; the setters below accept any LookupMatchMode, including
	 * null.
	 */
	private LookupMatchMode none_match_mode = LookupMatchMode.throw_error;
	private LookupMatchMode more_match_mode = LookupMatchMode.throw_error;

	public LookupType getType() {
		return type;
	}

	public LookupConfig setType(LookupType type) {
		this.type = type;
		return this;
	}

	public String getFile() {
		return file;
	}

	public LookupConfig setFile(String file) {
		this.file = file;
		return this;
	}

	public LookupMatchMode getNone_match_mode() {
		return none_match_mode;
	}

	public LookupConfig setNone_match_mode(LookupMatchMode noneMatchedMode) {
		this.none_match_mode = noneMatchedMode;
		return this;
	}

	public LookupMatchMode getMore_match_mode() {
		return more_match_mode;
	}

	public LookupConfig setMore_match_mode(LookupMatchMode moreMatchedMode) {
		this.more_match_mode = moreMatchedMode;
		return this;
	}

	public String getSoql() {
		return soql;
	}

	public LookupConfig setSoql(String soql) {
		this.soql = soql;
		return this;
	}

	public String getSoql_value_field() {
		return soql_value_field;
	}

	public LookupConfig setSoql_value_field(String soql_value_field) {
		this.soql_value_field = soql_value_field;
		return this;
	}

	public String getFile_lookup_field() {
		return file_lookup_field;
	}

	public LookupConfig setFile_lookup_field(String file_lookup_field) {
		this.file_lookup_field = file_lookup_field;
		return this;
	}

	public String getParent_lookup_field() {
		return parent_lookup_field;
	}

	public LookupConfig setParent_lookup_field(String parent_lookup_field) {
		this.parent_lookup_field = parent_lookup_field;
		return this;
	}

	public String getSoql_lookup_field() {
		return soql_lookup_field;
	}

	public LookupConfig setSoql_lookup_field(String soql_lookup_field) {
		this.soql_lookup_field = soql_lookup_field;
		return this;
	}

	/**
	 * These checks compare the type field directly; from_soql has no helper here and is tested
	 * through getType.
	 */
	public boolean isNone() {
		return this.type == LookupType.none;
	}

	public boolean isParent() {
		return this.type == LookupType.from_parent;
	}

	public boolean isFile() {
		return this.type == LookupType.from_file;
	}

	public String getParent_value_field() {
		return parent_value_field;
	}

	public LookupConfig setParent_value_field(String parent_value_field) {
		this.parent_value_field = parent_value_field;
		return this;
	}

	public String getParent_object() {
		return parent_object;
	}

	public LookupConfig setParent_object(String parent_object) {
		this.parent_object = parent_object;
		return this;
	}

	public String getParent_lookup_soql_suffix() {
		return parent_lookup_soql_suffix;
	}

	public LookupConfig setParent_lookup_soql_suffix(String parent_soql_suffix) {
		this.parent_lookup_soql_suffix = parent_soql_suffix;
		return this;
	}

}
