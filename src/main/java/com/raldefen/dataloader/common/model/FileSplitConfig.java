/*
 * Groups a file-split step's input field definitions and output file definitions in two lists.
 * Both start empty and can be replaced through chainable setters.
 */
package com.raldefen.dataloader.common.model;

import java.util.ArrayList;
import java.util.List;

public class FileSplitConfig {
	private List<FileSplitInputField> input_fields = new ArrayList<>();
	private List<FileSplitOutputFile> output_files = new ArrayList<>();
	
	public List<FileSplitInputField> getInput_fields() {
		return input_fields;
	}
	public FileSplitConfig setInput_fields(List<FileSplitInputField> input_fields) {
		this.input_fields = input_fields;
		return this;
	}
	public List<FileSplitOutputFile> getOutput_files() {
		return output_files;
	}
	public FileSplitConfig setOutput_files(List<FileSplitOutputFile> output_files) {
		this.output_files = output_files;
		return this;
	}
}
