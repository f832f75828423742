/*
 * Writes catalog JSON to a temporary file and sets the qtsdk.catalog system property to its path,
 * which the QTSDK replacement reads on every request. categories builds a catalog that holds
 * categories only and hands it to use.
 */
package com.lorlelor.zhangshangtingshu;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes a catalog for the SDK replacement and points the qtsdk.catalog setting at it. */
public final class TestCatalog {
    private TestCatalog() {
    }

    public static void use(String json) {
        try {
            File file = File.createTempFile("catalog", ".json");
            file.deleteOnExit();
            // Every single quote becomes a double quote, so a written value cannot hold an
            // apostrophe.
            Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            System.setProperty("qtsdk.catalog", file.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Categories only: each "id:name" pair. */
    public static void categories(String... idNames) {
        StringBuilder sb = new StringBuilder("{'categories':[");
        for (int i = 0; i < idNames.length; i++) {
            // "3:News" gives {'id':3,'name':'News'}; an entry without a colon throws
            // ArrayIndexOutOfBoundsException.
            String[] p = idNames[i].split(":");
            sb.append(i == 0 ? "" : ",").append("{'id':").append(p[0]).append(",'name':'").append(p[1]).append("'}");
        }
        use(sb.append("],'channels':[],'programs':{}}").toString());
    }
}
