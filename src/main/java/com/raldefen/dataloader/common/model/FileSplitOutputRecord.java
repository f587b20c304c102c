/*
 * Template for one output record: an ordered list of fields, a repeated flag and a repeat cap of
 * 100 unless set. Setters return this for chaining.
 */
package com.raldefen.dataloader.common.model;

import java.util.ArrayList;
import java.util.List;

public class FileSplitOutputRecord {
	private boolean repeated;
	/**
	 * Starts at 100 and is only stored; no range is checked here, so zero or negative values pass
	 * through unchanged.
	 */
	private int max_repeats = 100;
	/**
	 * Starts empty and is shared by reference through getFields and setFields.
	 */
	private List<FileSplitOutputField> fields = new ArrayList<>();

	public List<FileSplitOutputField> getFields() {
		return fields;
	}

	public FileSplitOutputRecord setFields(List<FileSplitOutputField> fields) {
		this.fields = fields;
		return this;
	}

	public boolean isRepeated() {
		return repeated;
	}

	public FileSplitOutputRecord setRepeated(boolean repeated) {
		this.repeated = repeated;
		return this;
	}

	public int getMax_repeats() {
		return max_repeats;
	}

	public FileSplitOutputRecord setMax_repeats(int max_repeats) {
		this.max_repeats = max_repeats;
		return this;
	}

}
