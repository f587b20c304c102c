/*
 * Tracks progress counters for a run and formats progress and summary text from them. Each counter
 * starts at -1 to mean not yet started; startProgress lifts any negative counter to 0 before the
 * first update, so increments start from zero. The start time is taken when the object is created
 * and again on reset, and every elapsed-time figure is measured from it.
 */
package com.raldefen.dataloader.common.model;

public class ProcessingStats {
	/**
	 * -1 is the not-started sentinel for all five counters; setTotal and updateStatus reset
	 * negative counters to 0, and reset puts the sentinel back.
	 */
	private int total = -1;
	private int done = -1;
	private int skipped = -1;
	private int success = -1;
	private int errors = -1;
	/**
	 * Transient, so Java serialization leaves it out; the clock starts when the object is built,
	 * not when work begins.
	 */
	private transient long started_at = System.currentTimeMillis();

	/**
	 * Adds the given deltas to the running counters. Example: on fresh stats, updateStatus(10, 8,
	 * 1, 1) gives done 10, success 8, errors 1 and skipped 1; without startProgress first, the -1
	 * sentinel would make done 9.
	 */
	public ProcessingStats updateStatus(int done, int success, int errors, int skipped) {
		startProgress();
		this.done += done;
		this.success += success;
		this.errors += errors;
		this.skipped += skipped;

		return this;
	}

	/**
	 * Only negative counters are touched, so counts already gathered are kept; total is left
	 * alone.
	 */
	private void startProgress() {
		if (this.done < 0)
			this.done = 0;

		if (success < 0)
			this.success = 0;

		if (errors < 0)
			this.errors = 0;
		
		if (skipped < 0)
			this.skipped = 0;

	}

	@Override
	public String toString() {
		long totalElapsed = System.currentTimeMillis() - started_at;
		// Records per second from done and elapsed milliseconds, truncated. Example: 250 done in
		// 20000 ms gives 12.5, cast to 12.
		long rate = totalElapsed == 0 ? 0 : (long) (((double) done / (double) totalElapsed) * 1000);
		long remainingSeconds = -1;

		// Remaining time assumes a steady rate: (total / done - 1) times elapsed. Example: total
		// 1000, done 250, elapsed 20000 ms gives 3 * 20000 = 60000 ms, so 60 seconds, shown as 1
		// min 0 secs.
		if (total > 0 && done > 0) {
			remainingSeconds = (long) ((((double) total / (double) done) - 1) * totalElapsed) / 1000;
		}

		long elaTotalSecs = (System.currentTimeMillis() - started_at) / 1000;
		long elaMins = elaTotalSecs / 60;
		long elaSeconds = elaTotalSecs - (elaMins * 60);
		long remMins = remainingSeconds > 0 ? remainingSeconds / 60 : 0;
		long remSeconds = remainingSeconds > 0 ? remainingSeconds - (remMins * 60) : 0;
		// Percentage is truncated toward zero; 250 of 1000 gives 25.
		long percentage = (long) (((double) done / (double) total) * 100);

		return "Processed " + percentage + "% [" + done + " of "+total+"] records in " + elaMins + " mins " + elaSeconds + " secs with " + success
				+ " success, " + errors + " errors and " + skipped+" skips at rate of " + rate
				+ " records/sec with estimated time remaining about " + remMins + " mins " + remSeconds + " secs";
	}

	/**
	 * Reports total rather than done, with elapsed time in raw milliseconds.
	 */
	public String getFinalMessage() {
		long totalElapsed = System.currentTimeMillis() - started_at;
		return "Processed " + total + " records in " + totalElapsed + "ms with " + success + " success, " + errors
				+ " errors and "+skipped+" skips";
	}

	public int getTotal() {
		return total;
	}

	public int getDone() {
		return done;
	}

	public int getErrors() {
		return errors;
	}

	public int getSuccess() {
		return success;
	}

	public long getElapsedTime() {
		return System.currentTimeMillis() - started_at;
	}

	/**
	 * Also zeroes any counter still at -1, so updateStatus calls made afterwards add to 0.
	 */
	public ProcessingStats setTotal(int totalRecords) {
		this.total = totalRecords;
		startProgress(); // to default -1 to 0 for any further updates
		return this;
	}

	/**
	 * Restores all counter sentinels and restarts the clock, so elapsed time and rates count from
	 * here.
	 */
	public void reset() {
		this.total = -1;
		this.done = -1;
		this.errors = -1;
		this.success = -1;
		this.skipped = -1;
		this.started_at = System.currentTimeMillis();
	}

	public String getPercentCompleted() {
		return ((long) (((double) this.done / (double) this.total) * 100)) + "%";
	}

	/**
	 * These setters overwrite a counter directly and skip startProgress, so a value set here is
	 * the base for later updateStatus deltas.
	 */
	public ProcessingStats setDone(int done) {
		this.done = done;
		return this;
	}

	public ProcessingStats setErrors(int errors) {
		this.errors = errors;
		return this;
	}

	public ProcessingStats setSuccess(int success) {
		this.success = success;
		return this;
	}

	public int getSkipped() {
		return skipped;
	}

	public ProcessingStats setSkipped(int skipped) {
		this.skipped = skipped;
		return this;
	}
}
