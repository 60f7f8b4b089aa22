/*
 * Modal dialog over MainClass.appMain that shows a JCalendar above an OK/Cancel bar. On OK it
 * writes the chosen date into the component it was opened for: a JTextField gets the text from
 * DateUtils.formatDate, and a PnlDateChooser gets the Calendar itself. Construction stores the
 * initial date and the target, builds the content lazily, then packs and centers the dialog. OK
 * runs SelectDateAction, which updates the target and then clicks Cancel, so the dialog closes
 * through DialogCloseAction.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.action.DialogCloseAction;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.util.date.DateUtils;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgDatePicker extends JDialog {

	private JCalendar pnlCalendar = null;
	private JPanel pnlContentPane = null;
	private PnlOkCancel pnlOkCancel = null;
	/**
	 * Typed as JComponent so it can hold either constructor's target; selectedDate tells the two
	 * kinds apart with instanceof.
	 */
	private JComponent compRx = null;
	/**
	 * Initial date for the calendar; null leaves the calendar at its own default.
	 */
	private Date date;

	/**
	 * Constructor
	 * @param textField
	 */
	public DlgDatePicker(JTextField textField) {
		this(textField, null, null);
	}

	/**
	 * Constructor
	 * @param textField
	 */
	public DlgDatePicker(JTextField textField, String title) {
		this(textField, title, null);
	}

	/**
	 * Constructor
	 * @param textField
	 */
	public DlgDatePicker(JTextField textField, String title, Date date) {
		super(MainClass.appMain, MessagesFramework.getString(title), true);
		// Must be set before initialize, because the calendar is created there and reads date only
		// once.
		this.date = date;
		this.compRx = textField;
		initialize();
		pack();
		SwingUtils.centerOnScreen(this);
	}

	/**
	 * Constructor
	 * @param pnlDateChooser
	 */
	public DlgDatePicker(PnlDateChooser pnlDateChooser) {
		this(pnlDateChooser, null, null);
	}
	
	/**
	 * Constructor
	 * @param pnlDateChooser
	 */
	public DlgDatePicker(PnlDateChooser pnlDateChooser, String title) {
		this(pnlDateChooser, title, null);
	}

	/**
	 * Constructor
	 * @param pnlDateChooser
	 */
	public DlgDatePicker(PnlDateChooser pnlDateChooser, String title, Date date) {
		// A null title falls back to the GENERAL.SELECT_DATE key, which is then looked up through
		// MessagesFramework.
		super(MainClass.appMain, MessagesFramework.getString(title==null?"GENERAL.SELECT_DATE":title), true);
		this.date = date;
		this.compRx = pnlDateChooser;
		initialize();
		pack();
		SwingUtils.centerOnScreen(this);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		setContentPane(getPnlContentPane());
	}

	/**
	 * This method initializes pnlCalendar
	 * @return com.toedter.calendar.JCalendar
	 */
	private JCalendar getPnlCalendar() {
		if (pnlCalendar == null) {
			pnlCalendar = new JCalendar(0);
			pnlCalendar.setBorder(SwingUtils.getDefaultBorder());
			// Se uma data foi recebida, colocá-la no calendário
			if (this.date!=null) {
				// The Date is wrapped in a Calendar because setCalendar takes one. This runs only
				// when the calendar is first built, so later changes to the date field are not
				// picked up.
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				pnlCalendar.setCalendar(cal);
			}
		}
		return pnlCalendar;
	}

	/**
	 * This method initializes pnlContentPane	
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlContentPane() {
		if (pnlContentPane == null) {
			pnlContentPane = new JPanel();
			pnlContentPane.setLayout(new BorderLayout());
			pnlContentPane.add(getPnlCalendar(), BorderLayout.CENTER);
			pnlContentPane.add(getPnlOkCancel(), BorderLayout.SOUTH);
		}
		return pnlContentPane;
	}

	/**
	 * This method initializes pnlOkCancel	
	 * @return br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlOkCancel
	 */
	private PnlOkCancel getPnlOkCancel() {
		if (pnlOkCancel == null) {
			pnlOkCancel = new PnlOkCancel();
			// OK selects the date; Cancel closes the dialog without touching the receiving
			// component.
			pnlOkCancel.setButtOkAction(new SelectDateAction());
			pnlOkCancel.setButtCancelAction(new DialogCloseAction(this));
		}
		return pnlOkCancel;
	}

	/**
	 * Passes the selected date to the receiving component and closes the dialog
	 */
	private void selectedDate() {
		// A receiving component of any other type gets nothing, but the dialog still closes.
		if (this.compRx instanceof JTextField)
			((JTextField)this.compRx).setText(DateUtils.formatDate(getPnlCalendar().getCalendar()));
		else if (this.compRx instanceof PnlDateChooser)
			((PnlDateChooser)this.compRx).setDate(getPnlCalendar().getCalendar());
		// Clicking Cancel reuses its close action, so OK and Cancel leave the dialog in the same
		// way.
		getPnlOkCancel().doClickButtCancel();
	}

	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		// These fields are used directly rather than through their getters; initialize builds all
		// three during construction, so they are set by now.
		pnlContentPane.removeAll();
		pnlCalendar.removeAll();
		pnlOkCancel.removeAll();
	}

	/*
	 * Action of Button OK
	 */
	public class SelectDateAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			selectedDate();
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		DlgDatePicker dlg = new DlgDatePicker(new JTextField());
		dlg.show();
	}

}
