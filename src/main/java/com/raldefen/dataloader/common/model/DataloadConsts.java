/*
 * Shared constants for data loads: a source prefix, names of status columns written back to
 * records, repeat placeholders, a time zone, common field names and a status value.
 */
package com.raldefen.dataloader.common.model;

import java.time.ZoneId;

public interface DataloadConsts {
    public static final String SourceTypePrefixSfdc = "sfdc:";

    public static final String FIELD_REALFIRE_PROCESSED_AT = "realfire_processed_at";
    public static final String FIELD_REALFIRE_STATUS = "realfire_status";
    public static final String FIELD_REALFIRE_ERRORS = "realfire_errors";

    /**
     * These are literal placeholder strings, ${repeat_index} and ${repeat_value}, kept here so
     * code that looks for them uses the same text.
     */
    public static final String REPEAT_INDEX_KEY = "${repeat_index}";
    public static final String REPEAT_VALUE_KEY = "${repeat_value}";

    /**
     * Resolved once through ZoneId.of for the America/Los_Angeles region.
     */
    public static final ZoneId PST = ZoneId.of("America/Los_Angeles");
    public static final String FIELD_ID = "Id";
    public static final String FIELD_CREATED = "Created";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_CONTENT_TYPE = "ContentType";
    public static final String STATUS_NOT_PROCESSED = "not processed";

}
