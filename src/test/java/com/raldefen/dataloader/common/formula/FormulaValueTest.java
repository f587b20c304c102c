/*
 * Checks chained calls on FormulaValue. A context value can be trimmed and upper-cased in one
 * chain. On a list or array, element-wise calls act on each element before the elements are
 * joined.
 */
package com.raldefen.dataloader.common.formula;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.model.FieldType;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FormulaValueTest {

    @Test
    void chainsCallsOnContextValue() {
        // The record holds the name unpadded, but getValue wraps the third argument, the padded
        // value, so the chain trims that.
        FormulaValueContext context = new FormulaValueContext(Map.of("Name", "Acme Corp"),
                new Field("Name", FieldType.string), "  Acme Corp ");
        assertEquals("ACME CORP", context.getValue().trim().upper_case().get());
    }

    @Test
    void appliesToEachElementOfList() {
        // trim acts on each list element, and join_with then merges the trimmed elements.
        assertEquals("a,b", new FormulaValue(List.of("a ", " b")).trim().join_with(",").get());
        // remove_blanks drops the empty element and keeps the result as a list.
        assertEquals(List.of("a", "b"), new FormulaValue(List.of("a", "", "b")).remove_blanks("x").get());
        assertEquals("abc", new FormulaValue(new Object[] { "a", "b" }).join("c").get());
        // contains on a list is refused with FormulaException instead of being applied to each
        // element.
        assertThrows(FormulaException.class, () -> new FormulaValue(List.of("a", "b")).contains("a"));
    }
}
