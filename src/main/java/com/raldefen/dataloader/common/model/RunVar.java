/*
 * Named run variable with a description and a value. Fluent setters return this.
 */
package com.raldefen.dataloader.common.model;

public class RunVar {
	private String name;
	private String description;
	private String value;
	
	/**
	 * Leaves all three fields null.
	 */
	public RunVar() {
	}

	/**
	 * Sets name and description only; value stays null until setValue.
	 */
	public RunVar(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public RunVar setName(String name) {
		this.name = name;
		return this;
	}

	public RunVar setDescription(String description) {
		this.description = description;
		return this;
	}

	public RunVar setValue(String value) {
		this.value = value;
		return this;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getValue() {
		return value;
	}
}
