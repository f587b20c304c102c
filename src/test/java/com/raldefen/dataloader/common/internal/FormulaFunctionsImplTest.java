/*
 * Checks the built-in formula functions through FormulaService.evaluate against one fixed record.
 * Every value in that record is text, so the number and date functions must convert their
 * arguments. Each test covers one family: text, numbers, conversions with formats, dates, lists,
 * conditions and random values. The last test covers the errors for bad arguments, which
 * assertRefused matches by a fragment of the message.
 */
package com.raldefen.dataloader.common.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.model.FieldType;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.formula.FormulaService;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class FormulaFunctionsImplTest {

    private final FormulaService service = new FormulaServiceImpl();
    /**
     * Amount, Code and Joined are strings, which is why the formulas below go through to_double,
     * to_integer and to_date.
     */
    private final Map<String, Object> record = Dtils.mapOf("Name", "Acme", "Amount", "1200.50", "Code", "42",
            "Country", "USA", "Joined", "10/12/2026");

    private Object evaluate(String formula) {
        // Every formula runs with the Name field and the value Acme as its context.
        return service.evaluate(formula, record, new Field("Name", FieldType.string), "Acme");
    }

    private void assertRefused(String formula, String message) {
        RuntimeException e = assertThrows(RuntimeException.class, () -> evaluate(formula));
        // The message doubles as the assertion's failure text, so a mismatch shows what was
        // actually raised.
        assertTrue(e.getMessage().contains(message), e.getMessage());
    }

    @Test
    void textFunctions() {
        // The text 42 is padded on the left with zeros up to 5 characters, giving 00042.
        assertEquals("00042", evaluate("left_pad(Code, 5, '0')"));
        assertEquals("abc", evaluate("substring_between('[abc]', '[', ']')"));
        // replace_2 matches acme without regard to case, so the whole value Acme is replaced by
        // Zen.
        assertEquals("Zen", evaluate("replace_2(Name, 'acme', 'Zen')"));
        // split yields a list and upper_case acts on each element. The list result comes back as
        // text joined with semicolons.
        assertEquals("A;B", evaluate("upper_case(split('a,b', ','))"));
    }

    @Test
    void numberFunctions() {
        // By default 2.345 rounds up to 2.35, while the down mode cuts it to 2.34.
        assertEquals(2.35, evaluate("round(2.345, 2)"));
        assertEquals(2.34, evaluate("round(2.345, 2, 'down')"));
        // max and avg return doubles even for whole-number arguments, hence 5.0 and 3.0.
        assertEquals(5.0, evaluate("max(1, 5, 3)"));
        assertEquals(3.0, evaluate("avg(2, 4)"));
    }

    @Test
    void conversionsWithFormats() {
        // The pattern lets grouping commas be parsed, so 1,234.50 reads as 1234.5. to_integer
        // returns an Integer, 42 rather than 42.0.
        assertEquals(1234.5, evaluate("to_double('1,234.50', '#,##0.00')"));
        assertEquals(42, evaluate("to_integer(Code)"));
        assertEquals("1,234.50", evaluate("to_string(1234.5, '#,##0.00')"));
    }

    @Test
    void dateFunctions() {
        // The dd/MM/yyyy pattern takes the first number as the day, not the month.
        assertEquals(LocalDate.of(2026, 12, 10), evaluate("to_date(Joined, 'dd/MM/yyyy')"));
        assertEquals("2026-12-10", evaluate("to_string(to_date(Joined, 'dd/MM/yyyy'), 'yyyy-MM-dd')"));
        // Adding 1M carries the month over into the next year. Adding -2h to a UTC date-time
        // subtracts two hours, so 10:00 becomes 08:00.
        assertEquals(LocalDate.of(2027, 1, 10), evaluate("add(to_date('2026-12-10'), '1M')"));
        assertEquals(ZonedDateTime.of(2026, 12, 10, 8, 0, 0, 0, ZoneOffset.UTC),
                evaluate("add(to_datetime('2026-12-10T10:00:00Z'), '-2h')"));
        // Whole days are counted with the end day excluded, and the count comes back as a Long,
        // 343 here.
        assertEquals(343L, evaluate("age(to_date('2026-01-01'), to_date('2026-12-10'), 'd')"));
        // The text is read as UTC and printed in the target zone. 09:30 UTC less the eight-hour
        // winter offset gives 01:30.
        assertEquals("01:30", evaluate("to_string(to_datetime('2026-12-10 09:30', 'yyyy-MM-dd HH:mm', 'UTC'), 'HH:mm', 'America/Los_Angeles')"));
    }

    @Test
    void listFunctions() {
        // With no separator, split breaks the text on spaces.
        assertEquals("a-b-c", evaluate("join_with('-', split('a b c'))"));
        // first_not_blank skips both the empty string and null.
        assertEquals("x", evaluate("first_not_blank('', null, 'x')"));
        assertEquals("a;b", evaluate("remove_blanks('a', '', 'b')"));
        // A null input to split gives null, not an empty list.
        assertNull(evaluate("split(null, ',')"));
    }

    @Test
    void conditionFunctions() {
        // Arguments after the tested value alternate candidate and result, and a trailing default
        // follows. match ignores case, so USA matches usa.
        assertEquals("US", evaluate("match(Country, 'usa', 'US', 'canada', 'CA', 'Other')"));
        // match_sc compares with case, so USA does not match usa and the default is returned.
        assertEquals("Other", evaluate("match_sc(Country, 'usa', 'US', 'Other')"));
        assertEquals("big", evaluate("if_else(to_double(Amount) > 1000, 'big', 'small')"));
        // is_between accepts the text 1200.50 and compares it as a number.
        assertEquals(true, evaluate("is_between(Amount, 1000, 2000)"));
        // Two nulls count as equal.
        assertEquals(true, evaluate("equals_to_sc(null, null)"));
    }

    @Test
    void randomFunctions() {
        // With bounds 5 and 6 the only result seen is 5, so the upper bound is excluded.
        assertEquals(5, evaluate("random_integer(5, 6)"));
        assertTrue(List.of("x", "y", "z").contains(evaluate("random_value('x', 'y', 'z')")));
        // UUID.fromString throws unless the text is a well-formed UUID, and that is the whole
        // check.
        UUID.fromString((String) evaluate("random_uuid()"));
    }

    @Test
    void refusesBadArguments() {
        // Each refusal is matched by a fragment of its message, mostly the offending input or
        // option.
        assertRefused("age(to_date('2026-01-01'), 'q')", "Invalid temporal unit q");
        assertRefused("to_double('abc')", "abc");
        assertRefused("to_date('31/31/2026', 'dd/MM/yyyy')", "31/31/2026");
        assertRefused("match(Name, 'x')", "at least two matching arguments");
        assertRefused("add(to_date('2026-12-10'), '1q')", "1q");
        assertRefused("round(2.345, 2, 'ceiling')", "Invalid rounding mode ceiling");
    }
}
