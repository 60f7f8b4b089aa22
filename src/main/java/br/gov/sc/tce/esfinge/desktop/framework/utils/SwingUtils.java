/*
 * Static helpers for desktop screens: wait and normal cursors, images loaded from the classpath
 * folder IMAGE_HOME, standard buttons, screen size and window centering, removal of input
 * listeners, and titled borders whose font follows the user's FONT_SIZE setting. Border titles are
 * message keys, resolved through MessagesApplication.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import br.gov.sc.tce.esfinge.desktop.framework.config.UserConfig;

import com.jgoodies.plaf.FontSizeHints;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.net.URL;
import java.util.EventListener;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.TitledBorder;

/**
 * Classe utilitaria para codigo repetitivo relacionado com widgets Swing
 * 
 *
 */
public class SwingUtils {

	public static final String IMAGE_HOME = "/br/gov/sc/tce/esfinge/desktop/images/";
	public static final int DEFAULT_FONT = 11;
	
	
	/**Altera o cursor para Wait*/
	public static void setCursorWait( Component comp ) {
		comp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}	
	/**Altera o cursor de Default*/
	public static void setCursorNormal( Component comp ) {
		comp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/**Carrega um Imagem Icon Default*/
	public static ImageIcon loadImageIcon( String fileName ) {
		// The path is IMAGE_HOME followed by fileName, so fileName is relative to that folder and
		// must not begin with a slash.
		URL url = SwingUtils.class.getResource( IMAGE_HOME + fileName );

		if (url == null) {
			// A missing image gives an empty icon rather than null, so callers can use the result
			// directly; loadImage returns null instead.
			return new ImageIcon();
		} else {
			return new ImageIcon(url);
		}
	}
	/**Carrega um Imagem Default*/
	public static Image loadImage( String fileName ) {
		URL url = SwingUtils.class.getResource( IMAGE_HOME + fileName );

		if (url == null) {
			System.out.println( "NO IMAGE URL" );
			return null;
		} else {
			try {
				// ImageIO.read also returns null when no registered reader understands the file.
				return ImageIO.read( url );
			} catch (IOException e) {
				System.out.println("ERROR READ IMAGE");
				e.printStackTrace();
				return null;
			}
		}
	}	
	
	
	/**Retorna um Padro de JButton*/
	public static JButton getDefaultJButton() {
		JButton  button = new JButton();
		button.setPreferredSize( new Dimension( 95, 25 ) );
		button.setMargin(new Insets(2, 2, 2, 2));
		return button;
	}
	/**Retorna um Padro de JButton*/
	public static JButton getDefaultIconOnlyJButton() {
		JButton  button = new JButton();
		button.setMargin(new Insets(2, 2, 2, 2));
		return button;
	}
	
	public static Dimension getScreenSize() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// The returned height is the toolkit's screen height less 25 pixels; the width is
		// unchanged.
		dim.setSize( dim.getWidth(), dim.getHeight() -25 );
		return dim;
	}
	
	public static void centerOnScreen(Window window) {
		Dimension dimension = getScreenSize();

		int width = window.getSize().width;
		int height = window.getSize().height;

		// Uses integer division. For example, a 1280x800 screen becomes 1280x775, and a 400x300
		// window is placed at (440, 237). A window larger than that area gets negative
		// coordinates.
		int xPos = (dimension.width - width) / 2;
		int yPos = (dimension.height - height) / 2;

		window.setLocation(xPos, yPos);
	}
	
	
	/**
	 * Removes only mouse-motion, mouse, key and component listeners; focus, property and other
	 * listener types stay attached.
	 */
	public static void removeAllListeners( Component comp ) {
		//MouseMotion Listeners
		EventListener[] mouseMotionList = comp.getListeners(MouseMotionListener.class);
		for (int i = 0; i < mouseMotionList.length; i++)
			comp.removeMouseMotionListener((MouseMotionListener) mouseMotionList[i]);

		//Mouse Listeners
		EventListener[] mouseList = comp.getListeners(MouseListener.class);
		for (int i = 0; i < mouseList.length; i++)
			comp.removeMouseListener((MouseListener) mouseList[i]);

		//Key Listeners
		EventListener[] keyList = comp.getListeners(KeyListener.class);
		for (int i = 0; i < keyList.length; i++)
			comp.removeKeyListener((KeyListener) keyList[i]);

		//Component Listeners
		EventListener[] compList = comp.getListeners(ComponentListener.class);
		for (int i = 0; i < compList.length; i++)
			comp.removeComponentListener((ComponentListener) compList[i]);
	}	
	
	
	/**
	 * A single border shared by every caller; getDefaultTitledBorder overwrites its title font on
	 * each call and reads its title color.
	 */
	private static TitledBorder tb = BorderFactory.createTitledBorder("");
	public static TitledBorder getDefaultTitledBorder( String title ) {
		// With no FONT_SIZE setting the size is 12; otherwise it is the stored value plus one, so
		// a setting of 11 gives 12. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int fontSize = UserConfig.getValue("FONT_SIZE") == null ? 12 : Integer.valueOf( UserConfig.getValue( "FONT_SIZE" ) ) + 1;
		Font f = null;
		
		if( tb.getTitleFont() != null )
			f = new Font( tb.getTitleFont().getName(), tb.getTitleFont().getStyle(), fontSize);
		else
			f = new Font("Dialog", 12, fontSize);
		
		tb.setTitleFont(f);
		return BorderFactory.createTitledBorder( null, MessagesApplication.getString(title), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, f, tb.getTitleColor() );
	}
	
	public static TitledBorder getDefaultBorder() {
		// An empty key resolves to an empty string, which gives a border with no title text.
		return getDefaultTitledBorder("");
	}
	
	public static FontSizeHints getFontSize(int fontSize){
		// The last two sizes are one point larger than the first two.
		return new FontSizeHints( fontSize, fontSize, fontSize+1, fontSize+1 );
	}
}
