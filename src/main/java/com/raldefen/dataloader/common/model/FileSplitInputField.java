/*
 * Describes one input field for file splitting: its name, field type, a formats string, whether it
 * repeats, and a maximum repeat count.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.model.FieldType;

public class FileSplitInputField {
	private String name;
	private FieldType type;
	private String formats;
	private boolean repeated;
	/**
	 * Defaults to 100 when not set. Nothing in this class checks it against repeated or enforces a
	 * range.
	 */
	private int max_repeats = 100;
	
	public String getName() {
		return name;
	}
	public FileSplitInputField setName(String name) {
		this.name = name;
		return this;
	}
	public FieldType getType() {
		return type;
	}
	public FileSplitInputField setType(FieldType type) {
		this.type = type;
		return this;
	}
	public String getFormats() {
		return formats;
	}
	public FileSplitInputField setFormats(String formats) {
		this.formats = formats;
		return this;
	}
	public boolean isRepeated() {
		return repeated;
	}
	public FileSplitInputField setRepeated(boolean repeated) {
		this.repeated = repeated;
		return this;
	}
	public int getMax_repeats() {
		return max_repeats;
	}
	public FileSplitInputField setMax_repeats(int max_repeats) {
		this.max_repeats = max_repeats;
		return this;
	}
}
