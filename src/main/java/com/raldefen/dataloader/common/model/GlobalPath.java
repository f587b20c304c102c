/*
 * Location made of a path plus an account name and id, tagged with a GlobalPathType. Fluent
 * setters return this so a path can be built in one chained expression.
 */
package com.raldefen.dataloader.common.model;

public class GlobalPath {
	/**
	 * Defaults to file_system, so a GlobalPath built without setType reports isFileSystem on its
	 * type.
	 */
	private GlobalPathType type = GlobalPathType.file_system;
	private String accountName;
	private String accountId;
	private String path;

	public String getPath() {
		return path;
	}

	public GlobalPath setPath(String path) {
		this.path = path;
		return this;
	}

	public GlobalPathType getType() {
		return type;
	}

	public GlobalPath setType(GlobalPathType type) {
		this.type = type;
		return this;
	}

	public String getAccountName() {
		return accountName;
	}

	public GlobalPath setAccountName(String accountName) {
		this.accountName = accountName;
		return this;
	}

	public String getAccountId() {
		return accountId;
	}

	public GlobalPath setAccountId(String accountId) {
		this.accountId = accountId;
		return this;
	}
}
