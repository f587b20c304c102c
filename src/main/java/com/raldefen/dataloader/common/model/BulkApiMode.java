/*
 * Names the two bulk API modes, parallel and serial; nothing in this enum gives them behavior.
 */
package com.raldefen.dataloader.common.model;

public enum BulkApiMode {
    parallel, serial
}
