/*
 * Builds an application-modal import dialog that asks for a TCT version, a package list file and a
 * profile name, and hands these components to listener objects. The Find button's listener gets
 * the package list field, Create gets the dialog and all three inputs, and Cancel gets the dialog.
 * The version list is narrowed to entries containing 7.5, 8.0 or 9.0. startDialog adds the panel
 * and shows the dialog, blocking until the dialog is closed.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.importmenu.BrowseButtonActionListener;
import org.ixvanix.tct.tool.mgr.listener.importmenu.CancelButtonImportActionListener;
import org.ixvanix.tct.tool.mgr.listener.importmenu.CreateButtonImportActionListener;

public class ImportDialog extends JDialog{

    private static final long serialVersionUID = 4985963790690763054L;

    private JPanel panel;
    
    private Window window;

	public ImportDialog(Window window, boolean isSimpleExport) {
		super(window,Dialog.ModalityType.APPLICATION_MODAL);
		this.window = window;
		setTitle("Import");
		
		
		JLabel selectTCTVersionLabel = new JLabel("  TCT  Version   : ");
		selectTCTVersionLabel.setFont(Constants.POPUP_TITLE_FONT);
		
		JComboBox tctVersionList = new JComboBox();
		String[] array = Constants.getTizenVerList();
/*==================================== To remove legacy TCT Version ============================================*/		
		List values = new ArrayList();
		// The filter matches substrings, so a name such as 18.0 would also be kept.
		for (String tctVersion : array) {
			if (tctVersion.contains("7.5") || tctVersion.contains("8.0") || tctVersion.contains("9.0")) {
				values.add(tctVersion);
			}
		}
		// Turns the raw Object array into a String array for the combo model and the equals loop
		// below. Only Strings were added above, so the copy cannot fail with ArrayStoreException.
		array = Arrays.copyOf(values.toArray(), values.size(), String[].class);		
/*==============================================================================================================*/	        
		tctVersionList.setModel(new DefaultComboBoxModel(array));		
		
		// If the current version was filtered out, no index is set and the model's default first
		// entry stays selected; if the list is empty, nothing is selected.
		for(int i=0;i<array.length;i++)
				if (array[i].equals(Constants.get_tizenV()))
					tctVersionList.setSelectedIndex(i);

		JLabel loadpkgListLabel = new JLabel("  Load pkg list : ");
        loadpkgListLabel.setFont(Constants.POPUP_TITLE_FONT);
				
		JLabel selectProfileNameLabel = new JLabel("  Profile name  : ");
        selectProfileNameLabel.setFont(Constants.POPUP_TITLE_FONT);
		
	   
	    JTextField pkgListText = new JTextField(10);
	    JButton browsePkgListButton = new JButton("Find...");
	    browsePkgListButton.addActionListener(new BrowseButtonActionListener(pkgListText));

	    JTextField profileNameText = new JTextField(10);

		JLabel emptyLabel = new JLabel("  ");
		JLabel emptyLabel1 = new JLabel("  ");
		JLabel emptyLabel2 = new JLabel("  ");


		//Button
		JButton cancelButton = new JButton("Cancel");	
		cancelButton.addActionListener(new CancelButtonImportActionListener(this));
		JButton createButton = new JButton("Create");
		
		           
		// Create receives the live components rather than their values, so it sees whatever they
		// hold when it is clicked.
		createButton.addActionListener(new CreateButtonImportActionListener(this, profileNameText, pkgListText, tctVersionList));
		
		
		panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints versionListConstraint = new GridBagConstraints();
		// Every constraint leaves gridx at RELATIVE, so within a row the components go left to
		// right in the order they are added below. That order, not any x value, decides the
		// columns.
		versionListConstraint.gridheight = 2;
		versionListConstraint.insets = new Insets(10,8,5,0);
		
		GridBagConstraints versionLabelConstraint = new GridBagConstraints();
		versionLabelConstraint.gridheight = 2;

		GridBagConstraints pkgListLabelConstraint = new GridBagConstraints();
		pkgListLabelConstraint.gridy = 2;
		pkgListLabelConstraint.gridheight = 2;

		GridBagConstraints pkgListTextConstraint = new GridBagConstraints();
		pkgListTextConstraint.gridy = 2;
		pkgListTextConstraint.gridheight = 2;
		
		GridBagConstraints profileNameLabelConstraint = new GridBagConstraints();
		profileNameLabelConstraint.gridheight = 2;
		profileNameLabelConstraint.gridy = 6;

		GridBagConstraints buttonConstraint = new GridBagConstraints();
		buttonConstraint.gridy = 2;
		buttonConstraint.gridheight = 2;
		buttonConstraint.insets = new Insets(5,5,5,5);
		buttonConstraint.anchor = GridBagConstraints.LINE_END;
		
		GridBagConstraints profileNameConstraint = new GridBagConstraints();
		profileNameConstraint.gridy = 6;
		profileNameConstraint.gridheight = 2;
		

		GridBagConstraints ggridConstraint1 = new GridBagConstraints();
		// Spacer rows: row 4 separates the package list from the profile name, and rows 8 and 9
		// hold empty labels, with row 9 also holding the buttons.
		ggridConstraint1.gridy = 4;
		
		GridBagConstraints ggridConstraint2 = new GridBagConstraints();
		ggridConstraint2.gridy = 8;
		
		GridBagConstraints ggridConstraint3 = new GridBagConstraints();
		ggridConstraint3.gridy = 9;
		
		GridBagConstraints cancelConstraint = new GridBagConstraints();
		cancelConstraint.gridy = 9;
		// Cancel anchors east and Create anchors west, so Cancel sits at the right of its cell and
		// Create at the left of the next cell.
		cancelConstraint.anchor = GridBagConstraints.EAST;

		GridBagConstraints createConstraint = new GridBagConstraints();
		createConstraint.gridy = 9;
		createConstraint.insets = new Insets(5,3,5,5);
		createConstraint.anchor = GridBagConstraints.WEST;
		
		
		panel.add(selectTCTVersionLabel, versionLabelConstraint);
		panel.add(tctVersionList, versionListConstraint);

		panel.add(loadpkgListLabel, pkgListLabelConstraint);
		panel.add(pkgListText, pkgListTextConstraint);
		panel.add(browsePkgListButton, buttonConstraint);

		panel.add(emptyLabel, ggridConstraint1);
		panel.add(selectProfileNameLabel, profileNameLabelConstraint);
		panel.add(profileNameText, profileNameConstraint);

		panel.add(emptyLabel1, ggridConstraint2);
		panel.add(emptyLabel2, ggridConstraint3);
		panel.add(cancelButton, cancelConstraint);		
		panel.add(createButton, createConstraint);
	}
	
	  public void startDialog() {
			getContentPane().add(panel);

			setResizable(true);
			pack();
			setLocationRelativeTo(window);
			// setVisible blocks here because the dialog is application modal, so code after
			// startDialog runs only once the dialog is hidden or disposed.
			setVisible(true);
	    }
	
	
}
