/*
 * Lists the supported file formats and maps a file name's extension to one of them.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.exception.ValEx;

import org.apache.commons.lang3.StringUtils;

public enum FileFormat {
	auto,
	csv,
	tsv,
	txt,
	excel;

	/**
	 * The suffix check ignores case, so "Data.XLSX" gives excel. A .txt name, a null name and
	 * every other ending throw ValEx, and auto is never returned.
	 */
	public static FileFormat detectFileFormat(String fileName) {
		if (StringUtils.endsWithIgnoreCase(fileName, ".xlsx"))
			return excel;
		
		if (StringUtils.endsWithIgnoreCase(fileName, ".csv"))
			return csv;

		if (StringUtils.endsWithIgnoreCase(fileName, ".tsv"))
			return tsv;
		throw new ValEx("Could not determine the File Format from the file extension [" + fileName  + "]");
	}

	public boolean isAuto() {
		return this == auto; 
	}
	
	public boolean isExcel() {
		return this == excel; 
	}
}
