/*
 * Whether a StepSource is read from or written to.
 */
package com.raldefen.dataloader.common.model;

public enum StepSourceMode {
	input, output;

	public boolean isInput() {
		return this == input;
	}

	public boolean isOutput() {
		return this == output;
	}
}
