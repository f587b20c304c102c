/*
 * Exposes the functions that formulas can call as instance methods, and most of them forward their
 * arguments unchanged to one FormulaFunctionsImpl and return its result. The context classes
 * extend this type, so each context object carries its own impl, created at construction. A few
 * methods adapt arguments before forwarding. The two-argument to_datetime supplies a null
 * timezone, and the to_string overloads first pass the format and timezone through the
 * one-argument to_string. Some formula names differ from the impl method they call, and center,
 * country_isocode2 and difference are protected rather than public.
 */
package com.raldefen.dataloader.common.formula;

import com.raldefen.dataloader.common.internal.FormulaFunctionsImpl;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;

public class FormulaGlobalFunctions {

    /**
     * Created once in the constructor and never reassigned, so every call on one object goes to
     * the same impl.
     */
    private FormulaFunctionsImpl impl;

    public FormulaGlobalFunctions() {
        impl = new FormulaFunctionsImpl();
    }

    public Object abbreviate(Object value, int maxWidth) {
        return impl.abbreviate(value, maxWidth);
    }

    /**
     * With three arguments, an int second argument selects this offset overload and any other
     * object selects the marker overload below.
     */
    public Object abbreviate(Object value, int offset, int maxWidth) {
        return impl.abbreviate(value, offset, maxWidth);
    }

    public Object abbreviate(Object value, Object abbrevMarker, int maxWidth) {
        return impl.abbreviate(value, abbrevMarker, maxWidth);
    }

    public Object abs(Object value) {
        return impl.abs(value);
    }

    /**
     * Varargs: the extra values reach impl as an array, which is empty when only value is given.
     */
    public Object add(Object value, Object... valuesToBeAdded) {
        return impl.add(value, valuesToBeAdded);
    }

    /**
     * This form takes the unit as a String, while the two-argument form accepts it as any Object
     * and leaves its conversion to impl.
     */
    public Long age(Object dateBefore, Object dateAfter, String ageUnit) {
        return impl.age(dateBefore, dateAfter, ageUnit);
    }

    public Long age(Object dateBefore, Object ageUnit) {
        return impl.age(dateBefore, ageUnit);
    }

    /**
     * Only the earlier date is passed; the other end and the unit are left to impl.
     */
    public Long age(Object dateBefore) {
        return impl.age(dateBefore);
    }

    /**
     * Generic varargs: separate values arrive as one new array, while an existing array passed
     * alone is forwarded as that array itself.
     */
    public <T> Double avg(T... values) {
        return impl.avg(values);
    }

    public Object capital_case(Object value) {
        return impl.capital_case(value);
    }

    public Double ceil(Object value) {
        return impl.ceil(value);
    }

    /**
     * Protected, like difference and country_isocode2, so only subclasses and classes in this
     * package can call it.
     */
    protected Object center(Object value, int size) {
        return impl.center(value, size);
    }

    protected Object center(Object value, int size, String pad) {
        return impl.center(value, size, pad);
    }

    public Object chop(Object str) {
        return impl.chop(str);
    }

    public Object chop(Object str, int size) {
        return impl.chop(str, size);
    }

    /**
     * Each _sc method and its plain counterpart call separate impl methods, and the difference
     * between them is decided there.
     */
    public int compare_sc(Object value, Object otherValue) {
        return impl.compare_sc(value, otherValue);
    }

    public int compare(Object value, Object otherValue) {
        return impl.compare(value, otherValue);
    }

    public boolean contains_sc(Object input, Object stringToCheckFor) {
        return impl.contains_sc(input, stringToCheckFor);
    }

    public boolean contains(Object input, Object stringToCheckFor) {
        return impl.contains(input, stringToCheckFor);
    }

    public boolean contains_whitespace(Object input) {
        return impl.contains_whitespace(input);
    }

    public int count_matches(Object input, Object substring) {
        return impl.count_matches(input, substring);
    }

    /**
     * The formula name and the impl name country_iso2code differ in word order, so a search for
     * one will not find the other.
     */
    protected Object country_isocode2(Object value) {
		return impl.country_iso2code(value);
	}

    /**
     * Three int arguments select this overload over to_date(Object, Object...), because Java tries
     * fixed-arity overloads before varargs ones. Boxed Integer arguments also land here, through
     * unboxing.
     */
    public LocalDate to_date(int year, int month, int dayOfMonth) {
        return impl.to_date(year, month, dayOfMonth);
    }

    public ZonedDateTime to_datetime(int year, int month, int dayOfMonth, int hour, int minute, int second) {
        return impl.to_datetime(year, month, dayOfMonth, hour, minute, second);
    }

    /**
     * This omits the time of day and leaves the values used for it to impl.
     */
    public ZonedDateTime to_datetime(int year, int month, int dayOfMonth) {
        return impl.to_datetime(year, month, dayOfMonth);
    }

    public Object remove_whitespace(Object str) {
        return impl.remove_whitespace(str);
    }

    protected Object difference(Object value, Object inValue) {
        return impl.difference(value, inValue);
    }

    public boolean ends_with_sc(Object value, Object otherValue) {
        return impl.ends_with_sc(value, otherValue);
    }

    public boolean ends_with(Object value, Object otherValue) {
        return impl.ends_with(value, otherValue);
    }

    public Object ensure_prefix_sc(Object value, Object prefix) {
        return impl.ensure_prefix_sc(value, prefix);
    }

    public Object ensure_prefix(Object value, Object prefix) {
        return impl.ensure_prefix(value, prefix);
    }

    public Object ensure_suffix_sc(Object value, Object suffix) {
        return impl.ensure_suffix_sc(value, suffix);
    }

    public Object ensure_suffix(Object value, Object suffix) {
        return impl.ensure_suffix(value, suffix);
    }

    /**
     * Returns String, unlike ensure_prefix and ensure_suffix, which return Object.
     */
    public String ensure_wrap(Object input, Object wrapString) {
        return impl.ensure_wrap(input, wrapString);
    }

    public boolean equals_to_sc(Object value, Object otherValue) {
        return impl.equals_to_sc(value, otherValue);
    }

    public boolean equals_to(Object value, Object otherValue) {
        return impl.equals_to(value, otherValue);
    }

    public Object extract_digits(Object str) {
        return impl.extract_digits(str);
    }

    /**
     * first, last and first_not_null return T, typed like their arguments, while first_not_blank
     * returns Object.
     */
    public <T> T first(T... values) {
        return impl.first(values);
    }

    public <T> Object first_not_blank(T... values) {
        return impl.first_not_blank(values);
    }

    public <T> T first_not_null(T... values) {
        return impl.first_not_null(values);
    }

    public Double floor(Object value) {
        return impl.floor(value);
    }

    public boolean is_blank(Object value) {
        return impl.is_blank(value);
    }

    public <T> String join(T... values) {
        return impl.join(values);
    }

    /**
     * The separator must be the first argument, and every later argument goes into the objects
     * array.
     */
    public <T> String join_with(Object separator, T... objects) {
        return impl.join_with(separator, objects);
    }

    public <T> T last(T... values) {
        return impl.last(values);
    }

    public String left(Object str, int len) {
        return impl.left(str, len);
    }

    public String left_pad(Object str, int len) {
        return impl.left_pad(str, len);
    }

    public String left_pad(Object str, int size, Object padChar) {
        return impl.left_pad(str, size, padChar);
    }

    public Object lower_case(Object value) {
        return impl.lower_case(value);
    }

    public Object match_sc(Object value, Object... matches) {
        return impl.match_sc(value, matches);
    }

    public Object match(Object value, Object... matches) {
        return impl.match(value, matches);
    }

    /**
     * All arguments reach impl as one flat array; how conditions and results are paired in it is
     * decided by impl.
     */
    public Object if_else(Object... values) {
        return impl.if_else(values);
    }

    /**
     * Returns Double, whatever the numeric types of the inputs are.
     */
    public Double max(Object... values) {
        return impl.max(values);
    }

    public Double min(Object... values) {
        return impl.min(values);
    }

    public String normalize_whitespace(Object str) {
        return impl.normalize_whitespace(str);
    }

    public ZonedDateTime now() {
        return impl.now();
    }

    public long now_millis() {
        return impl.now_millis();
    }

    public Object null_if_zero(Object value) {
        return impl.null_if_zero(value);
    }

    public Object null_if_null_string(Object value) {
        return impl.null_if_null_string(value);
    }

    public Object null_if_blank(Object value) {
        return impl.null_if_blank(value);
    }
    
    public Object blank_if_null(Object value) {
        return impl.blank_if_null(value);
    }

    public boolean random_boolean() {
        return impl.random_boolean();
    }

    public int random_integer() {
        return impl.random_integer();
    }

    public int random_integer(int start, int end) {
        return impl.random_integer(start, end);
    }

    public <T> T random_null(T value) {
        return impl.random_null(value);
    }

    /**
     * A List argument selects this overload, because fixed-arity overloads are tried first,
     * instead of being wrapped as one varargs element.
     */
    public <T> T random_value(List<T> values) {
        return impl.random_value(values);
    }

    public <T> T random_value(T... values) {
        return impl.random_value(values);
    }

    public Object remove_suffix_sc(Object str, Object remove) {
        return impl.remove_suffix_sc(str, remove);
    }

    public Object remove_suffix(Object str, Object remove) {
        return impl.remove_suffix(str, remove);
    }

    public Object remove_prefix_sc(Object str, Object remove) {
        return impl.remove_prefix_sc(str, remove);
    }
    
    public Object remove_prefix(Object str, Object remove) {
        return impl.remove_prefix(str, remove);
    }

    public String repeat(Object input, int maxTimes) {
        return impl.repeat(input, maxTimes);
    }

    /**
     * The separator is the middle argument, so repeat(x, 3) and repeat(x, ",", 3) are told apart
     * by argument count.
     */
    public String repeat(Object input, Object separator, int maxTimes) {
        return impl.repeat(input, separator, maxTimes);
    }

    public String replace_first_sc(Object input, Object searchString, Object replaceString) {
        return impl.replace_first_sc(input, searchString, replaceString);
    }

    public String replace_first(Object input, Object searchString, Object replaceString) {
        return impl.replace_first(input, searchString, replaceString);
    }

    public String replace_first_regex(Object input, Object searchStringRegex, Object replaceString) {
        return impl.replace_first_regex(input, searchStringRegex, replaceString);
    }

    public String replace_sc(Object input, Object searchString, Object replaceString) {
        return impl.replace_sc(input, searchString, replaceString);
    }

    /**
     * The formula name replace_2 forwards to impl.replace, and no method in this class is named
     * replace.
     */
    public String replace_2(Object input, Object searchString, Object replaceString) {
        return impl.replace(input, searchString, replaceString);
    }

    public String replace_regex(Object input, Object searchStringRegex, Object replaceString) {
        return impl.replace_regex(input, searchStringRegex, replaceString);
    }

    public String right(Object str, int len) {
        return impl.right(str, len);
    }

    public String right_pad(Object str, int len) {
        return impl.right_pad(str, len);
    }

    public String right_pad(Object str, int size, Object padChar) {
        return impl.right_pad(str, size, padChar);
    }

    public Object round(Object input) {
        return impl.round(input);
    }

    public Object round(Object input, int precision) {
        return impl.round(input, precision);
    }

    /**
     * roundingMode is handed to impl as a String, without being parsed here.
     */
    public Object round(Object input, int precision, String roundingMode) {
        return impl.round(input, precision, roundingMode);
    }

    /**
     * Has the same name as Map.size but takes an argument, so in FormulaContext the two coexist as
     * overloads.
     */
    public Integer size(Object value) {
        return impl.size(value);
    }

    /**
     * The one-argument split returns List<Object>, while the two-argument form returns
     * List<String>.
     */
    public List<Object> split(Object input) {
        return impl.split(input);
    }

    public List<String> split(Object input, Object separator) {
        return impl.split(input, separator);
    }

    public boolean starts_with_sc(Object value, Object otherValue) {
        return impl.starts_with_sc(value, otherValue);
    }

    public boolean starts_with(Object value, Object otherValue) {
        return impl.starts_with(value, otherValue);
    }

    public String strip(Object input) {
        return impl.strip(input);
    }

    public String strip_to_null(Object input) {
        return impl.strip_to_null(input);
    }

    public Object substring(Object value, int start) {
        return impl.substring(value, start);
    }

    public Object substring(Object value, int start, int end) {
        return impl.substring(value, start, end);
    }

    public Object substring_after(Object value, Object separator) {
        return impl.substring_after(value, separator);
    }

    public Object substring_after_last(Object value, Object separator) {
        return impl.substring_after_last(value, separator);
    }

    public Object substring_before(Object value, Object separator) {
        return impl.substring_before(value, separator);
    }

    public Object substring_before_last(Object value, Object separator) {
        return impl.substring_before_last(value, separator);
    }

    /**
     * Spelled substring_betweeen as it stands and forwards to the one-tag impl.substring_between;
     * the name substring_between here takes only separate begin and end tags.
     */
    public Object substring_betweeen(Object value, Object tag) {
        return impl.substring_between(value, tag);
    }

    public Object substring_between(Object value, Object begin, Object end) {
        return impl.substring_between(value, begin, end);
    }

    public Object substrings_between(Object value, Object begin, Object end) {
        return impl.substrings_between(value, begin, end);
    }

    public Object to_boolean(Object value) {
        return impl.to_boolean(value);
    }

    /**
     * A single argument selects this overload rather than the varargs one with an empty formats
     * array.
     */
    public Object to_date(Object value) {
        return impl.to_date(value);
    }

    public Object to_date(Object value, Object... formats) {
        return impl.to_date(value, formats);
    }

    public Object to_datetime(Object value) {
        return impl.to_datetime(value);
    }

    /**
     * Forwards a null timezone. Here formats is a single String, not varargs as it is in to_date.
     */
    public Object to_datetime(Object value, String formats) {
        return impl.to_datetime(value, formats, null);
    }

    public Object to_datetime(Object value, String formats, String timezone) {
        return impl.to_datetime(value, formats, timezone);
    }

    public Object to_double(Object value) {
        return impl.to_double(value);
    }

    /**
     * to_double, to_integer and to_long share one pattern: a single argument uses the plain
     * overload, and more arguments go through the formats array.
     */
    public Object to_double(Object value, Object... formats) {
        return impl.to_double(value, formats);
    }

    public Object to_integer(Object value) {
        return impl.to_integer(value);
    }

    public Object to_integer(Object value, Object... formats) {
        return impl.to_integer(value, formats);
    }

    public Object to_long(Object value) {
        return impl.to_long(value);
    }

    public Object to_long(Object value, Object... formats) {
        return impl.to_long(value, formats);
    }

    public Object to_string(Object value) {
        return impl.to_string(value);
    }

    /**
     * The format is first converted by this class's one-argument to_string, so any object is
     * accepted; the timezone is forwarded as null.
     */
    public Object to_string(Object value, Object format) {
        return impl.to_string(value, to_string(format), null);
    }

    public Object to_string(Object value, Object format, Object timezone) {
        // The format and timezone are converted the same way, and the timezone result is then cast
        // to String before forwarding.
        return impl.to_string(value, to_string(format), (String) to_string(timezone));
    }

    public LocalDate today() {
        return impl.today();
    }

    public String trim(Object str) {
        return impl.trim(str);
    }

    public Object truncate(Object input, int maxWidth) {
        return impl.truncate(input, maxWidth);
    }

    public String unwrap(Object input, Object wrapString) {
        return impl.unwrap(input, wrapString);
    }

    public Object upper_case(Object value) {
        return impl.upper_case(value);
    }

    public String random_uuid() {
        return impl.random_uuid();
    }

    public String wrap(Object input, Object wrapString) {
        return impl.wrap(input, wrapString);
    }

    public Object remove_blanks(Object... values) {
        return impl.remove_blanks(values);
    }

    /**
     * A List argument selects this overload rather than the varargs one, which would receive the
     * list as a single element.
     */
    public Object remove_blanks(List<Object> values) {
        return impl.remove_blanks(values);
    }

    public Object remove_nulls(Object... values) {
        return impl.remove_nulls(values);
    }

    public Object remove_nulls(List<Object> values) {
        return impl.remove_nulls(values);
    }

    /**
     * is_between has four variants, with and without _exclusive and _sc, and each forwards to the
     * impl method of the same name.
     */
    public boolean is_between(Object value, Object value1, Object value2) {
        return impl.is_between(value, value1, value2);
    }

    public boolean is_between_sc(Object value, Object value1, Object value2) {
        return impl.is_between_sc(value, value1, value2);
    }

    public boolean is_between_exclusive(Object value, Object value1, Object value2) {
        return impl.is_between_exclusive(value, value1, value2);
    }

    public boolean is_between_exclusive_sc(Object value, Object value1, Object value2) {
        return impl.is_between_exclusive_sc(value, value1, value2);
    }

    public boolean is_number(Object value) {
        return impl.is_number(value);
    }
}
