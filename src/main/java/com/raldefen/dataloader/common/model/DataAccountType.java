/*
 * Lists the kinds of account a data source can connect with, each carrying a display label that
 * both getLabel and getUILabel return.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.UILabelProvider;

public enum DataAccountType implements UILabelProvider {

    google("Google"),
    db("Database"),
    sfdc("Salesforce"),
    aws("Aws")
    ;

    private String label;

    DataAccountType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getUILabel() {
        return label;
    }

    /**
     * True only for the google constant.
     */
    public boolean isGoogle() {
        return this == google;
    }
}
