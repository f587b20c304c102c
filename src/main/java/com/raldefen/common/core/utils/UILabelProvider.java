/*
 * Contract for objects that supply a label for display.
 */
package com.raldefen.common.core.utils;

public interface UILabelProvider {
    String getUILabel();
}
