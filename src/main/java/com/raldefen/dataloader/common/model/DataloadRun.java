/*
 * Holds the state of one execution of a dataload: identifiers, timestamps, status, error text, the
 * Dataload definition, per-run variables and API call counters. Setters return this, so a run can
 * be built in one chained expression. Timestamps and status start at construction time and
 * RunStatus.created; every other field stays null, false or zero until set. incrementApi updates
 * the nested api_usage map in place. getFilePrefix needs the dataload to be set first.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.network.Environment;
import com.raldefen.common.core.utils.Dtils;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DataloadRun {
	private String id;
	private Environment env;
	private String process_id;
	private String dataload_id;
	/**
	 * Both timestamps are taken when the object is constructed, so a run that is never explicitly
	 * updated reports its creation time for both.
	 */
	private ZonedDateTime started_at = ZonedDateTime.now();
	private ZonedDateTime updated_at = ZonedDateTime.now();
	private ZonedDateTime completed_at;
	private ZonedDateTime cancelled_at;
	private RunStatus status = RunStatus.created;
	private String message;
	private String task;
	private List<String> stacktrace;
	private Dataload dataload;
	
	// If dataload is running a step
	private Integer processing_step_index;
	
	/**
	 * Free-form run variables; getRunDir reads the "run.dir" entry from here.
	 */
	private Map<String,Object> vars = new HashMap<>();
	
	private String dataload_run_file;
	private int run_num;
	private boolean dry_run;
	/**
	 * Counters keyed first by data source name, then by call type; incrementApi fills them.
	 */
	private Map<String,Map<String, Long>> api_usage = new HashMap<>();

	// Used as default notification
	private DataloadNotifications default_notifications;
	
	/**
	 * Joins the stored lines with newline characters. Returns null when no stacktrace was set,
	 * while an empty list yields an empty string.
	 */
	public String getStacktraceString() {
		if (stacktrace == null) 
			return null;
		return stacktrace.stream().collect(Collectors.joining("\n"));
	}
	
	/**
	 * Identity rests on id alone, matching equals, so two runs with null ids hash alike and
	 * compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a DataloadRun with
		// the same id.
		if (getClass() != obj.getClass())
			return false;
		DataloadRun other = (DataloadRun) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "DataloadRun [id=" + id + ", dataload_id=" + dataload_id + ", started_at=" + started_at + ", status="
				+ status + ", message=" + message + ", dataload_name=" + (dataload == null ? "" : dataload.getName()) + "]";
	}

	/**
	 * Adds one to the counter for the given source and type, creating the inner map and starting
	 * from zero on first use. For example, two calls with ("ds1", "query") leave api_usage as
	 * {ds1={query=2}}. The method is synchronized on this run, so concurrent incrementApi calls on
	 * the same run do not interleave.
	 */
	public synchronized void incrementApi(String dsName, String type) {
		Map<String, Long> map = api_usage.get(dsName);
		if (map == null) {
			map = new HashMap<>();
			api_usage.put(dsName, map);
		}
		Long count = map.get(type);
		if (count == null) count = 0l;
		count++;
		map.put(type, count);		
	}

	public String getRunDir() {
		// Returns null when the key is absent; a non-String value stored under it throws
		// ClassCastException.
		return (String)vars.get("run.dir");
	}

	/**
	 * Builds "dataload-<name>-step<index>-<stepname>", where each name passes through
	 * Dtils.toFriendlyPath, is lower-cased and has its hyphens removed. If those calls produced
	 * "Daily-Sync" and "Load-Accounts" for step index 2, the result would be
	 * "dataload-dailysync-step2-loadaccounts". The dataload must be set, otherwise a
	 * NullPointerException is thrown.
	 */
	public String getFilePrefix(DataloadStep step) {
		return "dataload-" + Dtils.toFriendlyPath(this.dataload.getName()).toLowerCase().replace("-", "") + 
				"-step" + step.getIndex() + "-" + Dtils.toFriendlyPath(step.getName()).toLowerCase().replace("-", "");
	}
	
	public DataloadRun setId(String id) {
		this.id = id;
		return this;
	}

	public DataloadRun setEnv(Environment env) {
		this.env = env;
		return this;
	}

	public DataloadRun setProcess_id(String process_id) {
		this.process_id = process_id;
		return this;
	}

	public DataloadRun setDataload_id(String dataload_id) {
		this.dataload_id = dataload_id;
		return this;
	}

	public DataloadRun setStarted_at(ZonedDateTime started_at) {
		this.started_at = started_at;
		return this;
	}

	public DataloadRun setUpdated_at(ZonedDateTime updated_at) {
		this.updated_at = updated_at;
		return this;
	}

	public DataloadRun setCompleted_at(ZonedDateTime completed_at) {
		this.completed_at = completed_at;
		return this;
	}

	public DataloadRun setCancelled_at(ZonedDateTime cancelled_at) {
		this.cancelled_at = cancelled_at;
		return this;
	}

	public DataloadRun setStatus(RunStatus status) {
		this.status = status;
		return this;
	}

	public DataloadRun setMessage(String message) {
		this.message = message;
		return this;
	}

	public DataloadRun setTask(String task) {
		this.task = task;
		return this;
	}

	public DataloadRun setStacktrace(List<String> stacktrace) {
		this.stacktrace = stacktrace;
		return this;
	}

	public DataloadRun setDataload(Dataload dataload) {
		this.dataload = dataload;
		return this;
	}

	public DataloadRun setProcessing_step_index(Integer processing_step_index) {
		this.processing_step_index = processing_step_index;
		return this;
	}

	/**
	 * Replaces the map reference itself; passing null makes getRunDir throw NullPointerException.
	 */
	public DataloadRun setVars(Map<String, Object> vars) {
		this.vars = vars;
		return this;
	}

	public DataloadRun setDataload_run_file(String dataload_run_file) {
		this.dataload_run_file = dataload_run_file;
		return this;
	}

	public DataloadRun setRun_num(int run_num) {
		this.run_num = run_num;
		return this;
	}

	public DataloadRun setDry_run(boolean dry_run) {
		this.dry_run = dry_run;
		return this;
	}

	/**
	 * Replaces the counter map, and incrementApi then writes into the supplied map, so it must be
	 * mutable and non-null.
	 */
	public DataloadRun setApi_usage(Map<String, Map<String, Long>> api_usage) {
		this.api_usage = api_usage;
		return this;
	}
	
	public DataloadRun setDefault_notifications(DataloadNotifications default_notifications) {
		this.default_notifications = default_notifications;
		return this;
	}

	public String getId() {
		return id;
	}

	public Environment getEnv() {
		return env;
	}

	public String getProcess_id() {
		return process_id;
	}

	public String getDataload_id() {
		return dataload_id;
	}

	public ZonedDateTime getStarted_at() {
		return started_at;
	}

	public ZonedDateTime getUpdated_at() {
		return updated_at;
	}

	public ZonedDateTime getCompleted_at() {
		return completed_at;
	}

	public ZonedDateTime getCancelled_at() {
		return cancelled_at;
	}

	public RunStatus getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getTask() {
		return task;
	}

	public List<String> getStacktrace() {
		return stacktrace;
	}

	public Dataload getDataload() {
		return dataload;
	}

	public Integer getProcessing_step_index() {
		return processing_step_index;
	}

	public Map<String, Object> getVars() {
		return vars;
	}

	public String getDataload_run_file() {
		return dataload_run_file;
	}

	public int getRun_num() {
		return run_num;
	}

	public boolean isDry_run() {
		return dry_run;
	}

	public Map<String, Map<String, Long>> getApi_usage() {
		return api_usage;
	}
	
	public DataloadNotifications getDefault_notifications() {
		return default_notifications;
	}
	
}
