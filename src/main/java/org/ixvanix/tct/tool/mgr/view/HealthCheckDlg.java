package org.ixvanix.tct.tool.mgr.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Dialog that shows the steps of the device health check while HealthCheckWorker runs them. It
 * closes itself when the check passes; on a failure it stays open until the user closes it.
 */
public class HealthCheckDlg extends JDialog implements ProgressInformable {
    private static final long serialVersionUID = -6162915093260418472L;

    private JPanel parent;
    private JLabel toptitle;
    private JTextArea textArea;
    private JButton btnClose;
    // set when the check is over before the dialog was shown, so it is not shown at all
    private boolean closed = false;

    public HealthCheckDlg(JFrame frame, boolean modal, JPanel parent) {
        super(frame, modal);
        this.parent = parent;
        setTitle("Health Check");

        toptitle = new JLabel("Checking the device, please wait...");
        toptitle.setFont(Constants.POPUP_TITLE_FONT);
        toptitle.setBorder(new EmptyBorder(5, 5, 5, 5));

        textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(textArea);
        scroll.setPreferredSize(new Dimension(500, 300));

        btnClose = new JButton("Close");
        btnClose.setFont(Constants.POPUP_TEXT_FONT);
        btnClose.setPreferredSize(Constants.BUTTON_DIMENSION);
        btnClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel panelbtns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelbtns.add(btnClose);

        JPanel content = new JPanel(new BorderLayout());
        content.add(toptitle, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        content.add(panelbtns, BorderLayout.SOUTH);
        getContentPane().add(content);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Shows the dialog; being modal, it returns once the check passed or the user closed it.
     */
    public void startDialog() {
        pack();
        setLocationRelativeTo(SwingUtilities.getWindowAncestor(parent));
        synchronized (this) {
            if (closed) {
                return;
            }
        }
        setVisible(true);
    }

    @Override
    public void messageChanged(String message) {
        textArea.append(message);
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }

    @Override
    public void closeDialog() {
        synchronized (this) {
            closed = true;
        }
        dispose();
    }

    @Override
    public void failProcess() {
        toptitle.setText("Health check failed, please check the device and close this dialog.");
        textArea.append("[fail]\r\n");
    }

    @Override
    public void setProgress(int value) {
    }
}
