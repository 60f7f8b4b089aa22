/*
 * Borderless window that shows an image centred on the screen while the program starts or ends.
 * splash returns the invisible frame that owns the window: disposing that frame closes the splash.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	private Image image;

	private SplashWindow(JFrame owner, Image image) {
		super(owner);
		this.image = image;

		// Waits until the image is loaded, so the window gets its real size.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException ie) {
			// shows what is loaded so far
		}

		int width = Math.max(image.getWidth(this), 1);
		int height = Math.max(image.getHeight(this), 1);
		JPanel panel = new JPanel() {
			private static final long serialVersionUID = 1L;

			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(SplashWindow.this.image, 0, 0, this);
			}
		};
		setContentPane(panel);
		setSize(width, height);
		setLocationRelativeTo(null);
	}

	/**
	 * Shows the image and returns at once.
	 * 
	 * @param image imagem do splash
	 * @return the owner frame; dispose it to close the splash
	 */
	public static JFrame splash(Image image) {
		JFrame frame = new JFrame();
		if (image != null) {
			SplashWindow window = new SplashWindow(frame, image);
			window.setVisible(true);
			Graphics g = window.getGraphics();
			if (g != null) {
				window.paint(g);
			}
		}
		return frame;
	}
}
