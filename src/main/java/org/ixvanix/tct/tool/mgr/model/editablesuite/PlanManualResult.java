/*
 * Presents the manual test cases of several suites as a three-column Swing table of id, purpose
 * and result, built from one SuiteManualResult per loaded suite. The factory loads every named
 * suite and shows all their cases sorted by id; setSelectedSuite narrows or widens the rows and
 * also fixes which suites the saving methods report. Result edits made in the table pass through
 * ManualCaseResult.setResult into each suite's JAXB tree. The names from getSavingSuiteIterator
 * are the ones to pass to saveSelectedSuite to write those trees out.
 */
package org.ixvanix.tct.tool.mgr.model.editablesuite;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.listener.run.edit.EditSuiteCallback;
import org.ixvanix.tct.tool.mgr.model.CaseResult;

public class PlanManualResult extends AbstractTableModel implements EditSuiteCallback {
    private static final long serialVersionUID = -9112760928514376328L;
    private String[] columnNames = new String[]{"Name", "Description", "Result"};
    private Map<String, SuiteManualResult> suiteManualResults = new HashMap<String, SuiteManualResult>();
    /**
     * The current table rows, sorted by id; stays null when no case was ever loaded, which
     * getRowCount reports as zero rows.
     */
    private ManualCaseResult[] sortedManualCases = null;
    /**
     * Null means all suites, both for the rows and for the saving scope.
     */
    private String selectedSuiteName = null;

    private String resultFolder;

    /**
     * Only stored and returned through setNeedUninstall and needUninstall; defaults to true.
     */
    private boolean needUninstall = true;

    private PlanManualResult(String resultFolder, List<String> suiteNames) {
        this.resultFolder = resultFolder;

        List<ManualCaseResult> manualCases = new ArrayList<ManualCaseResult>();

        for (String suiteName : suiteNames) {
            SuiteManualResult smr = SuiteManualResult.loadSuiteManualResult(
                    resultFolder, suiteName);
            // A suite whose result file yields no test cases comes back null and is left out of
            // the map and the rows.
            if (null != smr) {
                manualCases.addAll(smr.getManualCases());
                suiteManualResults.put(suiteName, smr);
            }
        }
        if (!manualCases.isEmpty()) {
            ManualCaseResult[] caseResults = manualCases
                    .toArray(new ManualCaseResult[manualCases.size()]);
            Arrays.sort(caseResults);
            sortedManualCases = caseResults;
        }
    }

    public static PlanManualResult getPlanManualResult(String resultFolder,
            List<String> suiteNames) {
        PlanManualResult planManualResult = null;

        // A null folder or an empty suite list ends in a NullPointerException rather than an empty
        // model.
        if (null != resultFolder && !suiteNames.isEmpty()) {
            planManualResult = new PlanManualResult(resultFolder, suiteNames);
        }

        if (planManualResult == null) {
            throw new NullPointerException();
        }
        return planManualResult;
    }

    /**
     * With suites A (ids b, a) and B (id c), null gives rows a, b, c and "B" gives row c only. A
     * name with no loaded cases leaves the previous rows in place, and no table event is fired
     * here, so the caller has to refresh the view.
     */
    public void setSelectedSuite(String suiteName) {
        List<ManualCaseResult> manualCases = new ArrayList<ManualCaseResult>();
        this.selectedSuiteName = suiteName;

        if (null == suiteName) {
            for (SuiteManualResult smr : suiteManualResults.values()) {
                manualCases.addAll(smr.getManualCases());
            }
        } else {
            SuiteManualResult smr = suiteManualResults.get(suiteName);
            if (null != smr) {
                manualCases.addAll(smr.getManualCases());
            }
        }

        if (!manualCases.isEmpty()) {
            ManualCaseResult[] caseResults = manualCases
                    .toArray(new ManualCaseResult[manualCases.size()]);
            Arrays.sort(caseResults);
            sortedManualCases = caseResults;
        }
    }

    public ManualCaseResult getManualCaseResult(int row) {
        return sortedManualCases[row];
    }

    public int getRowCount() {
        if (null != sortedManualCases) {
            return sortedManualCases.length;
        }
        return 0;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int row, int column) {
        ManualCaseResult mcr = sortedManualCases[row];
        switch (column) {
        case 0:
            return mcr.getId();
        case 1:
            return mcr.getPurpose();
        case 2:
            return mcr.getResult();
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Class<? extends Object> getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only a CaseResult in the result column is taken; setResult marks the case changed and
        // writes the value into its suite's JAXB tree.
        if (2 == column && value instanceof CaseResult) {
            CaseResult result = (CaseResult) value;
            sortedManualCases[row].setResult(result);
        }
    }

    /**
     * suiteName must be a loaded suite. Write errors are passed on to the caller as a
     * RuntimeException naming the suite.
     */
    public void saveSelectedSuite(String suiteName) {
        SuiteManualResult smr = suiteManualResults.get(suiteName);
        try {
            smr.save();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("Cannot write the manual results of the suite '"
                    + suiteName + "': " + e, e);
        } catch (JAXBException e) {
            throw new RuntimeException("Cannot write the manual results of the suite '"
                    + suiteName + "': " + e, e);
        } catch (XMLStreamException e) {
            throw new RuntimeException("Cannot write the manual results of the suite '"
                    + suiteName + "': " + e, e);
        }
    }

    /**
     * Agrees with getSavingSuiteIterator: all loaded suites when none is selected, for example 2
     * for suites A and B, otherwise just the selected one.
     */
    public int getSavingSuiteNumber() {
        if (null == selectedSuiteName) {
            return suiteManualResults.size();
        } else {
            return 1;
        }
    }

    public Iterator<String> getSavingSuiteIterator() {
        if (null == selectedSuiteName) {
            return suiteManualResults.keySet().iterator();
        } else {
            List<String> saveList = new ArrayList<String>(1);
            saveList.add(selectedSuiteName);
            return saveList.iterator();
        }
    }

    public void setNeedUninstall(boolean needUninstall) {
        this.needUninstall = needUninstall;
    }

    public String getResultFolder() {
        return resultFolder;
    }

    /**
     * Only the saving scope changes; the rows stay as they were until setSelectedSuite(null)
     * rebuilds them.
     */
    public void selectAllSuites() {
        this.selectedSuiteName = null;
    }

    public boolean needUninstall() {
        return this.needUninstall;
    }

    /**
     * Stops at the first suite with an edited case; false when no suite was loaded.
     */
    public boolean isChanged() {
        boolean changed = false;

        for (SuiteManualResult smr : suiteManualResults.values()) {
            changed = smr.isChanged();
            if (changed) {
                break;
            }
        }
        return changed;
    }

}
