/*
 * Constant property key names for step sources: query and object names, file split and format
 * settings, Google Sheets settings and Excel options.
 */
package com.raldefen.dataloader.common.model;

public interface StepSourceProps {
	String soql = "soql";
	String sobject = "sobject";
	String split_file = "split_file";
	
	String file_format = "file_format";
	String file_delimiter = "file_delimiter";
	String split_file_max_records = "split_file_max_records";
	
	String gsheet_url = "gsheet_url";
	String gsheet_ds_id = "gsheet_ds_id";
	String gsheet_creds_dir = "gsheet_creds_dir";
	String gsheet_creds_object = "gsheet_creds_object";
	String gsheet_sheet_name = "gsheet_sheet_name";
	String gsheet_sheet_title = "gsheet_sheet_title";
	String gsheet_save_copy_as = "gsheet_save_copy_as";
	
	String excel_sheet_name = "excel_sheet_name";
	String excel_trim_values = "excel_trim_values";
	String backup_input = "backup_input";
	
	/**
	 * Unlike the snake_case keys above, this holds a dotted run variable name.
	 */
	String splitIndexVarName = "run.fileSplitIndex";
}
