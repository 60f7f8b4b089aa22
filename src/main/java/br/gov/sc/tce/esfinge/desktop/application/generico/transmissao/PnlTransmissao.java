/*
 * Two-card screen that starts a data transmission and shows its progress. The first card shows
 * instructions and two start buttons: Iniciar runs TRANSMISSAO_START (the remessa) through the
 * framework, the other TRANSMISSAO_BASE_DADOS (the database folder to support); either launches
 * a TransThread that polls until the transmission ends, and switches to the second card.
 * The second card holds the log area the thread writes into, plus a button that requests
 * TRANSMISSAO_KILL and interrupts the thread until its label changes to the finished text.
 * TransThread reports back through the public jBtnFechar and jTxtLog fields and the
 * finishedRetorno setter.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.transmissao;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoRetorno;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

public class PnlTransmissao extends PnlInner implements ActionListener {

	private JPanel PnlMain = null;
	private JPanel pnlCards = null;
	private JPanel PnlCard01 = null;
	private JPanel PnlCard02 = null;
	private JButton jBtnProximo = null;
	private JButton jBtnBaseDados = null;
	public JButton jBtnFechar = null;
	private JButton jBtnAjuda = null;
	public JTextArea jTxtLog = null;
	public JTextArea jTxtLogIni = null;
	public JProgressBar jPb = null;
	private JScrollPaneTab jScrollPane = null;
	private JScrollPaneTab jScrollPaneIni = null;
	/**
	 * Poller created on each start click; btFechar interrupts it while the close button still
	 * reads as cancel.
	 */
	private TransThread transThread = null;

	/**
	 * Completed result from TRANSMISSAO_VERIFY; stays null until TransThread sees a finished
	 * status.
	 */
	private TransmissaoFinishedRetorno finishedRetorno = null;

	/**
	 * Card names double as action commands, so a button's command can be handed straight to
	 * CardLayout.show.
	 */
	static final String MSG_BTN_FIRST_TELA = "TELA01";
	static final String MSG_BTN_SECOND_TELA = "TELA02";
	/**
	 * TransThread puts this label on the close button at completion, and btFechar compares against
	 * it to decide whether cancelling still applies.
	 */
	static final String MSG_BTN_CONCLUIDO = "Concluido";
	static final String MSG_BTN_CANCELAR = "Cancelar ";
	

	public PnlTransmissao(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// The whole component tree is built here, so jTxtLog and jBtnFechar already exist before
		// TransThread can read them.
		initialize();
	}

	private void initialize() {
		this.add(this.getPnlTransmissao());
	}

	/**
	 * Both cards go into one CardLayout holder under their names, and CardLayout shows the first
	 * one added (TELA01) until told otherwise.
	 */
	private JPanel getPnlTransmissao() {

		// cria os paineis para cada card
		pnlCards = new JPanel(new CardLayout());

		// adiciona o primeiro card ao pnlCards
		pnlCards.add(this.getPnlCard01(), MSG_BTN_FIRST_TELA);

		// adiciona um segundo card ao pnlCards
		pnlCards.add(this.getPnlCard02(), MSG_BTN_SECOND_TELA);

		PnlMain = new JPanel();
		PnlMain.add(pnlCards);

		// adiciona ao PnlMain o botao de ajuda
		PnlMain.add(this.getJBtnAjuda());

		return PnlMain;
	}

	/*
	 * O método retorna o botão 'Proximo'
	 */
	public JButton getJBtnProximo() {
		if (jBtnProximo == null) {
			jBtnProximo = new JButton();
			jBtnProximo.setText("Iniciar");
			// itemStateChanged uses this command as the card to show, so clicking start switches
			// to TELA02.
			jBtnProximo.setActionCommand(MSG_BTN_SECOND_TELA);
			jBtnProximo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemStateChanged(e);
				}

			});
		}
		return jBtnProximo;
	}

	/*
	 * O método retorna o botão que envia a base de dados ao suporte
	 */
	public JButton getJBtnBaseDados() {
		if (jBtnBaseDados == null) {
			jBtnBaseDados = new JButton();
			jBtnBaseDados.setText("Enviar base de dados");
			jBtnBaseDados.setActionCommand(MSG_BTN_SECOND_TELA);
			jBtnBaseDados.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemStateChanged(e);
				}

			});
		}
		return jBtnBaseDados;
	}

	/*
	 * O método retorna o botão 'Cancelar'
	 */
	public JButton getJBtnFechar() {
		if (jBtnFechar == null) {
			jBtnFechar = new JButton();
			// Starts as the cancel label; TransThread later replaces it with MSG_BTN_CONCLUIDO and
			// disables the button.
			jBtnFechar.setText(MSG_BTN_CANCELAR);
			jBtnFechar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					btFechar(e);
				}

			});
		}
		return jBtnFechar;
	}

	public JButton getJBtnAjuda() {

		if (jBtnAjuda == null) {
			jBtnAjuda = SwingUtils.getDefaultIconOnlyJButton();
			jBtnAjuda.setToolTipText(MessagesFramework.getString("PnlHelpButton.HELP_TOOLTIP"));
			jBtnAjuda.setIcon(SwingUtils.loadImageIcon("Help16.png"));
			// The 'Ajuda' command is forwarded to the owning frame, whose actionPerformed opens
			// the help dialog.
			jBtnAjuda.setActionCommand("Ajuda");
			jBtnAjuda.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getFrmGeneric().actionPerformed(e);
				}
			});
		}

		return jBtnAjuda;
	}

	private JTextArea getJTxtLog() {
		// Read-only log; TransThread overwrites the whole text on each step instead of appending.
		if (jTxtLog == null) {
			jTxtLog = new JTextArea();
			jTxtLog.setSize(500, 100);
			jTxtLog.setColumns(20);
			jTxtLog.setEditable(false);
		}

		return jTxtLog;
	}

	private JTextArea getJTxtLogIni() {
		if (jTxtLogIni == null) {
			jTxtLogIni = new JTextArea();
			jTxtLogIni.setSize(500, 100);
			jTxtLogIni.setColumns(20);
			jTxtLogIni.setLineWrap(true);
			jTxtLogIni
					.setText("Pressione este botão para iniciar o processo de transmissão dos dados.\nPor favor só deixe arquivos .zip.eSfinge com seu respectivo arquivo .md5 na pasta de transmissão.");
			jTxtLogIni.setEditable(false);
		}

		return jTxtLogIni;
	}

	/**
	 * Builds a new bar on every call and replaces jPb, ranging 0 to 100 with an empty string
	 * painted instead of a percentage.
	 */
	private JProgressBar getJPb() {

		int maxValue = 100;
		int minValue = 0;

		jPb = new JProgressBar();
		jPb.setValue(0);
		jPb.setMinimum(minValue);
		jPb.setMaximum(maxValue);

		jPb.setStringPainted(true);
		jPb.setString("");

		jPb.setPreferredSize(new Dimension(350, 10));

		return jPb;
	}

	private JScrollPaneTab getJScrollPaneTab() {
		// Wraps the log area so long final messages scroll within the 500x100 box.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPaneTab();
			jScrollPane.setPreferredSize(new Dimension(500, 100));
			jScrollPane.setViewportView(getJTxtLog());
		}
		return jScrollPane;
	}

	private JScrollPaneTab getJScrollPaneTabIni() {
		if (jScrollPaneIni == null) {
			jScrollPaneIni = new JScrollPaneTab();
			jScrollPaneIni.setPreferredSize(new Dimension(500, 100));
			jScrollPaneIni.setViewportView(getJTxtLogIni());
		}
		return jScrollPaneIni;
	}

	/**
	 * Start card, a single grid column with the instructions at row 1 and the start buttons at row
	 * 2. The panel is new on each call, but the contained widgets come from the lazy getters and
	 * are reused.
	 */
	public JPanel getPnlCard01() {
		// cria painel para a 'TELA01' é um GridBagLayout
		PnlCard01 = new JPanel(new GridBagLayout());
		GridBagConstraints gbc01 = new GridBagConstraints();
		GridBagConstraints gbc02 = new GridBagConstraints();
		GridBagConstraints gbc03 = new GridBagConstraints();

		// aplica as configuraçoes aos componentes
		gbc01.gridx = 0;
		gbc01.gridy = 0;
		gbc01.insets = new Insets(5, 5, 5, 5);

		gbc02.gridx = 0;
		gbc02.gridy = 1;
		gbc02.insets = new Insets(5, 5, 5, 5);

		gbc03.gridx = 0;
		gbc03.gridy = 2;
		gbc03.insets = new Insets(5, 5, 5, 5);

		PnlCard01.add(this.getJScrollPaneTabIni(), gbc02);
		JPanel pnlBotoes = new JPanel();
		pnlBotoes.add(this.getJBtnProximo());
		pnlBotoes.add(this.getJBtnBaseDados());
		PnlCard01.add(pnlBotoes, gbc03);

		return PnlCard01;
	}

	/**
	 * Progress card, laid out like the start card, with the log at row 1 and the close button at
	 * row 2.
	 */
	public JPanel getPnlCard02() {

		// cria painel para a 'TELA02' que é um gridBagLayout
		PnlCard02 = new JPanel(new GridBagLayout());
		GridBagConstraints gbc01 = new GridBagConstraints();
		GridBagConstraints gbc02 = new GridBagConstraints();
		GridBagConstraints gbc03 = new GridBagConstraints();

		// aplica a configuração aos componentes

		gbc01.gridx = 0;
		gbc01.gridy = 0;
		gbc01.insets = new Insets(5, 5, 5, 5);

		gbc02.gridx = 0;
		gbc02.gridy = 1;
		gbc02.insets = new Insets(5, 5, 5, 5);

		gbc03.gridx = 0;
		gbc03.gridy = 2;
		gbc03.insets = new Insets(5, 5, 5, 5);

		PnlCard02.add(this.getJScrollPaneTab(), gbc02);
		PnlCard02.add(this.getJBtnFechar(), gbc03);

		return PnlCard02;
	}

	/**
	 * Starts the transmission, then the poller, then switches card. A SfingeScreenException from
	 * the start action is printed and the screen stays on the first card without starting the
	 * poller.
	 */
	public void itemStateChanged(ActionEvent evt) {
		CardLayout cardLayout = (CardLayout) (pnlCards.getLayout());
		TransmissaoRetorno retorno;
		try {
			retorno = (TransmissaoRetorno) super.executeAction(evt.getSource() == jBtnBaseDados ? "TRANSMISSAO_BASE_DADOS" : "TRANSMISSAO_START");
		} catch (SfingeScreenException e) {
			e.printStackTrace();
			return;
		}
		// The start button sits on the first card, which the card switch below hides, so later
		// clicks cannot reach it from this screen.
		transThread = new TransThread(this);
		transThread.start();

		// Get the name used when adding the item...
		cardLayout.show(pnlCards, evt.getActionCommand());
	}

	/**
	 * Acts only while the label differs from MSG_BTN_CONCLUIDO; once TransThread relabels and
	 * disables the button, a click does nothing.
	 */
	private void btFechar(ActionEvent evt) {
		//se o botao fechar ainda for 'cancelar'. Se não ele ja mudou para 'concluido'
		if (!jBtnFechar.getText().equals(MSG_BTN_CONCLUIDO)) {
			// The kill request and the interrupt share one try, so if TRANSMISSAO_KILL throws, the
			// thread is not interrupted.
			try {
				// solicita o cancelamento da transmissao
				super.executeAction("TRANSMISSAO_KILL");
				// caso esteja indo interrompe o processo da thread
				if (transThread != null) {
					transThread.interrupt();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void postInitialize() {

	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	/**
	 * Framework hooks kept empty because this panel has no editable fields to enable, lock or
	 * clear.
	 */
	@Override
	public void enableComponents(boolean enable) {

	}

	@Override
	public void editableComponents(boolean editable) {

	}

	@Override
	public void clearFields() {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The command is read and dropped; this panel's own buttons use anonymous listeners
		// instead.
		e.getActionCommand();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {

	}

	/**
	 * Null until TransThread has observed a finished transmission.
	 */
	public TransmissaoFinishedRetorno getFinishedRetorno() {
		return finishedRetorno;
	}

	/**
	 * Called from TransThread's run, not from a Swing listener.
	 */
	public void setFinishedRetorno(TransmissaoFinishedRetorno finishedRetorno) {
		this.finishedRetorno = finishedRetorno;
	}

}
