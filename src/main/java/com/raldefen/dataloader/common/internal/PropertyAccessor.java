package com.raldefen.dataloader.common.internal;

import org.springframework.context.expression.MapAccessor;

/**
 * Reads a bare name in a formula (Name, Account.Name) from the record of the formula context,
 * which is a map with case-insensitive keys. A name that the record lacks is not readable.
 */
public class PropertyAccessor extends MapAccessor {
}
