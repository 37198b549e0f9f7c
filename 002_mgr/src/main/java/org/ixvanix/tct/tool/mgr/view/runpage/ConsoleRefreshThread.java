/*
 * Streams the test run's console output from a UTF-8 pipe into a text area, one 1024-character
 * read at a time, until the stream ends or stopRefresh is called from another thread. Each read
 * shows only complete lines, holding back any unfinished tail for the next read, and then scans
 * those lines for suite and case markers. A suite line records the suite name and resets the case
 * count. Each case or timeout line raises the count and reports it to the owning TreeLogSplitPane,
 * which also gets enableExport after every read.
 */
package org.ixvanix.tct.tool.mgr.view.runpage;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;

public class ConsoleRefreshThread extends Thread {
    
    private static final Logger logger = Logger.getLogger(ConsoleRefreshThread.class);
    
    public static final String AUTO_SUITE_START = "[Suite] Start to executing ";
    
    public static final String MANUAL_SUITE_START = "[Manual_Suite] Start to executing ";
    
    /**
     * Matched by prefix; a webuifw case line starts with a bracket, so it is tested separately
     * rather than through this prefix.
     */
    public static final String TESTCASE_START = "execute case:";
    public static final String CORE_TESTCASE_START = "execute case:";
    public static final String WEBUIFW_TESTCASE_START = "[webuifw] execute case:";
    
    public static final String TIMEOUT_START = "[ Warning: time is out, test case ";
    
    private JTextArea logArea = null;
    private TreeLogSplitPane parent = null;
    
    /**
     * Written by stopRefresh on the caller's thread and read by the loop; it is checked only
     * before each read, so a read already blocked on the pipe has to return first.
     */
    private volatile boolean stopped = false;
    
    public ConsoleRefreshThread(JTextArea logArea, TreeLogSplitPane parent) {
        this.logArea = logArea;
        this.parent = parent;
    }
    
    public synchronized void stopRefresh() {
        stopped = true;
    }

    @Override
    public void run() {
        char[] buf = new char[1024];
        int len = 0;
        
        String bufStr = null;
        byte[] lastPossibleUnendingLine = null;
        String currentSuiteName = null;
        int testCaseCount = 0;
        int retryCount = 0;
        String unendingLine = "";
        String unendingBlockLine = "";
        String lastLine = null;
        StringBuffer sb = new StringBuffer();
        try {
            // The pipe is decoded as one stream, so a character split between two reads stays whole.
            InputStreamReader pipeReader = new InputStreamReader(Constants.getPipeInput(), "UTF-8");
            while (!stopped && -1 != (len = pipeReader.read(buf))) {
                // reset
                bufStr = new String(buf, 0, len);
                buf = new char[1024];
                
                // Holds back the text after the last newline, e.g. "abc\nde" shows "abc\n" now and
                // keeps "de" for the next read; with no newline at all, lastIndexOf gives -1 and
                // the whole chunk is held after the tail held before.
                if (!bufStr.endsWith("\n")) {
                    unendingLine = bufStr.substring(bufStr.lastIndexOf("\n") + 1);
                    if (bufStr.lastIndexOf("\n") == -1) {
                        unendingLine = unendingBlockLine + unendingLine;
                        unendingBlockLine = "";
                    }
                    
                    // Keeps everything up to and including the last newline; with no newline this
                    // leaves an empty string, so nothing new is appended below.
                    bufStr = bufStr.substring(0, bufStr.lastIndexOf("\n") + 1);
                    
                    sb.append("Unending line:").append(unendingLine);
                    logger.debug(sb.toString());
                    sb.setLength(0);
                } else {
                    unendingLine = "";
                }
                
                logArea.append(unendingBlockLine + bufStr);
                parent.enableExport();
                
                // update the last run line
                String[] strs = (unendingBlockLine + bufStr).split("\n");
                // keep the incomplete tail for the next read
                unendingBlockLine = unendingLine;

                for (String lastRunStr : strs) {
                    if (lastRunStr.startsWith(AUTO_SUITE_START)) {
                        currentSuiteName = lastRunStr.substring(AUTO_SUITE_START.length()).trim();
                        // Case numbers restart for each suite, so the third case line after this
                        // one reports a count of 3.
                        testCaseCount = 0;
                    } else if (lastRunStr.startsWith(TESTCASE_START) || lastRunStr.startsWith(TIMEOUT_START) || lastRunStr.startsWith(WEBUIFW_TESTCASE_START)) {
                        testCaseCount++;
                        // Case lines seen before any suite line still raise the count but are not
                        // reported.
                        if (null != currentSuiteName) {
                            parent.updateExecutingAutoNode(currentSuiteName, testCaseCount);
                        }
                        logger.info(lastRunStr);
                    } 
                }
                    
                // Moving the caret to the end keeps the newest output scrolled into view.
                logArea.setCaretPosition(logArea.getDocument().getLength());
            }
            // the output ended without a newline: show its last line too
            if (-1 == len) {
                logArea.append(unendingBlockLine);
            }
        } catch (IOException e) {
            // A read failure prints the trace and ends the thread, and any held tail is not
            // appended.
            e.printStackTrace();
        }
        
    }

}
