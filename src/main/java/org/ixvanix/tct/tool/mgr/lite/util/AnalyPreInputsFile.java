/*
 * Parses an ini-style file into an ordered map of sections to items, lets callers read and change
 * items, and writes the map back in the same layout. Each load replaces all state, so values set
 * before it are lost. Comments and blank lines are not kept, so write emits only headers and
 * items, each section ending with a blank line.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Reads and writes the pre-configuration inputs, tct-testconfig.ini: one "[section]" per suite,
 * holding "key=value" items. Lines starting with '#' or ';' are comments.
 */
public class AnalyPreInputsFile {
    private static final Logger logger = Logger.getLogger(AnalyPreInputsFile.class);
    /**
     * Keyed by section (suite) name; sections and items keep the order of the file.
     */
    private Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

    public boolean isFound(String section) {
        return sections.containsKey(section);
    }

    /**
     * Returns the live inner map, so changes made through it are saved by write; null for an
     * unknown section.
     */
    public Map<String, String> items(String section) {
        return sections.get(section);
    }

    public void setItemValue(String section, String key, String value) {
        // A new section is added after all existing ones, so it is written last.
        Map<String, String> items = sections.get(section);
        if (items == null) {
            items = new LinkedHashMap<String, String>();
            sections.put(section, items);
        }
        items.put(key, value);
    }

    public void load(String iniFile) throws IOException {
        logger.debug("Loading " + iniFile);
        // Clearing first makes load replace the contents rather than merge them.
        sections.clear();
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(iniFile), "UTF-8"));
        try {
            String line;
            Map<String, String> items = null;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                // Comments are recognised only at the start of a trimmed line, so "a=b # c" keeps
                // "b # c" as its value.
                if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    items = new LinkedHashMap<String, String>();
                    // A repeated header replaces the earlier items for that name, though the
                    // section keeps its first position.
                    sections.put(line.substring(1, line.length() - 1).trim(), items);
                } else if (items != null && line.indexOf('=') > 0) {
                    // Items before any header or with an empty key are skipped; splitting at the
                    // first '=' turns "url=a=b" into key "url", value "a=b".
                    int eq = line.indexOf('=');
                    items.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            br.close();
        }
    }

    public void write(String iniFile) {
        logger.debug("Writing " + iniFile);
        Writer w = null;
        try {
            w = new OutputStreamWriter(new FileOutputStream(iniFile), "UTF-8");
            for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
                w.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String> item : section.getValue().entrySet()) {
                    w.write(item.getKey() + "=" + item.getValue() + "\n");
                }
                w.write("\n");
            }
        } catch (IOException e) {
            // The caller is not told of a failure, and the file may be left partly written.
            logger.error("Fail to write " + iniFile + " [Message]: " + e.getMessage());
        } finally {
            try {
                if (w != null) {
                    w.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
