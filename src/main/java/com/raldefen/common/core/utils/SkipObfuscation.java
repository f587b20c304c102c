package com.raldefen.common.core.utils;

/**
 * Marks a type whose names must be kept as they are
 */
public @interface SkipObfuscation {
}
