package org.ixvanix.tct.tool.mgr.view.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.view.navi.LogoPanel;

public class VersionDialog extends JDialog {

	public static final String TITLE = " Tizen Compliance Test Manager";
	public static final String LICENSE = " License: Apache v2.0";
	public static final String COPYRIGHT = " Copyright \u00a9Example Corporation 2013. All rights reserved.";
	public static final String URL = " https://source.example/compliance";

	private static final long serialVersionUID = -182809854010688975L;
	private Window window;
	private JPanel panel;

	public VersionDialog(Window owner, boolean modal) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		this.window = owner;
		this.setTitle("About TCT Manager");
		JPanel textPanel = new JPanel(new GridLayout(3, 1));
		JLabel titleLabel = new JLabel(TITLE);
		titleLabel.setFont(Constants.POPUP_TITLE_FONT);
		// Version
		JLabel versionLabel = new JLabel("tct-mgr-3.0.9");
		versionLabel.setFont(Constants.POPUP_TEXT_FONT);
		// License
		JLabel licenseLabel = new JLabel(LICENSE);
		licenseLabel.setFont(Constants.POPUP_TEXT_FONT);
		// Copyright
		JLabel copyrightLabel = new JLabel(COPYRIGHT);
		copyrightLabel.setFont(Constants.POPUP_TEXT_FONT);
		// URL
		JLabel urlLabel = new JLabel(URL);
		urlLabel.setFont(Constants.URL_LINK_FONT);
		urlLabel.setForeground(Constants.URL_LINK_COLOR);
		urlLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Runs the word firefox followed by the URL constant as a separate process; an
				// IOException, such as when the program cannot be started, is only printed and the
				// dialog stays open.
				String cmd = "firefox ".concat(URL);
				try {
					Runtime.getRuntime().exec(cmd);
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		});
		JButton okButton = new JButton("OK");
		okButton.setFont(Constants.BUTTON_LABEL_FONT);
		okButton.setPreferredSize(Constants.BUTTON_DIMENSION);
		okButton.addActionListener(new CloseActionListener(this));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 15));
		buttonPanel.add(okButton);

		// Four rows for three components: the empty label on top is a spacer, and GridLayout keeps
		// one column ((3 + 4 - 1) / 4 = 1), leaving the fourth row blank below the version.
		JPanel titlePanel = new JPanel(new GridLayout(4, 1));
		titlePanel.add(new JLabel());
		titlePanel.add(titleLabel);
		titlePanel.add(versionLabel);

		JPanel noticePanel = new JPanel(new GridLayout(3, 1));
		noticePanel.add(licenseLabel);
		noticePanel.add(copyrightLabel);
		noticePanel.add(urlLabel);

		// The three-row grid gives the title block, the notices and the button row equal heights.
		textPanel.add(titlePanel);
		textPanel.add(noticePanel);
		textPanel.add(buttonPanel);
		JPanel iconPanel = new IconPanel();
		iconPanel.setPreferredSize(new Dimension(140, 200));
		panel = new JPanel(new BorderLayout());
		panel.add(iconPanel, BorderLayout.WEST);
		panel.add(textPanel, BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(500, 200));
	}

	public void showDialog() {
		this.getContentPane().add(panel);
		this.setResizable(false);
		// pack sizes the dialog from the panel's preferred size of 500 by 200, so the panel must
		// be added first.
		this.pack();
		this.setLocationRelativeTo(window);
		this.setVisible(true);
	}

	static class CloseActionListener implements ActionListener {

		private JDialog dialog;

		CloseActionListener(JDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			dialog.dispose();
		}
	}

	static class IconPanel extends JPanel {

		private static final long serialVersionUID = 369376719039658491L;

		@Override
		public void paint(Graphics g) {
			// The logo is read from the classpath and decoded again on every repaint, then drawn
			// 50 pixels down at the left edge over what super.paint has painted.
			super.paint(g);
			BufferedImage image = null;
			InputStream is = null;
			try {
				is = LogoPanel.class
						.getResourceAsStream("/resources/testkit-manager-logo.png");
				image = ImageIO.read(is);
				setBackground(Color.BLACK);
				g.drawImage(image, 0, 50, null);
			} catch (IOException e) {
				System.err.println("Fail to load the title image. [Message]:"
						+ e.getMessage());
				return;
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				is = null;
			}
		}
	}
}
