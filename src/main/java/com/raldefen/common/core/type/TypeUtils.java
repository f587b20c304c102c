/*
 * Converts loosely typed values, mostly text, to Boolean, numbers, LocalDate and ZonedDateTime,
 * formats them back to text, and orders mixed values. Converters pass null and already-typed
 * values through, treat blank text as null, and throw ValEx when text matches no accepted form.
 * Numbers and date/times parse either by a built-in default (BigDecimal syntax, ISO) or by a list
 * of patterns tried in order, where the first full match wins.
 */
package com.raldefen.common.core.type;

import com.raldefen.common.core.exception.ValEx;
import com.raldefen.common.core.utils.Dtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class TypeUtils {

    /**
     * Default formats when none are given: ISO_DATE_TIME takes text with a time part, ISO_DATE
     * date-only text, each with an optional offset.
     */
    private static final List<DateTimeFormatter> ISO_FORMATS = Dtils.listOf(DateTimeFormatter.ISO_DATE_TIME,
            DateTimeFormatter.ISO_DATE);

    /**
     * Numbers are true unless zero. Text is trimmed and read by BooleanUtils, so "yes" gives true
     * and "off" false, "maybe" throws ValEx, and blank text gives null.
     */
    public static Boolean toBoolean(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String text = toString(value).trim();
        if (text.isEmpty()) {
            return null;
        }
        Boolean bool = BooleanUtils.toBooleanObject(text);
        if (bool == null) {
            throw cannotConvert(value, "boolean");
        }
        return bool;
    }

    /**
     * Falls back to defaultValue only for null or blank input; unreadable text still throws ValEx.
     */
    public static boolean toBoolean(Object value, boolean defaultValue) {
        Boolean bool = toBoolean(value);
        return bool == null ? defaultValue : bool;
    }

    public static String toString(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Formats a date or date/time with a date pattern (moved to the timezone if one is given)
     * and a number with a DecimalFormat pattern
     */
    public static String toString(Object value, String format, String timezone) {
        // Without a format every value goes through plain toString, so timezone is ignored as
        // well.
        if (StringUtils.isBlank(format)) {
            return toString(value);
        }
        if (value instanceof ZonedDateTime) {
            ZonedDateTime dateTime = (ZonedDateTime) value;
            if (StringUtils.isNotBlank(timezone)) {
                // Keeps the instant and changes the zone: 10:00 at +00:00 shown in a +02:00 zone
                // prints 12:00. An unknown zone id throws from ZoneId.of.
                dateTime = dateTime.withZoneSameInstant(ZoneId.of(timezone));
            }
            return DateTimeFormatter.ofPattern(format).format(dateTime);
        }
        if (value instanceof LocalDate) {
            return DateTimeFormatter.ofPattern(format).format((LocalDate) value);
        }
        if (value instanceof Number) {
            // Locale.ROOT symbols fix the separators, so 1234.5 with #,##0.00 gives 1,234.50
            // whatever the JVM locale.
            return decimalFormat(format).format(value);
        }
        // Other types, including LocalDateTime and text, come back through toString with the
        // format ignored.
        return toString(value);
    }

    public static Double toDouble(Object value) {
        return toDouble(value, null);
    }

    public static Double toDouble(Object value, List<String> formats) {
        Number number = toNumber(value, formats);
        return number == null ? null : number.doubleValue();
    }

    public static Integer toInteger(Object value) {
        return toInteger(value, null);
    }

    public static Integer toInteger(Object value, List<String> formats) {
        Number number = toNumber(value, formats);
        // intValue drops the fraction, so "3.9" gives 3.
        return number == null ? null : number.intValue();
    }

    public static Long toLong(Object value) {
        return toLong(value, null);
    }

    public static Long toLong(Object value, List<String> formats) {
        Number number = toNumber(value, formats);
        return number == null ? null : number.longValue();
    }

    private static Number toNumber(Object value, List<String> formats) {
        // A Number comes back as is; the caller's doubleValue, intValue or longValue then does the
        // conversion.
        if (value == null || value instanceof Number) {
            return (Number) value;
        }
        String text = toString(value).trim();
        if (text.isEmpty()) {
            return null;
        }
        // With no formats the text must be plain BigDecimal syntax: "1200.50" and "1e3" pass,
        // "1,200" throws ValEx.
        if (Dtils.isBlank(formats)) {
            try {
                return new BigDecimal(text);
            } catch (NumberFormatException e) {
                throw cannotConvert(value, "number");
            }
        }
        for (String format : formats) {
            DecimalFormat decimalFormat = decimalFormat(format);
            decimalFormat.setParseBigDecimal(true);
            ParsePosition position = new ParsePosition(0);
            Number number = decimalFormat.parse(text, position);
            // The whole text must be consumed. With #,##0.00, "1,200.50" yields 1200.50, but
            // "12abc" stops at index 2 and moves on to the next pattern.
            if (number != null && position.getIndex() == text.length()) {
                return number;
            }
        }
        throw cannotConvert(value, "number with formats " + formats);
    }

    /**
     * Built fresh on each call because DecimalFormat is not thread-safe and toNumber changes its
     * parse setting.
     */
    private static DecimalFormat decimalFormat(String format) {
        return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
    }

    public static LocalDate toDate(Object value) {
        return toDate(value, null);
    }

    public static LocalDate toDate(Object value, List<String> formats) {
        if (value == null || value instanceof LocalDate) {
            return (LocalDate) value;
        }
        TemporalAccessor parsed = parse(value, formats, "date");
        // LocalDate.from keeps only the date of a date/time result, dropping the time and any zone
        // without converting.
        return parsed == null ? null : LocalDate.from(parsed);
    }

    public static ZonedDateTime toDateTime(Object value) {
        return toDateTime(value, null, null);
    }

    public static ZonedDateTime toDateTime(Object value, List<String> formats) {
        return toDateTime(value, formats, null);
    }

    /**
     * A value without a zone takes the timezone when one is given, else the system's
     */
    public static ZonedDateTime toDateTime(Object value, List<String> formats, String timezone) {
        // The zone is resolved first, so an unknown timezone throws even when the value already
        // has its own zone.
        ZoneId zone = StringUtils.isBlank(timezone) ? ZoneId.systemDefault() : ZoneId.of(timezone);
        // A LocalDate skips parse, which would turn it into text and back.
        Object parsed = value instanceof LocalDate ? value : parse(value, formats, "date/time");
        // A value that already carries a zone comes back unchanged; timezone applies only to local
        // results.
        if (parsed == null || parsed instanceof ZonedDateTime) {
            return (ZonedDateTime) parsed;
        }
        if (parsed instanceof LocalDateTime) {
            return ((LocalDateTime) parsed).atZone(zone);
        }
        // Date-only input becomes the start of that day in the chosen zone.
        return ((LocalDate) parsed).atStartOfDay(zone);
    }

    // Tries the date/time patterns (ISO without any) in order
    private static TemporalAccessor parse(Object value, List<String> formats, String type) {
        // Other typed values, such as a LocalDateTime, are turned into text and reparsed.
        if (value instanceof ZonedDateTime) {
            return (ZonedDateTime) value;
        }
        String text = StringUtils.trim(toString(value));
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        // Given patterns replace ISO entirely; an invalid pattern throws IllegalArgumentException
        // from ofPattern, not ValEx.
        List<DateTimeFormatter> formatters = Dtils.isBlank(formats) ? ISO_FORMATS
                : formats.stream().map(DateTimeFormatter::ofPattern).collect(Collectors.toList());
        for (DateTimeFormatter formatter : formatters) {
            try {
                // parseBest prefers a zoned result, then LocalDateTime, then LocalDate, so text
                // with a time and an offset keeps its zone and text without one stays local.
                return formatter.parseBest(text, ZonedDateTime::from, LocalDateTime::from, LocalDate::from);
            } catch (DateTimeParseException e) {
                // try the next format
            }
        }
        throw cannotConvert(value, type + (Dtils.isBlank(formats) ? "" : " with formats " + formats));
    }

    public static LocalDate toDate(int year, int month, int day) {
        return LocalDate.of(year, month, day);
    }

    public static ZonedDateTime toDateTime(int year, int month, int day, int hour, int minute, int second) {
        return ZonedDateTime.of(year, month, day, hour, minute, second, 0, ZoneId.systemDefault());
    }

    public static ZonedDateTime toDateTime(int year, int month, int day) {
        return toDateTime(year, month, day, 0, 0, 0);
    }

    /**
     * Nulls first, numbers by value, else natural order of the same types or text order
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int compare(Object value, Object otherValue) {
        if (value == null || otherValue == null) {
            return value == otherValue ? 0 : (value == null ? -1 : 1);
        }
        if (value instanceof Number && otherValue instanceof Number) {
            // Numbers of any type compare as doubles, so Integer 2 equals Long 2 and BigDecimal
            // 2.50 equals 2.5.
            return Double.compare(((Number) value).doubleValue(), ((Number) otherValue).doubleValue());
        }
        // compareTo runs only for identical classes; mixed types such as a String and a LocalDate
        // fall back to text.
        if (value instanceof Comparable && value.getClass() == otherValue.getClass()) {
            return ((Comparable) value).compareTo(otherValue);
        }
        // Text order goes character by character, so the String "10" sorts before the Integer 9.
        return toString(value).compareTo(toString(otherValue));
    }

    public static <T, U extends Comparable<? super U>> Comparator<T> compare(Function<T, U> keyFunction) {
        // The comparator applies the rules above to the extracted keys, so elements with null keys
        // sort first.
        return (value, otherValue) -> compare(keyFunction.apply(value), keyFunction.apply(otherValue));
    }

    private static ValEx cannotConvert(Object value, String type) {
        return new ValEx("Cannot convert [" + value + "] to " + type);
    }
}
