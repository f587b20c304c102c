/*
 * Field type whose only constant is string; SfdcFieldType maps onto it by name.
 */
package com.raldefen.common.core.model;

public enum FieldType {
    string
}
