/*
 * Stops whatever plan the SingleRunningPlan singleton holds, ignoring the event's contents.
 */
package org.ixvanix.tct.tool.mgr.listener.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.ixvanix.tct.tool.mgr.model.run.SingleRunningPlan;

public class StopActionListener implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent e)
	{
		SingleRunningPlan.getInstance().stop();
	}
}
