package com.raldefen.dataloader.common.model.datacopy;

/**
 * Settings of a data_copy step
 */
public class DataCopyConfig {
}
