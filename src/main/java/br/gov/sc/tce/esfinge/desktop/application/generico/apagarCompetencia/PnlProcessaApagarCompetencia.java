/*
 * Builds the processing screen, which shows a message, a progress bar and a cancel button, and
 * exposes atualizaProgresso so progress can be reported through the PainelProgresso interface.
 * postInitialize runs the CONTADOR_TABELAS action and sets the bar's range from 0 to the number of
 * tables returned. atualizaProgresso then moves the bar to the value it is given. Both methods use
 * the bar field directly and rely on the constructor having already created it through the getter
 * chain.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetencia;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.generico.application.PainelProgresso;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKTabela;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PnlProcessaApagarCompetencia extends PnlInner implements PainelProgresso, ActionListener {

	private JPanel jpnlPrincipal = null;
	private JPanel jpnlDetalhe = null;
	private JPanel jpnlBotoes = null;
	private JButton jbtnCancelar = null;
	private JProgressBar jPrbProgresso = null;
	/**
	 * Holds the table count from the last postInitialize and serves as the bar's maximum; it is 0
	 * when the action returns no list.
	 */
	int totalTabelas = 0;

	public PnlProcessaApagarCompetencia(FrmGeneric frame) {
		super(frame);
		initialize();
	}

	private void initialize() {
		this.add(getJpnlPrincipal(), null);
	}

	private JPanel getJpnlPrincipal() {
		if (jpnlPrincipal == null) {
			jpnlPrincipal = new JPanel();
			jpnlPrincipal.setLayout(new GridBagLayout());
			jpnlPrincipal.add(getJpnlDetalhe());
		}
		return jpnlPrincipal;
	}

	/**
	 * Panel detalhe layout.
	 * 
	 * @return the javax.swing. j panel
	 */
	private JPanel getJpnlDetalhe() {
		// The constraints object is reused for every child. Fill, anchor and insets persist
		// between calls because buildConstraints sets only position, span and weights.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (jpnlDetalhe == null) {
			jpnlDetalhe = new JPanel();
			jpnlDetalhe.setLayout(new GridBagLayout());

			// componentes
			JLabel jlblMensagem = new JLabel(MessagesApplication.getString("PnlProcessaApagarCompetencia.0"));

			// label mensagem
			this.buildConstraints(gbConstraints, 0, 0, 6, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(jlblMensagem, gbConstraints);

			// strut
			this.buildConstraints(gbConstraints, 0, 1, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			jpnlDetalhe.add(Box.createVerticalStrut(40), gbConstraints);

			// barra de progresso
			this.buildConstraints(gbConstraints, 0, 2, 6, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(getPrbProgresso(), gbConstraints);

			// strut
			this.buildConstraints(gbConstraints, 0, 3, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			jpnlDetalhe.add(Box.createVerticalStrut(40), gbConstraints);

			// strut
			this.buildConstraints(gbConstraints, 0, 4, 5, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			jpnlDetalhe.add(Box.createHorizontalStrut(30), gbConstraints);

			// panel botoes
			this.buildConstraints(gbConstraints, 5, 4, 1, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.EAST;
			gbConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlDetalhe.add(getJpnlBotoes(), gbConstraints);
		}
		return jpnlDetalhe;
	}

	/**
	 * Panel botoes layout.
	 * 
	 * @return the javax.swing. j panel
	 */
	public JPanel getJpnlBotoes() {
		if (jpnlBotoes == null) {
			jpnlBotoes = new JPanel();
			jpnlBotoes.setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();

			// botao cancelar
			this.buildConstraints(constraints, 0, 0, 0, 1, 0, 0);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			jpnlBotoes.add(getJbtnCancelar(), constraints);
		}
		return jpnlBotoes;
	}

	private JProgressBar getPrbProgresso() {
		if (jPrbProgresso == null) {
			// Left with its defaults here; postInitialize sets its range and turns on the painted
			// percentage.
			jPrbProgresso = new JProgressBar();
		}
		return jPrbProgresso;
	}

	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setPreferredSize(new Dimension(90, 20));
			jbtnCancelar.setText(MessagesApplication.getString("PnlProcessaApagarCompetencia.1"));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	/**
	 * Clear fields.
	 */
	public void clearFields() {

	}

	/**
	 * Enable components.
	 * 
	 * @param value
	 *            the value
	 */
	public void enableComponents(boolean value) {

	}

	/**
	 * Editable components.
	 * 
	 * @param value
	 *            the value
	 */
	public void editableComponents(boolean value) {

	}

	/**
	 * Gets the pnl inner init.
	 * 
	 * @return the pnl inner init
	 */
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	/**
	 * Post initialize.
	 */
	public void postInitialize() {
		try {
			// obter o número de tabelas
			RetornoOKTabela retorno = (RetornoOKTabela) super.executeAction("CONTADOR_TABELAS");
			List listTabelas = retorno.getListaTabela();
			// A null list counts as zero tables. For example, a list of 12 tables gives a bar
			// range of 0 to 12, and a null list gives 0 to 0.
			if (listTabelas != null) {
				totalTabelas = listTabelas.size();
			} else {
				totalTabelas = 0;
			}

			// setando os valores da barra de progresso....
			jPrbProgresso.setMinimum(0);
			jPrbProgresso.setMaximum(totalTabelas);
			// mostrando o porcentual de andamento
			jPrbProgresso.setStringPainted(true);
		} catch (SfingeScreenException e) {
			e.fillInStackTrace();
		}

	}

	/**
	 * Recieve object from table.
	 * 
	 * @param objeto
	 *            the objeto
	 * @param key
	 *            the key
	 */
	public void recieveObjectFromTable(IListTableObject objeto, String key) {

	}

	/**
	 * Deselect object from table.
	 * 
	 * @param key
	 *            the key
	 */
	public void deselectObjectFromTable(String key) {

	}

	/**
	 * Action performed.
	 * 
	 * @param e
	 *            the e
	 */
	public void actionPerformed(ActionEvent e) {

	}

	/**
	 * A shared helper that copies position, span and weights into the constraints.
	 */
	void buildConstraints(GridBagConstraints gbConstraints, int gridx, int gridy, int gridwidth, int gridheight, int weightx, int weighty) {
		gbConstraints.gridx = gridx;
		gbConstraints.gridy = gridy;
		gbConstraints.gridwidth = gridwidth;
		gbConstraints.gridheight = gridheight;
		gbConstraints.weightx = weightx;
		gbConstraints.weighty = weighty;
	}

	@Override
	public void atualizaProgresso(int progresso) {
		// Sets the bar's value directly, and JProgressBar's model clamps any value outside the
		// range set in postInitialize. It needs the constructor to have run, because it uses the
		// field rather than the getter.
		jPrbProgresso.setValue(progresso);
	}
}
