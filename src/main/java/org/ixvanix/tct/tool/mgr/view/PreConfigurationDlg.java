/*
 * Shows a dialog that lets the user check and edit pre-configuration values grouped by package,
 * and lists the manual steps each package needs in a read-only styled text pane. initDlg builds
 * one label and text field per package item and keys each field as "package:item". When Continue
 * is pressed, setReturnCode copies the field texts back into the caller's map. startDialog shows
 * the dialog and returns 1 for Continue, or null for Cancel or closing the window.
 */
package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Dialog to check and edit the pre-configuration of TCT.
 * 
 */
public class PreConfigurationDlg extends JDialog{
    private static final long serialVersionUID = 2990443947671731265L;
    /**
     * Left null unless Continue is pressed, so closing the window by its frame button reads as a
     * cancel.
     */
    private Object returnVal;

    private JLabel toptitle;
    private JPanel parent;
    private JScrollPane panelscroll;
    private JPanel panelContent;
    private JPanel panelinputs;
    private JTextPane textArea;
    private JPanel panelsteps;
    private JPanel panelbtns;
    private JButton btnSave, btnClose;

    /**
     * This is the caller's own map, not a copy, so edits saved by setReturnCode are visible to the
     * caller after the dialog closes.
     */
    private Map<String, Map<String, String>> input_steps;// package => {item: value}
    private Map<String, ArrayList<String>> manual_steps;// package => commands
    
    /**
     * Keys are "package:item", for example package "p1" with item "ip" gives "p1:ip", so items
     * with the same name in different packages keep separate fields.
     */
    private Map<String, JTextField> field_items;

    public PreConfigurationDlg(JFrame frame, boolean modal, JPanel parent, Map<String, Map<String, String>> inputsteps,Map<String, ArrayList<String>> manualsteps) {
        super(frame, modal);
        this.parent = parent;

        input_steps = inputsteps;
        manual_steps = manualsteps;
        
        field_items = new HashMap<String,JTextField>();

        initDlg();
    }

    /**
     * Only Continue writes back: each item's value is replaced with the text of its field, found
     * under the same "package:item" key that initDlg used. The dialog is disposed in both cases,
     * which lets a modal startDialog return.
     */
    public void setReturnCode(boolean cancel) {
        if(!cancel){
            //update pre-configuration
            for(String pkgname: input_steps.keySet()){
                Map<String, String> pkg = input_steps.get(pkgname);
                for(String itemname: pkg.keySet()){
                    String keyfull = pkgname + ":" + itemname;
                    String txtvalue = field_items.get(keyfull).getText();
                    // Replacing a value for an existing key is not a structural change, so it is
                    // allowed while iterating keySet.
                    pkg.put(itemname, txtvalue);
                }
                input_steps.put(pkgname, pkg);
            }
            
            returnVal = 1;
        }else{
            returnVal = null;
        }
        this.dispose();
    }
    
    /**
     * Appends text at the end of the steps pane, always ending with a newline. For example,
     * "install" becomes "install\n", while "\n" stays as is and so adds one blank line.
     */
    public void insertDocument(String text, boolean bold){
        SimpleAttributeSet set = new SimpleAttributeSet();
        StyleConstants.setBold(set, bold);
        Document doc = textArea.getStyledDocument();
        if(! text.endsWith("\n")){
            text += "\n";
        }
        try {
            doc.insertString(doc.getLength(), text, set);
        } catch (BadLocationException e1) {
            // ignore the exception
        }
    }

    private void initDlg() {
        try {
            toptitle = new JLabel("Please check the pre-configuration of TCT");
            toptitle.setFont(Constants.POPUP_TITLE_FONT);
            toptitle.setOpaque(true);

            // pre-configuration
            panelinputs = new JPanel();
            final GridBagLayout formLayout = new GridBagLayout();
            panelinputs.setLayout(formLayout);
            // Counts rows across all packages, so every item gets its own grid row.
            int lines = 0;
            JLabel lab = null;
            GridBagConstraints gbcleft = null;
            GridBagConstraints gbcright = null;
            for(Map.Entry<String, Map<String, String>> entry: input_steps.entrySet()){
                String pkgname = entry.getKey();
                Map<String, String> items = entry.getValue();
                
                for(Map.Entry<String,String> subEntry: items.entrySet()){
                    String title = subEntry.getKey();
                    String value = subEntry.getValue();
                    
                    // create the label
                    lab = new JLabel(title, JLabel.TRAILING);
                    lab.setFont(Constants.POPUP_TEXT_FONT);
                    final JTextField textField = new JTextField(10);
                    textField.setFont(Constants.POPUP_TEXT_FONT);
                    textField.setPreferredSize(new Dimension(300, 20));
                    textField.setText(value);
                    
                    // layout the grid
                    gbcleft = new FormGridBagConstraints(0, lines, 1, 0.3);
                    gbcright = new FormGridBagConstraints(1, lines, 1, 0.7);

                    formLayout.setConstraints(lab, gbcleft);
                    formLayout.setConstraints(textField, gbcright);

                    lab.setLabelFor(textField);

                    panelinputs.add(lab);
                    panelinputs.add(textField);
                    
                    //store the item field
                    String keyfull = pkgname + ":" + title;
                    field_items.put(keyfull, textField);
                    
                    lines++;
                }
            }
            //pre-steps
            panelsteps = new JPanel(new BorderLayout());
            textArea = new JTextPane();
            textArea.setEditable(false);
            textArea.setFont(Constants.POPUP_TEXT_FONT);
            // Each package prints its name in bold, then its commands one per line, then a blank
            // line before the next package.
            for(Map.Entry<String, ArrayList<String>> entry: manual_steps.entrySet()){
                String pkgname = entry.getKey();
                insertDocument(pkgname, true);
                ArrayList<String> steps = entry.getValue();
                for(String line: steps){
                    insertDocument(line, false);
                }
                insertDocument("\n", true);
            }
            
            panelscroll = new JScrollPane(textArea);
            // The scroll pane, not the text, gets the fixed size, so longer steps can be scrolled to.
            panelscroll.setPreferredSize(new Dimension(580, 400));
            // scrolling to the top
            textArea.scrollRectToVisible(new Rectangle(10, 10, 10, 10));
            panelsteps.add(panelscroll);
            panelsteps.setPreferredSize(new Dimension(600, 400));
            panelsteps.setBorder(new EmptyBorder(5, 5, 5, 5));

            // two buttons
            panelbtns = new JPanel(new FlowLayout());
            btnSave = new JButton("Continue");
            btnSave.setFont(Constants.POPUP_TEXT_FONT);
            // This same expression also runs for the Cancel button; here the source is btnSave, so
            // it passes false and the values are saved.
            btnSave.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    setReturnCode(e.getSource() == btnClose);
                }
            });
            btnSave.setPreferredSize(Constants.BUTTON_DIMENSION);
            panelbtns.add(btnSave);

            btnClose = new JButton("Cancel");
            btnClose.setFont(Constants.POPUP_TEXT_FONT);
            btnClose.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The source is btnClose, so it passes true and the edits are discarded.
                    setReturnCode(e.getSource() == btnClose);
                }
            });
            btnClose.setPreferredSize(Constants.BUTTON_DIMENSION);
            panelbtns.add(btnClose);

            panelContent = new JPanel(new BorderLayout());
            panelContent.add(panelinputs, BorderLayout.NORTH);
            panelContent.add(panelsteps, BorderLayout.CENTER);
            
            add(toptitle, BorderLayout.NORTH);
            add(panelContent, BorderLayout.CENTER);
            add(panelbtns, BorderLayout.SOUTH);

            // This size is replaced by the pack call in startDialog.
            setSize(new Dimension(600, 800));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start the dialog.
     * 
     * @return 1 when continued, null when cancelled
     */
    public Object startDialog() {

        // For a modal dialog, setVisible blocks until setReturnCode disposes the dialog or the
        // user closes it, and only then is returnVal read.
        this.setResizable(false);
        this.pack();
        this.setLocationRelativeTo(SwingUtilities.getWindowAncestor(this.parent));
        this.setVisible(true);
        return this.returnVal;
    }

    /**
     * Grid constraints for the input form: they fill horizontally, span the given width with the
     * given horizontal weight, and use 2-pixel insets and padding.
     */
    static class FormGridBagConstraints extends GridBagConstraints {
        private static final long serialVersionUID = 3331787154959117547L;

        FormGridBagConstraints() {
            this(0, 0, 1, 0.0d);
        }

        FormGridBagConstraints(int x, int y, int width, double ratio) {
            this.gridx = x;
            this.gridy = y;
            this.gridwidth = width;
            this.weightx = ratio;

            this.anchor = GridBagConstraints.CENTER;

            this.fill = GridBagConstraints.HORIZONTAL;

            this.insets = new Insets(2, 2, 2, 2);
            this.ipadx = 2;
            this.ipady = 2;
        }
    }
}
