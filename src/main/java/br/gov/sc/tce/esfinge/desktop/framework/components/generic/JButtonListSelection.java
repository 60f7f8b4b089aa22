/*
 * Panel with two icon buttons tied to a ListRequiredActionListener. The search button sends its
 * press, tagged with actionCommand, to that listener, and the remove button asks the listener's
 * inner panel to deselect the object for the same actionCommand. Tooltip texts are message keys
 * resolved through MessagesApplication, and setEnabled switches both buttons together with the
 * panel.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JButtonListSelection extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private ListRequiredActionListener listRequiredActionListener;
	private String tooltipSelect;
	private String tooltipRemove;
	private String actionCommand;
	
	private JButton buttSearch = null;
	
	private JButton buttRemoveField = null;
	
	private GridBagConstraints gridBagConstraints = null;  
	
	public JButtonListSelection(ListRequiredActionListener listRequiredActionListener, String tooltipSelectKey, String actionCommand) {
		this.listRequiredActionListener = listRequiredActionListener;
		this.tooltipSelect = tooltipSelectKey;
		// Without an explicit remove key, the remove button uses the FRAMEWORK_LIMPAR_CAMPO
		// tooltip key.
		this.tooltipRemove = "FRAMEWORK_LIMPAR_CAMPO";
		this.actionCommand = actionCommand;
		// All fields must be set before initialize, because the getters read the keys, the command
		// and the listener when they build the buttons.
		initialize();
	}
	
	public JButtonListSelection(ListRequiredActionListener listRequiredActionListener, String tooltipSelectKey, String tooltipRemoveKey, String actionCommand) {
		this.listRequiredActionListener = listRequiredActionListener;
		this.tooltipSelect = tooltipSelectKey;
		this.tooltipRemove = tooltipRemoveKey;
		this.actionCommand = actionCommand;
		initialize();
	}
	
	private void initialize() {
		setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		// The same constraints object serves both buttons. gridx stays RELATIVE, so the remove
		// button lands to the right of search; both are anchored west with a 5-pixel right inset.
		add(getButtSearch(), gridBagConstraints);
		add(getButtRemoveField(), gridBagConstraints);
	}
	
	private JButton getButtSearch() {
		if (buttSearch==null) {
			buttSearch = SwingUtils.getDefaultIconOnlyJButton();
			buttSearch.setIcon(SwingUtils.loadImageIcon("search.gif"));
			buttSearch.setToolTipText(MessagesApplication.getString(this.tooltipSelect));
			buttSearch.setActionCommand(this.actionCommand);
			buttSearch.addActionListener(this.listRequiredActionListener);
		}
		return buttSearch;
	}

	private JButton getButtRemoveField() {
		if (buttRemoveField==null) {
			buttRemoveField = SwingUtils.getDefaultIconOnlyJButton();
			buttRemoveField.setIcon(SwingUtils.loadImageIcon("Delete16.gif"));
			buttRemoveField.setToolTipText(MessagesApplication.getString(this.tooltipRemove));
			
			buttRemoveField.addActionListener(
			        new ActionListener() { 
			            
			            @Override
			            public void actionPerformed(ActionEvent e) {
			            	// actionCommand is the same string the search button sends, so both
			            	// buttons of one instance act on the same field.
			            	listRequiredActionListener.getPnlInner().deselectObjectFromTable(actionCommand); 
			            }
			        });
		}
		return buttRemoveField;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		getButtSearch().setEnabled(enabled);
		getButtRemoveField().setEnabled(enabled);
		// The children must be switched explicitly, because disabling only the panel would leave
		// its buttons clickable.
		super.setEnabled(enabled);
	}
	
	/**
	 * Request the focus on search button (search)
	 */
	public void requestFocusBotao() {
		// Reads the field without creating the button; initialize always builds it, so the check
		// only matters during construction.
		if (buttSearch != null) {
			buttSearch.requestFocus();
		}
	}
}
