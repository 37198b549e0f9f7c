/*
 * Dialog type registered for bean property changes; its handler gives every event no effect.
 */
package org.ixvanix.tct.tool.mgr.view.rerun;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

public class FilterResultDialog extends JDialog implements PropertyChangeListener
{
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	}
}
