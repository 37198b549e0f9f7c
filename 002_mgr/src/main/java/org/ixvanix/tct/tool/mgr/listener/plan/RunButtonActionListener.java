/*
 * Handles the Run button on the plan page by turning the panel's current choices into a plan and
 * starting it. actionPerformed reads the profile, priority, execution type and selected suites
 * from the panel, then filters the suites by execution type. If the selected plan no longer
 * matches the selection, confirmPlan asks the user to use a temporary plan, create a new named
 * plan or overwrite the selected one; each of these paths writes the plan to XML and keeps it in
 * SingleTctPlanList. After the health, preconfiguration and device checks pass, the plan takes the
 * single running slot, the view switches to the run page, and a registered PlanExecutor runs the
 * plan in the background.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.StartTestActionListener;
import org.ixvanix.tct.tool.mgr.lite.PlanExecutor;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.model.plan.FullTctSuites;
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;
import org.ixvanix.tct.tool.mgr.model.plan.TctPlanFactory;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanChangedDialog;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

/**
 * Listener for Run button on plan panel.
 * It listen to the run button click event.
 * It identifies which plan user want to run or to run a new set of suites by a
 * new plan.
 * extract device profile which user may manually choose in planpanel.
 */
public class RunButtonActionListener extends StartTestActionListener{
    /**
     * Source of every selection read here, parent of every dialog shown, and the value returned by
     * getParent.
     */
    public PlanPanel panel;
    /**
     * Set on each successful start and read later by the progress listener, so progress goes to
     * the most recently opened run page.
     */
    private RunPanel run_panel;

    public RunButtonActionListener(PlanPanel panel) {
        this.panel = panel;
    }

    /**
     * Saves the plan to a file named after the plan plus ".xml". Errors are only printed, so
     * callers still keep and run a plan whose file was not written.
     */
    private void writePlan(TctTestPlan test_plan) {
        try {
            test_plan.writeObjectIntoXml(test_plan.getName() + ".xml");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JAXBException e) {
            e.printStackTrace();
        } catch (XMLStreamException e) {
            e.printStackTrace();
        }
    }

    private TctTestPlan createTempPlan(String profile, ExecuteType executeType,
            List<String> suites, TctTestPlan selectedPlan) {
        // check selected plan
        TctTestPlan testPlan = null;
        // An existing plan named "temp" is changed in place instead of building a second temporary
        // plan. Either branch writes the plan and then stores it in the plan list under its name.
        if ("temp".equals(selectedPlan.getName())) {
            // override its suite list and execution type
            selectedPlan.overridePlan(executeType, suites);
            // update plan
            writePlan(selectedPlan);

            testPlan = selectedPlan;
        } else {
            testPlan = TctPlanFactory.createTempPlan(profile, executeType,
                    suites);
            // write plan
            writePlan(testPlan);
        }

        // after write plan, register it in the single plan list
        SingleTctPlanList.getInstance()
                .addPlan(testPlan.getName(), testPlan);
        return testPlan;
    }

    /**
     * Asks for a plan name. Cancel returns null, which stops the run. A name that is too long or
     * already taken leads to a fresh prompt through a recursive call until a usable answer or a
     * cancel.
     */
    private TctTestPlan createNewPlan(String profile, ExecuteType eType,
            List<String> suites) {
        // require for input new name
        String newName = JOptionPane.showInputDialog(panel,
                "Please input the new plan name", "New Plan",
                JOptionPane.PLAIN_MESSAGE);
        // generate a new plan
        TctTestPlan newPlan = null;
        if (null != newName) {
            // Names over 14 characters are refused; for example, a 15-character name shows this
            // message and the prompt appears again.
            if(newName.length() > 14){
                JOptionPane.showMessageDialog(panel,
                        "Max length of plan name is 14.\n" + 
                        "the name '"+newName+"' is too long. \n"+
                                "Please enter a new name.",
                        "Long name", JOptionPane.INFORMATION_MESSAGE);
                newPlan = createNewPlan(profile, eType, suites);
        } else if (SingleTctPlanList.getInstance().contains(newName)) {
                    int option = JOptionPane
                            .showConfirmDialog(
                                    panel ,
                                    "The plan '" + newName
                                            + "' is existed, Override it?",
                                    "Plan existed",
                                    JOptionPane.YES_NO_OPTION);
                    // Yes overwrites the stored plan with that name, so the new name resolves to
                    // an existing plan object.
                    if (option == JOptionPane.YES_OPTION) {
                        newPlan = overrideOldPlan(eType, suites,
                                SingleTctPlanList.getInstance()
                                        .getPlan(newName));

                    } else {
                        // input a new name
                        newPlan = createNewPlan(profile, eType, suites);
                    }
            } else if(newName != null){
                // The factory may return null; in that case nothing is written or stored, and null
                // reaches the caller.
                newPlan = TctPlanFactory.createNewPlan(
                        newName, profile, eType, suites);

                if(newPlan != null)
                    writePlan(newPlan);

                if (newPlan != null) {
                    SingleTctPlanList.getInstance().addPlan(newPlan.getName(),
                            newPlan);
                }
            }
        }
        return newPlan;
    }

    /**
     * Changes the given plan in place and rewrites its file. It does not call addPlan, because the
     * object passed in is the one taken from the plan list.
     */
    private TctTestPlan overrideOldPlan(ExecuteType executeType,
            List<String> suites, TctTestPlan testPlan) {
        // overwrite old plan
        testPlan.overridePlan(executeType, suites);
        writePlan(testPlan);
        return testPlan;
    }

    /**
     * Maps the dialog choice to 0 for temporary, 1 for new and 2 for overwrite; any other value
     * means cancel. Cancel, or any exception thrown on these paths, returns null, so no run
     * starts.
     */
    private TctTestPlan confirmPlan(String profile, ExecuteType executeType,
            List<String> suites, TctTestPlan selectedPlan) {
        TctTestPlan testPlan = null;
        try {
            PlanChangedDialog planChangeDialog = new PlanChangedDialog(
                    SwingUtilities.getWindowAncestor(panel), selectedPlan);
            int result = planChangeDialog.getChoice();

            if (result == 0) {
                // select to create a temporary plan
                testPlan = createTempPlan(profile, executeType, suites,
                        selectedPlan);
            } else if (result == 1) {
                // select to create a new plan
                testPlan = createNewPlan(profile, executeType, suites);

            } else if (result == 2) {
                // select to override selected plan
                testPlan = overrideOldPlan(executeType, suites, selectedPlan);

            } // canceled, no action
        } catch (Exception e) {
            e.printStackTrace();
        }

        return testPlan;
    }

    /**
     * ALL returns the caller's list itself. Other types reload the profile's full suite set and
     * keep, in the original order, only the names whose suite belongs to that type. A load failure
     * shows a message and returns an empty list, which actionPerformed reports as nothing to
     * execute.
     */
    private List<String> filterSuiteWithExecuteType(List<String> suites,
            ExecuteType executeType) {
        if (ExecuteType.ALL == executeType) {
            return suites;
        } else {
            List<String> normalList = new ArrayList<String>();
            FullTctSuites full_suite = null;
            try {
                full_suite = FullTctSuites
                        .extractSuiteFromPackageLists(panel.getProfile());
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(panel, "Fail to load the suites of profile '"
                        + panel.getProfile() + "': " + e.getMessage());
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that was cleared when the exception was caught, so
                // callers further up can still see it.
                Thread.currentThread().interrupt();
                JOptionPane.showMessageDialog(panel, "Loading the suites of profile '"
                        + panel.getProfile() + "' was interrupted.");
            }
            if (null != full_suite) {
                TctTestSuite suiteTemp = null;
                for (String suiteName : suites) {
                    suiteTemp = full_suite.getSuite(suiteName);
                    // Looks each name up as a suite object and tests it against the suites of the
                    // requested execution type.
                    if (full_suite.getSuites(executeType).contains(suiteTemp)) {
                        normalList.add(suiteName);
                    }
                }
            }
            return normalList;
        }


    }

    /**
     * Does nothing unless the device is ready. Each later check returns early with a message, or
     * ends silently if the user cancels.
     */
    @Override
    public void actionPerformed(ActionEvent arg0) {
        // start test
        if (isDeviceReady()) {
            // extract selected plan and selected plan information
            // profile, execution type, selected suite list
            String selectedPlanName = panel.getSelectedPlan();
            String profile = panel.getProfile();
            // The priority is stored globally before the suite checks, so it stays set even when
            // the run is abandoned.
            Constants.setPRIORITY_VALUE(panel.getPriority());
            // get execution type
            ExecuteType executeType = ExecuteType
                    .createExecuteType(panel.getSelectedEType());

            // selected suite list
            List<String> selectedSuites = panel.getSelectedSuites();

            // Check suites
            if (null == selectedSuites || selectedSuites.isEmpty()) {
                JOptionPane.showMessageDialog(panel,
                        "No suite is selected. Please select at least 1 suite to run.");
                return;
            }

            // filtered list with execution type
            List<String> list = filterSuiteWithExecuteType(selectedSuites, executeType);

            if (null == list || list.isEmpty()) {
                JOptionPane.showMessageDialog(panel,
                        "With the execution type '"
                                + ((ExecuteType.AUTO == executeType) ? "Automated"
                                        : executeType)
                                + "', no suite will be executed.");
                return;
            }

            // check to create a temporary plan
            TctTestPlan planToExecute = SingleTctPlanList.getInstance()
                    .getPlan(selectedPlanName);
            // The change test and confirmPlan use the unfiltered selection, so the plan keeps
            // suites that the execution type left out of the filtered list.
            if (planToExecute.isChanged(executeType, selectedSuites)) {
                planToExecute = confirmPlan(profile, executeType, selectedSuites,
                        planToExecute);
            }

            // check health check, preconfiguration and device capability
            if (null != planToExecute && this.isHealthCheckPassed()
                    && this.isPreconfigPassed(selectedSuites, panel.getSelectPreconf())
                    && extractDeviceCapability()) {
                // A false result means the slot is held by another plan, which the else branch
                // reports.
                if (SingleRunningPlan.getInstance().setRunningPlan(
                        planToExecute, false)) {
                    run_panel = panel
                            .turnToRunPage(planToExecute);

                    run_panel.resetTreeAndLog();

                    run_panel.resetProcessBar();
                    // Passes only "progress" property changes to the current run panel and casts
                    // the new value to Integer.
                    PropertyChangeListener listener = new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            if ("progress".equals(evt.getPropertyName())) {
                                run_panel.progressChanged((Integer) (evt
                                        .getNewValue()));
                            }
                        }
                    };
                    // These resets run before the executor starts, so the new run begins with a
                    // reset pipe, a refreshing run page and a reset dump directory.
                    Constants.resetPipe();
                    run_panel.startRefresh();
                    //before run plan , reset dump direcotry
                    resetDumpDirectory();

                    // create plan executor runnable to execute plan
                    PlanExecutor planExecutor = new PlanExecutor(planToExecute,
                            run_panel, listener, null);

                    // start execution
                    ExecutorRegister.getInstance().registerExecutor(
                            planExecutor);
                    planExecutor.start();

                } else {
                    JOptionPane.showMessageDialog(panel,
                            "Another plan is running, please stop it or wait");
                }
            }
        }

    }

	/**
	 * Gives StartTestActionListener the plan panel as the parent component it asks for.
	 */
	@Override
	protected JPanel getParent() {
		return panel;
	}
}
