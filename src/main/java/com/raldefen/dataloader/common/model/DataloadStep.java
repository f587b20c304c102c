/*
 * Describes one step of a dataload: its type, name, input, output and status sources, its mapping
 * and its split or copy settings. It also holds runtime state such as the collected input, output
 * and status URLs, step variables, run status and loaded input records. Each instance gets a
 * random UUID id at construction, and equality and hashing use that id alone, so deepClone assigns
 * a fresh id to keep the copy distinct from the original. Setters and the add methods return this
 * for chaining. The index is zero-based and shown one-based by toString.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.json.JsonMapper;
import com.raldefen.common.core.model.Record;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.model.datacopy.DataCopyConfig;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class DataloadStep {
	/**
	 * The id is generated per instance, so two separately built steps with identical settings are
	 * still unequal.
	 */
	private String id = UUID.randomUUID().toString();
	private Boolean active;
	private DataloadType type;
	private String name;
	
	private StepSource input;
	private DataloadMapping mapping;
	private FileSplitConfig filesplit_config;
	private StepSource output;
	private StepSource status;
	private ProcessingStats stats;
	private ZonedDateTime started_at;
	private ZonedDateTime completed_at;
	private int start_delay;
	private boolean prompt_to_continue; 

	// Runtime only		
	private List<String> input_urls = new ArrayList<String>();
	/**
	 * These lists, like input_urls above, start empty and are filled while the step runs through
	 * the add methods.
	 */
	private List<String> input_backup_urls = new ArrayList<String>();
	private List<String> output_urls = new ArrayList<String>();
	private List<String> status_urls = new ArrayList<String>();

	/**
	 * Per-step variables, separate from the run-level vars map in DataloadRun; addVar writes here.
	 */
	private Map<String, Object> vars = new HashMap<>(); 
	private RunStatus run_status;
	private String run_message;

	/**
	 * Zero-based position of the step. toString adds one, and DataloadRun.getFilePrefix uses it
	 * unchanged.
	 */
	private int index;
	
	private DataCopyConfig datacopy_config;
	
	private List<Record> inputRecords;

	
	/**
	 * Returns the type alone when the name is null, empty or whitespace; otherwise it returns
	 * "name (type)" using the enum constant name, e.g. "Load accounts (insert)". With a blank name
	 * the type must be non-null, or toString throws NullPointerException.
	 */
	public String getDisplayName() {
		return StringUtils.isBlank(getName()) ? getType().toString() : getName() + " (" + getType() + ")";
	}
	
	/**
	 * The field is reassigned to whatever Dtils.initList returns before the append. addInput_url,
	 * addInput_backup_url and addStatus_url follow the same pattern for their own lists.
	 */
	public DataloadStep addOutput_url(String url) {
		output_urls = Dtils.initList(output_urls);
		output_urls.add(url);
		return this;
	}
	
	// Steps without an explicit active flag count as active
	public Boolean isActive() {
		// Unlike getActive, which returns the raw field, this never returns null.
		return active == null ? true : active;
	}
	public DataloadStep addInput_url(String url) {
		input_urls = Dtils.initList(input_urls);
		input_urls.add(url);
		return this;
	}
	public DataloadStep addInput_backup_url(String url) {
		input_backup_urls = Dtils.initList(input_backup_urls);
		input_backup_urls.add(url);
		return this;
	}

	public DataloadStep addStatus_url(String url) {
		status_urls = Dtils.initList(status_urls);
		status_urls.add(url);
		return this;
	}
	/**
	 * Overwrites any existing value under the same key, and throws NullPointerException if vars
	 * was set to null through setVars.
	 */
	public DataloadStep addVar(String key, Object value) {
		vars.put(key, value);
		return this;
	}
	
	@Override
	public String toString() {
		// Index 0 prints as "Step#1", e.g. "[Step#1 Load (insert)]".
		return "[Step#" + (index+1) + " " + name + " (" + type + ")]";
	}

	/**
	 * Copies the step through JsonMapper and then gives the copy a new random id, so the clone is
	 * not equal to the original and can sit alongside it in sets and maps.
	 */
	public DataloadStep deepClone() {
		return JsonMapper.INSTANCE.deepClone(this).setId(UUID.randomUUID().toString());
	}
	
	
	/**
	 * Identity rests on id only, matching equals.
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
		if (this == obj) return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataloadStep other = (DataloadStep) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	public String getId() {
		return id;
	}

	public Boolean getActive() {
		return active;
	}

	public DataloadType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public StepSource getInput() {
		return input;
	}

	public DataloadMapping getMapping() {
		return mapping;
	}

	public FileSplitConfig getFilesplit_config() {
		return filesplit_config;
	}

	public StepSource getOutput() {
		return output;
	}

	public StepSource getStatus() {
		return status;
	}

	public ProcessingStats getStats() {
		return stats;
	}

	public ZonedDateTime getStarted_at() {
		return started_at;
	}

	public ZonedDateTime getCompleted_at() {
		return completed_at;
	}

	public int getStart_delay() {
		return start_delay;
	}

	public boolean isPrompt_to_continue() {
		return prompt_to_continue;
	}

	public List<String> getInput_urls() {
		return input_urls;
	}

	public List<String> getInput_backup_urls() {
		return input_backup_urls;
	}

	public List<String> getOutput_urls() {
		return output_urls;
	}

	public List<String> getStatus_urls() {
		return status_urls;
	}

	public Map<String, Object> getVars() {
		return vars;
	}

	public RunStatus getRun_status() {
		return run_status;
	}

	public String getRun_message() {
		return run_message;
	}

	public int getIndex() {
		return index;
	}
	
	public DataCopyConfig getDatacopy_config() {
		return datacopy_config;
	}
	
	public List<Record> getInputRecords() {
		return inputRecords;
	}
	
	public DataloadStep setId(String id) {
		this.id = id;
		return this;
	}

	public DataloadStep setActive(Boolean active) {
		this.active = active;
		return this;
	}

	public DataloadStep setType(DataloadType type) {
		this.type = type;
		return this;
	}

	public DataloadStep setName(String name) {
		this.name = name;
		return this;
	}

	public DataloadStep setInput(StepSource input) {
		this.input = input;
		return this;
	}

	public DataloadStep setMapping(DataloadMapping mapping) {
		this.mapping = mapping;
		return this;
	}

	public DataloadStep setFilesplit_config(FileSplitConfig filesplit_config) {
		this.filesplit_config = filesplit_config;
		return this;
	}

	public DataloadStep setOutput(StepSource output) {
		this.output = output;
		return this;
	}

	public DataloadStep setStatus(StepSource status) {
		this.status = status;
		return this;
	}

	public DataloadStep setStats(ProcessingStats stats) {
		this.stats = stats;
		return this;
	}

	public DataloadStep setStarted_at(ZonedDateTime started_at) {
		this.started_at = started_at;
		return this;
	}

	public DataloadStep setCompleted_at(ZonedDateTime completed_at) {
		this.completed_at = completed_at;
		return this;
	}

	public DataloadStep setStart_delay(int start_delay) {
		this.start_delay = start_delay;
		return this;
	}

	public DataloadStep setPrompt_to_continue(boolean prompt_to_continue) {
		this.prompt_to_continue = prompt_to_continue;
		return this;
	}

	public DataloadStep setInput_urls(List<String> input_urls) {
		this.input_urls = input_urls;
		return this;
	}

	public DataloadStep setInput_backup_urls(List<String> input_backup_urls) {
		this.input_backup_urls = input_backup_urls;
		return this;
	}

	public DataloadStep setOutput_urls(List<String> output_urls) {
		this.output_urls = output_urls;
		return this;
	}

	public DataloadStep setStatus_urls(List<String> status_urls) {
		this.status_urls = status_urls;
		return this;
	}

	public DataloadStep setVars(Map<String, Object> vars) {
		this.vars = vars;
		return this;
	}

	public DataloadStep setRun_status(RunStatus run_status) {
		this.run_status = run_status;
		return this;
	}

	public DataloadStep setRun_message(String run_message) {
		this.run_message = run_message;
		return this;
	}

	public DataloadStep setIndex(int index) {
		this.index = index;
		return this;
	}

	public DataloadStep setDatacopy_config(DataCopyConfig datacopy_config) {
		this.datacopy_config = datacopy_config;
		return this;
	}

	public DataloadStep setInputRecords(List<Record> inputRecords) {
		this.inputRecords = inputRecords;
		return this;
	}
}
