/*
 * API choices for a Salesforce read or write: auto_detect, bulk or batch.
 */
package com.raldefen.dataloader.common.model;

public enum SfdcApiType {
	auto_detect, bulk, batch;
}
