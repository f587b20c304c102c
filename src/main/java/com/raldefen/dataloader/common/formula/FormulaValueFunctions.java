/*
 * Wraps a current value, which may be null, a single object, a Collection or an Object[], and
 * applies formula operations to it through one static FormulaFunctionsImpl shared by every
 * instance. Most operations map element by element through forEach, which turns collections and
 * arrays into a new List of results. Aggregate operations first flatten the value with toArray or
 * toList and then replace it with a single result. Predicates and comparisons first reduce the
 * value to one element with toSingle and return a primitive, which ends a chain. Chainable methods
 * return this cast to FormulaValue, so the concrete instance must be a FormulaValue.
 */
package com.raldefen.dataloader.common.formula;

import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.internal.FormulaFunctionsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public abstract class FormulaValueFunctions {
	/**
	 * Static, so every instance delegates to the same implementation object; the methods here keep
	 * no per-call state in it.
	 */
	private static FormulaFunctionsImpl functions = new FormulaFunctionsImpl();
	/**
	 * Holds the current result, and each chained call replaces it. It may be null, a single
	 * object, a Collection or an Object[]; the helpers below branch on exactly these cases.
	 */
	protected Object value;

	public FormulaValue abbreviate(int size) {
		forEach(eachValue -> functions.abbreviate(eachValue, size));
		return (FormulaValue)this;
	}
	public FormulaValue abbreviate(int offset, int maxWidth) {
		forEach(eachValue -> functions.abbreviate(eachValue, offset, maxWidth));
		return (FormulaValue)this;
	}
	public FormulaValue abbreviate(Object abbrevMarker, int maxWidth) {
		forEach(eachValue -> functions.abbreviate(eachValue, abbrevMarker, maxWidth));
		return (FormulaValue)this;
	}
	public FormulaValue abs() {
		forEach(eachValue -> functions.abs(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * Passes the whole current value, not each element, together with the varargs, so the
	 * functions implementation decides how a collection and the extra operands are combined.
	 */
	public FormulaValue add(Object... toAdd) {
		this.value = functions.add(this.value, toAdd);
		return (FormulaValue)this;
	}
	public FormulaValue age(Object dateAfter, Object ageUnit) {
		forEach(eachValue -> functions.age(eachValue, dateAfter, ageUnit));
		return (FormulaValue)this;
	}
	public FormulaValue age(Object ageUnit) {
		forEach(eachValue -> functions.age(eachValue, ageUnit));
		return (FormulaValue)this;
	}
	public FormulaValue age() {
		forEach(eachValue -> functions.age(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * Aggregates over all elements. A single value becomes a one-element array, and a null value
	 * reaches functions.avg as a null array rather than an empty one.
	 */
	public FormulaValue avg() {
		this.value = functions.avg(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue capital_case() {
		forEach(eachValue -> functions.capital_case(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue ceil() {
		forEach(eachValue -> functions.ceil(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue center(int size) {
		forEach(eachValue -> functions.center(eachValue, size));
		return (FormulaValue)this;
	}
	public FormulaValue center(int size, Object pad) {
		forEach(eachValue -> functions.center(eachValue, size, pad));
		return (FormulaValue)this;
	}
	public FormulaValue chop() {
		forEach(eachValue -> functions.chop(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue chop(int size) {
		forEach(eachValue -> functions.chop(eachValue, size));
		return (FormulaValue)this;
	}
	/**
	 * Routes to compare_sc, while compare_ic routes to the unsuffixed compare. The same pattern
	 * applies to the contains, ends_with, equals_to, starts_with, ensure_*, remove_* and replace*
	 * pairs. Throws FormulaException if the value holds more than one element.
	 */
	public int compare(Object inValue) {
		return functions.compare_sc(toSingle(), inValue);
	}
	public int compare_ic(Object inValue) {
		return functions.compare(toSingle(), inValue);
	}
	/**
	 * Returns a primitive, so it ends any chain. An empty collection or array is reduced to null
	 * before the call.
	 */
	public boolean contains(Object inValue) {
		return functions.contains_sc(toSingle(), inValue);
	}
	public boolean contains_whitespace() {
		return functions.contains_whitespace(toSingle());
	}
	public boolean contains_ic(Object inValue) {
		return functions.contains(toSingle(), inValue);
	}	
	/**
	 * The per-element result replaces each element, so a list of strings becomes a list of
	 * whatever count_matches returns for each one.
	 */
	public FormulaValue count_matches(Object substring) {
		forEach(eachValue -> functions.count_matches(eachValue, substring));
		return (FormulaValue)this;
	}
	public FormulaValue remove_whitespace() {
		forEach(eachValue -> functions.remove_whitespace(eachValue));
		return (FormulaValue)this;
	}	
	public boolean ends_with(Object inValue) {
		return functions.ends_with_sc(toSingle(), inValue);
	}
	public boolean ends_with_ic(Object inValue) {
		return functions.ends_with(toSingle(), inValue);
	}
	public FormulaValue ensure_prefix(Object inValue) {
		forEach(singleValue -> functions.ensure_prefix_sc(singleValue, inValue));
		return (FormulaValue)this;
	}
	public FormulaValue ensure_prefix_ic(Object inValue) {
		forEach(singleValue -> functions.ensure_prefix(singleValue, inValue));
		return (FormulaValue)this;
	}
	public FormulaValue ensure_suffix(Object suffix) {
		forEach(eachValue -> functions.ensure_suffix_sc(eachValue, suffix));
		return (FormulaValue)this;
	}
	public FormulaValue ensure_suffix_ic(Object suffix) {
		forEach(eachValue -> functions.ensure_suffix(eachValue, suffix));
		return (FormulaValue)this;
	}
	public FormulaValue ensure_wrap(Object suffix) {
		forEach(eachValue -> functions.ensure_wrap(eachValue, suffix));
		return (FormulaValue)this;
	}
	public boolean equals_to(Object inValue) {
		return functions.equals_to_sc(toSingle(), inValue);
	}
	public boolean equals_to_ic(Object inValue) {
		return functions.equals_to(toSingle(), inValue);
	}
	public FormulaValue extract_digits() {
		forEach(eachValue -> functions.extract_digits(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * The value is flattened with toArray, so a Set contributes its elements in its own iteration
	 * order.
	 */
	public FormulaValue first() {
		this.value = functions.first(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue first_not_blank() {
		this.value = functions.first_not_blank(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue first_not_null() {
		this.value = functions.first_not_null(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue floor() {
		forEach(eachValue -> functions.floor(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * Collapses all elements into one joined result. With a single non-collection value, the array
	 * has one entry.
	 */
	public FormulaValue join() {
		this.value = functions.join(toArray());
		return (FormulaValue)this;
	}
	/**
	 * Builds a list from the current elements and appends newValue at the end, so for current
	 * values [a, b] the join receives [a, b, newValue].
	 */
	public FormulaValue join(Object newValue) {
		List<Object> vals = Dtils.listOf(Dtils.initList(toList()));
		vals.add(newValue);
		this.value = functions.join(toArray(vals));
		return (FormulaValue)this;
	}
	/**
	 * The separator goes first here, ahead of the element array, which is the reverse of the
	 * element-first order used by the per-element operations.
	 */
	public FormulaValue join_with(Object separator) {
		this.value = functions.join_with(separator, toArray());
		return (FormulaValue)this;
	}
	public FormulaValue last() {
		this.value = functions.last(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue left(int len) {
		forEach(eachValue -> functions.left(eachValue, len));
		return (FormulaValue)this;
	}
	public FormulaValue left_pad(int size) {
		forEach(eachValue -> functions.left_pad(eachValue, size));
		return (FormulaValue)this;
	}
	public FormulaValue left_pad(int size, Object pad) {
		forEach(eachValue -> functions.left_pad(eachValue, size, pad));
		return (FormulaValue)this;
	}
	public FormulaValue lower_case() {
		forEach(eachValue -> functions.lower_case(eachValue));
		return (FormulaValue)this;
	}	
	/**
	 * Runs match_sc once per element with the same varargs, so a three-element list yields a
	 * three-element list of results.
	 */
	public FormulaValue match(Object... values) {
		forEach(eachValue -> functions.match_sc(eachValue, values));
		return (FormulaValue)this;
	}
	public FormulaValue match_ic(Object... values) {
		forEach(eachValue -> functions.match(eachValue, values));
		return (FormulaValue)this;
	}	
	/**
	 * Reduces to one value. Together with min, avg, first, last and join, it turns a collection
	 * into a single result that later calls treat as a scalar.
	 */
	public FormulaValue max() {
		this.value = functions.max(toArray());
		return (FormulaValue)this;
	}
	public FormulaValue min() {
		this.value = functions.min(toArray());
		return (FormulaValue)this;
	}

	public FormulaValue normalize_whitespace() {
		forEach(eachValue -> functions.normalize_whitespace(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * Ignores each element but keeps the shape: a list of three values becomes a list of three
	 * results of now(), and a scalar or null becomes one result.
	 */
	public FormulaValue now() {
		forEach(eachValue -> functions.now());
		return (FormulaValue)this;
	}	
	public FormulaValue now_millis() {
		forEach(eachValue -> functions.now_millis());
		return (FormulaValue)this;
	}
	public FormulaValue null_if_zero() {
		forEach(eachValue -> functions.null_if_zero(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue null_if_blank() {
		forEach(eachValue -> functions.null_if_blank(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue null_if_null_string() {
		forEach(eachValue -> functions.null_if_null_string(eachValue));
		return (FormulaValue)this;
	}
	/**
	 * Draws once per element, so elements of a collection each get an independent draw and not a
	 * single shared value.
	 */
	public FormulaValue random_boolean() {
		forEach(eachValue -> functions.random_boolean());
		return (FormulaValue)this;
	}
	public FormulaValue random_integer() {
		forEach(eachValue -> functions.random_integer());
		return (FormulaValue)this;
	}
	public FormulaValue random_integer(int from, int end) {
		forEach(eachValue -> functions.random_integer(from, end));
		return (FormulaValue)this;
	}
	/**
	 * Unlike the other random_* methods, passes the element itself through to the function.
	 */
	public FormulaValue random_null() {
		forEach(eachValue -> functions.random_null(eachValue));
		return (FormulaValue)this;
	}	
	/**
	 * Picks from all elements. It returns this without the FormulaValue cast, so its static return
	 * type is FormulaValueFunctions.
	 */
	public <T> FormulaValueFunctions random_value() {
		this.value = functions.random_value(toArray());
		return this;
	}	
	public FormulaValue remove_suffix(Object remove) {
		forEach(eachValue -> functions.remove_suffix_sc(eachValue, remove));
		return (FormulaValue)this;
	}
	public FormulaValue remove_suffix_ic(Object remove) {
		forEach(eachValue -> functions.remove_suffix(eachValue, remove));
		return (FormulaValue)this;
	}

	public FormulaValue remove_prefix(Object remove) {
		forEach(eachValue -> functions.remove_prefix_sc(eachValue, remove));
		return (FormulaValue)this;
	}
	public FormulaValue remove_prefix_ic(Object remove) {
		forEach(eachValue -> functions.remove_prefix(eachValue, remove));
		return (FormulaValue)this;
	}

	public FormulaValue repeat(int maxTimes) {
		forEach(eachValue -> functions.repeat(eachValue, maxTimes));
		return (FormulaValue)this;
	}
	public FormulaValue repeat(Object separator, int maxTimes) {
		forEach(eachValue -> functions.repeat(eachValue, separator, maxTimes));
		return (FormulaValue)this;
	}
	public FormulaValue replace(Object searchString, Object replaceString) {
		forEach(eachValue -> functions.replace_sc(eachValue, searchString, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue replace_ic(Object searchString, Object replaceString) {
		forEach(eachValue -> functions.replace(eachValue, searchString, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue replace_regex(Object searchStringRegex, Object replaceString) {
		forEach(eachValue -> functions.replace_regex(eachValue, searchStringRegex, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue replace_first(Object searchString, Object replaceString) {
		forEach(eachValue -> functions.replace_first_sc(eachValue, searchString, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue replace_first_ic(Object searchString, Object replaceString) {
		forEach(eachValue -> functions.replace_first(eachValue, searchString, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue replace_first_regex(Object searchStringRegex, Object replaceString) {
		forEach(eachValue -> functions.replace_first_regex(eachValue, searchStringRegex, replaceString));
		return (FormulaValue)this;
	}
	public FormulaValue right(int len) {
		forEach(eachValue -> functions.right(eachValue, len));
		return (FormulaValue)this;
	}
	public FormulaValue right_pad(int size) {
		forEach(eachValue -> functions.right_pad(eachValue, size));
		return (FormulaValue)this;
	}
	public FormulaValue right_pad(int size, Object pad) {
		forEach(eachValue -> functions.right_pad(eachValue, size, pad));
		return (FormulaValue)this;
	}
	public FormulaValue round() {
		forEach(eachValue -> functions.round(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue round(int precision) {
		forEach(eachValue -> functions.round(eachValue, precision));
		return (FormulaValue)this;
	}
	/**
	 * The rounding mode is passed on as a String. How it is parsed is left to the functions
	 * implementation.
	 */
	public FormulaValue round(int precision, String roundingMode) {
		forEach(eachValue -> functions.round(eachValue, precision, roundingMode));		
		return (FormulaValue)this;
	}
	
	/**
	 * Works on the whole value rather than per element, so a list gives one result for the list
	 * itself.
	 */
	public FormulaValue size() {
		this.value = functions.size(this.value);
		return (FormulaValue)this;
	}
	
	/**
	 * Each element's split result is stored as one entry, so splitting a list of two strings
	 * yields a list of two results and no flattening happens here.
	 */
	public FormulaValue split(Object separator) {
		forEach(eachValue -> functions.split(eachValue, separator));		
		return (FormulaValue)this;
	}

	public boolean starts_with(Object otherValue) {
		return functions.starts_with_sc(toSingle(), otherValue);
	}
	public boolean starts_with_ic(Object otherValue) {
		return functions.starts_with(toSingle(), otherValue);
	}
	public FormulaValue strip() {
		forEach(eachValue -> functions.strip(eachValue));
		return (FormulaValue)this;
	}
	public FormulaValue strip_to_null() {
		forEach(eachValue -> functions.strip_to_null(eachValue));
		return (FormulaValue)this;
	}

	
	public FormulaValue substring(int start) {
		forEach(eachValue -> functions.substring(eachValue, start));		
		return (FormulaValue)this;
	}
	public FormulaValue substring(int start, int end) {
		forEach(eachValue -> functions.substring(eachValue, start, end));		
		return (FormulaValue)this;
	}
	
	public FormulaValue substring_after(Object separator) {
		forEach(eachValue -> functions.substring_after(eachValue, separator));		
		return (FormulaValue)this;
	}
	public FormulaValue substring_after_last(Object separator) {
		forEach(eachValue -> functions.substring_after_last(eachValue, separator));		
		return (FormulaValue)this;
	}
	public FormulaValue substring_before(Object separator) {
		forEach(eachValue -> functions.substring_before(eachValue, separator));		
		return (FormulaValue)this;
	}
	public FormulaValue substring_before_last(Object separator) {
		forEach(eachValue -> functions.substring_before_last(eachValue, separator));		
		return (FormulaValue)this;
	}
	
	public FormulaValue substring_between(Object tag) {
		forEach(eachValue -> functions.substring_between(eachValue, tag));		
		return (FormulaValue)this;
	}
	public FormulaValue substring_between(Object begin, Object end) {
		forEach(eachValue -> functions.substring_between(eachValue, begin, end));		
		return (FormulaValue)this;
	}
	/**
	 * Like split, a per-element call whose result for each element stays nested inside the
	 * returned list.
	 */
	public FormulaValue substrings_between(Object begin, Object end) {
		forEach(eachValue -> functions.substrings_between(eachValue, begin, end));		
		return (FormulaValue)this;
	}
	
	public FormulaValue to_boolean() {
		forEach(eachValue -> functions.to_boolean(eachValue));		
		return (FormulaValue)this;
	}

	public FormulaValue to_date() {
		forEach(eachValue -> functions.to_date(eachValue));		
		return (FormulaValue)this;
	}
	/**
	 * The same format varargs are applied to every element. The no-argument overload delegates to
	 * a separate to_date on the implementation.
	 */
	public FormulaValue to_date(Object... formats) {
		forEach(eachValue -> functions.to_date(eachValue, formats));		
		return (FormulaValue)this;
	}	
	public FormulaValue to_datetime() {
		forEach(eachValue -> functions.to_datetime(eachValue));		
		return (FormulaValue)this;
	}	
	/**
	 * Takes a single String, unlike the Object varargs form used by to_date, to_double, to_integer
	 * and to_long.
	 */
	public FormulaValue to_datetime(String formats) {
		forEach(eachValue -> functions.to_datetime(eachValue, formats));		
		return (FormulaValue)this;
	}
	public FormulaValue to_double() {
		forEach(eachValue -> functions.to_double(eachValue));		
		return (FormulaValue)this;
	}
	public FormulaValue to_double(Object... formats) {
		forEach(eachValue -> functions.to_double(eachValue, formats));		
		return (FormulaValue)this;
	}
	public FormulaValue to_integer() {
		forEach(eachValue -> functions.to_integer(eachValue));		
		return (FormulaValue)this;
	}

	public FormulaValue to_integer(Object... formats) {
		forEach(eachValue -> functions.to_integer(eachValue, formats));		
		return (FormulaValue)this;
	}	
	public FormulaValue to_long() {
		forEach(eachValue -> functions.to_long(eachValue));		
		return (FormulaValue)this;
	}	
	public FormulaValue to_long(Object... formats) {
		forEach(eachValue -> functions.to_long(eachValue, formats));		
		return (FormulaValue)this;
	}
	public FormulaValue to_string() {
		forEach(eachValue -> functions.to_string(eachValue));		
		return (FormulaValue)this;
	}
	/**
	 * Passes null as the third argument, so only the format is supplied to to_string.
	 */
	public FormulaValue to_string(Object format) {
		forEach(eachValue -> functions.to_string(eachValue, format, null));		
		return (FormulaValue)this;
	}
	public FormulaValue trim() {
		forEach(eachValue -> functions.trim(eachValue));		
		return (FormulaValue)this;
	}
	public FormulaValue truncate(int maxWidth) {
		forEach(eachValue -> functions.truncate(eachValue, maxWidth));		
		return (FormulaValue)this;
	}
	
	public FormulaValue unwrap(Object wrapString) {
		forEach(eachValue -> functions.unwrap(eachValue, wrapString));		
		return (FormulaValue)this;
	}	
	public FormulaValue wrap(Object wrapString) {
		forEach(eachValue -> functions.wrap(eachValue, wrapString));		
		return (FormulaValue)this;
	}
	
	/**
	 * Removes blanks from the flattened list of current values. The result replaces the whole
	 * value.
	 */
	public FormulaValue remove_blanks(Object wrapString) {
		this.value = functions.remove_blanks(toList());		
		return (FormulaValue)this;
	}
	
	public FormulaValue upper_case() {
		forEach(eachValue -> functions.upper_case(eachValue));		
		return (FormulaValue)this;
	}
	
	/**
	 * Replaces the whole value, whatever its shape, with one generated UUID rather than mapping
	 * over the elements.
	 */
	public FormulaValue random_uuid() {
		this.value = functions.random_uuid();	
		return (FormulaValue)this;
	}	
	
	/**
	 * Used by the boolean and int methods, which need exactly one operand.
	 */
	private Object toSingle() {
		return toSingle(value);
	}
		
	// Reduces a collection or array of at most one element to that element
	private Object toSingle(Object value) {
		// Null, empty collections and empty arrays all reduce to null, so predicates receive null
		// rather than an empty container.
		if (value == null) {
			return null;
		} else if (value instanceof Collection) {
			Collection<?> col = (Collection<?>)value;
			if (col.isEmpty()) {
				return null;
			} else if ( col.size() > 1) {
				// For example, a list [a, b] makes this throw with the count 2. Callers must first
				// narrow the value with first, last, join or a similar method.
				throw new FormulaException("Current value is a collection with " + col.size() +" elements hence cannot be reduced to one value. Use collection picking functions to extract value and apply other functions");
			} else {
				// A one-element collection yields that element. For a Set, this is simply its only
				// member.
				return col.iterator().next();
			}
		} else if (value instanceof Object[]) {
			Object[] col = (Object[])value;
			if (col.length == 0) {
				return null;
			} else if ( col.length > 1) {
				throw new FormulaException("Current value is an array with " + col.length +" elements hence cannot be reduced to one value. Use collection picking functions to extract value and apply other functions");
			} else {
				return col[0];
			}
		} else {
			// Any other object, including a String or Map, is already treated as a single value.
			return value;
		}
	}

	/**
	 * Normalizes the value to a List. Arrays become a fixed-size view and sets become a new
	 * ArrayList, as described in toList.
	 */
	public FormulaValue to_list() {
		this.value = toList(); 
		return (FormulaValue)this;
	}

	// Applies func to every element of a collection or array, or to the value itself otherwise
	private void forEach(Function<Object, Object> func) {
		if (value instanceof Collection) {
			// The unchecked cast is needed only to stream the collection as Objects; the elements
			// themselves are not converted.
			this.value = ((Collection<Object>)value).stream().map(val -> func.apply(val)).collect(Collectors.toList());
		} else if (value instanceof Object[]) {
			// Arrays are wrapped and mapped into a new List, so the original array is never
			// written to.
			this.value = Arrays.asList((Object[])value).stream().map(val -> func.apply(val)).collect(Collectors.toList());
		} else {
			this.value = func.apply(value);
		}
	}

	private List<Object> toList() {
		return toList(this.value);
	}
	
	/**
	 * Null stays null rather than becoming an empty list, so aggregate functions must handle a
	 * null input.
	 */
	private List<Object> toList(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof List) {
			// Returns the same List instance, so callers that modify the result modify the current
			// value.
			return (List<Object> )value;
		} else if (value instanceof Set) {
			// Sets are copied into an ArrayList in the set's iteration order, which is unspecified
			// for a HashSet.
			return new ArrayList<Object> ((Set<Object> )value);
		} else if (value instanceof Object[]) {
			// Arrays.asList returns a fixed-size list backed by the array, so add or remove on it
			// throws UnsupportedOperationException.
			return Arrays.asList((Object[])value);
		} else {
			// A scalar is wrapped by Dtils.listOf, typically as a one-element list.
			return Dtils.listOf(value);
		}
	}

	private Object[] toArray() {
		return toArray(this.value);
	}
	
	/**
	 * Goes through toList so that arrays, lists, sets and scalars share one conversion path. Only
	 * null skips it and returns null.
	 */
	private Object[] toArray(Object value) {
		if (value == null) {
			return null;
		} else {
			List<Object> list = toList(value);
			return list.toArray();
		}
	}

	/**
	 * Same delegation as the overload that takes a wrapString argument: the flattened list goes in
	 * and the result replaces the value.
	 */
	public FormulaValue remove_blanks() {
		this.value = functions.remove_blanks(toList());
		return (FormulaValue)this;
	}

	/**
	 * Replaces the value with the result of remove_nulls on the flattened list. A null current
	 * value is passed as a null list.
	 */
	public FormulaValue remove_nulls() {
		this.value = functions.remove_nulls(toList());
		return (FormulaValue)this;
	}

	/**
	 * Tests its argument, not the current value, and leaves the chain's value untouched.
	 */
	public boolean is_blank(Object value) {
		return functions.is_blank(value);
	}
}
