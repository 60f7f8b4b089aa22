/*
 * Date entry: a text field with the date as dd/MM/yyyy (child 0), a button that opens the
 * DlgDatePicker calendar (child 1) and a button that clears the date (child 2). The calendar
 * writes the chosen date back through setDate; getDate reads the text back as a Date.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.util.date.DateUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlDateChooser extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField txtDate = null;

	private JButton buttCalendar = null;

	private JButton buttClear = null;

	public PnlDateChooser() {
		super();
		initialize();
	}

	private void initialize() {
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 2, 0);
		this.setLayout(flowLayout);
		// The order of the adds fixes the child indexes the screens rely on.
		this.add(getTxtDate());
		this.add(getButtCalendar());
		this.add(getButtClear());
	}

	private JTextField getTxtDate() {
		if (txtDate == null) {
			txtDate = new JTextField();
			txtDate.setPreferredSize(new Dimension(80, 20));
			txtDate.setEditable(false);
		}
		return txtDate;
	}

	private JButton getButtCalendar() {
		if (buttCalendar == null) {
			buttCalendar = SwingUtils.getDefaultIconOnlyJButton();
			buttCalendar.setIcon(SwingUtils.loadImageIcon("calendar.gif"));
			buttCalendar.setToolTipText(MessagesFramework.getString("GENERAL.SELECT_DATE"));
			buttCalendar.setPreferredSize(new Dimension(22, 20));
			buttCalendar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Modal: returns after the user picked a date or cancelled.
					DlgDatePicker dlg = new DlgDatePicker(PnlDateChooser.this, null, getDate());
					dlg.setVisible(true);
				}
			});
		}
		return buttCalendar;
	}

	private JButton getButtClear() {
		if (buttClear == null) {
			buttClear = SwingUtils.getDefaultIconOnlyJButton();
			buttClear.setIcon(SwingUtils.loadImageIcon("cancel.gif"));
			buttClear.setToolTipText(MessagesFramework.getString("GENERAL.CLEAR_DATE"));
			buttClear.setPreferredSize(new Dimension(22, 20));
			buttClear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getTxtDate().setText("");
				}
			});
		}
		return buttClear;
	}

	/**
	 * @param calendar data escolhida; null limpa o campo
	 */
	public void setDate(Calendar calendar) {
		getTxtDate().setText(DateUtils.formatDate(calendar));
	}

	/**
	 * @param date data; null limpa o campo
	 */
	public void setDate(Date date) {
		getTxtDate().setText(DateUtils.formatDate(date));
	}

	/**
	 * @return the date shown, or null when the field is empty or not a date
	 */
	public Date getDate() {
		try {
			return DateUtils.formatDate(getTxtDate().getText());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Enables or disables the buttons with the panel; the text field stays read-only.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getTxtDate().setEnabled(enabled);
		getButtCalendar().setEnabled(enabled);
		getButtClear().setEnabled(enabled);
	}

	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getButtCalendar());
		SwingUtils.removeAllListeners(getButtClear());
	}
}
