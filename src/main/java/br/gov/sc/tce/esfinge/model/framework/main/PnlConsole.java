/*
 * Provides one application-wide console panel: a read-only text area in a scroll pane, to which
 * the static print methods append one line per call before forcing a repaint. The text area is
 * static and exists from class load, while the panel exists only after getInstance has been
 * called.
 */
package br.gov.sc.tce.esfinge.model.framework.main;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Desktop Framework
 * Console for output of Server and Database monitor 
 */
public class PnlConsole extends JPanel {
	
	private static PnlConsole pnlConsole;
	/**
	 * Static, so every print call writes to the same text area.
	 */
	private static JTextArea textArea = new JTextArea();
    private static JScrollPane scrollPane;
    private static JScrollBar verticalSB;



    /**
     * Private, so getInstance is the only way to create the panel.
     */
    private PnlConsole() {
        super();
        initialize();
    }

    /**
     * static method que retorna uma instancia da PnlConsole.
     * Chamar este método em vez do construtor (PnlConsole()) do seu evento
     * de construtor.
     * 
     * @return Retorna uma instância do  PnlConsole.
     */
    public static PnlConsole getInstance() {
        // Created on the first call; every later call returns the same panel.
        if (pnlConsole == null) {
            pnlConsole = new PnlConsole();
        } // fim do if
        return pnlConsole;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    private void initialize() {
        setLayout(new BorderLayout());
        textArea.setEditable(false);
        // Rows and columns set the preferred size; longer output scrolls inside the scroll pane.
        textArea.setRows(20);
        textArea.setColumns(50);
        scrollPane = new JScrollPane(textArea);
        add(scrollPane, BorderLayout.CENTER);
    }

    public static void print(LoggingEvent le) {
    	// Appends the event's string form as a single line, then repaints the panel if it exists.
    	textArea.append(le.toString() + "\n");
    	refresh();
    }
	
    
    public static void print(Object obj) {
    	// Messages printed before getInstance has created the panel are dropped, not stored.
    	if (pnlConsole != null ) {
    		textArea.append(obj.toString() + "\n");    	
    		refresh();
    	}
    }

    // On the event thread (a monitor action still running) the panel is painted at once; from
    // any other thread a repaint is queued.
    private static void refresh() {
    	if (pnlConsole == null) {
    		return;
    	}
    	if (SwingUtilities.isEventDispatchThread()) {
    		pnlConsole.paintImmediately(pnlConsole.getVisibleRect());
    	} else {
    		pnlConsole.repaint();
    	}
    }
    
    
}
