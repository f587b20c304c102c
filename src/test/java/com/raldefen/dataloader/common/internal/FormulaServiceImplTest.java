/*
 * Checks FormulaServiceImpl end to end. It covers evaluation against a record through bare names
 * and $value, $record and $field, and condition testing with isTrue. It also checks that validate
 * lists the record fields a formula reads, and the errors for blank, unknown, unclosed or
 * disallowed formulas. All evaluations share one record, the Amount field and a padded value.
 */
package com.raldefen.dataloader.common.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.exception.BusinessException;
import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.model.FieldType;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.formula.FormulaContext;
import com.raldefen.dataloader.common.formula.FormulaException;
import com.raldefen.dataloader.common.formula.FormulaService;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FormulaServiceImplTest {

    private final FormulaService service = new FormulaServiceImpl();
    private final Map<String, Object> record = Dtils.mapOf("Name", "Acme", "Amount", "1200.50", "Tags", "a,b");
    private final Field field = new Field("Amount", FieldType.string);

    private Object evaluate(String formula) {
        // The value is passed with surrounding spaces, and $value below evaluates to the trimmed
        // 7.
        return service.evaluate(formula, record, field, "  7 ");
    }

    @Test
    void evaluatesFormulaOnRecord() {
        assertEquals("ACME", evaluate("upper_case(Name)"));
        // Bare names are looked up without regard to case, so name reads Name.
        assertEquals("Acme", evaluate("name"));
        assertEquals("7", evaluate("$value"));
        assertEquals("Acme", evaluate("$record['Name']"));
        assertEquals("Amount", evaluate("$field.name"));
        // The list from split comes back as text joined with semicolons.
        assertEquals("a;b", evaluate("split(Tags, ',')"));
    }

    @Test
    void testsConditionOnRecord() {
        // The context value is 7, but these conditions read Amount from the record, not the value.
        FormulaContext context = new FormulaContext(record, field, "7");
        assertTrue(service.isTrue("to_double(Amount) > 1000", context));
        assertFalse(service.isTrue("to_double(Amount) > 5000", context));
        // setValue returns the context, so it can be passed inline. The stored value keeps its
        // spaces, and only to_double trims them.
        assertTrue(service.isTrue("to_double($value) > 5000", context.setValue(" 6000 ")));
        assertEquals(" 6000 ", context.getValue());
    }

    @Test
    void validateListsReferencedRecordFields() {
        // validate returns the referenced record fields in no set order, so the result is compared
        // as a set.
        Set<String> vars = new HashSet<>(service.validate("upper_case(Name) + $record['Other'] + Account.Name"
                + " + Source1.children.![name] + Title.contains(Code)"));
        // A projection like .![name] is reported with [] after the collection, and
        // $record['Other'] is reported by its key. A method argument such as Code counts as a
        // field too.
        assertEquals(Set.of("Name", "Account.Name", "Other", "Source1.children[].name", "Title", "Code"), vars);
    }

    @Test
    void refusesBadFormulas() {
        // A blank formula fails with BusinessException before any parsing.
        assertEquals("Formula cannot be blank", assertThrows(BusinessException.class, () -> evaluate(" ")).getMessage());
        // An unknown function is named in brackets by both evaluate and validate.
        assertTrue(assertThrows(FormulaException.class, () -> evaluate("foo(Name)")).getMessage().contains("[foo]"));
        assertTrue(assertThrows(FormulaException.class, () -> service.validate("foo(Name)")).getMessage().contains("[foo]"));
        // An unclosed call fails in both the evaluate and the validate path.
        assertThrows(FormulaException.class, () -> evaluate("upper_case(Name"));
        assertThrows(FormulaException.class, () -> service.validate("upper_case(Name"));
        // A name the record lacks raises an error that names it, instead of evaluating to null.
        assertTrue(assertThrows(RuntimeException.class, () -> evaluate("Missing + 1")).getMessage().contains("Missing"));
        // Reaching class through $field is refused with BusinessException.
        assertThrows(BusinessException.class, () -> evaluate("$field.class.name"));
    }
}
