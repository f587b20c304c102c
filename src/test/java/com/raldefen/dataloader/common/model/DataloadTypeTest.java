/*
 * Checks the source rules of DataloadType: which source types each step type may read and write,
 * and its flags. Also checks that file formats are detected from the extension and that the types
 * have UI labels.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldefen.common.core.exception.ValEx;

import java.util.List;

import org.junit.jupiter.api.Test;

class DataloadTypeTest {

    @Test
    void typesNameTheirValidSources() {
        // insert reads from every source type but writes only to sfdc. export is the reverse, with
        // four output types that exclude sfdc.
        assertEquals(DataSourceGroups.allTypes, DataloadType.insert.getValidInputSources());
        assertEquals(List.of(DataSourceType.sfdc), DataloadType.insert.getValidOutputSources());
        assertEquals(List.of(DataSourceType.sfdc), DataloadType.export.getValidInputSources());
        assertFalse(DataloadType.export.getValidOutputSources().contains(DataSourceType.sfdc));
        assertEquals(4, DataloadType.export.getValidOutputSources().size());
        // sql_delete has no output yet counts as both a DML and an import type.
        assertFalse(DataloadType.sql_delete.isOutputApplicable());
        assertTrue(DataloadType.sql_delete.isDml() && DataloadType.sql_delete.isImportType());
        assertTrue(DataloadType.export.isExportType());
    }

    @Test
    void detectsFileFormatFromExtension() {
        // Extensions match without regard to case. An extension that maps to neither CSV nor Excel
        // is refused with ValEx.
        assertEquals(FileFormat.csv, FileFormat.detectFileFormat("a.CSV"));
        assertEquals(FileFormat.excel, FileFormat.detectFileFormat("b.xlsx"));
        assertThrows(ValEx.class, () -> FileFormat.detectFileFormat("c.json"));
    }

    @Test
    void typesHaveUiLabels() {
        // UI labels are display texts that can differ from the constant, as the label for
        // cancelled shows.
        assertEquals("Salesforce", DataSourceType.sfdc.getUILabel());
        assertEquals("Google", DataAccountType.google.getUILabel());
        assertEquals("Canceled", RunStatus.cancelled.getUILabel());
        assertEquals("Google Drive", GlobalPathType.google_drive.getUILabel());
    }
}
