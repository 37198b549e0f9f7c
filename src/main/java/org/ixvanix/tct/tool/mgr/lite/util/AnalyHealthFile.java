package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Reads a health check file and turns each step line into a "VALUE:PROCID" entry.
 */
public class AnalyHealthFile {
    private static final Logger logger = Logger.getLogger(AnalyHealthFile.class);
    private String fileName;

    /**
     * Instantiates a new instance.
     * 
     * @param fileName path of the health check file
     */
    public AnalyHealthFile(String fileName) {

        this.fileName = fileName;

    }

    /**
     * Reads a health check file whose step lines look like
     * step[name]=VALUE,PROCID,...
     * and collects "VALUE:PROCID" for every line starting with "step".
     * 
     * @return the collected step entries, empty if the file does not exist
     */
    public List<String> readFileToSteps() {
        // A missing file yields an empty list rather than an error.
        logger.debug("Entering readFileToSteps(fileName:" + fileName + ")");
        File file = new File(fileName);
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        List<String> steps = new ArrayList<String>();
        String step = null;
        String procId = null;
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis, "UTF-8");
                br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    // Only lines starting with "step" are parsed. For "step[x]=A,B,C", "=(.*?),"
                    // gives A and ",(.*?)," gives B, so the entry is "A:B". Only the first match
                    // of each pattern is kept. A line without a match reuses the value from the
                    // previous step line, or null before any.
                    if (line.startsWith("step")) {
                        Pattern p = Pattern.compile("=(.*?),");
                        Matcher m = p.matcher(line);
                        if (m.find()) {
                            step = m.group(1);
                        }
                        p = Pattern.compile(",(.*?),");
                        m = p.matcher(line);
                        if (m.find()) {
                            procId = m.group(1);
                        }
                        steps.add(step + ':' + procId);
                        logger.debug("get step:" + step + ", procid: " + procId);
                    }
                }
            } catch (IOException e) {
                // On a read error the entries collected so far are still returned.
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return steps;
    }

}
