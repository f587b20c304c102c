/*
 * Describes one output column of a file split: its name and type, the target sobject field, the
 * input field it reads from, value and default formulas, a format string and two empty-indicator
 * settings. Every field has a chainable setter.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.model.FieldType;

public class FileSplitOutputField {
	private String name;
	private FieldType type;
	private String sobject_field;
	/**
	 * This boolean flag is distinct from the String empty_record_indicator below; the two have
	 * separate accessors and are not linked in this class.
	 */
	private boolean empty_row_indicator;
	private String input_field;
	/**
	 * The formula and format fields are held as plain strings; nothing in this class parses or
	 * evaluates them.
	 */
	private String value_formula;
	private String default_formula;
	private String format;
	private String empty_record_indicator;
	
	public String getName() {
		return name;
	}
	public FileSplitOutputField setName(String name) {
		this.name = name;
		return this;
	}
	public FieldType getType() {
		return type;
	}
	public FileSplitOutputField setType(FieldType type) {
		this.type = type;
		return this;
	}
	public String getSobject_field() {
		return sobject_field;
	}
	public FileSplitOutputField setSobject_field(String sobject_field) {
		this.sobject_field = sobject_field;
		return this;
	}
	public boolean isEmpty_row_indicator() {
		return empty_row_indicator;
	}
	public FileSplitOutputField setEmpty_row_indicator(boolean empty_row_indicator) {
		this.empty_row_indicator = empty_row_indicator;
		return this;
	}

	public String getValue_formula() {
		return value_formula;
	}
	public FileSplitOutputField setValue_formula(String value_formula) {
		this.value_formula = value_formula;
		return this;
	}
	public String getDefault_formula() {
		return default_formula;
	}
	public FileSplitOutputField setDefault_formula(String default_formula) {
		this.default_formula = default_formula;
		return this;
	}
	public String getFormat() {
		return format;
	}
	public FileSplitOutputField setFormat(String format) {
		this.format = format;
		return this;
	}
	public String getInput_field() {
		return input_field;
	}
	public FileSplitOutputField setInput_field(String input_field) {
		this.input_field = input_field;
		return this;
	}
	public String getEmpty_record_indicator() {
		return empty_record_indicator;
	}
	public FileSplitOutputField setEmpty_record_indicator(String empty_record_indicator) {
		this.empty_record_indicator = empty_record_indicator;
		return this;
	}
}
