/*
 * Constant property key names for Salesforce sources and destinations. Interface fields are
 * implicitly public static final, so each key is a compile-time String constant. Some names are
 * aliases: the read_ and write_ variants hold the same string as their shared key, so either one
 * looks up the same property.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.SkipObfuscation;

@SkipObfuscation
public interface SfdcProps {
	// Source
	String sql = "sql";
	String values_per_query = "values_per_query";
	/**
	 * Kept alongside values_input_file, which holds a different key string; a lookup by one
	 * doesn't find a value stored under the other.
	 */
	@Deprecated
	String values_file = "values_file";
	String values_input_file = "values_input_file";
	String values_quoted = "values_quoted";
	String bulk_api_processing_mode = "bulk_api_processing_mode";
	/**
	 * Both aliases equal "bulk_api_processing_mode", so reads and writes share one setting.
	 */
	String read_bulk_api_processing_mode = bulk_api_processing_mode;
	String write_bulk_api_processing_mode = bulk_api_processing_mode;
	String bulk_api_pk_chunking_enabled = "bulk_api_pk_chunking_enabled";
	String bulk_api_status_check_interval_secs = "bulk_api_status_check_interval_secs";
	String bulk_job_id = "bulk_job_id";
	String soql = "soql";
	String sobject = "sobject";

	// Dest
	String api_type = "api_type"; //  bulk|batch|auto_detect
	/**
	 * read_api_type and write_api_type both resolve to "api_type".
	 */
	String read_api_type = api_type;
	String write_api_type = api_type;
	String process_null_values = "process_null_values";
	String write_idstatus_to_input_source = "write_idstatus_to_input_source";
	String ignore_records_with_id_during_insert = "ignore_records_with_id_during_insert";
	String ignore_processed_records = "ignore_processed_records";
	String export_folders = "export_folders";
	String include_deleted_records = "include_deleted_records";
	String write_threads = "write_threads";
	String read_batch_size = "read_batch_size";
	String write_batch_size = "write_batch_size";
	String upsert_field = "upsert_field";

	String session_id = "session_id";
	String server_url = "server_url";

	String username = "username";
	String password = "password";

	String org_type = "org_type";

	String assignment_rule = "assignment_rule";

	String attachments_folder_type = "attachments_folder_type";
	String attachments_folder_account_name = "attachments_folder_account_name";
	String attachments_folder_account_id = "attachments_folder_account_id";
	String attachments_folder = "attachments_folder";
	String attachments_file_format = "attachments_file_format";
}
