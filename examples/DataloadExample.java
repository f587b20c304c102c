/*
 * Builds one insert step whose mapping sends two CSV columns through transform formulas, and wraps
 * it in a dataload with an sfdc data source named prod. It then prints the step's input URL and
 * the data source URL. Last, it runs each mapping formula over two in-memory records and prints
 * each result.
 */
import com.raldefen.common.core.model.Field;
import com.raldefen.common.sfdc.model.SfdcFieldType;
import com.raldefen.dataloader.common.formula.FormulaService;
import com.raldefen.dataloader.common.internal.FormulaServiceImpl;
import com.raldefen.dataloader.common.model.DataSource;
import com.raldefen.dataloader.common.model.DataSourceType;
import com.raldefen.dataloader.common.model.Dataload;
import com.raldefen.dataloader.common.model.DataloadMapping;
import com.raldefen.dataloader.common.model.DataloadMappingEntry;
import com.raldefen.dataloader.common.model.DataloadStep;
import com.raldefen.dataloader.common.model.DataloadType;
import com.raldefen.dataloader.common.model.StepSource;

import java.util.List;
import java.util.Map;

public class DataloadExample {

    public static void main(String[] args) {
        DataloadStep step = new DataloadStep().setName("Insert Accounts").setType(DataloadType.insert)
                .setInput(new StepSource().setUrl("file://${run.dir}/accounts.csv"))
                .setMapping(new DataloadMapping()
                        .addEntry(new DataloadMappingEntry().setInput_field("Name").setOutput_field("Name")
                                .setTransform_formula("upper_case($value)"))
                        .addEntry(new DataloadMappingEntry().setInput_field("Amount").setOutput_field("AnnualRevenue")
                                .setTransform_formula("round(to_double($value) * 1.1, 2)")));

        Dataload dataload = new Dataload().setName("Load Accounts").addStep(step);
        dataload.setDataSource(new DataSource().setType(DataSourceType.sfdc).setName("prod"));

        // Adds run.dir to the input's var handler before getUrl is called, so the ${run.dir}
        // placeholder in the input URL has a value to draw on.
        step.getInput().getVarHandler().addVars(Map.of("run.dir", "/data/run1"));
        // The lookup by type and name depends on the data source having been set on the dataload
        // beforehand.
        System.out.println("Step " + step.getDisplayName() + " reads " + step.getInput().getUrl()
                + " and writes to " + dataload.getDataSource(DataSourceType.sfdc, "prod").getUrl());

        FormulaService formulas = new FormulaServiceImpl();
        List<Map<String, Object>> records = List.of(Map.of("Name", "Acme", "Amount", "1200.50"),
                Map.of("Name", "Globex", "Amount", "300"));
        for (Map<String, Object> record : records) {
            for (DataloadMappingEntry entry : step.getMapping().getEntries()) {
                // These entries never set an input type, and toDataFieldType turns a null type
                // into null, so the Field here may carry no type.
                Field field = new Field(entry.getInput_field(), SfdcFieldType.toDataFieldType(entry.getInput_type()));
                // Each formula gets the whole record, the field and the raw input value; Map.get
                // returns null for a record that lacks the input field.
                Object value = formulas.evaluate(entry.getTransform_formula(), record, field,
                        record.get(entry.getInput_field()));
                // The label prints the record's raw Name, not the transformed value.
                System.out.println(record.get("Name") + ": " + entry.getOutput_field() + " = " + value);
            }
        }
    }
}
