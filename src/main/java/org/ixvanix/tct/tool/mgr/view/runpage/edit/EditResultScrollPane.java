/*
 * Panel for the Editing tab: a title, a table of manual case results loaded from the result folder
 * for the given suites, and save and finish buttons. When loading yields null, a plain empty
 * JTable is shown and updateEditTable and stopTableEditor skip their work. TreeLogSplitPane calls
 * both of those methods from treeNodeChanged.
 */
package org.ixvanix.tct.tool.mgr.view.runpage.edit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.run.edit.FinishButtonListener;
import org.ixvanix.tct.tool.mgr.listener.run.edit.SaveButtonListener;
import org.ixvanix.tct.tool.mgr.model.editablesuite.PlanManualResult;
import org.ixvanix.tct.tool.mgr.view.runpage.Informable;
import org.ixvanix.tct.tool.mgr.view.runpage.edit.header.ResultEditableHeader;

public class EditResultScrollPane extends JPanel {

	private static final long serialVersionUID = 8320386780878128905L;
	private JTable resultsTable = null;
	private PlanManualResult results;

	public EditResultScrollPane(String resultFolder,
			List<String> suiteNames, Informable informable, boolean needUninstall) {
		super(new BorderLayout());
		JLabel title = new JLabel("Manual test results:");
		title.setFont(Constants.DASH_LABEL_FONT);
		add(title, BorderLayout.NORTH);

		// This one results object is both the table model and the object handed to both button
		// listeners.
		results = PlanManualResult.getPlanManualResult(resultFolder,
				suiteNames);
		if (results != null) {
			results.setNeedUninstall(needUninstall);
			resultsTable = new EditableResultTable(results);
		} else {
			resultsTable = new JTable();
		}
		JScrollPane editPanel = new JScrollPane(resultsTable);

		add(editPanel, BorderLayout.CENTER);

		JButton save = new JButton("save");
		JButton finish = new JButton("finish");
		save.setPreferredSize(Constants.BUTTON_DIMENSION);
		finish.setPreferredSize(Constants.BUTTON_DIMENSION);
		save.setFont(Constants.BUTTON_LABEL_FONT);
		finish.setFont(Constants.BUTTON_LABEL_FONT);
		// When loading returned null, both listeners receive null results.
		save.addMouseListener(new SaveButtonListener(results, save,
				informable, this));
		finish.addMouseListener(new FinishButtonListener(results, save,
				informable, this));

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(save);
		buttonPanel.add(finish);

		JPanel tailPanel = new JPanel(new BorderLayout());
		tailPanel.add(buttonPanel, BorderLayout.EAST);

		add(tailPanel, BorderLayout.SOUTH);
	}

	/**
	 * user selected a new test suite and this method will be invoked
	 * 
	 * @param suiteName name of the selected test suite
	 */
	public void updateEditTable(String suiteName) {
		// Sets the model's selected suite, then passes the same object back to the table so its
		// column setup is applied again; nothing happens for the empty fallback table.
		if (results != null) {
			this.results.setSelectedSuite(suiteName);
			if (resultsTable instanceof EditableResultTable) {
				((EditableResultTable) resultsTable).updateModel(results);
			}
		}
	}

	/**
	 * stops any active cell editing in the table and its header
	 */
	public void stopTableEditor() {
		// The header cast holds because EditableResultTable always installs a
		// ResultEditableHeader. Both the cell editor and the header editor are stopped, so no edit
		// stays open across a suite change.
		if (resultsTable instanceof EditableResultTable) {
			TableCellEditor editor = resultsTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}

			ResultEditableHeader header = (ResultEditableHeader) resultsTable
					.getTableHeader();
			editor = header.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}
	}

}
