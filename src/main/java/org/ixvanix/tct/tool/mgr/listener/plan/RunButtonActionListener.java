/*
 * Handles the run button on the plan page. It reads the selected plan, profile, priority,
 * execution type and suites from PlanPanel, and drops suites that do not match the type. Before
 * running, it may save the selection as a temp plan, a new plan or an overwritten plan. Once the
 * health, preconfiguration and device capability checks pass and the plan is set as the running
 * one, it switches to the run page and starts a PlanExecutor, whose progress events update the
 * RunPanel. Plans are saved through writePlan and registered in SingleTctPlanList, and PlanPanel
 * is updated to show the chosen plan.
 */
package org.ixvanix.tct.tool.mgr.listener.plan;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
import org.ixvanix.tct.tool.mgr.model.plan.DefaultTctTestPlan;
import org.ixvanix.tct.tool.mgr.model.plan.FullTctSuites;
import org.ixvanix.tct.tool.mgr.model.plan.SingleTctPlanList;
import org.ixvanix.tct.tool.mgr.model.plan.TctPlanFactory;
import org.ixvanix.tct.tool.mgr.model.plan.TctTestPlan;
import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanChangedDialog;
import org.ixvanix.tct.tool.mgr.view.planpage.PlanPanel;
import org.ixvanix.tct.tool.mgr.view.planpage.SelectManualExecutionTypeDialog;
import org.ixvanix.tct.tool.mgr.view.runpage.RunPanel;
import org.ixvanix.tct.tool.mgr.view.safequit.ExecutorRegister;

public class RunButtonActionListener extends StartTestActionListener {

  /**
   * The plan page whose selections drive the run; getParent also returns it.
   */
  public PlanPanel panel;
  /**
   * Assigned only when a run starts; the progress listener reads it, so it always refers to the
   * page of the latest run.
   */
  private RunPanel runPanel;

  public RunButtonActionListener(PlanPanel panel) {
    this.panel = panel;
  }

  /**
   * Writes the plan to a file named after it; for example, plan nightly goes to nightly.xml, a
   * path relative to the working directory. Any write error is only printed, so callers are not
   * told of a failure.
   */
  private void writePlan(TctTestPlan plan) {
    try {
      plan.writeObjectIntoXml(plan.getName() + ".xml");
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JAXBException e) {
      e.printStackTrace();
    } catch (XMLStreamException e) {
      e.printStackTrace();
    }
  }

  /**
   * Saves the selection as the plan named temp. If the current plan is already temp, it is
   * overridden in place; otherwise TctPlanFactory builds a new one. In both cases the plan is
   * written, registered under its own name, and the panel is pointed at temp with its type and
   * suites refreshed.
   */
  private TctTestPlan createTempPlan(String profile, ExecuteType eType,
      List<String> selectedSuites, TctTestPlan currentPlan) {
    TctTestPlan plan = null;
    if ("temp".equals(currentPlan.getName())) {
      currentPlan.overridePlan(eType, selectedSuites);
      writePlan(currentPlan);
      plan = currentPlan;
    } else {
      plan = TctPlanFactory.createTempPlan(profile, eType, selectedSuites);
      writePlan(plan);
    }
    SingleTctPlanList.getInstance().addPlan(plan.getName(), plan);
    String planName = "temp";
    panel.setPlan(planName);
    SingleTctPlanList.getInstance().setSelectedPlan(planName);
    panel.updateExecuteType(planName);
    panel.updateSelectedSuites(planName);
    return plan;
  }

  /**
   * Asks for a plan name and prompts again by calling itself when the name is longer than 14
   * characters, or when it names an existing plan the user chooses not to overwrite. A
   * 14-character name is accepted and a 15-character name is not. If the input dialog is
   * cancelled, null is returned.
   */
  private TctTestPlan createNewPlan(String profile, ExecuteType eType,
      List<String> selectedSuites) {
    String planName =
        JOptionPane.showInputDialog(panel, "Please input the new plan name",
                                    "New Plan", JOptionPane.PLAIN_MESSAGE);
    TctTestPlan plan = null;

    if (null == planName) {
      // input cancelled: no plan is created
    } else if (planName.length() > 14) {
      JOptionPane.showMessageDialog(panel,
                                    "Max length of plan name is 14.\nthe"
                                        + " name '" + planName
                                        + "' is too long. \n"
                                        + "Please enter a new name.",
                                    "Long name", JOptionPane.INFORMATION_MESSAGE);
      // The plan from the later prompt becomes the result of this call.
      plan = createNewPlan(profile, eType, selectedSuites);

    } else if (SingleTctPlanList.getInstance().contains(planName)) {
      int choice =
          JOptionPane.showConfirmDialog(panel, "The plan '" + planName + "' "
              + "is existed, " + "Override it?", "Plan existed",
                                        JOptionPane.YES_NO_OPTION);
      if (choice == JOptionPane.YES_OPTION) {
        // Overwriting keeps the existing plan object and its name, and this branch leaves the
        // panel's selection unchanged.
        plan =
            overrideOldPlan(eType, selectedSuites,
                            SingleTctPlanList.getInstance().getPlan(planName));
      } else {
        plan = createNewPlan(profile, eType, selectedSuites);
      }
    } else {
      if (null != planName) {
        plan =
            TctPlanFactory.createNewPlan(planName, profile, eType,
                                         selectedSuites);
        // If the factory returns null, nothing is written or registered, but the panel still
        // switches to the entered name.
        if (null != plan) {
          writePlan(plan);
        }
      }
      if (null != plan) {
        SingleTctPlanList.getInstance().addPlan(plan.getName(), plan);
      }
      panel.setPlan(planName);
      SingleTctPlanList.getInstance().setSelectedPlan(planName);
      panel.updateExecuteType(planName);
      panel.updateSelectedSuites(planName);
    }
    return plan;
  }

  /**
   * Replaces the plan's execution type and suites in place, then writes it back to its own XML
   * file.
   */
  private TctTestPlan overrideOldPlan(ExecuteType eType,
                                      List<String> selectedSuites,
									  TctTestPlan plan) {
	plan.overridePlan(eType, selectedSuites);
    writePlan(plan);
    return plan;
  }

  /**
   * Works like overrideOldPlan but goes through DefaultTctTestPlan.overrideAurumPlan. The cast
   * requires a DefaultTctTestPlan, and a ClassCastException from it is caught in
   * confirmManualPlan.
   */
  private TctTestPlan overrideAurumPlan(ExecuteType eType,
                                      List<String> selectedSuites,
									  TctTestPlan plan) {
	((DefaultTctTestPlan) plan).overrideAurumPlan(eType, selectedSuites);
    writePlan(plan);
    return plan;
  }


  /**
   * Shows PlanChangedDialog and acts on its choice: 0 saves as temp, 1 asks for a new name, 2
   * overrides the current plan. Any other choice, or any exception, returns null, and
   * actionPerformed then skips the run.
   */
  private TctTestPlan confirmPlan(String profile, ExecuteType eType,
                                  List<String> selectedSuites,
                                  TctTestPlan currentPlan) {

    TctTestPlan plan = null;
    try {
      PlanChangedDialog planConfirmDialog =
          new PlanChangedDialog(SwingUtilities.getWindowAncestor(panel),
                                currentPlan);
      int choice = planConfirmDialog.getChoice();
      if (choice == 0) {
        // store as a temp plan
        plan = createTempPlan(profile, eType, selectedSuites, currentPlan);
      } else if (choice == 1) {
        // ask the plan name to save
        plan = createNewPlan(profile, eType, selectedSuites);
      } else if (choice == 2) {
        // override the current plan
        plan = overrideOldPlan(eType, selectedSuites, currentPlan);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return plan;

  }

  /**
   * Asks whether a manual run goes through overrideAurumPlan (choice 0) or a plain override
   * (choice 1); both rewrite currentPlan itself. Any other choice or an exception returns null,
   * and the run is skipped.
   */
  private TctTestPlan confirmManualPlan(String profile, ExecuteType eType,
                                  List<String> selectedSuites,
                                  TctTestPlan currentPlan) {

    TctTestPlan plan = null;
    try {
      SelectManualExecutionTypeDialog dialog =
          new SelectManualExecutionTypeDialog(SwingUtilities.getWindowAncestor(panel),
                                currentPlan);
      int choice = dialog.getChoice();
      if (choice == 0) {
        // aurum execution
        plan = overrideAurumPlan(eType, selectedSuites, currentPlan);
      } else if (choice == 1) {
        // normal manual execution
        plan = overrideOldPlan(eType, selectedSuites, currentPlan);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return plan;

  }

  /**
   * Keeps, in their original order, the selected suites that the profile's package lists assign to
   * eType; for ALL the input list itself is returned. For example, selected [a, b] where only b is
   * AUTO gives [b]. If the lists fail to load, an error dialog is shown and the list comes back
   * empty, which the caller reports as no suite to run.
   */
  private List<String> filterSuiteWithExecuteType(List<String> selectedSuites,
      ExecuteType eType) {
    List<String> resultSuites;
    if (ExecuteType.ALL == eType) {
      resultSuites = selectedSuites;
    } else {
      resultSuites = new ArrayList<String>();
      FullTctSuites fullSuites = null;
      try {
        fullSuites = FullTctSuites.extractSuiteFromPackageLists(panel.getProfile());
      } catch (IOException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(panel, "Fail to load the suites of profile '"
            + panel.getProfile() + "': " + e.getMessage());
      } catch (InterruptedException e) {
        e.printStackTrace();
        // Sets the interrupt flag again so that code further up still sees the interruption.
        Thread.currentThread().interrupt();
        JOptionPane.showMessageDialog(panel, "Loading the suites of profile '"
            + panel.getProfile() + "' was interrupted.");
      }

      if (null != fullSuites) {
        Collection<TctTestSuite> typeSuites = null;
        TctTestSuite suite = null;

        for (String suiteName : selectedSuites) {
          suite = fullSuites.getSuite(suiteName);
          typeSuites = fullSuites.getSuites(eType);
          if (typeSuites.contains(suite)) {
            resultSuites.add(suiteName);
          }
        }
      }
    }

    return resultSuites;
  }

  /**
   * Does nothing here when isDeviceReady from the parent class returns false.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (this.isDeviceReady()) {
      String plan = panel.getSelectedPlan();
      String profile = panel.getProfile();

      // The priority is stored globally before any check, so it changes even when the run is
      // refused later.
      Constants.setPRIORITY_VALUE(panel.getPriority());

      ExecuteType eType =
          ExecuteType.createExecuteType(panel.getSelectedEType());
      List<String> selectedSuites = panel.getSelectedSuites();
      if (null == selectedSuites || selectedSuites.isEmpty()) {

        JOptionPane.showMessageDialog(panel,
                                      "No suite is selected. Please select at"
                                          + " least 1 suite to run.");
      } else {
        List<String> resultSuites =
            filterSuiteWithExecuteType(selectedSuites, eType);
        if (null == resultSuites || resultSuites.isEmpty()) {
          // AUTO is shown as Automated; other types are shown by their toString.
          JOptionPane.showMessageDialog(panel,
                                        "With the execution type '"
                                            + (ExecuteType.AUTO == eType ? "Automated"
                                                                         : eType)
                                            + "', no suite will be executed.");
        } else {

          // The selected plan name must be registered in SingleTctPlanList, because currentPlan is
          // used below without a null check.
          TctTestPlan currentPlan =
              SingleTctPlanList.getInstance().getPlan(plan);
          // Only a change from the saved type or suites opens the save dialog. The unfiltered
          // selection is compared and stored, not resultSuites.
          if (currentPlan.isChanged(eType, selectedSuites)) {
            currentPlan = confirmPlan(profile, eType, selectedSuites, currentPlan);
          }

          // Every manual run asks for Aurum or normal execution, even after a change dialog,
          // unless that dialog was cancelled.
          if(eType == ExecuteType.MANUAL && null != currentPlan) {
        	  currentPlan = confirmManualPlan(profile, eType, selectedSuites, currentPlan);
          }

          // These checks short-circuit in order: the preconfiguration check and capability
          // extraction run only after the health check passes.
          if (null != currentPlan && isHealthCheckPassed()
              && isPreconfigPassed(selectedSuites, panel.getSelectPreconf())
              && extractDeviceCapability()) {
            // A false result means the running slot is already taken, as the else message reports.
            if (SingleRunningPlan.getInstance()
                .setRunningPlan(currentPlan, false)) {
              runPanel = panel.turnToRunPage(currentPlan);

              // The run page's tree, log and progress bar are cleared before refreshing starts.
              runPanel.resetTreeAndLog();

              runPanel.resetProcessBar();

              PropertyChangeListener propertyChangeListener =
                  new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent e) {

                      // Only progress events are forwarded, and the new value is cast to Integer,
                      // so this property must carry integers.
                      if ("progress".equals(e.getPropertyName())) {

                        runPanel.progressChanged((Integer) e.getNewValue());

                      }

                    }
                  };
              // The shared pipe state in Constants and the dump directory are reset before the
              // executor is created.
              Constants.resetPipe();
              runPanel.startRefresh();

              this.resetDumpDirectory();

              PlanExecutor planExecutor =
                  new PlanExecutor(currentPlan, runPanel, propertyChangeListener, null);

              // The executor is registered before start, so ExecutorRegister already tracks it
              // when it begins running.
              ExecutorRegister.getInstance().registerExecutor(planExecutor);

              planExecutor.start();

            } else {
              JOptionPane.showMessageDialog(panel,
                                            "Another plan is running, please"
                                                + " stop it or wait");
            }
          }
        }
      }
    }
  }



  /**
   * Gives the parent class the panel to use as the parent component.
   */
  @Override
  protected JPanel getParent() {
    return panel;
  }
}
