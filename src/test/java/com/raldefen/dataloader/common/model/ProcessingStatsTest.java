/*
 * Checks that ProcessingStats counts progress and words its final message, and which run statuses
 * count as finished.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProcessingStatsTest {

    @Test
    void reportsProgress() {
        // updateStatus takes done, success, error and skip counts in that order, and 2 done of a
        // total of 4 gives 50%.
        ProcessingStats stats = new ProcessingStats().setTotal(4).updateStatus(2, 1, 1, 0);

        assertEquals(2, stats.getDone());
        assertEquals(1, stats.getSuccess());
        assertEquals(1, stats.getErrors());
        assertEquals("50%", stats.getPercentCompleted());
        // The final message reports the total of 4, not the done count of 2. The middle part of
        // the message is left unchecked.
        assertTrue(stats.getFinalMessage().startsWith("Processed 4 records in"));
        assertTrue(stats.getFinalMessage().endsWith("with 1 success, 1 errors and 0 skips"));
    }

    @Test
    void finishedRunStatuses() {
        // Every end state counts as finished, while processing does not.
        for (RunStatus status : List.of(RunStatus.completed, RunStatus.errored, RunStatus.cancelled, RunStatus.skipped)) {
            assertTrue(status.isFinished(), status.name());
        }
        assertFalse(RunStatus.processing.isFinished());
    }
}
