/*
 * Static helpers for building mutable lists and insertion-ordered maps, testing blankness across
 * text, collections, maps and arrays, shifting dates by short amount strings, and checking inputs
 * with ValEx.
 */
package com.raldefen.common.core.utils;

import com.raldefen.common.core.exception.ValEx;

import java.lang.reflect.Array;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Dtils {

    /**
     * A signed whole number and a case-sensitive unit, with spaces allowed around each: " -2 h "
     * matches, "1.5d" and "2D" do not.
     */
    private static final Pattern AMOUNT = Pattern.compile("\\s*([+-]?\\d+)\\s*(ms|s|m|h|d|w|M|y)\\s*");

    private static final Map<String, ChronoUnit> AMOUNT_UNITS = mapOf("ms", ChronoUnit.MILLIS, "s", ChronoUnit.SECONDS,
            "m", ChronoUnit.MINUTES, "h", ChronoUnit.HOURS, "d", ChronoUnit.DAYS, "w", ChronoUnit.WEEKS,
            "M", ChronoUnit.MONTHS, "y", ChronoUnit.YEARS);

    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        // Returns a mutable ArrayList copy, unlike Arrays.asList or List.of.
        return new ArrayList<>(Arrays.asList(values));
    }

    public static <T> List<T> listOf(Collection<T> values) {
        return new ArrayList<>(values);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> mapOf(Object... keysAndValues) {
        Map<K, V> map = new LinkedHashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its first position but takes the later value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    public static boolean isBlank(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return StringUtils.isBlank((CharSequence) value);
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Other objects, such as 0 or false, never count as blank; only an array of length zero
        // does.
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }

    public static boolean containsIgnoreCase(List<String> values, String value) {
        return values.stream().anyMatch(each -> StringUtils.equalsIgnoreCase(each, value));
    }

    /**
     * Adds an amount such as 1d, -2h or 3M (m is minutes, M months) to a date or date/time
     */
    @SuppressWarnings("unchecked")
    public static <T extends Temporal> T add(T value, String amount) {
        // A null amount becomes empty text and fails the match, so it gives ValEx rather than
        // NullPointerException.
        Matcher matcher = AMOUNT.matcher(StringUtils.defaultString(amount));
        if (!matcher.matches()) {
            throw new ValEx("Invalid amount [" + amount + "]. Expected a whole number followed by one of "
                    + AMOUNT_UNITS.keySet());
        }
        // "-2h" adds -2 HOURS. A unit the temporal lacks, such as h on a LocalDate, throws from
        // plus, and digits past the long range throw NumberFormatException.
        return (T) value.plus(Long.parseLong(matcher.group(1)), AMOUNT_UNITS.get(matcher.group(2)));
    }

    @SafeVarargs
    public static <T> T firstNotNull(T... values) {
        return Arrays.stream(values).filter(value -> value != null).findFirst().orElse(null);
    }

    @SafeVarargs
    public static <T> T firstNotBlank(T... values) {
        return Arrays.stream(values).filter(Dtils::isNotBlank).findFirst().orElse(null);
    }

    public static <T, K> List<T> unique(List<T> values, Function<T, K> keyFunction) {
        Map<K, T> unique = new LinkedHashMap<>();
        // putIfAbsent keeps the first value per key, and LinkedHashMap keeps the order of first
        // appearance.
        values.forEach(value -> unique.putIfAbsent(keyFunction.apply(value), value));
        return new ArrayList<>(unique.values());
    }

    public static <T> List<T> initList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    public static String toFriendlyPath(String name) {
        // Each run of other characters becomes one dash: "My File/1.csv" gives "My-File-1.csv".
        return name.replaceAll("[^A-Za-z0-9._-]+", "-");
    }

    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new ValEx(message);
        }
    }

    public static void checkNotBlank(String name, String value) {
        if (StringUtils.isBlank(value)) {
            throw new ValEx(name + " cannot be blank");
        }
    }

    public static String toCsv(List<String> values) {
        // Values are joined as is, with no quoting or spaces; null elements become empty text.
        return StringUtils.join(values, ",");
    }
}
