/*
 * Checks that Dtils.add reads its unit letter with case: lowercase m adds minutes and uppercase M
 * adds months.
 */
package com.raldefen.common.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

class DtilsTest {

    @Test
    void addTellsMinutesFromMonths() {
        ZonedDateTime start = ZonedDateTime.parse("2026-12-10T10:00:00Z");
        assertEquals(start.plusMinutes(3), Dtils.add(start, "3m"));
        assertEquals(start.plusMonths(3), Dtils.add(start, "3M"));
    }
}
