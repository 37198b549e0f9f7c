/*
 * Flat buttons that show an icon read from a classpath resource, with an optional tooltip.
 */
package org.ixvanix.tct.tool.mgr.view.reportpage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ReportButton extends JButton {
	private static final long serialVersionUID = 4491973943280119601L;

	/**
	 * Loads the resource relative to ReportCellRender's class. If ImageIO finds no image or
	 * reading fails, the button falls back to an empty ImageIcon.
	 */
	private static ImageIcon loadImage(String filename) {
		ImageIcon result = new ImageIcon();
		InputStream in = null;
		try {
			in = ReportCellRender.class.getResourceAsStream(filename);
			BufferedImage image = ImageIO.read(in);
			if(null == image) {
				return result;
			}
			result = new ImageIcon(image);
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	public ReportButton(String filename, String text) {
		super(loadImage(filename));
		setToolTipText(text);
		// Only the icon is drawn, so the table cell's background shows through the button.
		setContentAreaFilled(false);
	}
	
	public ReportButton(String filename) {
		super(loadImage(filename));
		setContentAreaFilled(false);
	}
}
