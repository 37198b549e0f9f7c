package org.ixvanix.tct.tool.mgr.view.runpage;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.manual.run.AurumTriggerThread;
import org.ixvanix.tct.tool.mgr.model.TctAurumTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;

/**
 * This class defines a thread for refreshing console, which reads testing
 * metrics literal results from commands pipeline and displays it in console
 * sequentially.
 * 
 * It also updates the displayed testsuite execution progress of the
 * corresponding tree node on the plan test tree on run page in GUI.
 */
public class ConsoleRefreshThread extends Thread {
    private static final Logger logger = Logger.getLogger(ConsoleRefreshThread.class);
    public static final String AUTO_SUITE_START = "[Suite] Start to executing ";
    public static final String MANUAL_SUITE_START = "[Manual Suite] Start to executing ";
    public static final String MANUAL_SUITE_START_AURUM = "[Manual Aurum Suite] Start to executing ";
    public static final String MANUAL_DLOG = "please execute manual cases";
    public static final String TESTCASE_START = "execute case:";
    public static final String CORE_TESTCASE_START = "execute case:";
    public static final String WEBUIFW_TESTCASE_START = "[webuifw] execute case:";
    public static final String TIMEOUT_START = "[ Warning: time is out, test case ";
    
    public static final String TESTCASE_PASS = "execute case: pass";
    public static final String TESTCASE_FAIL = "execute case: fail";
    public static final String TESTCASE_BLOCK = "execute case: block";
    public static final String TESTCASE_NA_1 = "execute case: na";
    public static final String TESTCASE_NA_2 = "execute case: n/a";
    
    private JTextArea logArea;
    private TreeLogSplitPane parent;
    /**
     * Checked only before each read, so stopRefresh does not end a read that is already blocked.
     */
    private volatile boolean stopped = false;
    
    public ConsoleRefreshThread(final JTextArea logArea, TreeLogSplitPane parent) {
        this.logArea = logArea;
        this.parent = parent;
    }

    /**
     * Set stopped value of current thread as true
     */
    public synchronized void stopRefresh() {
        stopped = true;
    }

    /**
     * Override run method of thread. Read testing output from the pipe input
     * and print on console. Update plan test tree node real-time.
     */
    @Override
    public void run() {
        char[] buf = new char[1024];

        int bufIndex = -1;
        String line = null;

        String nodeString = null;
        int executedNum = 0;
        int passNum = 0;
        int failNum = 0;
        int blockNum = 0;
        int naNum = 0;

        String bufferedString = "";
        String unendingLine = "";
        
        StringBuffer logBuf = new StringBuffer();
        
        AurumTriggerThread aurumThread = null;
        boolean startAurum = false;
        boolean show = true;
        try {
            // The pipe is decoded as one stream, so a character split between two reads stays whole.
            InputStreamReader pipeReader = new InputStreamReader(Constants.getPipeInput(), "UTF-8");
            // read returns -1 at end of stream, which ends the loop along with stopRefresh.
            while (!stopped && (-1 != (bufIndex = pipeReader.read(buf)))) {
            	// Only the chars actually read are used.
                line = new String(buf, 0, bufIndex);
                // keep an incomplete trailing line for the next read
                if (!line.endsWith("\n")) {
                    unendingLine = line.substring(line.lastIndexOf("\n") + 1);
                    if (line.lastIndexOf("\n") == -1) {
                        // no line ends in this chunk: it continues the tail held from before
                        unendingLine = bufferedString + unendingLine;
                        bufferedString = "";
                    }
                    line = line.substring(0, line.lastIndexOf("\n") + 1);
                    logBuf.append("Unending line:"). append(unendingLine);
                    logger.debug(logBuf.toString());
                    logBuf.setLength(0);
                } else {
                    unendingLine = "";
                }
                // When show is false, the prompt is not echoed. The aurum thread is started at
                // most once, because startAurum is cleared, and only if it is not already running.
                if((bufferedString + line).contains("please execute manual cases")){                		
                	if(show){
                		logArea.append(bufferedString + line);
                	}else{
                		if(aurumThread != null){
                			if(!aurumThread.isAlive()){
                				if(startAurum){
                					startAurum = false;
                					// start aurum runner thread                					
                					logger.info("Prepare to start aurum thread");
                					aurumThread.start();
                				}
                			}
                		}
                	}
                }else{
                	logArea.append(bufferedString + line);
                }
                
                parent.enableExport();
                
                // The previous tail is prepended before splitting. bufferedString is replaced only
                // afterwards, so the tail is used exactly once.
                String[] logs = (bufferedString + line).split("\n");
                bufferedString = unendingLine;

                for (String log : logs) {
                    // A new suite start resets all counters, so progress is per suite.
                    if (log.startsWith(AUTO_SUITE_START)) {
                        nodeString = log.substring(AUTO_SUITE_START.length()).trim();                        
                        executedNum = 0;
                        naNum = 0;
                        blockNum = 0;
                        failNum = 0;
                        passNum = 0;
                    } else if (log.startsWith(MANUAL_SUITE_START_AURUM)){
                    	// Expects at least three ';'-separated fields; index 1 is the suite and
                    	// index 2 the next suite.
                    	String[] segs = log.split(";");
                    	String suiteFullName = segs[1];
                    	String nextSuiteFullName = segs[2];
                    	if(SingleTctPlanList.getInstance().getSelectedPlan().getSuiteForManualInstall(suiteFullName) instanceof TctAurumTestSuite){
                    		// an aurum suite is next: stop echoing the manual prompt and trigger aurum instead
                    		show = false;
                    		aurumThread = new AurumTriggerThread(suiteFullName, nextSuiteFullName);
                    		startAurum = true;
                    	}
                    } else if (log.startsWith(TESTCASE_START) || log.startsWith(TIMEOUT_START) || log.startsWith(WEBUIFW_TESTCASE_START)) {
                        // Every matched case line counts as executed, even one with no recognised
                        // result. Example: "execute case: pass" adds 1 to executed and 1 to pass.
                        executedNum++;
                    	if ((log.equals(TESTCASE_PASS) || log.contains("(PASS)"))) {
                            passNum++;
                        } else if (log.equals(TESTCASE_FAIL) || log.contains("(FAIL)")) {
                            failNum++;
                        } else if (log.equals(TESTCASE_BLOCK) || log.contains("(BLOCK)")) {
                            blockNum++;
                        } else if (log.equals(TESTCASE_NA_1) || log.equals(TESTCASE_NA_2) 
                        		|| log.contains("(NA)")|| log.contains("(N/A)")) {
                            naNum++;
                        } 
                    	
                        // Progress is pushed only after a suite start has named the node.
                        if (null != nodeString) {
                            parent.updateExecutingAutoNode(nodeString, executedNum, passNum, failNum, blockNum, naNum);
                        }
                        logger.info(log);
                    }
                }
                buf = new char[1024];
                // Keeps the console scrolled to the newest output.
                logArea.setCaretPosition(logArea.getDocument().getLength());
            }
            // the output ended without a newline: show its last line too
            if (-1 == bufIndex) {
                logArea.append(bufferedString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
