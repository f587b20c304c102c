/*
 * Checks that a Dataload keeps its data sources by type and name. It also covers lookup, existence
 * tests and the error for an undefined source.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.raldefen.common.core.exception.BusinessException;

import org.junit.jupiter.api.Test;

class DataloadTest {

    @Test
    void keepsDataSourcesByTypeAndName() {
        Dataload dataload = new Dataload();
        dataload.setDataSource(new DataSource().setType(DataSourceType.sfdc).setName("prod"));
        dataload.setDataSource(new DataSource().setType(DataSourceType.db).setName("warehouse"));

        DataSource prod = dataload.getDataSource(DataSourceType.sfdc, "prod");
        assertEquals(DataSourceType.sfdc, prod.getType());
        assertEquals("prod", prod.getName());
        // A source's URL is its type and name joined by a colon.
        assertEquals("sfdc:prod", prod.getUrl());
        // Only the db source is returned for the db type, while getAllDataSources holds both.
        assertEquals("warehouse", dataload.getDataSources(DataSourceType.db).get(0).getName());
        assertEquals(1, dataload.getDataSources(DataSourceType.db).size());
        assertEquals(2, dataload.getAllDataSources().size());
        assertFalse(dataload.isDataSourceExists(DataSourceType.db, "x"));
        // An undefined source raises BusinessException naming it as type:name, whereas
        // isDataSourceExists just returns false.
        assertEquals("Datasource [db:x] is not defined",
                assertThrows(BusinessException.class, () -> dataload.getDataSource(DataSourceType.db, "x")).getMessage());
    }
}
