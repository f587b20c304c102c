/*
 * Mutable holder for one output file of a split: a name, an sobject and an ordered list of record
 * templates. Each setter returns this, so calls can be chained.
 */
package com.raldefen.dataloader.common.model;

import java.util.ArrayList;
import java.util.List;

public class FileSplitOutputFile {
	private String name;
	private String sobject;
	/**
	 * Starts as an empty ArrayList, so getRecords is non-null until setRecords is passed null; the
	 * list is stored and handed out by reference, not copied.
	 */
	private List<FileSplitOutputRecord> records = new ArrayList<>();

	public String getSobject() {
		return sobject;
	}

	public FileSplitOutputFile setSobject(String sobject) {
		this.sobject = sobject;
		return this;
	}

	public String getName() {
		return name;
	}

	public FileSplitOutputFile setName(String name) {
		this.name = name;
		return this;
	}

	public List<FileSplitOutputRecord> getRecords() {
		return records;
	}

	public FileSplitOutputFile setRecords(List<FileSplitOutputRecord> records) {
		this.records = records;
		return this;
	}

}
