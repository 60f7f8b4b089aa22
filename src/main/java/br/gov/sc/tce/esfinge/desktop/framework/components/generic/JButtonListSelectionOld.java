/*
 * A single search button that sends its press, carrying the given action command, to a
 * ListRequiredActionListener. Unlike JButtonListSelection, it uses the tooltip text as given
 * rather than as a message key, and removeAll also passes the button to
 * SwingUtils.removeAllListeners.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * Search button that notifies a ListRequiredActionListener
 */
public class JButtonListSelectionOld extends JButton {
	
	public JButtonListSelectionOld(ListRequiredActionListener listRequiredActionListener, String tooltip, String actionCommand) {
		super();
		setMargin(new Insets(2, 2, 2, 2));
		setIcon(SwingUtils.loadImageIcon("search.gif"));
		setToolTipText(tooltip);
		setActionCommand(actionCommand);
		addActionListener(listRequiredActionListener);
	}

	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}

}
