/*
 * Checks that StepSource fills ${} vars into its URL and derives type and path from it. Also
 * checks that validate demands a step type and a mode.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.exception.ValEx;

import java.util.Map;

import org.junit.jupiter.api.Test;

class StepSourceTest {

    @Test
    void resolvesRunVarsInUrl() {
        StepSource source = new StepSource().setUrl("file://${run.dir}/accounts.csv");
        // Vars added after setUrl still apply, so the substitution happens when the URL is read.
        source.getVarHandler().addVars(Map.of("run.dir", "/data/run1"));

        assertEquals("file:///data/run1/accounts.csv", source.getUrl());
        assertEquals(DataSourceType.file, source.getType());
        assertEquals("/data/run1/accounts.csv", source.getPath());
        // create_status is true when the URL does not set it.
        assertTrue(source.isCreate_status());
    }

    @Test
    void validateNeedsStepTypeAndMode() {
        StepSource source = new StepSource().setUrl("sfdc:prod");
        // The step type is checked first and the source mode second.
        assertTrue(assertThrows(ValEx.class, () -> source.validate(null)).getMessage()
                .startsWith("DataloadStep type cannot be blank"));
        assertTrue(assertThrows(ValEx.class, () -> source.validate(DataloadType.insert)).getMessage()
                .startsWith("StepSource mode cannot be blank"));
    }
}
