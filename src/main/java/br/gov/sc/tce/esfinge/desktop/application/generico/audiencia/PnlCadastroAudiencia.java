/*
 * Swing form panel that creates or edits one public-hearing record (Audiencia) tied to a
 * PlanoPluriAnual. The constructor pre-loads the fixed hearing type (id 1) into both the type
 * field and the record, then builds the layout. postInitialize reads the released competence,
 * locks the form when its fifth and sixth digits are not "01", and fills the fields through
 * carregaDados. getAudiencia turns the field values and the selected ids into a new Audiencia and
 * validates it. pocisionaFocusPosErro maps error codes to the component that should get focus. The
 * ids chosen in the list dialogs live in idTipoAudiencia and idTipoMeioComunicacao, with -1
 * meaning nothing selected.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAudiencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PnlCadastroAudiencia extends PnlInner {

	private JScrollPaneTab paneContent = null;

	private JPanel panePrincipal = null;

	private JPanel panePriConv = null;

	private JScrollPaneTab jscpNomeMeioComunicacao = null;

	private PnlDateChooser pnlDtAudiencia = null;

	private PnlDateChooser pnlDtPrimeiraConvocacao = null;

	protected JTextField jtxtPPALDO = null;

	protected JTextField jtxtAnoReferencia = null;

	private JTextField jtxtTipoAudiencia = null;

	public JTextField jtxtLocal = null;

	private JTextField jtxtMeioComunicacao = null;

	private JTextArea jtxaNomeMeioComunicacao = null;

	private JButtonListSelection jbtnPesqTipoAudiencia = null;

	public JButtonListSelection jbtnPesqMeioComunicacao = null;

	private JTextField jtxtDataAnoReferencia = null;

	/**
	 * -1 means no type chosen. Set by the list dialog, by getTipoAudiencia or by carregaDados, but
	 * getAudiencia always sends type id 1 whatever this holds.
	 */
	private long idTipoAudiencia = -1;

	/**
	 * -1 means no communication medium chosen. getAudiencia copies this value as is into the
	 * TipoMeioComunicacao it builds, so -1 goes out when nothing was picked.
	 */
	private long idTipoMeioComunicacao = -1;

	private PlanoPluriAnual planoPluriAnual = null;

	/**
	 * Record being edited. An id of 0 marks a new record, and carregaDados and postInitialize
	 * branch on that.
	 */
	public Audiencia audiencia = null;

	/**
	 * Output object of the last getAudiencia call. Each call makes a new one, so a record entered
	 * after Novo carries no id of the one saved before, and that saved one is left unchanged.
	 */
	private Audiencia aud = null;

	/**
	 * Released competence number as text. Filled only in postInitialize; getAudiencia parses it,
	 * so it must not be called before postInitialize.
	 */
	private String numCompetencia = null;

	/**
	 * Starts as the constructor argument; postInitialize replaces it with true exactly when the
	 * record has a non-zero id.
	 */
	private boolean isAlterar;

	public PnlCadastroAudiencia(FrmGeneric frmGeneric, Audiencia audiencia,
			boolean isAlterar, PlanoPluriAnual ppa) {

		super(frmGeneric);
		this.isAlterar = isAlterar;
		this.audiencia = audiencia;
		this.planoPluriAnual = ppa;

		// A null record is replaced with an empty one, so later code can read audiencia without
		// null checks.
		if (this.audiencia == null) {
			this.audiencia = new Audiencia();
		}

		// Both parameters are registered before getTipoAudiencia runs the LIST_TIPO_AUDIENCIA
		// action.
		super.addParameter("tipoTipoAudiencia", getTipoTipoAudiencia());
		
		try {
			super.addParameter("dataCompetencia", getDataCompetencia());
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
		
		// Must run before initialize and carregaDados. It stores the matching TipoAudiencia on
		// audiencia, and both carregaDados and getAudiencia later read its description. It also
		// lazily creates jtxtTipoAudiencia, which getPnlDetalhe then reuses.
		getTipoAudiencia(getTipoTipoAudiencia());
		
		initialize();
	}

	private void initialize() {
		this.add(getPaneContent());
	}

	public JScrollPaneTab getPaneContent() {
		if (paneContent == null) {
			paneContent = new JScrollPaneTab(getPnlDetalhe(),
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return paneContent;
	}

	@Override
	public void postInitialize() {
		// Competence numbers are compared as decimal text. For 201301, substring(4, 6) is "01" and
		// the form stays usable; for 201305 it is "05" and every action and input is disabled. A
		// number with fewer than six digits makes substring throw.
		numCompetencia = Long.toString(super.getCompetenciaLiberada()
				.getNumeroCompetencia());
		if (!"01".equals(numCompetencia.substring(4, 6))) {
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			this.getJtxtPPALDO().setEnabled(false);
			this.getJtxtTipoAudiencia().setEnabled(false);
			this.getJtxtAnoReferencia().setEnabled(false);
			this.getJbtnPesqTipoAudiencia().setEnabled(false);
			this.getPnlDtAudiencia().setEnabled(false);
			this.getJtxtLocal().setEnabled(false);
			this.getPnlDtPrimeiraConvocacao().setEnabled(false);
			this.getJtxtMeioComunicacao().setEnabled(false);
			this.getJbtnPesqMeioComunicacao().setEnabled(false);
			this.getJtxaNomeMeioComunicacao().setEnabled(false);
		}

		// jtxtLocal exists only because initialize already built the layout, so this method needs
		// initialize to have run.
		if (audiencia.getId() != 0) {
			jtxtLocal.setEnabled(false);
			isAlterar = true;
		} else {
			jtxtLocal.setEnabled(true);
			isAlterar = false;
		}
		carregaDados();
	}

	public GenericPnlInit getPnlInnerInit() {

		// isAlterar is read at call time, so the value passed depends on whether postInitialize
		// has already rewritten it from the record id.
		return new GenericPnlInit(true,
				true,
				true,
				false,
				true,
				true,
				"INCLUIR_AUDIENCIA",
				"ALTERAR_AUDIENCIA",
				"EXCLUIR_AUDIENCIA",
				"",
				"CANCELAR_AUDIENCIA", "NOVO_REGISTRO",
				isAlterar);
	}

	public void enableComponents(boolean enable) {

	}

	public void editableComponents(boolean editable) {

	}

	/**
	 * Child 0 of a PnlDateChooser is its text field, which this method empties directly. The type
	 * field and idTipoAudiencia are left untouched, so the fixed hearing type survives a clear.
	 */
	public void clearFields() {
		((JTextField) pnlDtAudiencia.getComponent(0)).setText("");
		jtxtLocal.setText("");
		((JTextField) pnlDtPrimeiraConvocacao.getComponent(0)).setText("");
		
		jtxtMeioComunicacao.setText("");
		idTipoMeioComunicacao = -1;
		jtxaNomeMeioComunicacao.setText("");
		// Removes the competence suffix that carregaDados appends to the frame title for existing
		// records.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));

	}

	/**
	 * The command string tells which list dialog answered, and the object is cast to the matching
	 * type. An unknown command is ignored.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {
		if (command.equals("LIST_TIPO_AUDIENCIA")) {
			getJtxtTipoAudiencia().setText(
					((TipoAudiencia) listTableObject).getCodigo() + " - "
							+ ((TipoAudiencia) listTableObject).getDescricaoTipoAudiencia());

			// Puts the caret at position 0 with nothing selected, so a long "code - description"
			// text shows from its start.
			getJtxtTipoAudiencia().select(0, 0);

			idTipoAudiencia = ((TipoAudiencia) listTableObject).getId();
		} else
			if (command.equals("LIST_TIPO_MEIO_COMUNICACAO")) {
				getJtxtMeioComunicacao().setText(
						((TipoMeioComunicacao) listTableObject).getCodigoTipoMeioComunicacao()
								+ " - "
								+ ((TipoMeioComunicacao) listTableObject).getDescricaoTipoMeioComunicacao());

				getJtxtMeioComunicacao().select(0, 0);

				idTipoMeioComunicacao = ((TipoMeioComunicacao) listTableObject).getId();
			}
	}

	/**
	 * Mirrors recieveObjectFromTable: clears the text and resets the id to the -1 "none" marker.
	 */
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_AUDIENCIA")) {
			getJtxtTipoAudiencia().setText("");
			idTipoAudiencia = -1;
		} else
			if (command.equals("LIST_TIPO_MEIO_COMUNICACAO")) {
				getJtxtMeioComunicacao().setText("");
				idTipoMeioComunicacao = -1;
			}
	}

	/**
	 * Labels are created on every call but only added when panePrincipal is still null; later
	 * calls return the panel already built.
	 */
	private JPanel getPnlDetalhe() {
		JLabel jlblPPA = new JLabel(getRotuloPPALDO());
		JLabel jlblAnoReferencia = new JLabel(MessagesApplication.getString("PnlCadastroAudienciaPublica.11"));
		JLabel jlblTipoAudiencia = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.2"));
		JLabel jlblData1 = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.3"));
		JLabel jlblLocal = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.4"));
		JLabel jlblData2 = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.5"));
		JLabel jlblMeioComunicacao = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.6"));
		JLabel jlblNomeMeioComunicacao = new JLabel(
				MessagesApplication.getString("PnlCadastroAudienciaPublica.7"));

		// One GridBagConstraints object is reused for every add. Any property not reset carries
		// over to the next component, so changing one step can shift the components placed after
		// it.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		if (panePrincipal == null) {

			panePrincipal = new JPanel();
			panePrincipal.setLayout(new GridBagLayout());

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panePrincipal.add(jlblPPA, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			// gridwidth stays 3 until row 2 resets it to 1, so the row-1 label is also placed with
			// a width of 3.
			gridBagConstraints.gridwidth = 3;
			panePrincipal.add(getJtxtPPALDO(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panePrincipal.add(jlblAnoReferencia, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 3;
			panePrincipal.add(getJtxtAnoReferencia(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 1;
			panePrincipal.add(jlblTipoAudiencia, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			panePrincipal.add(getJtxtTipoAudiencia(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 0, 5);
			panePrincipal.add(getJbtnPesqTipoAudiencia(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.insets = new Insets(0, 5, 0, 5);
			panePrincipal.add(jlblData1, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 0, 5);
			panePrincipal.add(getPnlDtAudiencia(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			panePrincipal.add(jlblLocal, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 4;
			panePrincipal.add(getJtxtLocal(), gridBagConstraints);

			// The inner panel has its own grid, so its rows start at 2 and 3. GridBagLayout
			// collapses the empty rows 0 and 1.
			panePriConv = new JPanel();
			panePriConv.setLayout(new GridBagLayout());

			TitledBorder border = new TitledBorder(
					MessagesApplication.getString("PnlCadastroAudienciaPublica.8"));

			panePriConv.setBorder(border);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			panePriConv.add(jlblData2, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 0, 5);
			panePriConv.add(getPnlDtPrimeiraConvocacao(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panePriConv.add(jlblMeioComunicacao, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			panePriConv.add(getJtxtMeioComunicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.insets = new Insets(0, 0, 0, 36);
			panePriConv.add(getJbtnPesqMeioComunicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.insets = new Insets(15, 5, 10, 5);
			// NORTHWEST lines the label up with the top of the two-row text area; the next add
			// restores WEST.
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			panePriConv.add(jlblNomeMeioComunicacao, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 10, 5);
			panePriConv.add(getJscpNomeMeioComunicacao(), gridBagConstraints);

			// Row 6 of the outer grid, spanning four columns, places the titled sub-panel under
			// all the other rows.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 6;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.insets = new Insets(0, 2, 5, 5);
			panePrincipal.add(panePriConv, gridBagConstraints);
		}

		return panePrincipal;
	}

	public JTextField getJtxtPPALDO() {
		if (jtxtPPALDO == null) {
			// Requires the owning frame to be a FrmCadastroAudiencia; any other frame type makes
			// this cast throw.
			FrmCadastroAudiencia frm = (FrmCadastroAudiencia) super.getFrmGeneric();
			
			jtxtPPALDO = new JTextField();
			// Display-only: carregaDados writes "start/end" PPA years here and no user edit is
			// expected.
			jtxtPPALDO.setEnabled(false);
			jtxtPPALDO.setPreferredSize(new Dimension(110, 20));
			jtxtPPALDO.setText("");
			
		}
		
		return jtxtPPALDO;
	}

	public JTextField getJtxtAnoReferencia() {
		if (jtxtAnoReferencia == null) {

			FrmCadastroAudiencia frm = (FrmCadastroAudiencia) super.getFrmGeneric();
			
			
			jtxtAnoReferencia = new JNumberTextField(JNumberTextField.INTEIRO, 4);
			jtxtAnoReferencia.setHorizontalAlignment(JTextField.LEFT);
			// Filled by carregaDados from the PPA start year and kept disabled; getAudiencia reads
			// the year from planoPluriAnual, not from this field.
			jtxtAnoReferencia.setEnabled(false);
			jtxtAnoReferencia.setPreferredSize(new Dimension(110, 20));
			jtxtAnoReferencia.setText("");
			
			
		}
	
		return jtxtAnoReferencia;
	}

	public JTextField getJtxtTipoAudiencia() {
		if (jtxtTipoAudiencia == null) {
			jtxtTipoAudiencia = new JTextField();
			// Read-only display of the chosen type; the value getAudiencia uses comes from code,
			// not from this text.
			jtxtTipoAudiencia.setEnabled(false);
			jtxtTipoAudiencia.setPreferredSize(new Dimension(310, 20));
			jtxtTipoAudiencia.setText("");
		}
		return jtxtTipoAudiencia;
	}

	public JTextField getJtxtLocal() {
		if (jtxtLocal == null) {
			jtxtLocal = new JLengthTextField(50);
			// Enabled by default; postInitialize and carregaDados disable it for existing records,
			// so the location can be typed only on a new hearing.
			jtxtLocal.setEnabled(true);
			jtxtLocal.setPreferredSize(new Dimension(310, 20));
			jtxtLocal.setText("");
		}
		return jtxtLocal;
	}

	public JTextField getJtxtMeioComunicacao() {
		if (jtxtMeioComunicacao == null) {
			jtxtMeioComunicacao = new JTextField();
			// Filled only through the list dialog or getTipoMeioComunicacao, so the matching id
			// stays consistent with the shown text.
			jtxtMeioComunicacao.setEnabled(false);
			jtxtMeioComunicacao.setPreferredSize(new Dimension(310, 20));
			jtxtMeioComunicacao.setText("");
		}
		return jtxtMeioComunicacao;
	}

	public JScrollPaneTab getJscpNomeMeioComunicacao() {
		if (jscpNomeMeioComunicacao == null) {
			// The text area is created only here, so getJtxaNomeMeioComunicacao returns null until
			// this scroll pane has been built.
			jtxaNomeMeioComunicacao = new JLengthTextArea(100);
			jtxaNomeMeioComunicacao.setRows(2);
			jtxaNomeMeioComunicacao.setColumns(39);
			jtxaNomeMeioComunicacao.setText("");
			jtxaNomeMeioComunicacao.setLineWrap(true);
			jtxaNomeMeioComunicacao.setWrapStyleWord(true);
			jtxaNomeMeioComunicacao.setEditable(true);
			jscpNomeMeioComunicacao = new JScrollPaneTab(
					jtxaNomeMeioComunicacao, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return jscpNomeMeioComunicacao;
	}

	/**
	 * No lazy creation: callers depend on getJscpNomeMeioComunicacao having run first, as
	 * getPnlDetalhe does.
	 */
	public JTextArea getJtxaNomeMeioComunicacao() {
		return jtxaNomeMeioComunicacao;
	}

	public JButtonListSelection getJbtnPesqTipoAudiencia() {
		if (jbtnPesqTipoAudiencia == null) {
			jbtnPesqTipoAudiencia = new JButtonListSelection(
					super.getListRequiredActionListener(),
					"Pesquisa Tipo de Audi\u00eancia",
					"LIST_TIPO_AUDIENCIA");
			// Disabled from the start because the hearing type is fixed to id 1; the medium button
			// below stays enabled.
			jbtnPesqTipoAudiencia.setEnabled(false);
		}
		return jbtnPesqTipoAudiencia;
	}

	public JButtonListSelection getJbtnPesqMeioComunicacao() {
		if (jbtnPesqMeioComunicacao == null) {
			jbtnPesqMeioComunicacao = new JButtonListSelection(
					super.getListRequiredActionListener(
							"LIST_TIPO_MEIO_COMUNICACAO", new int[] {
									200, 800 }), "Pesquisa Meio de Comunica\u00e7\u00e3o",
					"LIST_TIPO_MEIO_COMUNICACAO");
		}
		return jbtnPesqMeioComunicacao;
	}

	public long getIdTipoAudiencia() {
		return idTipoAudiencia;
	}

	public void setIdTipoAudiencia(long idTipoAudiencia) {
		this.idTipoAudiencia = idTipoAudiencia;
	}

	public long getIdTipoMeioComunicacao() {
		return idTipoMeioComunicacao;
	}

	public void setIdTipoMeioComunicacao(long idTipoMeioComunicacao) {
		this.idTipoMeioComunicacao = idTipoMeioComunicacao;
	}

	public PnlDateChooser getPnlDtAudiencia() {
		if (pnlDtAudiencia == null) {
			pnlDtAudiencia = new PnlDateChooser();
			// The text part of the chooser cannot take focus, so dates are entered through the
			// chooser's button (child 1), which focus methods target instead.
			pnlDtAudiencia.getComponent(0).setFocusable(false);
		}
		return pnlDtAudiencia;
	}

	public PnlDateChooser getPnlDtPrimeiraConvocacao() {
		if (pnlDtPrimeiraConvocacao == null) {
			pnlDtPrimeiraConvocacao = new PnlDateChooser();
			pnlDtPrimeiraConvocacao.getComponent(0).setFocusable(false);
		}
		return pnlDtPrimeiraConvocacao;
	}

	/**
	 * Returns the loaded record unchanged, without reading the form and without validation.
	 */
	public Audiencia getAudienciaExclui() throws SfingeValidateException {
		return audiencia;
	}

	/**
	 * Builds the save object from the form. Dates are set only when the chooser text is not blank,
	 * otherwise null. The type is always id 1 with tipoTipo 1, and the reference year is the PPA
	 * start year cast to int. validate() throws SfingeValidateException on invalid data, so a
	 * caller gets either a validated object or an exception.
	 */
	public Audiencia getAudiencia() throws SfingeValidateException {
		aud = new Audiencia();
		if (audiencia.getId() != 0) {
			aud.setId(audiencia.getId());
		}

		

		Competencia competencia = new Competencia();
		TipoMeioComunicacao tipoMeioComunicacao = new TipoMeioComunicacao();
		TipoAudiencia tipoAudiencia = new TipoAudiencia();
		tipoMeioComunicacao.setId(idTipoMeioComunicacao);

		// Long.parseLong fails with NumberFormatException if numCompetencia is still null, meaning
		// postInitialize has not run.
		competencia.setNumeroCompetencia(Long.parseLong(numCompetencia));

		tipoAudiencia.setId(getTipoTipoAudiencia());
		tipoAudiencia.setTipoTipoAudiencia(getTipoTipoAudiencia());
		// Takes the description from the TipoAudiencia that getTipoAudiencia stored on audiencia
		// during construction.
		tipoAudiencia.setDescricaoTipoAudiencia(audiencia.getTipoAudiencia().getDescricaoTipoAudiencia());

		if (((JTextField) pnlDtAudiencia.getComponent(0)).getText() != null
				&& !((JTextField) pnlDtAudiencia.getComponent(0)).getText().equals("")) {
			aud.setDataAudiencia(pnlDtAudiencia.getDate());
		} else {
			aud.setDataAudiencia(null);
		}

		aud.setAnoReferencia(getAnoReferencia());

		if (((JTextField) pnlDtPrimeiraConvocacao.getComponent(0)).getText() != null
				&& !((JTextField) pnlDtPrimeiraConvocacao.getComponent(0)).getText()
						.equals("")) {

			aud.setDataPrimeiraConvocacao(pnlDtPrimeiraConvocacao.getDate());
		} else {
			aud.setDataPrimeiraConvocacao(null);
		}

		// Both texts are trimmed, so input made only of spaces is sent as an empty string.
		aud.setDescricaoMeioComunicacao(getJtxaNomeMeioComunicacao().getText()
				.trim());
		aud.setLocalAudiencia(getJtxtLocal().getText().trim());
		aud.setCompetencia(competencia);
		aud.setTipoMeioComunicacao(tipoMeioComunicacao);
		aud.setPlanoPluriAnual(planoPluriAnual);
		aud.setTipoAudiencia(tipoAudiencia);
		aud.setLeiDiretrizesOrcamentaria(null);

		super.addParameter("tipo", aud.getTipoAudiencia().getTipoTipoAudiencia());
		super.addParameter("mensagem", 1597L);

		// The slicing assumes year in characters 0-3, month in 5-6 and day in 8-9, with one
		// separator after the year and one after the month. A value shaped like 2013-12-31 gives
		// 20131231.
		String dataFinalCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada()
				.getFinalCompetencia());
		String strDataFinal = dataFinalCompetencia.substring(0, 4)
				+ dataFinalCompetencia.substring(5, 7)
				+ dataFinalCompetencia.substring(8, 10);
		aud.setDataFinalCompetencia(strDataFinal);

		aud.validate();
		return aud;
	}

	/**
	 * Maps validation error codes to the component to focus. Date errors target button child 1 of
	 * the chooser because its text field is not focusable. Codes not listed leave focus where it
	 * is.
	 */
	public void pocisionaFocusPosErro(long codigoErro) {
		if (codigoErro == 1501L) {
			((JButton) jbtnPesqTipoAudiencia.getComponent(0)).requestFocus();
		} else
			if (codigoErro == 1502L
					|| codigoErro == 1507L
					|| codigoErro == 1500L) {
				((JButton) pnlDtAudiencia.getComponent(1)).requestFocus();
			} else
				if (codigoErro == 1503L
						|| codigoErro == 1505L) {
					jtxtLocal.requestFocus();
				} else
					if (codigoErro == 1504L) {
						((JButton) jbtnPesqMeioComunicacao.getComponent(0)).requestFocus();
					} else
						if (codigoErro == 1506L) {
							jtxaNomeMeioComunicacao.requestFocus();
						} else
							if (codigoErro == 1595L
									|| codigoErro == 1599L) {
								((JButton) pnlDtPrimeiraConvocacao.getComponent(1))
										.requestFocus();
							} else
								if (codigoErro == 1892L) {
									((JButton) pnlDtAudiencia.getComponent(1)).requestFocus();
								}
	}

	/**
	 * Starts on the first-call date button, since the earlier fields are disabled or locked in
	 * most states.
	 */
	public void posicionaFocusInicial() {
		((JButton) pnlDtPrimeiraConvocacao.getComponent(1)).requestFocus();
	}

	public String getNumCompetencia() {
		return numCompetencia;
	}

	/**
	 * Despite the name, this checks that an existing record belongs to the released competence. On
	 * a mismatch it disables every action and input and returns false. New records (id 0) or a
	 * null record always return true.
	 */
	public boolean getAnoCompetencia() throws SfingeValidateException {
		if (audiencia != null && audiencia.getId() != 0) {

			if (audiencia.getCompetencia().getNumeroCompetencia() != super.getCompetenciaLiberada()
					.getNumeroCompetencia()) {

				super.setAlterarEnable(false);
				super.setNovaEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				this.getJtxtPPALDO().setEnabled(false);
				this.getJtxtAnoReferencia().setEnabled(false);
				this.getJtxtTipoAudiencia().setEnabled(false);
				this.getJbtnPesqTipoAudiencia().setEnabled(false);
				this.getPnlDtAudiencia().setEnabled(false);
				this.getJtxtLocal().setEnabled(false);
				this.getPnlDtPrimeiraConvocacao().setEnabled(false);
				this.getJtxtMeioComunicacao().setEnabled(false);
				this.getJbtnPesqMeioComunicacao().setEnabled(false);
				this.getJtxaNomeMeioComunicacao().setEnabled(false);
				return false;
			}
		}
		return true;
	}

	public String getDataCompetencia() throws SfingeValidateException {

		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada()
				.getFinalCompetencia());

	}

	/**
	 * Runs the list action, copies its results into a local list and scans it in order. The first
	 * entry whose id matches fills the field, the id and audiencia's type. Setting j to
	 * list.size() ends the loop after that first match. A SfingeScreenException is swallowed,
	 * leaving the field and record as they were.
	 */
	public void getTipoAudiencia(long idTipoAudiencia) {
		ListTableRetornoOK retorno;
		List list = new ArrayList();
		try {
			retorno = (ListTableRetornoOK) super
					.executeAction("LIST_TIPO_AUDIENCIA");
			Iterator it = retorno.getListResults().iterator();
			while (it.hasNext()) {
				list.add(it.next());
			}
			for (int j = 0; j < list.size(); j++) {
				if (((TipoAudiencia) list.get(j)).getId() == idTipoAudiencia) {

					getJtxtTipoAudiencia().setText(
							((TipoAudiencia) list.get(j)).getCodigo() + " - "
									+ ((TipoAudiencia) list.get(j)).getDescricao());
					getJtxtTipoAudiencia().select(0, 0);
					this.idTipoAudiencia = ((TipoAudiencia) list.get(j)).getId();
					
					audiencia.setTipoAudiencia((TipoAudiencia) list.get(j)); 
					j = list.size();
				}
			}
		} catch (SfingeScreenException e) {

		}
	}

	/**
	 * Same lookup pattern as getTipoAudiencia, but it does not write the match back to audiencia;
	 * the caller fills the description text itself.
	 */
	public void getTipoMeioComunicacao(long idTipoMeioComunicacao) {
		ListTableRetornoOK retorno;
		List list = new ArrayList();
		try {
			retorno = (ListTableRetornoOK) super
					.executeAction("LIST_TIPO_MEIO_COMUNICACAO");
			Iterator it = retorno.getListResults().iterator();
			while (it.hasNext()) {
				list.add(it.next());
			}
			for (int j = 0; j < list.size(); j++) {
				if (((TipoMeioComunicacao) list.get(j)).getId() == idTipoMeioComunicacao) {

					getJtxtMeioComunicacao().setText(
							((TipoMeioComunicacao) list.get(j))
									.getCodigoTipoMeioComunicacao()
									+ " - "
									+ ((TipoMeioComunicacao) list.get(j))
											.getDescricaoTipoMeioComunicacao());
					getJtxtMeioComunicacao().select(0, 0);
					this.idTipoMeioComunicacao = ((TipoMeioComunicacao) list.get(j)).getId();
					j = list.size();
				}
			}
		} catch (SfingeScreenException e) {

		}
	}

	/**
	 * Three branches. An existing record fills every field from the record, locks the location and
	 * date buttons, and adds the competence to the title. A new record clears the form and shows
	 * PPA years from planoPluriAnual. The null branch runs the same reset.
	 */
	public void carregaDados() {
		if (audiencia != null) {
			if (audiencia.getId() != 0) {
				// The prefix is the fixed type id of getTipoTipoAudiencia; it is not read from the
				// type's code.
				jtxtTipoAudiencia.setText(getTipoTipoAudiencia() + " - "+audiencia.getTipoAudiencia().getDescricao());
				jtxtTipoAudiencia.select(0, 0);
				idTipoAudiencia = getTipoTipoAudiencia();

				mostraAnos(audiencia.getPlanoPluriAnual());

				this.getPnlDtAudiencia().setDate(audiencia.getDataAudiencia());
				this.getJtxtLocal().setText(audiencia.getLocalAudiencia());
				this.getPnlDtPrimeiraConvocacao().setDate(
						audiencia.getDataPrimeiraConvocacao());
				// The medium's text and id come from a fresh list lookup by the stored medium id,
				// not from the record's own object.
				getTipoMeioComunicacao(audiencia.getTipoMeioComunicacao().getId());
				jtxaNomeMeioComunicacao.setText(audiencia.getDescricaoMeioComunicacao());

				jtxtLocal.setEnabled(false);
				((JButton) pnlDtAudiencia.getComponent(1)).setEnabled(false);
				((JButton) pnlDtAudiencia.getComponent(2)).setEnabled(false);

				// Adds the record's own competence number to the title; clearFields strips it off
				// again.
				super.getFrmGeneric().setTitle(
						Util.formataTituloCompetencia(super.getFrmGeneric()
								.getTitle(), audiencia.getCompetencia()
								.getNumeroCompetencia()));

			} else {
				clearFields();
				jtxtLocal.setEnabled(true);
				((JButton) pnlDtAudiencia.getComponent(1)).setEnabled(true);
				((JButton) pnlDtAudiencia.getComponent(2)).setEnabled(true);
				mostraAnos(planoPluriAnual);
				jtxtTipoAudiencia.setText(getTipoTipoAudiencia() + " - "+audiencia.getTipoAudiencia().getDescricao());
				jtxtTipoAudiencia.select(0, 0);
				idTipoAudiencia = getTipoTipoAudiencia();

			}
		} else {
			clearFields();
			jtxtLocal.setEnabled(true);
			((JButton) pnlDtAudiencia.getComponent(1)).setEnabled(true);
			((JButton) pnlDtAudiencia.getComponent(2)).setEnabled(true);
			mostraAnos(planoPluriAnual);
			audiencia = new Audiencia();
			getTipoAudiencia(getTipoTipoAudiencia());

			jtxtTipoAudiencia.setText(getTipoTipoAudiencia() + " - "+audiencia.getTipoAudiencia().getDescricao());
			jtxtTipoAudiencia.select(0, 0);
			idTipoAudiencia = getTipoTipoAudiencia();

		}
	}

	/**
	 * Overrides the container's removeAll to first strip listeners from this panel and every
	 * sub-component, then empty each one's children. The getters lazily create any component still
	 * missing, so this also works on a panel that was never fully shown.
	 */
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(this.getPaneContent().getViewport());
		SwingUtils.removeAllListeners(this.getPaneContent());
		SwingUtils.removeAllListeners(panePrincipal);
		SwingUtils.removeAllListeners(panePriConv);
		SwingUtils.removeAllListeners(this.getJtxtPPALDO());
		SwingUtils.removeAllListeners(this.getJtxtAnoReferencia());
		SwingUtils.removeAllListeners(this.getJtxtTipoAudiencia());
		SwingUtils.removeAllListeners(this.getJbtnPesqTipoAudiencia());
		SwingUtils.removeAllListeners(this.getPnlDtAudiencia());
		SwingUtils.removeAllListeners(this.getJtxtLocal());
		SwingUtils.removeAllListeners(this.getPnlDtPrimeiraConvocacao());
		SwingUtils.removeAllListeners(this.getJtxtMeioComunicacao());
		SwingUtils.removeAllListeners(this.getJbtnPesqMeioComunicacao());
		SwingUtils.removeAllListeners(this.getJscpNomeMeioComunicacao().getViewport());
		SwingUtils.removeAllListeners(this.getJscpNomeMeioComunicacao());
		SwingUtils.removeAllListeners(this.getJtxaNomeMeioComunicacao());

		// Children are removed only after all listeners are gone, so no listener runs on a
		// half-emptied component tree.
		this.getPaneContent().getViewport().removeAll();
		this.getPaneContent().removeAll();
		panePrincipal.removeAll();
		panePriConv.removeAll();
		this.getJtxtPPALDO().removeAll();
		this.getJtxtAnoReferencia().removeAll();
		this.getJtxtTipoAudiencia().removeAll();
		this.getJbtnPesqTipoAudiencia().removeAll();
		this.getPnlDtAudiencia().removeAll();
		this.getJtxtLocal().removeAll();
		this.getPnlDtPrimeiraConvocacao().removeAll();
		this.getJtxtMeioComunicacao().removeAll();
		this.getJbtnPesqMeioComunicacao().removeAll();
		this.getJscpNomeMeioComunicacao().getViewport().removeAll();
		this.getJscpNomeMeioComunicacao().removeAll();
		this.getJtxaNomeMeioComunicacao().removeAll();

	}

	/**
	 * Replaces the record without refreshing the fields; carregaDados must be called afterward for
	 * the form to show the new data.
	 */
	public void setAudiencia(Audiencia audiencia) {
		this.audiencia = audiencia;
	}

	/**
	 * Fixed hearing type of this register (id and tipoTipoAudiencia): 1, the PPA hearing. Called
	 * from the constructor.
	 */
	protected long getTipoTipoAudiencia() {
		return 1L;
	}

	/**
	 * Label of the plan field. Called from the constructor.
	 */
	protected String getRotuloPPALDO() {
		return MessagesApplication.getString("PnlCadastroAudienciaPublica.1");
	}

	/**
	 * Reference year that getAudiencia sends: the PPA start year cast to int.
	 */
	protected int getAnoReferencia() {
		return (int) planoPluriAnual.getAnoInicioPPA();
	}

	/**
	 * Shows the plan's "start/end" years and its start year as the reference year.
	 */
	protected void mostraAnos(PlanoPluriAnual ppa) {
		jtxtPPALDO.setText(ppa.getAnoInicioPPA() + "/" + ppa.getAnoFimPPA());
		jtxtAnoReferencia.setText(Long.toString(ppa.getAnoInicioPPA()));
	}
}
