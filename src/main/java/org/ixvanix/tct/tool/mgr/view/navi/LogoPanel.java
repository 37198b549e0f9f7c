package org.ixvanix.tct.tool.mgr.view.navi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.listener.navi.ExecuteLabelListener;
import org.ixvanix.tct.tool.mgr.listener.navi.PlanLabelListener;
import org.ixvanix.tct.tool.mgr.listener.navi.ReportLabelListener;
import org.ixvanix.tct.tool.mgr.view.PlanJFrame;

/**
 * LogoPanel containing a logo picture and three navigation labels.
 */
public class LogoPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private NaviLabel planLabel;
	private NaviLabel executeLabel;
	private NaviLabel reportLabel;

	/**
	 * Without a frame the labels get no action listeners, so clicking them does nothing.
	 */
	public LogoPanel() {
		initGUI();
	}

	public LogoPanel(PlanJFrame planJFrame) {
		// add gui area
		this.initGUI();
		// add actionlistener
		this.planLabel.addActionListener(new PlanLabelListener(planJFrame));
		this.executeLabel
				.addActionListener(new ExecuteLabelListener(planJFrame));
		this.reportLabel
				.addActionListener(new ReportLabelListener(planJFrame));
	}

	/**
	 * initialize gui elements
	 */
	private void initGUI() {
		// Labels are placed from the left with 30-pixel gaps, which leaves the right side free for
		// the logo drawn in paint.
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 0));
		// add navigation label
		this.planLabel = new NaviLabel("Plan");
		this.executeLabel = new NaviLabel("Execute");
		this.reportLabel = new NaviLabel("Reports");
		this.add(planLabel);
		this.add(executeLabel);
		this.add(reportLabel);
		this.setPreferredSize(new Dimension(Constants.FRAME_WIDTH.intValue(),
				Constants.NAVI_PANEL_HIGHT.intValue()));
	}

	/** donn't add size to this method. add it to the init GUI method */
	@Override
	public void paint(Graphics g) {
		// Child labels are painted first, so the logo is drawn on top of them.
		super.paint(g);
		Image image = null;
		InputStream is = null;
		try {
			is = LogoPanel.class.getResourceAsStream("/resources/testkit-manager-logo.png");
			image = ImageIO.read(is);
			setBackground(Color.BLACK);
			// This observer asks for no further updates; an image returned by ImageIO is already
			// fully loaded, so getWidth returns its real width at once.
			ImageObserver observer = new ImageObserver() {
				@Override
				public boolean imageUpdate(Image arg0, int arg1, int arg2,
						int arg3, int arg4, int arg5) {
					return false;
				}
			};
			int width = this.getWidth();
			// ImageIO.read returns null when no reader handles the data, and then nothing is
			// drawn.
			if (image != null) {
				// Right-aligns the logo: in an 800-pixel-wide panel, a 200-pixel logo is drawn at
				// x = 600.
				g.drawImage(image, width - image.getWidth(observer), 0, null);
			}
		} catch (IOException e) {
			System.err.println("Fail to load the title image. [Message]:"
					+ e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			is = null;
		}
	}

	/**
	 * when select one of the navigation label, think [Plan] is select as
	 * default, then set all the three labels to default color
	 */
	private void setLabelColorBack() {
		this.planLabel.setLabelUnselected();
		this.executeLabel.setLabelUnselected();
		this.reportLabel.setLabelUnselected();
	}

	/**
	 * highlight the plan label
	 */
	public void highLightPlanLabel() {
		// Each highlight method first resets all three labels, so only one label is highlighted at
		// a time.
		this.setLabelColorBack();
		this.planLabel.setLabelHighLight();
	}

	/**
	 * highlight the execute label
	 */
	public void highLightExecuteLabel() {
		this.setLabelColorBack();
		this.executeLabel.setLabelHighLight();
	}

	/**
	 * highlight the report label
	 */
	public void highLightReportLabel() {
		this.setLabelColorBack();
		this.reportLabel.setLabelHighLight();
	}

	private static class NaviLabel extends JButton {

		private static final long serialVersionUID = 4221892058382335470L;

		/** default construction method, prepare then set size font etc */
		NaviLabel(String labelName) {
			super(labelName);
			// Each label is 150 pixels wide and as tall as the navigation panel; with no fill and
			// no border it reads as text rather than a button.
			this.setPreferredSize(new Dimension(150, Constants.NAVI_PANEL_HIGHT.intValue()));
			// @font
			this.setFont(Constants.NAVI_FONT);
			// content area
			this.setContentAreaFilled(false);
			// border
			this.setBorderPainted(false);
		}

		/** set the font color as normal state */
		void setLabelUnselected() {
			this.setForeground(Constants.NAVI_LABEL_COLOR);
		}

		/** set the font color as high light color */
		void setLabelHighLight() {
			this.setForeground(Constants.NAVI_HIGHT_LIGHT_LABEL_COLOR);
		}
	}
}
