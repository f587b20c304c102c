/*
 * Checks the TypeUtils conversions and compare. Blank text becomes null and unreadable text raises
 * ValEx. A date-time without a zone takes the given zone, or else the system zone. Compare puts
 * nulls first and compares numbers by value.
 */
package com.raldefen.common.core.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.exception.ValEx;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class TypeUtilsTest {

    @Test
    void blankTextConvertsToNull() {
        // Blank or whitespace-only text yields null rather than an error.
        assertNull(TypeUtils.toDouble(" "));
        assertNull(TypeUtils.toDate(""));
        assertNull(TypeUtils.toBoolean(" "));
        // A null input falls back to the given default.
        assertEquals(true, TypeUtils.toBoolean(null, true));
        // Text that is neither true nor false is refused rather than read as false.
        assertThrows(ValEx.class, () -> TypeUtils.toBoolean("maybe"));
        // Letters after the digits make the whole text invalid under the # format, so no partial
        // number is returned.
        assertThrows(ValEx.class, () -> TypeUtils.toInteger("12abc", List.of("#")));
    }

    @Test
    void dateTimeWithoutZoneTakesTimezone() {
        // Text without an offset is placed in the named zone, or in the system default zone when
        // none is given. An explicit offset is kept as parsed.
        assertEquals(ZoneId.of("Asia/Tokyo"), TypeUtils.toDateTime("2026-12-10T09:30:00", null, "Asia/Tokyo").getZone());
        assertEquals(ZoneId.systemDefault(), TypeUtils.toDateTime("2026-12-10").getZone());
        assertEquals(ZonedDateTime.parse("2026-12-10T09:30:00+01:00"), TypeUtils.toDateTime("2026-12-10T09:30:00+01:00"));
    }

    @Test
    void compareOrdersNullsFirstAndNumbersByValue() {
        // Null sorts before any value. An Integer and a Double compare by numeric value, so 2 is
        // less than 10.5.
        assertTrue(TypeUtils.compare(null, 1) < 0);
        assertTrue(TypeUtils.compare(2, 10.5) < 0);
        assertTrue(TypeUtils.compare("b", "a") > 0);
    }
}
