/*
 * Checks the import dialog's inputs and, if all are filled in, runs ImportWorker to build a new
 * profile from a package list file. The checks run in this order: package list path, profile name,
 * selected version. Only the first empty value is reported. On success the dialog closes. On any
 * exception, the package info XML for that profile and version is deleted if it exists, and a
 * generic error message is shown.
 */
package org.ixvanix.tct.tool.mgr.listener.importmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.importmenu.util.ImportWorker;
import org.ixvanix.tct.tool.mgr.view.ImportDialog;

public class CreateButtonImportActionListener implements ActionListener {

	ImportDialog importDialog;
	JTextField profile, pkglist;
	JComboBox<String> tizenVer;
	private static final Logger logger = Logger
			.getLogger(CreateButtonImportActionListener.class);

	public CreateButtonImportActionListener(ImportDialog importDialog,
			JTextField profile, JTextField pkglist, JComboBox<String> tizenVer) {
		this.importDialog = importDialog;
		this.profile = profile;
		this.pkglist = pkglist;
		this.tizenVer = tizenVer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try{
			String profText= profile.getText();
			String pkgFileText = pkglist.getText();
			String tizenVerText= tizenVer.getSelectedItem().toString();
			if(pkgFileText.isEmpty()){
				JOptionPane.showMessageDialog(importDialog, "Please choose pkg list file");
			}else if(profText.isEmpty()){
				JOptionPane.showMessageDialog(importDialog, "Please enter the new profile name");
			}else if(tizenVerText.isEmpty()){
				JOptionPane.showMessageDialog(importDialog, "No tizen version selected");
			}else{
				// The three steps run in this order, and each one is keyed by the same profile
				// name and version text.
				ImportWorker importWorker = new ImportWorker();
				importWorker.createPkgInfo(profText,tizenVerText,pkgFileText);
				importWorker.addNewProfile(profText,tizenVerText);
				importWorker.createFullPlan(profText,tizenVerText);
				logger.info("New profile created");
				JOptionPane.showMessageDialog(importDialog, profText+" profile has been created successfully!");
				importDialog.dispose();
			}
		}catch(Exception ex){
			String pkginfopath = "/opt/tct/"+tizenVer.getSelectedItem().toString()
			+"/packages/pkg_infos/";
			// For example, profile mobile with version v1 names
			// /opt/tct/v1/packages/pkg_infos/mobile_pkg_info.xml.
			File pkginfo = new File(pkginfopath+profile.getText()+"_pkg_info.xml");
			if(pkginfo.exists()){
				pkginfo.delete();
			}
			logger.error("Bad xml file given");
			ex.printStackTrace();
			JOptionPane.showMessageDialog(importDialog, "Error Occured!");
		}
	}
}
