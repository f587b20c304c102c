/*
 * Describes one mapping from an input field to an output field: the field type on each side,
 * optional formats and formulas, an optional value lookup, and a sort order. Equality and hashing
 * use only a random id created with the object. Two entries with identical settings are therefore
 * different entries, and DataloadMapping.delete removes only the entry whose id matches.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.Dtils;
import com.raldefen.common.sfdc.model.SfdcFieldType;

import java.util.UUID;

public class DataloadMappingEntry {
    /**
     * A fresh random UUID for each instance, with no setter; equals and hashCode depend only on
     * it.
     */
    private String id = UUID.randomUUID().toString();

    /**
     * Defaults to 0, so new entries share one order until DataloadMapping.resetOrdersAndSort
     * renumbers them.
     */
    private int order = 0;

    private String input_field;
    /**
     * Both type fields default to string; setInput_type and setOutput_type can still store null.
     */
    private SfdcFieldType input_type = SfdcFieldType.string;
    private String input_formats;
    private String default_formula;
    private String transform_formula;

    private String output_field;
    private SfdcFieldType output_type = SfdcFieldType.string;
    private String output_formats;

    private LookupConfig value_lookup;

    public DataloadMappingEntry() {}
    /**
     * Delegates with null output field and type, so the output type falls back to string.
     */
    public DataloadMappingEntry(String input_field, SfdcFieldType input_type) {
        this(input_field, input_type, null, null);
    }

    /**
     * Dtils.firstNotNull replaces a null type argument with SfdcFieldType.string on each side.
     */
    public DataloadMappingEntry(String input_field, SfdcFieldType input_type, String output_field, SfdcFieldType output_type) {
        this.input_field = input_field;
        this.input_type = Dtils.firstNotNull(input_type, SfdcFieldType.string);

        this.output_field = output_field;
        this.output_type = Dtils.firstNotNull(output_type, SfdcFieldType.string);
    }

    public String getInput_field() {
        return input_field;
    }

    public DataloadMappingEntry setInput_field(String inputField) {
        this.input_field = inputField;
        return this;
    }

    public String getOutput_field() {
        return output_field;
    }

    public DataloadMappingEntry setOutput_field(String outputField) {
        this.output_field = outputField;
        return this;
    }

    public String getInput_formats() {
        return input_formats;
    }

    public DataloadMappingEntry setInput_formats(String inputFormat) {
        this.input_formats = inputFormat;
        return this;
    }

    public String getDefault_formula() {
        return default_formula;
    }

    public DataloadMappingEntry setDefault_formula(String defaultFormula) {
        this.default_formula = defaultFormula;
        return this;
    }

    public String getTransform_formula() {
        return transform_formula;
    }

    public DataloadMappingEntry setTransform_formula(String transformValueFormula) {
        this.transform_formula = transformValueFormula;
        return this;
    }

    public String getOutput_formats() {
        return output_formats;
    }

    public DataloadMappingEntry setOutput_formats(String outputFormat) {
        this.output_formats = outputFormat;
        return this;
    }


    public SfdcFieldType getInput_type() {
        return input_type;
    }

    public DataloadMappingEntry setInput_type(SfdcFieldType inputType) {
        this.input_type = inputType;
        return this;
    }

    public SfdcFieldType getOutput_type() {
        return output_type;
    }

    public DataloadMappingEntry setOutput_type(SfdcFieldType output_type) {
        this.output_type = output_type;
        return this;
    }

    /**
     * Prints "inputField (inputType) -> outputField (outputType)"; a field that is not set shows
     * as the text null, since string concatenation writes null that way.
     */
    @Override
    public String toString() {
        return input_field + " (" + input_type + ") -> " + output_field + " (" + output_type + ")";
    }

    public LookupConfig getValue_lookup() {
        return value_lookup;
    }

    public DataloadMappingEntry setValue_lookup(LookupConfig valueLookup) {
        this.value_lookup = valueLookup;
        return this;
    }

    /**
     * Hashes only id, matching equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * Equal only when both are this class and their ids match; mapping fields, formulas and order
     * are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DataloadMappingEntry other = (DataloadMappingEntry) obj;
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

    public int getOrder() {
        return order;
    }

    public DataloadMappingEntry setOrder(int order) {
        this.order = order;
        return this;
    }

    /**
     * Needs a lookup config whose type is set and is not the none type; a config with a null type
     * counts as no lookup.
     */
    public boolean isValueLookup() {
        return value_lookup != null && value_lookup.getType() != null && !value_lookup.getType().isNone();
    }

    /**
     * True when any of the four text settings (input formats, default formula, transform formula,
     * output formats) is non-blank. Field names, types and value lookup play no part.
     */
    public boolean isAdvancedMapping() {
        return Dtils.isNotBlank(input_formats) || Dtils.isNotBlank(default_formula)
                || Dtils.isNotBlank(transform_formula) || Dtils.isNotBlank(output_formats);
    }
}
