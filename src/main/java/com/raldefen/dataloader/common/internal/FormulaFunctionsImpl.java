package com.raldefen.dataloader.common.internal;

import com.raldefen.common.core.generator.RaldefenGenerator;
import com.raldefen.common.core.type.TypeUtils;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.formula.FormulaException;
import com.raldefen.dataloader.common.formula.FormulaValue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.util.Precision;

public class FormulaFunctionsImpl {

	private final String TEMPORAL_MILLIS = "ms";
	private final String TEMPORAL_SECONDS = "s";
	private final String TEMPORAL_MINUTES = "m";
	private final String TEMPORAL_HOURS = "h";
	private final String TEMPORAL_DAYS = "d";
	private final String TEMPORAL_WEEKS = "w";
	private final String TEMPORAL_MONTHS = "M";
	private final String TEMPORAL_YEARS = "y";

	private final String ROUNDING_MODE_FLOOR = "floor";
	private final String ROUNDING_MODE_CELING = "celing";
	private final String ROUNDING_MODE_HALF_DOWN = "half_down";
	private final String ROUNDING_MODE_HALF_EVEN = "half_even";
	private final String ROUNDING_MODE_DOWN = "down";
	private final String ROUNDING_MODE_HALF_UP = "half_up";
	private final String ROUNDING_MODE_UP = "up";

	/**
	 * Maps the lowercase rounding-mode names accepted by round to the legacy BigDecimal int
	 * constants, which Precision.round takes as its rounding method. Lookup is exact, so "HALF_UP"
	 * is rejected, and the key spelled "celing" must be passed in that spelling.
	 */
	private final Map<String, Integer> roundingModes =
		Dtils.mapOf(ROUNDING_MODE_UP, BigDecimal.ROUND_UP, 
			ROUNDING_MODE_DOWN, BigDecimal.ROUND_DOWN,
			ROUNDING_MODE_HALF_UP, BigDecimal.ROUND_HALF_UP,
			ROUNDING_MODE_HALF_EVEN, BigDecimal.ROUND_HALF_EVEN,
			ROUNDING_MODE_HALF_DOWN, BigDecimal.ROUND_HALF_DOWN,
			ROUNDING_MODE_CELING, BigDecimal.ROUND_CEILING,
			ROUNDING_MODE_FLOOR, BigDecimal.ROUND_FLOOR);

	/**
	 * Maps the unit codes used by age to ChronoUnit values. Keys are case sensitive: "m" is
	 * minutes while "M" is months.
	 */
	private final Map<String, TemporalUnit> temporalUnits = Dtils.mapOf(
		TEMPORAL_YEARS, ChronoUnit.YEARS,
		TEMPORAL_MONTHS, ChronoUnit.MONTHS,
		TEMPORAL_WEEKS, ChronoUnit.WEEKS,
		TEMPORAL_DAYS, ChronoUnit.DAYS,
		TEMPORAL_HOURS, ChronoUnit.HOURS,
		TEMPORAL_MINUTES, ChronoUnit.MINUTES,
		TEMPORAL_SECONDS, ChronoUnit.SECONDS,
		TEMPORAL_MILLIS, ChronoUnit.MILLIS);

	/**
	 * Single static generator shared by all instances; every random_* method draws from its random
	 * generator.
	 */
	private static RaldefenGenerator generator = RaldefenGenerator.INSTANCE;

	public boolean random_boolean() {
		return generator.getRandomGenerator().randomBoolean();
	}

	public int random_integer() {
		// Passes 0 and Integer.MAX_VALUE as the bounds to random_integer(from, end).
		return random_integer(0, Integer.MAX_VALUE);
	}

	public int random_integer(int from, int end) {
		return generator.getRandomGenerator().randomInt(from, end);
	}

	/**
	 * Returns the argument itself when random_boolean comes up true and null otherwise; the value
	 * is never converted.
	 */
	public <T> T random_null(T value) {
		return (random_boolean()) ? value : null;
	}

	/**
	 * Draws the index with bounds 0 and values.length, as the List overload does with size(). Null
	 * or empty input gives null without touching the generator. Arguments are not flattened, so a
	 * single list argument is the only candidate.
	 */
	public <T> T random_value(T... values) {
		if(values == null || values.length == 0) {
			return null;
		}
		
		int index = random_integer(0, values.length);
		return values[index];
	}

	public <T> T random_value(List<T> values) {
		if(values == null || values.size() == 0) {
			return null;
		}

		int index = random_integer(0, values.size());
		return values.get(index);
	}

	/**
	 * Checks the suffix case-sensitively for each element via forEach. An element that already
	 * ends with it comes back as the original object. Otherwise its string form gets the suffix
	 * appended. Example: "FILE.CSV" with ".csv" becomes "FILE.CSV.csv", while ensure_suffix leaves
	 * it as is.
	 */
	public Object ensure_suffix_sc(Object value, final Object _suffix) {
		if ((value == null) || (_suffix == null)) {
			return null;
		}

		return forEach(value, (eachValue) -> {
			String _value = toStringValue(eachValue);
			String suffix = toStringValue(_suffix);

			if (_value.endsWith(suffix)) {
				return eachValue;
			} else {
				return _value + suffix;
			}
		});
	}

	/**
	 * Compares lowercased copies, so "REPORT.CSV" with ".csv" is returned unchanged. An appended
	 * suffix keeps the case it was given.
	 */
	public Object ensure_suffix(Object value, final Object _suffix) {
		if ((value == null) || (_suffix == null)) {
			return null;
		}

		return forEach(value, (eachValue) -> {
			String suffix = toStringValue(_suffix);
			String _value = toStringValue(eachValue);

			if (_value.toLowerCase().endsWith(suffix.toLowerCase())) {
				return eachValue;
			} else {
				return _value + suffix;
			}
		});
	}

	/**
	 * Checks the prefix case-sensitively for each element. Elements already starting with it come
	 * back as the original object. Others get the prefix object concatenated in front of their
	 * string form.
	 */
	public Object ensure_prefix_sc(Object value, final Object _prefix) {
		if ((value == null) || (_prefix == null)) {
			return null;
		}

		return forEach(value, (eachValue) -> {
			String prefix = toStringValue(_prefix);
			String _value = toStringValue(eachValue);

			if (_value.startsWith(prefix)) {
				return eachValue;
			} else {
				return _prefix + _value;
			}
		});
	}

	/**
	 * Lowercases the prefix once per element and compares it with the lowercased value, so "ID-7"
	 * with "id-" is kept as is.
	 */
	public Object ensure_prefix(Object value, final Object _prefix) {
		if ((value == null) || (_prefix == null)) {
			return null;
		}

		return forEach(value, (eachValue) -> {
			String prefix = toStringValue(_prefix).toLowerCase();
			String _value = toStringValue(eachValue);

			if (_value.toLowerCase().startsWith(prefix)) {
				return eachValue;
			} else {
				return _prefix + _value;
			}
		});
	}

	/**
	 * Returns null for null or numerically zero elements. Any other element comes back converted
	 * by to_double, so a list input yields a list of doubles and nulls. There is no early null
	 * check, because forEach hands a plain null straight to the lambda.
	 */
	public Object null_if_zero(Object value) {
		return forEach(value, (eachValue) -> {
			if((eachValue == null) || toDoubleValue(eachValue) == 0) {
				return null;
			}
			
			return to_double(eachValue);
		});
	}

	public Object null_if_blank(Object value) {
		return forEach(value, (eachValue) -> {
			if(Dtils.isBlank(eachValue)) {
				return null;
			}
			
			return eachValue;
		});
	}

	/**
	 * Treats blank values and the literal text "null" in any case as null, ignoring surrounding
	 * whitespace. "  NULL " becomes null, while "nullable" stays.
	 */
	public Object null_if_null_string(Object value) {
		return forEach(value, (eachValue) -> {
			if(Dtils.isBlank(eachValue) || toStringValue(eachValue).trim().equalsIgnoreCase("null")) {
				return null;
			}
			
			return eachValue;
		});
	}

	/**
	 * Flattens collections and arrays one level with arrayToList before averaging. Null entries
	 * are skipped and do not count toward the divisor. Example: avg(2, null, 4) sums 6 over a
	 * count of 2 and returns 3.0. If every entry is null the count stays 0 and null is returned
	 * instead of dividing by zero.
	 */
	public <T> Double avg(T... values) {
		if(values == null || values.length == 0) {
			return null;
		}
		int count = 0;
		double sum = 0;
		for(Object value : arrayToList(values)) {
			// Ignore null
			if(value == null) {
				continue;
			}

			sum += TypeUtils.toDouble(value);
			count++;
		}

		return count == 0 ? null : sum / count;
	}

	/**
	 * Uses the system default clock and time zone, as does today.
	 */
	public ZonedDateTime now() {
		return ZonedDateTime.now();
	}

	public LocalDate today() {
		return LocalDate.now();
	}

	public LocalDate to_date(int year, int month, int dayOfMonth) {
		return TypeUtils.toDate(year, month, dayOfMonth);
	}

	public ZonedDateTime to_datetime(int year, int month, int dayOfMonth, int hour, int minute, int second) {
		return TypeUtils.toDateTime(year, month, dayOfMonth, hour, minute, second);
	}

	public ZonedDateTime to_datetime(int year, int month, int dayOfMonth) {
		return TypeUtils.toDateTime(year, month, dayOfMonth);
	}

	/**
	 * Picks the operation by the runtime type of the left value. Date types get the addend's
	 * string form through Dtils.add. Numbers are summed as doubles, so add(1, 2) yields 3.0. Lists
	 * and Sets get the addend appended in place, so the caller's collection itself changes. Other
	 * collections pass through Dtils.listOf before appending. Anything else is joined as strings.
	 * A null left value simply yields the addend.
	 */
	@SuppressWarnings("unchecked")
	private Object add(Object value, Object toAdd) {

		if(value == null) {
			return toAdd;
		}

		if(value instanceof ZonedDateTime) {
			value = Dtils.add((ZonedDateTime) value, toStringValue(toAdd));
		}
		else if(value instanceof LocalDate) {
			value = Dtils.add((LocalDate) value, toStringValue(toAdd));
		}
		else if(value instanceof Number) {
			value = toDoubleValue(value) + toDoubleValue(toAdd);
		}
		else if(value instanceof List) {
			((List<Object>)value).add(toAdd);
		}
		else if(value instanceof Set) {
			((Set<Object>)value).add(toAdd);
		}
		else if(value instanceof Collection) {
			value = Dtils.listOf((Collection<Object>)value);
			((List<Object>)value).add(toAdd);
		}
		else {
			value = toStringValue(value) + toStringValue(toAdd);
		}

		return value;
	}

	/**
	 * Folds each addend into the running value from left to right. Addends are flattened one level
	 * first, so a list passed as an addend adds its elements one at a time. Example: add(1, 2, 3)
	 * gives 3.0, then 6.0. The inner call resolves to the two-argument private overload because
	 * fixed-arity methods are preferred over varargs. With a null value and no addends it returns
	 * null at once.
	 */
	public Object add(Object value, Object... toAdds) {
		if(value == null && (toAdds == null || toAdds.length == 0)) {
			return value;
		}
		
		for(Object toAdd : arrayToList(toAdds)) {
			value = add(value, toAdd);
		}
		
		return value;
	}

	/**
	 * Counts whole units between two dates, converting any non-Temporal argument with to_datetime
	 * first. An unknown unit code raises FormulaException through getTemporalUnit. A null for any
	 * argument yields null. ChronoUnit.between gives a negative count when dateAfter is earlier
	 * than dateBefore.
	 */
	public Long age(Object dateBefore, Object dateAfter, Object ageUnit) {
		if(dateBefore == null || dateAfter == null || ageUnit == null) {
			return null;
		}
		
		if(! (dateBefore instanceof Temporal)) {
			dateBefore = to_datetime(dateBefore);
		}
		if(! (dateAfter instanceof Temporal)) {
			dateAfter = to_datetime(dateAfter);
		}
		TemporalUnit chronoUnit = getTemporalUnit(ageUnit);
		return chronoUnit.between((Temporal)dateBefore, (Temporal) dateAfter);
	}

	/**
	 * Uses the argument object itself as the map key, so only an equal String such as "d" matches.
	 */
	private TemporalUnit getTemporalUnit(Object ageUnit) {
		TemporalUnit chronoUnit = temporalUnits.get(ageUnit);
		if(chronoUnit == null) {
			throw new FormulaException("Invalid temporal unit " + ageUnit);
		}
		return chronoUnit;
	}

	/**
	 * Defaults to whole days between dateBefore and the current zoned time.
	 */
	public Long age(Object dateBefore) {
		return age(dateBefore, now(), TEMPORAL_DAYS);
	}

	public Long age(Object dateBefore, Object ageUnit) {
		return age(dateBefore, now(), ageUnit);
	}

	public long now_millis() {
		return System.currentTimeMillis();
	}

	public Object to_boolean(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toBoolean(eachValue));
	}

	public Object to_string(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toString(eachValue));
	}

	/**
	 * Sends format through toStringValue but passes timezone to TypeUtils as given.
	 */
	public Object to_string(final Object value, final Object format, final String timezone) {
		return forEach(value, (eachValue) -> TypeUtils.toString(eachValue, toStringValue(format), timezone));
	}

	public Object to_double(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toDouble(eachValue));
	}

	/**
	 * Flattens and stringifies the format arguments with toStringList, so formats can be given one
	 * by one or as a list. TypeUtils receives all of them for each element.
	 */
	public Object to_double(final Object value, final Object... formats) {
		return forEach(value, (eachValue) -> TypeUtils.toDouble(eachValue, toStringList(formats)));
	}

	public Object to_integer(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toInteger(eachValue));
	}

	public Object to_integer(final Object value, final Object... formats) {
		return forEach(value, (eachValue) -> TypeUtils.toInteger(eachValue, toStringList(formats)));
	}

	public Object to_long(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toLong(eachValue));
	}

	public Object to_long(final Object value, final Object... formats) {
		return forEach(value, (eachValue) -> TypeUtils.toLong(eachValue, toStringList(formats)));
	}

	public Object to_datetime(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toDateTime(eachValue));
	}

	/**
	 * Turns the single format string into a one-element list before TypeUtils sees it.
	 */
	public Object to_datetime(final Object value, final String formats) {
		return forEach(value, (eachValue) -> TypeUtils.toDateTime(eachValue, toStringList(formats)));
	}

	public Object to_datetime(final Object value, final String formats, final String timezone) {
		return forEach(value,
				(eachValue) -> TypeUtils.toDateTime(eachValue, toStringList(formats), timezone));
	}

	/**
	 * Parses each element with TypeUtils.toDateTime and moves it to the same instant in the named
	 * zone, so the clock time shifts while the moment stays. Example: 12:00Z to "+02:00" becomes
	 * 14:00+02:00. ZoneId.of throws for an unknown zone id.
	 */
	public Object to_timezone(final Object value, final String timezone) {
		return forEach(value,
				(eachValue) -> TypeUtils.toDateTime(eachValue).withZoneSameInstant(ZoneId.of(timezone)));
	}

	public Object to_date(final Object value) {
		return forEach(value, (eachValue) -> TypeUtils.toDate(eachValue));
	}

	public Object to_date(final Object value, final Object... formats) {
		return forEach(value, (eachValue) -> TypeUtils.toDate(eachValue, toStringList(formats)));
	}

	/**
	 * Flattens the arguments one level before picking, so first(someList) returns that list's
	 * first element, not the list.
	 */
	@SuppressWarnings("unchecked")
	public <T> T first(T... values) {
		if(values == null || values.length == 0) {
			return null;
		}

		return (T) arrayToList(values).get(0);
	}

	/**
	 * Flattens before indexing, as first does, so last(list) is the final element of that list.
	 */
	@SuppressWarnings("unchecked")
	public <T> T last(T... values) {
		if(values == null || values.length == 0) {
			return null;
		}

		List<Object> list = arrayToList(values);
		return (T) list.get(list.size() - 1);
	}

	/**
	 * Defaults to two decimal places with half_up rounding.
	 */
	public Object round(Object input) {
		return round(input, 2, ROUNDING_MODE_HALF_UP);
	}

	public Object round(Object input, int precision) {
		return round(input, precision, ROUNDING_MODE_HALF_UP);
	}

	/**
	 * Returns null for a null value before the mode is checked, so an invalid mode raises
	 * FormulaException only for non-null input. Each element is turned into a double and rounded
	 * by Precision.round. Example: 2.5 at precision 0 gives 3.0 with half_up and 2.0 with
	 * half_even. The mode is resolved once and captured by the lambda for every element.
	 */
	public Object round(Object value, int precision, String roundingMode) {
		if(value == null) {
			return null;
		}

		Integer mode = roundingModes.get(roundingMode);
		if(mode == null) {
			throw new FormulaException("Invalid rounding mode " + roundingMode + ". Expected one of " + roundingModes.keySet());
		}

		return forEach(value,
				(eachValue) -> Precision.round(toDoubleValue(eachValue), precision, mode));
	}

	/**
	 * Scans the flattened arguments, so nulls inside a list argument are skipped too. Returns null
	 * when no entry is non-null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T first_not_null(T... values) {
		if(values == null) {
			return null;
		}

		for(Object t : arrayToList(values)) {
			if(t != null) {
				return (T) t;
			}
		}

		return null;
	}

	/**
	 * Scans like first_not_null but skips anything is_blank rejects, such as empty text.
	 */
	@SuppressWarnings("unchecked")
	public <T> Object first_not_blank(T... values) {
		if(values == null) {
			return null;
		}

		for(Object t : arrayToList(values)) {
			if(! is_blank(t)) {
				return t;
			}
		}

		return null;
	}

	public Object abs(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> Math.abs(toDoubleValue(eachValue)));
	}

	/**
	 * Seeds with Double.MAX_VALUE so any smaller converted entry replaces it. Arguments are
	 * flattened, so min(list) compares the list's elements. Example: min(4, 2.5) returns 2.5.
	 */
	public Double min(final Object... values) {
		if(Dtils.isBlank(values)) {
			return null;
		}

		Double min = Double.MAX_VALUE;
		for(Object value : arrayToList(values)) {
			min = Math.min(min, toDoubleValue(value));
		}

		return min;
	}

	/**
	 * Seeds with -Double.MAX_VALUE, the most negative finite double, because Double.MIN_VALUE is
	 * the smallest positive double and would beat negative inputs.
	 */
	public Double max(final Object... values) {
		if(Dtils.isBlank(values)) {
			return null;
		}

		Double max = -Double.MAX_VALUE;
		for(Object value : arrayToList(values)) {
			max = Math.max(max, toDoubleValue(value));
		}

		return max;
	}

	public boolean is_blank(final Object value) {
		return Dtils.isBlank(value);
	}

	/**
	 * Collections and maps report their element count. Anything else reports the length of its
	 * toStringValue text, so the array {"ab","c"} is joined to "ab;c" and gives 4.
	 */
	public Integer size(Object value) {
		if(value == null) {
			return null;
		}

		if(value instanceof Collection) {
			return ((Collection<?>)value).size();
		}

		if(value instanceof Map) {
			return ((Map<?, ?>)value).size();
		}

		return toStringValue(value).length();
	}

	/**
	 * StringUtils.truncate throws IllegalArgumentException for a negative maxWidth.
	 */
	public Object truncate(Object value, int maxWidth) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.truncate(toStringValue(eachValue), maxWidth));
	}

	/**
	 * Tests a collection or array on its ";"-joined text, since functions that skip forEach pass
	 * their input straight to toStringValue.
	 */
	public boolean contains_whitespace(Object input) {
	    return StringUtils.containsWhitespace(toStringValue(input));
	}

	public boolean contains_sc(Object input, Object stringToCheckFor) {
	    return StringUtils.contains(toStringValue(input), toStringValue(stringToCheckFor));
	}

	public boolean contains(Object input, Object stringToCheckFor) {
	    return StringUtils.containsIgnoreCase(toStringValue(input), toStringValue(stringToCheckFor));
	}

	public Object lower_case(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.lowerCase(toStringValue(eachValue)));
	}

	public Object upper_case(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.upperCase(toStringValue(eachValue)));
	}

	/**
	 * Upper-cases only the first character and keeps the rest, so "hELLO" becomes "HELLO".
	 */
	public Object capital_case(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.capitalize(toStringValue(eachValue)));
	}

	/**
	 * StringUtils.substring counts negative indices from the end and clamps out-of-range ones
	 * instead of throwing. Example: substring("abcdef", -3, 10) gives "def".
	 */
	public Object substring(Object value, int start, int end) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.substring(toStringValue(eachValue), start, end));
	}

	public Object substring(Object value, int start) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.substring(toStringValue(eachValue), start));
	}

	/**
	 * Gives "" for an element when the separator is missing.
	 */
	public Object substring_after(Object value, Object separator) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringAfter(toStringValue(eachValue), toStringValue(separator)));
	}

	public Object substring_after_last(Object value, Object separator) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringAfterLast(toStringValue(eachValue), toStringValue(separator)));
	}

	/**
	 * Returns the whole element text when the separator is missing, unlike substring_after, which
	 * then returns "".
	 */
	public Object substring_before(Object value, Object separator) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringBefore(toStringValue(eachValue), toStringValue(separator)));
	}

	public Object substring_before_last(Object value, Object separator) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringBeforeLast(toStringValue(eachValue), toStringValue(separator)));
	}

	/**
	 * Returns the text between the first two occurrences of tag, or null for an element where the
	 * tag does not appear twice.
	 */
	public Object substring_between(Object value, Object tag) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringBetween(toStringValue(eachValue), toStringValue(tag)));
	}

	public Object substring_between(Object value, Object begin, Object end) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.substringBetween(toStringValue(eachValue), 
					toStringValue(begin), toStringValue(end)));
	}

	/**
	 * Collects every begin/end-delimited segment of the input's text. Null arguments or no matches
	 * give an empty ArrayList. Otherwise the result is a fixed-size Arrays.asList view that cannot
	 * be added to.
	 */
	public List<String> substrings_between(Object value, Object begin, Object end) {
		if(value == null || begin == null || end == null) {
			return new ArrayList<String>();
		}

		// does not support for each
		String[] substrings = StringUtils.substringsBetween(toStringValue(value), 
					toStringValue(begin), toStringValue(end));
		if(substrings == null) {
			return new ArrayList<String>();
		}

		return Arrays.asList(substrings);
	}

	/**
	 * StringUtils.abbreviate needs a maxWidth of at least 4 and throws IllegalArgumentException
	 * otherwise. Example: "abcdefg" at 6 gives "abc...".
	 */
	public Object abbreviate(Object value, int maxWidth) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.abbreviate(toStringValue(eachValue), maxWidth));
	}

	public Object abbreviate(Object value, Object abbrevMarker, int maxWidth) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.abbreviate(toStringValue(eachValue), toStringValue(abbrevMarker), maxWidth));
	}

	public Object abbreviate(Object value, int offset, int maxWidth) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.abbreviate(toStringValue(eachValue), offset, maxWidth));
	}
	
	public Object chop(Object value) {
		return chop(value, 1);
	}

	/**
	 * Applies StringUtils.chop size times, each pass removing one trailing character or a trailing
	 * "\r\n" pair together. Example: "abcd" with size 2 gives "ab". Size 0 or below returns the
	 * string form unchanged.
	 */
	public Object chop(Object value, int size) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> {
			String returnValue = toStringValue(eachValue);
			for(int i = 0; i < size; i++) {
				returnValue = StringUtils.chop(returnValue);
			}
			return returnValue;
		});
	}

	/**
	 * Removes the suffix only when it ends the text with the same case. Otherwise the string form
	 * is returned unchanged.
	 */
	public Object remove_suffix_sc(Object value, Object remove) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.removeEnd(toStringValue(eachValue), toStringValue(remove)));
	}

	public Object remove_suffix(Object value, Object remove) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.removeEndIgnoreCase(toStringValue(eachValue), toStringValue(remove)));
	}

	public Object remove_prefix_sc(Object value, Object remove) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.removeStart(toStringValue(eachValue), toStringValue(remove)));
	}

	public Object remove_prefix(Object value, Object remove) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) 
				-> StringUtils.removeStartIgnoreCase(toStringValue(eachValue), toStringValue(remove)));
	}

	public Object remove_whitespace(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.deleteWhitespace(toStringValue(eachValue)));
	}

	/**
	 * Keeps only digit characters, so "tel: 555-01" becomes "55501".
	 */
	public Object extract_digits(Object value) {
		if(value == null) {
			return null;
		}

		return forEach(value, (eachValue) -> StringUtils.getDigits(toStringValue(eachValue)));
	}

	/**
	 * Flattens and stringifies the arguments, then concatenates them with no separator. Example:
	 * join("a", list("b","c")) gives "abc".
	 */
	@SuppressWarnings("unchecked")
	public <T> String join(T... values) {
		return StringUtils.join(toStringArray(values));
	}

	/**
	 * Puts the separator between every flattened element. Example: join_with("-", "a",
	 * list("b","c")) gives "a-b-c".
	 */
	@SuppressWarnings("unchecked")
	public <T> String join_with(Object separator, T... values) {
		return StringUtils.joinWith(toStringValue(separator), toStringArray(values));
	}

	public String left(Object str, int len) {
		return StringUtils.left(toStringValue(str), len);
	}

	public String right(Object str, int len) {
		return StringUtils.right(toStringValue(str), len);
	}

	/**
	 * Pads with spaces to the given length; text already that long is returned unchanged.
	 */
	public String left_pad(Object str, int len) {
		return StringUtils.leftPad(toStringValue(str), len);
	}

	public String left_pad(Object str, int size, Object padChar) {
		return StringUtils.leftPad(toStringValue(str), size, toStringValue(padChar));
	}

	public String right_pad(Object str, int len) {
		return StringUtils.rightPad(toStringValue(str), len);
	}

	public String right_pad(Object str, int size, Object padChar) {
		return StringUtils.rightPad(toStringValue(str), size, toStringValue(padChar));
	}

	public String normalize_whitespace(Object str) {
		return StringUtils.normalizeSpace(toStringValue(str));
	}

	/**
	 * Treats every character of str as a separator on its own, and adjacent separators produce no
	 * empty tokens. Example: split("a,b;;c", ",;") gives a, b, c. The result is a fixed-size
	 * Arrays.asList view.
	 */
	public List<String> split(Object input, Object str) {
	    if(input == null) {
	    	return null;
	    }

	    return Arrays.asList(StringUtils.split(toStringValue(input), toStringValue(str)));
	}

	/**
	 * Splits on runs of whitespace. The result goes through arrayToList, so it is a growable
	 * ArrayList.
	 */
	public List<Object> split(Object input) {
	    if(input == null) {
	    	return null;
	    }

	    return arrayToList(StringUtils.split(toStringValue(input)));
	}

	public String trim(Object value) {
		if(value == null) {
			return null;
		}

		return StringUtils.trim(toStringValue(value));
	}

	public Double floor(Object value) {
		if(value == null) {
			return null;
		}

		return Math.floor(toDoubleValue(value));
	}

	public Double ceil(Object value) {
		if(value == null) {
			return null;
		}

		return Math.ceil(toDoubleValue(value));
	}

	public Object center(Object value, int size) {
		return StringUtils.center(toStringValue(value), size);
	}

	public Object center(Object value, int size, Object pad) {
		return StringUtils.center(toStringValue(value), size, toStringValue(pad));
	}


	public int compare_sc(Object value, Object otherValue) {
		return TypeUtils.compare(value, otherValue);
	}

	public int compare(Object value, Object otherValue) {
		return TypeUtils.compare(value, otherValue);
	}

	/**
	 * Lets is_blank decide, so blank text is replaced as well as null.
	 */
	public <T> T default_if_blank(T value, T inValue) {
		return is_blank(value) ? inValue : value;
	}

	public Object difference(Object value, Object otherValue) {
		return StringUtils.difference(toStringValue(value), toStringValue(otherValue));
	}

	public boolean ends_with_sc(Object value, Object otherValue) {
		return StringUtils.endsWith(toStringValue(value), toStringValue(otherValue));
	}

	public boolean ends_with(Object value, Object otherValue) {
		return StringUtils.endsWithIgnoreCase(toStringValue(value), toStringValue(otherValue));
	}

	public boolean starts_with_sc(Object value, Object otherValue) {
		return StringUtils.startsWith(toStringValue(value), toStringValue(otherValue));
	}

	public boolean starts_with(Object value, Object otherValue) {
		return StringUtils.startsWithIgnoreCase(toStringValue(value), toStringValue(otherValue));
	}

	/**
	 * Treats two nulls as equal. Otherwise it uses equals, so types matter: Integer 1 equals
	 * neither Long 1 nor "1".
	 */
	public boolean equals_to_sc(Object value, Object otherValue) {
		if(value == null && otherValue == null) {
			return true;
		}

		if(value == null || otherValue == null) {
			return false;
		}

		if(value == otherValue) {
			return true;
		}

		return value.equals(otherValue);
	}


	/**
	 * Compares string forms ignoring case, so "ABC" and "abc" are equal, and values of different
	 * types are equal when their text matches.
	 */
	public boolean equals_to(Object value, Object otherValue) {
		if(value == null && otherValue == null) {
			return true;
		}

		if(value == null || otherValue == null) {
			return false;
		}

		if(value == otherValue) {
			return true;
		}

		return toStringValue(value).equalsIgnoreCase(toStringValue(otherValue));
	}

	/**
	 * Reads the arguments as match/response pairs with an optional trailing default. Example:
	 * match_sc("b", "a", 1, "b", 2, "z") sets "z" aside as the default, checks ("a",1) then
	 * ("b",2) and returns 2. When no pair matches, the default or null is returned. A lone
	 * argument is rejected, since it forms no pair. Comparison uses equals.
	 */
	public Object match_sc(Object value, Object... matches) {
		if(value == null || matches == null || matches.length == 0) {
			return null;
		}

		if(matches.length == 1) {
			throw new FormulaException("Match function needs at least two matching arguments, if specified");
		}

		Object elseMatch = null;

		// else condition
		if((matches.length % 2) != 0) {
			elseMatch = matches[matches.length - 1];
			matches = Arrays.copyOfRange(matches, 0, matches.length - 1);
		}

		for(int i = 0; i < matches.length; i += 2) {
			Object match = matches[i];
			Object response = matches[i+1];

			if(value.equals(match)) {
				return response;
			}
		}

		return elseMatch;
	}

	/**
	 * Uses the same pair layout as match_sc, but each first element is a condition converted with
	 * to_boolean, and the first true one picks its response. Example: if_else(false, "x", true,
	 * "y", "z") returns "y".
	 */
	public Object if_else(Object... matches) {
		if(matches == null || matches.length == 0) {
			return null;
		}

		if(matches.length == 1) {
			throw new FormulaException("Match function needs at least two matching arguments, if specified");
		}

		Object elseMatch = null;

		// else condition
		if((matches.length % 2) != 0) {
			elseMatch = matches[matches.length - 1];
			matches = Arrays.copyOfRange(matches, 0, matches.length - 1);
		}

		for(int i = 0; i < matches.length; i += 2) {
			Object match = matches[i];
			Object response = matches[i+1];

			if((Boolean) to_boolean(match)) {
				return response;
			}
		}

		return elseMatch;
	}

	/**
	 * Compares string forms ignoring case, unlike match_sc. Example: match(1, "1", "one") returns
	 * "one" when 1 renders as "1".
	 */
	public Object match(Object value, Object... matches) {
		if(value == null || matches == null || matches.length == 0) {
			return null;
		}

		if(matches.length == 1) {
			throw new FormulaException("Match function needs at least two matching arguments, if specified");
		}

		Object elseMatch = null;
		// Check if else condition specified
		if((matches.length % 2) != 0) { 
			// Save the last argument as default match
			elseMatch = matches[matches.length - 1];
			// and copy all other as actual args for the method
			matches = Arrays.copyOfRange(matches, 0, matches.length - 1);
		}

		for(int i = 0; i < matches.length; i += 2) {
			Object match = matches[i];
			Object response = matches[i+1];

			if(toStringValue(value).equalsIgnoreCase(toStringValue(match))) {
				return response;
			}
		}

		return elseMatch;
	}

	public String random_uuid() {
	    return UUID.randomUUID().toString();
	}

	/**
	 * Maps only the listed spellings, compared ignoring case, to "US". Any other input comes back
	 * as its string form unchanged.
	 */
	public String country_iso2code(Object value) {
	    if(value == null) {
	    	return null;
	    }

	    String stringValue = toStringValue(value);
		if(stringValue.equalsIgnoreCase("U.S") || 
	    		stringValue.equalsIgnoreCase("U.S.A") || 
	    		stringValue.equalsIgnoreCase("USA") || 
	    		stringValue.equalsIgnoreCase("United States") || 
	    		stringValue.equalsIgnoreCase("United States of America")) {
	    	return "US";
	    }

	    return stringValue;
	}

	public String strip(Object input) {
	    return StringUtils.strip(toStringValue(input));
	}

	/**
	 * Returns null instead of "" when nothing remains after stripping whitespace.
	 */
	public String strip_to_null(Object input) {
	    return StringUtils.stripToNull(toStringValue(input));
	}

	public String replace_sc(Object input, Object searchString, Object replaceString) {
	    return StringUtils.replace(toStringValue(input), toStringValue(searchString), toStringValue(replaceString));
	}

	/**
	 * Replaces every occurrence regardless of case; the inserted text keeps the replacement's own
	 * case.
	 */
	public String replace(Object input, Object searchString, Object replaceString) {
	    return StringUtils.replaceIgnoreCase(toStringValue(input), toStringValue(searchString), toStringValue(replaceString));
	}

	/**
	 * Treats searchStringRegex as a java.util.regex pattern; replaceString may use $1-style group
	 * references.
	 */
	public String replace_regex(Object input, Object searchStringRegex, Object replaceString) {
	    return StringUtils.replaceAll(toStringValue(input), toStringValue(searchStringRegex), toStringValue(replaceString));
	}

	/**
	 * Replaces only the first occurrence, matching case exactly.
	 */
	public String replace_first_sc(Object input, Object searchString, Object replaceString) {
	    return StringUtils.replaceOnce(toStringValue(input), toStringValue(searchString), toStringValue(replaceString));
	}

	public String replace_first(Object input, Object searchString, Object replaceString) {
	    return StringUtils.replaceOnceIgnoreCase(toStringValue(input), toStringValue(searchString), toStringValue(replaceString));
	}

	public String replace_first_regex(Object input, Object searchStringRegex, Object replaceString) {
	    return StringUtils.replaceFirst(toStringValue(input), toStringValue(searchStringRegex), toStringValue(replaceString));
	}

	public String repeat(Object input, int maxTimes) {
	    return StringUtils.repeat(toStringValue(input), maxTimes);
	}

	public String repeat(Object input, Object separator, int maxTimes) {
	    return StringUtils.repeat(toStringValue(input), toStringValue(separator), maxTimes);
	}

	public int count_matches(Object input, Object substring) {
	    return StringUtils.countMatches(toStringValue(input), toStringValue(substring));
	}

	public String wrap(Object input, Object wrapString) {
	    return StringUtils.wrap(toStringValue(input), toStringValue(wrapString));
	}

	/**
	 * Adds the wrap string only at the ends that lack it, so "a'" with "'" gives "'a'".
	 */
	public String ensure_wrap(Object input, Object wrapString) {
	    return StringUtils.wrapIfMissing(toStringValue(input), toStringValue(wrapString));
	}

	public String unwrap(Object input, Object wrapString) {
	    return StringUtils.unwrap(toStringValue(input), toStringValue(wrapString));
	}

	/**
	 * Filters the arguments as given, without flattening, so a list passed as one argument counts
	 * as a single element. Returns a new list, or the null array itself for null input.
	 */
	public Object remove_blanks(Object... values) {
		if(values == null) {
			return values;
		}
		
		return Arrays.asList(values).stream().filter(val -> ! is_blank(val)).collect(Collectors.toList());
	}

	public Object remove_blanks(List<Object> values) {
		if(values == null) {
			return values;
		}
		
		return values.stream().filter(val -> ! is_blank(val)).collect(Collectors.toList());
	}

	/**
	 * Filters the arguments without flattening, as remove_blanks does, and keeps every non-null
	 * entry in order.
	 */
	public Object remove_nulls(Object... values) {
		if(values == null) {
			return values;
		}
		
		return Arrays.asList(values).stream().filter(val -> val != null).collect(Collectors.toList());
	}

	public Object remove_nulls(List<Object> values) {
		if(values == null) {
			return values;
		}
		
		return values.stream().filter(val -> val != null).collect(Collectors.toList());
	}

	/**
	 * Flattens first, then stringifies each element with toStringValue; a null array becomes an
	 * empty array.
	 */
	private String[] toStringArray(Object... values) {
		if(values == null) {
			return new String[0];
		}
		return arrayToList(values).stream().map((val) -> toStringValue(val)).toArray((str) -> new String[str]);
	}

	private List<String> toStringList(Object... values) {
		if(values == null) {
			return new ArrayList<>();
		}
		return arrayToList(values).stream().map((val) -> toStringValue(val)).collect(Collectors.toList());
	}

	/**
	 * Flattens exactly one level: Collection elements and nested array elements are copied into a
	 * new ArrayList, while a list inside a list stays a single element. Null input gives an empty
	 * list.
	 */
	private List<Object> arrayToList(Object[] list) {
		List<Object> newList = new ArrayList<>();

		if(list == null) {
			return newList;
		}

		for(Object val : list) {
			if(val instanceof Collection) {
				newList.addAll((Collection<?>) val);
			}
			else if(val instanceof Object[]) {
				newList.addAll(Arrays.asList((Object[]) val));
			}
			else {
				newList.add(val);
			}
		}

		return newList;
	}

	/**
	 * Maps func over each element of a Collection or array into a new List, in iteration order, or
	 * applies it once to any other value, including null and Map. Nested collections reach func
	 * whole, where toStringValue's ";" joining then applies.
	 */
	@SuppressWarnings("unchecked")
	private Object forEach(Object value, Function<Object, Object> func) {
		if(value instanceof Collection) {
			value = ((Collection<Object>) value).stream().map((val) -> func.apply(val)).collect(Collectors.toList());
		}
		else if(value instanceof Object[]) {
			value = Arrays.asList((Object[]) value).stream().map((val) -> func.apply(val)).collect(Collectors.toList());
		}
		else {
			value = func.apply(value);
		}
		return value;
	}

	/**
	 * Unwraps FormulaValue recursively, then joins Collections and arrays with ";" using
	 * TypeUtils.toString for each element, so list("a","b") gives "a;b". Elements inside a joined
	 * collection are neither unwrapped nor flattened further.
	 */
	@SuppressWarnings("unchecked")
	private String toStringValue(Object value) {

		if(value instanceof FormulaValue) {
			return toStringValue(((FormulaValue) value).get());
		}

		if(value instanceof Collection) {
			return ((Collection<Object>) value)
					.stream().map((val) -> TypeUtils.toString(val))
					.collect(Collectors.joining(";"));
		}

		if(value instanceof Object[]) {
			return Arrays.asList((Object[]) value)
					.stream().map((val) -> TypeUtils.toString(val))
					.collect(Collectors.joining(";"));
		}

		return TypeUtils.toString(value);
	}

	private Double toDoubleValue(Object value) {
		return TypeUtils.toDouble(value);
	}

	/**
	 * Checks inclusive bounds and ignores case for text values.
	 */
	public boolean is_between(Object value, Object value1, Object value2) {
		return is_between_internal(value, value1, value2, false, true);
	}

	public boolean is_between_sc(Object value, Object value1, Object value2) {
		return is_between_internal(value, value1, value2, false, false);
	}

	public boolean is_between_exclusive(Object value, Object value1, Object value2) {
		return is_between_internal(value, value1, value2, true, true);
	}

	public boolean is_between_exclusive_sc(Object value, Object value1, Object value2) {
		return is_between_internal(value, value1, value2, true, false);
	}

	/**
	 * Returns false for any blank value. The value alone sets the mode: if it parses as a number,
	 * the bounds are converted to doubles; otherwise all three are compared lexicographically as
	 * strings. Example: "b" lies between "A" and "C" when case is ignored, since "a" < "b" < "c".
	 * Case-sensitively it does not, because 'b' sorts after 'C'.
	 */
	private boolean is_between_internal(Object value, Object value1, Object value2, boolean exclusive, boolean ignoreCase) {
		if((value == null) || is_blank(value)) {
			return false;
		}
		
		if(is_number(value)) {
			double dvalue = toDoubleValue(value);
			if(exclusive) {
				return (dvalue > toDoubleValue(value1)) && (dvalue < toDoubleValue(value2));
			}
			return (dvalue >= toDoubleValue(value1)) && (dvalue <= toDoubleValue(value2));
		}
		
		String svalue = toStringValue(value);
		String svalue1 = toStringValue(value1);
		String svalue2 = toStringValue(value2);
		
		if(ignoreCase) {
			svalue = svalue.toLowerCase() ;
			svalue1 = svalue1.toLowerCase();
			svalue2 = svalue2.toLowerCase();			
		}
		
		if(exclusive) {
			return (svalue.compareTo(svalue1) > 0) && (svalue.compareTo(svalue2) < 0);
		}

		return (svalue.compareTo(svalue1) >= 0) && (svalue.compareTo(svalue2) <= 0);
	}

	/**
	 * Relies on Double.parseDouble of toString(), which trims whitespace and accepts forms such as
	 * "1e3", "NaN" and "Infinity", so those count as numbers.
	 */
	public boolean is_number(final Object value) {
		if(value == null) {
			return false;
		}
		
		try {
			Double.parseDouble(value.toString());
			return true;
		}catch(Exception e) {
			return false;
		}
	}

	/**
	 * Replaces null elements with "" and leaves the others untouched; a plain null becomes "".
	 */
	public Object blank_if_null(Object value) {
		return forEach(value, (eachValue) -> (eachValue == null) ? "" : eachValue);
	}
}
