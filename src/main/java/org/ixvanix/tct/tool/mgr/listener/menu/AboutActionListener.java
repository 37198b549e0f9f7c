/*
 * Opens a VersionDialog, passing true, owned by the window that contains the component given at
 * construction; every click builds a new dialog from that same parent.
 */
package org.ixvanix.tct.tool.mgr.listener.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.ixvanix.tct.tool.mgr.view.menu.VersionDialog;

public class AboutActionListener implements ActionListener {

    private Component parent;

    /**
     * The constructor for an initiation purpose
     */
    public AboutActionListener(Component parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new VersionDialog(
                SwingUtilities.getWindowAncestor(this.parent), true).showDialog();
    }

}
