/*
 * Kinds of storage a GlobalPath can point to, each carrying the display text that getUILabel
 * returns.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.UILabelProvider;

public enum GlobalPathType implements UILabelProvider {
	file_system("File System"), //
	google_drive("Google Drive");

	/**
	 * Set once from the constructor argument, for example "Google Drive" for google_drive.
	 */
	private String label;

	private GlobalPathType(String label) {
		this.label = label;
	}

	public boolean isFileSystem() {
		return this == file_system;
	}

	public boolean isGoogleDrive() {
		return this == google_drive;
	}

	@Override
	public String getUILabel() {
		return label;
	}
}
