/*
 * Lifecycle states of a run, each with a display label that getLabel and getUILabel both return.
 * Helper checks group the states; isFinished treats every state except created, not_started and
 * processing as final.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.UILabelProvider;

public enum RunStatus implements UILabelProvider {
	created("Created"), //
	not_started("Not Started"), //
	processing("Processing"), //
	completed("Completed"), //
	errored("Errored"), //
	/**
	 * Shares the "Errored" label with errored, and isErrored accepts both constants.
	 */
	error("Errored"), //
	/**
	 * The constant is spelled cancelled while its label reads "Canceled".
	 */
	cancelled("Canceled"), //
	success("Success"), //
	completed_with_errors("Completed with Errors"), //
	skipped("Skipped");

	private String label;

	private RunStatus(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Covers completed, cancelled, both error constants, success, completed_with_errors and
	 * skipped.
	 */
	public boolean isFinished() {
		return this == completed || this == cancelled || isErrored() || this == success
				|| this == completed_with_errors || this == skipped;
	}

	public boolean isCancelled() {
		return this == cancelled;
	}

	public boolean isCompletedWithErrors() {
		return this == completed_with_errors;
	}

	public boolean isErrored() {
		return this == error || this == errored;
	}

	public boolean isCompleted() {
		return this == completed;
	}

	@Override
	public String getUILabel() {
		return this.label;
	}

	public boolean isCreated() {
		return this == created;
	}

	public boolean isSkipped() {
		return this == skipped;
	}
}
