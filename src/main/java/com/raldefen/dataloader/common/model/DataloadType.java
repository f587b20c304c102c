/*
 * Enumerates the kinds of dataload step. Each constant carries a display label and the lists of
 * data source types it accepts as input and as output. The is* predicates test a single constant
 * by identity, and the grouped predicates combine them; isImportType, for example, covers insert,
 * update, upsert, the delete, purge and undelete kinds, and every DML kind. Whether output and
 * mapping apply depends only on whether the output list is empty.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.UILabelProvider;

import java.util.List;

public enum DataloadType implements UILabelProvider {
	/**
	 * The arguments are the label, the valid input sources and the valid output sources; the lists
	 * come from DataSourceGroups.
	 */
	insert("Insert", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	upsert("Upsert", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	update("Update", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	delete("Delete", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	purge("Purge", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	delete_hard("Delete Hard", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	export("Export Soql", DataSourceGroups.onlySfdc, DataSourceGroups.allTypesButSfdc),
	export_objects("Export Objects", DataSourceGroups.onlySfdc, DataSourceGroups.allTypesButSfdc),
	sql_update("DML Update", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	sql_delete("DML Delete", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	sql_undelete("DML Undelete", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	sql_purge("DML Purge", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	sql_delete_hard("DML Delete Hard", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	undelete("Undelete", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	file_split("File Split", DataSourceGroups.onlyFile, DataSourceGroups.onlyFile),
	export_bulk_results("Export Bulk Results", DataSourceGroups.onlySfdc, DataSourceGroups.allTypesButSfdc),
	data_copy("Data Copy", DataSourceGroups.onlySfdc, DataSourceGroups.onlySfdc),
	data_mask("Data Mask", DataSourceGroups.onlySfdc, DataSourceGroups.none),
	abort_bulk_jobsv1("Abort Bulk Jobs (v1)", DataSourceGroups.allTypes, DataSourceGroups.onlySfdc),
	
	;
	private String label;
	private List<DataSourceType> validInputSources;
	private List<DataSourceType> validOutputSources;
	
	/**
	 * The constructor stores the passed list references rather than copies. The fields are set
	 * only here and have no setters.
	 */
	DataloadType(String label, List<DataSourceType> validInputSources, List<DataSourceType> validOutputSources) {
		this.label = label;
		this.validInputSources = validInputSources;
		this.validOutputSources = validOutputSources;
	}

	public String getLabel() {
		return label;
	}
	
	public List<DataSourceType> getValidInputSources() {
		return validInputSources;
	}

	public List<DataSourceType> getValidOutputSources() {
		return validOutputSources;
	}
	
	/**
	 * isMappingApplicable uses the same test, so the two agree for every constant.
	 */
	public boolean isOutputApplicable() {
		return !(validOutputSources.isEmpty());  
	}
	
	public boolean isExportBulkResults() {
		return this == export_bulk_results; 
	}
	
	public boolean isUndelete() {
		return this == undelete; 
	}

	public boolean isPurge() {
		return this == purge; 
	}

	public boolean isDmlPurge() {
		return this == sql_purge; 
	}

	public boolean isDmlUndelete() {
		return this == sql_undelete; 
	}

	public boolean isDmlUpdate() {
		return this == sql_update; 
	}
	
	public boolean isInsert() {
		return this == insert;
	}
	
	public boolean isUpdate() {
		return this == update;
	}
	public boolean isUpsert() {
		return this == upsert;
	}
	public boolean isExportSoql() {
		return this == export;
	}
	
	public boolean isDelete() {
		return this == delete;
	}
	public boolean isDeleteHard() {
		return this == delete_hard;
	}
	
	public boolean isDmlDelete() {
		return this == sql_delete;
	}
	public boolean isDmlDeleteHard() {
		return this == sql_delete_hard;
	}
	
	/**
	 * By these predicates, data_copy, data_mask, file_split, export_objects and abort_bulk_jobsv1
	 * are neither import nor export types.
	 */
	public boolean isImportType() {
		return isInsert() || isUpdate() || isUpsert() || isDelete() || isDeleteHard() 
			|| isPurge() || isUndelete() || isDml();
	}
	
	/**
	 * export_objects is not counted here, even though its input and output groups match those of
	 * export.
	 */
	public boolean isExportType() {
		return isExportSoql() || isExportBulkResults(); 
	}
	
	public boolean isDmlDeleteType() {
		return isDmlDelete() || isDmlDeleteHard();
	}
	/**
	 * True for the five sql_* constants, which is why isImportType includes them.
	 */
	public boolean isDml() {
		return isDmlDelete() || isDmlDeleteHard() || isDmlUpdate() || isDmlPurge() || isDmlUndelete();
	}
	public boolean isMappingApplicable() {
		return !getValidOutputSources().isEmpty();
	}
	public boolean isDataCopy() {
		return this == data_copy; 
	}
	public boolean isExportObjects() {
		return this == export_objects; 
	}
	/**
	 * Returns the same label as getLabel.
	 */
	@Override
	public String getUILabel() {
		return label; 
	}
	public boolean isDataMask() {
		return this == data_mask; 
	}
	/**
	 * Covers the five DML kinds plus the SOQL export constant; export_bulk_results and
	 * export_objects are excluded.
	 */
	public boolean isSupportsExportByValues() {
		return this == sql_delete 
			|| this == sql_delete_hard
			|| this == sql_purge
			|| this == sql_undelete 
			|| this == sql_update 
			|| this == export; 
	}
	public boolean isAbortBulkJobsV1() {
		return this == abort_bulk_jobsv1; 
	}
	
}
