/*
 * Collects fixed lists of DataSourceType values so callers can state which source types a feature
 * accepts. Fields declared in an interface are implicitly public, static and final.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.Dtils;

import java.util.List;

public interface DataSourceGroups {
    /**
     * Holds all five DataSourceType constants; allTypesButSfdc is the same set without sfdc.
     */
    public static List<DataSourceType> allTypes = Dtils.listOf(DataSourceType.sfdc, DataSourceType.db, DataSourceType.s3,
             DataSourceType.file, DataSourceType.gsheet);
    public static List<DataSourceType> allTypesButSfdc = Dtils.listOf(DataSourceType.db, DataSourceType.s3, DataSourceType.file, DataSourceType.gsheet);

    public static List<DataSourceType> onlySfdc = Dtils.listOf(DataSourceType.sfdc);
    public static List<DataSourceType> onlyFile = Dtils.listOf(DataSourceType.file);

    /**
     * Built from a zero-length array, so it is an empty list.
     */
    public static List<DataSourceType> none = Dtils.listOf(new DataSourceType[0]);
}
