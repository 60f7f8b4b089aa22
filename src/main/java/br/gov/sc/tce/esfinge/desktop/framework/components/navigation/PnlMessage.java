/*
 * Message panel at the bottom of the main window. It shows the last message of the application:
 * an icon for its level (information, warning, error), the text in the level's colour and, below
 * it, the action the user may take. ActionController writes every server answer here, and
 * AppMain's welcome text is the first message.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.model.beans.Erro;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.Warning;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PnlMessage extends JPanel implements IStatusDisplay {

	private static final long serialVersionUID = 1L;

	/** Imagens dos níveis de mensagem, na pasta de imagens. */
	public static final String ICON_INFORMATION = "information.gif";

	public static final String ICON_WARNING = "warning.gif";

	public static final String ICON_ERROR = "error.gif";

	private static final Color COLOR_INFORMATION = Color.BLACK;

	private static final Color COLOR_WARNING = new Color(153, 102, 0);

	private static final Color COLOR_ERROR = new Color(204, 0, 0);

	private JLabel lblIcon = null;

	private JLabel lblMessage = null;

	private JLabel lblAction = null;

	public PnlMessage() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout(5, 0));
		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(2, 5, 2, 5)));
		this.setPreferredSize(new Dimension(100, 42));
		JPanel pnlText = new JPanel(new BorderLayout());
		pnlText.setOpaque(false);
		pnlText.add(getLblMessage(), BorderLayout.CENTER);
		pnlText.add(getLblAction(), BorderLayout.SOUTH);
		this.add(getLblIcon(), BorderLayout.WEST);
		this.add(pnlText, BorderLayout.CENTER);
	}

	private JLabel getLblIcon() {
		if (lblIcon == null) {
			lblIcon = new JLabel();
			lblIcon.setVerticalAlignment(SwingConstants.CENTER);
		}
		return lblIcon;
	}

	private JLabel getLblMessage() {
		if (lblMessage == null) {
			lblMessage = new JLabel();
		}
		return lblMessage;
	}

	private JLabel getLblAction() {
		if (lblAction == null) {
			lblAction = new JLabel();
			lblAction.setForeground(Color.DARK_GRAY);
		}
		return lblAction;
	}

	/**
	 * Shows a message with the given icon, in the information colour.
	 * 
	 * @param message texto
	 * @param action ação sugerida; null ou vazio para nenhuma
	 * @param icon arquivo da imagem na pasta de imagens
	 */
	public void setMessage(String message, String action, String icon) {
		showMessage(message, action, icon, COLOR_INFORMATION);
	}

	public void setErrorMessage(Erro error) {
		MensagemErro msg = (error == null) ? null : error.getMensagem();
		if (msg == null) {
			showMessage("", "", ICON_ERROR, COLOR_ERROR);
		} else {
			showMessage(msg.getMensagem(), msg.getAcao(), ICON_ERROR, COLOR_ERROR);
		}
	}

	public void setErrorMessage(String errorMessage, String action) {
		showMessage(errorMessage, action, ICON_ERROR, COLOR_ERROR);
	}

	public void setInformationMessage(String message, String action) {
		showMessage(message, action, ICON_INFORMATION, COLOR_INFORMATION);
	}

	public void setWarningMessage(String warningMessage, String action) {
		showMessage(warningMessage, action, ICON_WARNING, COLOR_WARNING);
	}

	public void setWarningMessage(Warning warning) {
		MensagemErro msg = (warning == null) ? null : warning.getMensagem();
		if (msg == null) {
			showMessage("", "", ICON_WARNING, COLOR_WARNING);
		} else {
			showMessage(msg.getMensagem(), msg.getAcao(), ICON_WARNING, COLOR_WARNING);
		}
	}

	/**
	 * A long or multi-line text shows its first line; the whole text is the tooltip.
	 */
	private void showMessage(String message, String action, String icon, Color color) {
		String text = (message == null) ? "" : message.trim();
		String firstLine = text;
		int nl = text.indexOf('\n');
		if (nl >= 0) {
			firstLine = text.substring(0, nl).trim() + " ...";
		}
		getLblIcon().setIcon(SwingUtils.loadImageIcon(icon));
		getLblMessage().setForeground(color);
		getLblMessage().setText(firstLine);
		getLblMessage().setToolTipText(text.length() == 0 ? null : toHtml(text));
		getLblAction().setText((action == null) ? "" : action.trim());
		repaint();
	}

	private String toHtml(String text) {
		StringBuffer sb = new StringBuffer("<html>");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '\n': sb.append("<br>"); break;
				default: sb.append(c);
			}
		}
		return sb.append("</html>").toString();
	}

	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}
}
