/*
 * Checks the DataloadRun helpers: the file prefix, API call counts, the run directory from vars
 * and the joined stack trace. Also checks how notifications fill blank settings from defaults.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataloadRunTest {

    @Test
    void tracksRun() {
        DataloadRun run = new DataloadRun().setDataload(new Dataload().setName("Load Accounts #1"))
                .setVars(Map.of("run.dir", "/data/run1"))
                .setStacktrace(List.of("line1", "line2"));

        // The prefix lowercases the dataload and step names and drops their spaces and symbols.
        // The step index is put between them.
        assertEquals("dataload-loadaccounts1-step0-insertcontacts",
                run.getFilePrefix(DataloadStepTest.insertContacts().setIndex(0)));
        // Calls are counted per data source name and per API kind, as Long values.
        run.incrementApi("prod", "query");
        run.incrementApi("prod", "query");
        run.incrementApi("prod", "bulk");
        assertEquals(Map.of("prod", Map.of("query", 2L, "bulk", 1L)), run.getApi_usage());
        // The run directory is read from the run.dir var.
        assertEquals("/data/run1", run.getRunDir());
        // Stack trace lines are joined with newlines.
        assertEquals("line1\nline2", run.getStacktraceString());
    }

    @Test
    void notificationsTakeDefaultsForBlanks() {
        DataloadNotifications defaults = new DataloadNotifications().setEmails("ops@example.com")
                .setSlack_webhook_url("https://hooks.example.com/ops");
        DataloadNotifications own = new DataloadNotifications().setEmails("me@example.com").setSlack_webhook_url(" ");

        // applyDefaults keeps non-blank values and fills blank ones, whitespace included, from the
        // defaults.
        own.applyDefaults(defaults);

        assertEquals("me@example.com", own.getEmails());
        assertEquals("https://hooks.example.com/ops", own.getSlack_webhook_url());
    }
}
