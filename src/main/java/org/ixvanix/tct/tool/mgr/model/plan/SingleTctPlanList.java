/*
 * Holds the loaded test plans by name in one eagerly created Observable instance, tracks a
 * selected plan and lists plan names per profile. loadPlanList replaces the whole map from a
 * folder of XML files. addPlan notifies observers after each insertion, while updatePlan and
 * clearing do not.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;

public class SingleTctPlanList extends Observable {

    private Map<String, TctTestPlan> plans = new HashMap<String, TctTestPlan>();

    private TctTestPlan selectedPlan;

    private static SingleTctPlanList instance = new SingleTctPlanList();

    private SingleTctPlanList() {}

    public static SingleTctPlanList getInstance() {
        return instance;
    }

    /**
     * When nothing is selected, or the selected name matched no plan, falls back to the plan whose
     * name sorts first; returns null only when no plans are loaded.
     */
    public TctTestPlan getSelectedPlan() {
        if (null == selectedPlan) {
            return getFirstPlan();
        }
        return selectedPlan;
    }

    public boolean contains(String name)
    {
        return plans.containsKey(name);
    }

    public void setSelectedPlan(String name) {
        this.selectedPlan = plans.get(name);
    }

    private TctTestPlan getFirstPlan() {
        TctTestPlan plan = null;

        if (!plans.isEmpty()) {
            String[] keys = plans.keySet().toArray(
                    new String[plans.keySet().size()]);
            Arrays.sort(keys);
            plan = plans.get(keys[0]);
        }

        return plan;
    }

    /**
     * An unknown name returns a new empty plan, which is not stored in the map.
     */
    public TctTestPlan getPlan(String name) {
        TctTestPlan plan = plans.get(name);
        if (null == plan) {
            plan = TctPlanFactory.createEmptyPlan();
        }
        return plan;
    }

    private void clearList() {
        plans.clear();
    }

    public void addPlan(String name, TctTestPlan plan) {
        this.plans.put(name, plan);
        setChanged();
        notifyObservers();
    }

    public void updatePlan(String name, TctTestPlan plan) {
        this.plans.put(name, plan);
    }

    /**
     * Returns the sorted names of plans whose profile equals the argument; plans without a profile
     * never match.
     */
    public String[] getPlans(String profile) {
        ArrayList<String> list = new ArrayList<String>();

        Iterator<String> iterator = plans.keySet().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            String pf = plans.get(name).getProfile();
            if(pf != null && pf.equals(profile)){
                list.add(name);
            }
        }

        String[] arr = new String[list.size()];
        list.toArray(arr);

        Arrays.sort(arr);
        return arr;
    }

    /**
     * Clears without notifying, then adds plans one by one, so observers get one notification per
     * plan read. Plans are keyed by their own name, not by file name, so when two files share a
     * plan name only the one read later is kept.
     */
    public synchronized void loadPlanList(String planFolder) {
        clearList();

        // read plans
        File[] files = new File(planFolder).listFiles();
        if (null != files) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".xml")) {
                    TctTestPlan plan = TctPlanFactory.readObjectFromXml(file
                            .getAbsolutePath());
                    if (plan != null) {
                        addPlan(plan.getName(), plan);
                    }
                }
            }
        } else {
            System.out
                    .println("The plan folder is empty, no test plan is found!");
        }
    }

}
