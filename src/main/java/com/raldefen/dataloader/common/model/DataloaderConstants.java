/*
 * Holds the literal placeholder token "${split.index}" as a shared constant.
 */
package com.raldefen.dataloader.common.model;

public interface DataloaderConstants {
	public static final String var_split_index = "${split.index}";
}
