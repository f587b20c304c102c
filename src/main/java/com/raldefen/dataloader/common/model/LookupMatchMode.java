/*
 * How a lookup reacts to a match count it can't use directly: leave the value null, raise an
 * error, or take the first match.
 */
package com.raldefen.dataloader.common.model;

public enum LookupMatchMode {
	set_null, //
	throw_error, //
	pick_first;
}
