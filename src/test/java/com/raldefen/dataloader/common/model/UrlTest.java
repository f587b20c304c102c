/*
 * Checks how Url parses type:name/path?query text and builds file URLs. Also checks that text or
 * arguments without a type are refused.
 */
package com.raldefen.dataloader.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.raldefen.common.core.exception.SystemException;
import com.raldefen.common.core.exception.ValEx;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UrlTest {

    @Test
    void parsesDataSourceUrl() {
        // The name ends at the first slash, and the path keeps that slash.
        Url url = new Url("sfdc:prod/Account?sobject=Account&create_status=false&a=1&a=2");
        assertEquals("sfdc", url.getType());
        assertEquals("prod", url.getName());
        assertEquals("/Account", url.getPath());
        // A value in the query overrides the default passed to getBoolean.
        assertFalse(url.getBoolean("create_status", true));
        // Repeated keys are joined with commas, and values are URL-decoded.
        assertEquals(Map.of("a", "1,2", "b", "x y"), url.parserQuery("a=1&a=2&b=x%20y"));
    }

    @Test
    void buildsFileUrl() {
        // With no name, the file type and an absolute path give three slashes.
        assertEquals("file:///tmp/a.csv", new Url("file", null, "/tmp/a.csv").getUrl());
        // getFilePath drops the query.
        assertEquals("/tmp/a.csv", Url.getFilePath("file:///tmp/a.csv?header=true"));
    }

    @Test
    void refusesUrlsWithoutType() {
        // Text without a colon has no type and fails with SystemException. Building with a null
        // type fails with ValEx.
        assertThrows(SystemException.class, () -> new Url("no-colon"));
        assertThrows(ValEx.class, () -> new Url(null, "x", null));
    }
}
