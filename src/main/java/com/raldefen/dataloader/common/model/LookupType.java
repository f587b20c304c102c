/*
 * Sources a lookup can draw from; none means no lookup is done.
 */
package com.raldefen.dataloader.common.model;

public enum LookupType {
	none, //
	from_file, //
	from_parent, //
	from_soql;

	public boolean isNone() {
		return this == none;
	}
}
