/*
 * Lists the supported data source kinds. Each kind carries a display label, the account type it
 * connects with, and three capability flags for typed fields, input properties and output
 * properties. Callers read the flags to decide what a source of that kind may be configured with.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.UILabelProvider;

public enum DataSourceType  implements UILabelProvider {
    /**
     * Arguments after the label run in this order: account type, typed fields, input properties,
     * output properties. So file has no account type, no typed fields and no input properties, and
     * supports output properties only.
     */
    sfdc("Salesforce", DataAccountType.sfdc,true, true, true),
    db("Database", DataAccountType.db,true, true, true),
    file("File", null,false, false, true),
    gsheet("Google Sheet", DataAccountType.google,false, true, true),
    s3("Aws S3", DataAccountType.aws,false, true, true)

    ;
    private String label;
    private boolean supportsInputProperties;
    private boolean supportsOutputProperties;
    private boolean supportsTypedFields;
    private DataAccountType connType;

    /**
     * The parameters come in a different order from the field declarations, so check the position
     * of each flag when adding a constant.
     */
    DataSourceType(String label,DataAccountType connType,boolean supportsTypedFields, boolean inputProperties, boolean outputProperties) {
        this.label = label;
        this.connType = connType;
        this.supportsTypedFields = supportsTypedFields;
        this.supportsInputProperties = inputProperties;
        this.supportsOutputProperties = outputProperties;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSupportsInputProperties() {
        return supportsInputProperties;
    }

    public boolean isSupportsOutputProperties() {
        return supportsOutputProperties;
    }

    public boolean isSupportsTypedFields() {
        return supportsTypedFields;
    }

    public boolean isSfdc() { return this == sfdc; }
    public boolean isFile() { return this == file; }
    public boolean isS3() { return this == s3; }
    public boolean isDb() { return this == db; }
    public boolean isGsheet() { return  this == gsheet; }

    @Override
    public String getUILabel() {
        return this.label;
    }

    /**
     * Returns null for file, the only constant built without an account type.
     */
    public DataAccountType getConnType() {
        return  connType;
    }
}
