/*
 * A Swing panel where the user picks one of two report kinds with radio buttons, then a year and a
 * period, and sees the publicity and fiscal responsibility tables for that choice. The constructor
 * first fixes the working competence, then builds the whole layout, so every child frame exists
 * once construction ends. A radio click pushes a selection code and a period-type code into the
 * period frame, repopulates it and disables both document frames. preencheGrids then refills the
 * tables, and verificaAno re-enables the open buttons according to the year, the period and the
 * radio. The year arrows and the responsibility open button read the shared year text and period
 * selection.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.PnlFrameAno;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.PnlFramePeriodo;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.PnlFramePublicidade;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.publicidade.FrmCadPublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal.FrmCadResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal.PnlFrameResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PnlRelatorioGestaoFiscal extends PnlInner {

	private JPanel jpnlPrincipal = null;

	private PnlFrameAno pnlFrameAno = null;
	private PnlFramePeriodo pnlFrameTipoPeriodo = null;
	private PnlFrameResponsabilidadeFiscal pnlFrameResponsabilidadeFiscal = null;
	private PnlFramePublicidade pnlFramePublicidade = null;
	private PoderOrgao poderOrgao = null;
	/**
	 * Competence number whose first four digits are taken as the year (e.g. 201503 gives 2015) and
	 * whose fifth and sixth digits are tested against "01" in verificaAcaoGestaoFiscal.
	 */
	private long competencia;
	/**
	 * Upper limit for year navigation: the advance button is disabled whenever the year field
	 * equals this value.
	 */
	private int anoCompetencia;
	private JPanel jpnlRadio = null;
	/**
	 * Index 0 maps to TipoRelatorioFiscal(1) and index 1 to TipoRelatorioFiscal(2) in
	 * getValueRadio.
	 */
	private JRadioButton[] jrdoTipo = null;
	private ButtonGroup buttonGroup = null;
	private JPanel jpnlAno = null;
	private JPanel jpnlPeriodo = null;
	private JPanel jpnlAnoPeriodo = null;
	/**
	 * Scratch copy of the period frame's selected object, overwritten every time the selection is
	 * read.
	 */
	private TipoPeriodo tipoPeriodoAux = null;
	/**
	 * Together with codigoTipoPeriodo, pushed into the period frame: 1/6 for the first radio, 2/0
	 * for the second, and 0/0 when the frame is first built.
	 */
	private int codigoSelect = 0;
	private long codigoTipoPeriodo = 0;

	public PnlRelatorioGestaoFiscal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// Must run before the layout is built, because PnlFrameAno and the other frames are
		// constructed with this.competencia.
		carregaCompetencia();

		// When the liberated competence number is 999999, the last used competence supplies the
		// dates instead, the same fallback that carregaCompetencia applies to the number.
		ICompetencia competencia = (super.getCompetenciaLiberada().getNumeroCompetencia() == 999999) ? super.getUltimaCompetenciaUtilizada() : super.getCompetenciaLiberada();

		addParameter("dataInicioCompetencia", Util.formataDataAAAAMMDD(competencia.getInicioCompetencia()));
		addParameter("dataFimCompetencia", Util.formataDataAAAAMMDD(competencia.getFinalCompetencia()));

		setLayout(new BorderLayout());
		add(getJpnlPrincipal(), BorderLayout.CENTER);

		this.poderOrgao = new PoderOrgao();
		// Only the identifier is set; this object is what the responsibility table calls and the
		// opened form receive.
		this.poderOrgao.setIdentificador(super.getPoderOrgaoLogado().getCodigoPoderOrgao());

	}

	@Override
	public void postInitialize() {
		// The back arrow stays off until a radio action turns it on, so the year can't move before
		// a report kind is chosen.
		getPnlFrameAno().getJbtnVoltar().setEnabled(false);
		getPnlFramePeriodo().getJcboPeriodo().enable(false);
		// setSelected does not fire action listeners, so the branches that preselect the second
		// radio call verificaAcaoGestaoFiscal themselves. Unit type 12 enables both radios and
		// selects neither, leaving getValueRadio null until the user clicks. Type 100 without the
		// representative flag enables nothing and does not reach the last branch, so both radios
		// stay disabled.
		if (super.getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() == 12) {
			this.jrdoTipo[0].setEnabled(true);
			this.jrdoTipo[1].setEnabled(true);
		}
		else if (super.getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() == 101) {
			this.jrdoTipo[1].setEnabled(true);
			this.jrdoTipo[1].setSelected(true);
			verificaAcaoGestaoFiscal();
		}
		else if (super.getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() == 100) {
			if (super.getUnidadeGestoraLogado().getTipoUnidade().getIndicativoRepresentantePoderOrgao()) {
				this.jrdoTipo[1].setEnabled(true);
				this.jrdoTipo[1].setSelected(true);
				verificaAcaoGestaoFiscal();
			}
		}
		else if (super.getUnidadeGestoraLogado().getTipoUnidade().getIndicativoRepresentantePoderOrgao()) {
			this.jrdoTipo[1].setEnabled(true);
			this.jrdoTipo[1].setSelected(true);
			verificaAcaoGestaoFiscal();
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return (new GenericPnlInit(false, false, false, false, false, false, "", "", "", "", "", "", false));
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void recieveObjectFromTable(final IListTableObject objectFromTable, final String nameTabela) {

	}

	@Override
	public void deselectObjectFromTable(final String nameTabela) {

	}

	@Override
	public void clearFields() {
	}

	/**
	 * Unlike the other getters this one is not cached: it builds a new panel on every call and
	 * replaces the field. The child panels are cached, so a second call would move them into the
	 * new panel. The constraints object is reused, so weights of 1 and BOTH fill carry over to
	 * every row.
	 */
	public JPanel getJpnlPrincipal() {

		this.jpnlPrincipal = new JPanel();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		jpnlPrincipal.setLayout(layout);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		jpnlPrincipal.add(getPnlRadio(), constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;
		jpnlPrincipal.add(getJpnlAnoPeriodo(), constraints);
		
		// Row 2 splits into two columns: publicity on the left and fiscal responsibility on the
		// right.
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		jpnlPrincipal.add(getPnlFramePublicidade(), constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 2;
		jpnlPrincipal.add(getPnlFrameResponsabilidadeFiscal(), constraints);

		return jpnlPrincipal;
	}

	/**
	 * Built once; the ButtonGroup makes the two radios mutually exclusive. getJrdoTipo always
	 * creates the array when it is null, so the null check always passes.
	 */
	public JPanel getPnlRadio() {
		if (jpnlRadio == null) {
			jpnlRadio = new JPanel(new GridBagLayout());
			buttonGroup = new ButtonGroup();
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;

			if (getJrdoTipo() != null) {
				constraints.anchor = GridBagConstraints.WEST;
				buttonGroup.add(getJrdoTipo()[0]);
				buildConstraints(constraints, 0, 0, 1, 1, 1, 0);
				constraints.insets = new Insets(5, 5, 5, 5);
				jpnlRadio.add(getJrdoTipo()[0], constraints);

				constraints.anchor = GridBagConstraints.WEST;
				buttonGroup.add(getJrdoTipo()[1]);
				constraints.insets = new Insets(5, 5, 5, 5);
				buildConstraints(constraints, 0, 1, 1, 1, 1, 0);
				jpnlRadio.add(getJrdoTipo()[1], constraints);

			}
			jpnlRadio.setBorder(SwingUtils.getDefaultTitledBorder("PnlRelatorioGestaoFiscal.0"));
		}

		return jpnlRadio;

	}

	/**
	 * Returns null when neither radio is selected, and that null is passed on as "tipoRelatorio"
	 * when the responsibility form opens.
	 */
	public TipoRelatorioFiscal getValueRadio() {
		if (jrdoTipo[0].isSelected()) {
			return (new TipoRelatorioFiscal(1));
		}
		else if (jrdoTipo[1].isSelected()) {
			return (new TipoRelatorioFiscal(2));
		}
		else {
			return null;
		}
	}

	/**
	 * Toggles only the open button; the text field and table keep their own state.
	 */
	private void pnlFrameResponsabilidadeFiscalSetEnable(boolean enable) {
		getPnlFrameResponsabilidadeFiscal().getJbtnAbrirResponsabilidadeFiscal().setEnabled(enable);
	}

	public PnlFrameAno getPnlFrameAno() {

		if (this.pnlFrameAno == null) {
			this.pnlFrameAno = new PnlFrameAno(this.competencia);
			// Advancing adds one to the year text, disables the advance button once the year
			// equals anoCompetencia, repopulates the periods and disables both open buttons.
			// Example: limit 2015, text 2014, click gives 2015 and advance turns off. Non-numeric
			// text makes parseInt throw NumberFormatException.
			this.pnlFrameAno.getJbtnAvancar().addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().setText(Integer.toString(Integer.parseInt(PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().getText().trim()) + 1));

					if (PnlRelatorioGestaoFiscal.this.anoCompetencia == Integer.parseInt(PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().getText().trim())) {
						PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJbtnAvancar().setEnabled(false);
					}
					else {
						PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJbtnAvancar().setEnabled(true);
					}

					PnlRelatorioGestaoFiscal.this.getPnlFramePeriodo().populaPeriodo();
					getPnlFramePublicidade().getJbtnAbrirPublicidade().setEnabled(false);
					pnlFrameResponsabilidadeFiscalSetEnable(false);
				}
			});

			// Going back subtracts one with no lower bound here. Because the result is below
			// anoCompetencia, advance is re-enabled; the period list is refreshed and both open
			// buttons are disabled as on advance.
			this.pnlFrameAno.getJbtnVoltar().addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().setText(Integer.toString(Integer.parseInt(PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().getText().trim()) - 1));

					if (PnlRelatorioGestaoFiscal.this.anoCompetencia == Integer.parseInt(PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJtxtAno().getText().trim())) {
						PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJbtnAvancar().setEnabled(false);
					}
					else {
						PnlRelatorioGestaoFiscal.this.pnlFrameAno.getJbtnAvancar().setEnabled(true);
					}

					PnlRelatorioGestaoFiscal.this.getPnlFramePeriodo().populaPeriodo();
					getPnlFramePublicidade().getJbtnAbrirPublicidade().setEnabled(false);
					pnlFrameResponsabilidadeFiscalSetEnable(false);
				}
			});
		}

		return (this.pnlFrameAno);
	}

	public PnlFrameResponsabilidadeFiscal getPnlFrameResponsabilidadeFiscal() {

		if (this.pnlFrameResponsabilidadeFiscal == null) {
			this.pnlFrameResponsabilidadeFiscal = new PnlFrameResponsabilidadeFiscal(this.competencia, getCompetenciaLiberada().getNumeroCompetencia(), this);
			this.pnlFrameResponsabilidadeFiscal.getJtxtResponsabilidadeFiscal().setEnabled(false);
			this.pnlFrameResponsabilidadeFiscal.getJbtnAbrirResponsabilidadeFiscal().setEnabled(false);
			this.pnlFrameResponsabilidadeFiscal.getJtblResponsabilidadeFiscal().setEnabled(false);
			this.pnlFrameResponsabilidadeFiscal.getJbtnAbrirResponsabilidadeFiscal().addActionListener(new ActionListener() {
				// Opens the responsibility form only when both a non-zero period code and a period
				// object are selected; otherwise the click does nothing. pnlFrameTipoPeriodo is
				// used directly, which is non-null once the constructor has built the layout.
				public void actionPerformed(final ActionEvent actionEvent) {
					Hashtable<String, Object> parameters = parametrosPeriodo();

					if (parameters != null) {
						parameters.put("poderOrgao", PnlRelatorioGestaoFiscal.this.poderOrgao);

						// The selected responsibility record is added only when the text field is
						// non-empty. A NullPointerException while fetching it is swallowed, so the
						// form then opens without that entry.
						if (!(getPnlFrameResponsabilidadeFiscal().getJtxtResponsabilidadeFiscal().getText().trim()).equals("")) {
							try {
								parameters.put("responsabilidadeFiscal", getPnlFrameResponsabilidadeFiscal().getResponsabilidadeFiscalSelecionado());
							}
							catch (NullPointerException e) {
							}
						}

						PnlRelatorioGestaoFiscal.super.getFrmGeneric().changeFrame(new FrmCadResponsabilidadeFiscal(parameters), true);
					}
				}
			});
		}

		return (this.pnlFrameResponsabilidadeFiscal);
	}

	/**
	 * The chosen period for the responsibility and publication forms (tipoPeriodo, numeroPeriodo,
	 * anoPeriodo, tipoRelatorio), or null unless both a non-zero period code and a period object
	 * are selected.
	 */
	private Hashtable<String, Object> parametrosPeriodo() {
		int numeroPeriodo = this.pnlFrameTipoPeriodo.obtemCodigoSelecionado();
		this.tipoPeriodoAux = this.pnlFrameTipoPeriodo.obtemObjetoSelecionado();

		if (numeroPeriodo == 0 || this.tipoPeriodoAux == null) {
			return null;
		}
		Hashtable<String, Object> parameters = new Hashtable<String, Object>();
		parameters.put("tipoPeriodo", this.tipoPeriodoAux);
		parameters.put("numeroPeriodo", new Integer(numeroPeriodo));
		parameters.put("anoPeriodo", new Integer(getPnlFrameAno().getJtxtAno().getText()));
		parameters.put("tipoRelatorio", getValueRadio());
		return parameters;
	}

	public PnlFramePublicidade getPnlFramePublicidade() {

		if (this.pnlFramePublicidade == null) {
			// Created with all three controls disabled; verificaAno is what enables the open
			// button later.
			this.pnlFramePublicidade = new PnlFramePublicidade(this.competencia, this, getCompetenciaLiberada().getNumeroCompetencia());
			this.pnlFramePublicidade.getJbtnAbrirPublicidade().setEnabled(false);
			this.pnlFramePublicidade.getJtxtPublicidade().setEnabled(false);
			this.pnlFramePublicidade.getJtblPublicidade().setEnabled(false);
			// Opens the publication form for the chosen period, as the responsibility button
			// does: with the publication chosen in the table, or for a new one.
			this.pnlFramePublicidade.getJbtnAbrirPublicidade().addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					Hashtable<String, Object> parameters = parametrosPeriodo();

					if (parameters != null) {
						if (getPnlFramePublicidade().getPublicidadeSelecionada() != null) {
							parameters.put("publicidadeRelatorioFiscal", getPnlFramePublicidade().getPublicidadeSelecionada());
						}

						PnlRelatorioGestaoFiscal.super.getFrmGeneric().changeFrame(new FrmCadPublicidadeRelatorioFiscal(parameters), true);
					}
				}
			});
		}

		return (this.pnlFramePublicidade);
	}

	/**
	 * Example: liberated competence 999999 switches to the last used one, say 201503, which gives
	 * the string "201503" and a year of 2015. The number needs at least four digits or substring
	 * throws.
	 */
	private void carregaCompetencia() {

		String competenciaAux = null;
		this.competencia = getCompetenciaLiberada().getNumeroCompetencia();

		if (this.competencia == 999999) {
			this.competencia = getUltimaCompetenciaUtilizada().getNumeroCompetencia();
		}
		competenciaAux = Long.toString(this.competencia);
		this.anoCompetencia = Integer.parseInt(competenciaAux.substring(0, 4));
	}

	/**
	 * Both tables are cleared first, so an incomplete selection leaves them empty rather than
	 * showing rows from a previous choice. Refilling needs a non-zero period code and a non-null
	 * period object. verificaAno always runs afterwards to reset the buttons.
	 */
	public void preencheGrids() {
		
		getPnlFramePublicidade().limpaCampos();
		getPnlFrameResponsabilidadeFiscal().limpaCampos();
		
		int numeroPeriodo = this.pnlFrameTipoPeriodo.obtemCodigoSelecionado();
		this.tipoPeriodoAux = this.pnlFrameTipoPeriodo.obtemObjetoSelecionado();

		if ((numeroPeriodo != 0 && this.tipoPeriodoAux != null)) {
			int anoPeriodo = Integer.parseInt(this.pnlFrameAno.getJtxtAno().getText());

			getPnlFramePublicidade().populaTblPublicidade(this.tipoPeriodoAux, numeroPeriodo, anoPeriodo, this.poderOrgao.getIdentificador());
			getPnlFrameResponsabilidadeFiscal().populaJtblResponsabilidadeFiscal(this.tipoPeriodoAux, numeroPeriodo, anoPeriodo, this.poderOrgao);
		}
		verificaAno();
	}

	/**
	 * Years from 1 to 2004 disable both open buttons. Otherwise, if the combo has a selection,
	 * publicity is enabled, and responsibility is enabled only when the first radio is not
	 * selected. Any year of 2016 or later then turns responsibility off again. Examples: 2003
	 * gives both off; 2010 with a period and the second radio gives both on; 2017 gives publicity
	 * only. A year of 0 skips the first test.
	 */
	public void verificaAno() {

		if (Integer.parseInt(getPnlFrameAno().getJtxtAno().getText()) <= 2004 && Integer.parseInt(getPnlFrameAno().getJtxtAno().getText()) != 0) {
			getPnlFramePublicidade().getJbtnAbrirPublicidade().setEnabled(false);
			pnlFrameResponsabilidadeFiscalSetEnable(false);
		}
		else {
			if (getPnlFramePeriodo().getJcboPeriodo().getSelectedObjects().length > 0) {
				getPnlFramePublicidade().getJbtnAbrirPublicidade().setEnabled(true);
				if (!this.jrdoTipo[0].isSelected()) {// se nao e selecionado somente execucao
					pnlFrameResponsabilidadeFiscalSetEnable(true);
				}
			}
			if (Integer.parseInt(getPnlFrameAno().getJtxtAno().getText()) >= 2016 && Integer.parseInt(getPnlFrameAno().getJtxtAno().getText()) != 0) {
				pnlFrameResponsabilidadeFiscalSetEnable(false);
			}
		}
	}

	/**
	 * Each of these delegates to the responsibility frame. Update and remove re-read the current
	 * period and year, with no zero or null check on the period as preencheGrids has.
	 */
	public void insertObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		getPnlFrameResponsabilidadeFiscal().insereObjTableResponsabilidadeFiscal(responsabilidadeFiscal);
	}

	public void updateObjTableResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal) {
		int numeroPeriodo = this.pnlFrameTipoPeriodo.obtemCodigoSelecionado();
		this.tipoPeriodoAux = this.pnlFrameTipoPeriodo.obtemObjetoSelecionado();
		int anoPeriodo = Integer.parseInt(this.pnlFrameAno.getJtxtAno().getText());

		getPnlFrameResponsabilidadeFiscal().updateObjTableResponsabilidadeFiscal(responsabilidadeFiscal, this.tipoPeriodoAux, numeroPeriodo, anoPeriodo, this.poderOrgao);
	}

	public void removeObjTableResponsabilidadeFiscal() {
		int numeroPeriodo = this.pnlFrameTipoPeriodo.obtemCodigoSelecionado();
		this.tipoPeriodoAux = this.pnlFrameTipoPeriodo.obtemObjetoSelecionado();
		int anoPeriodo = Integer.parseInt(this.pnlFrameAno.getJtxtAno().getText());

		getPnlFrameResponsabilidadeFiscal().removeObjTableResponsabilidadeFiscal(this.tipoPeriodoAux, numeroPeriodo, anoPeriodo, this.poderOrgao);
	}

	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(this.jpnlPrincipal);
		SwingUtils.removeAllListeners(this.pnlFrameAno);
		SwingUtils.removeAllListeners(this.pnlFramePublicidade);
		SwingUtils.removeAllListeners(this.pnlFrameResponsabilidadeFiscal);
		this.jpnlPrincipal.removeAll();
		this.pnlFrameAno.removeAll();
		this.pnlFramePublicidade.removeAll();
		this.pnlFrameResponsabilidadeFiscal.removeAll();
	}

	public JRadioButton[] getJrdoTipo() {

		// Built once with both radios disabled; postInitialize decides which become enabled. The
		// first radio's listener applies the budget-execution setup and the second applies the
		// fiscal-management setup, on user clicks only.
		if (this.jrdoTipo == null) {
			jrdoTipo = new JRadioButton[2];

			this.jrdoTipo[0] = new JRadioButton(MessagesApplication.getString("PnlRelatorioGestaoFiscal.1"));
			this.jrdoTipo[0].addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					verificaAcaoExecucaoOrcamentaria();
				}
			});
			this.jrdoTipo[1] = new JRadioButton(MessagesApplication.getString("PnlRelatorioGestaoFiscal.2"));
			this.jrdoTipo[1].addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					verificaAcaoGestaoFiscal();
				}
			});

			this.jrdoTipo[0].setEnabled(false);
			this.jrdoTipo[1].setEnabled(false);

		}
		return jrdoTipo;
	}

	/**
	 * Sets only position, span and weights; anchor, fill and insets keep whatever the caller last
	 * set, which is why callers assign those separately.
	 */
	void buildConstraints(final GridBagConstraints gbc, final int gx, final int gy, final int gw, final int gh, final int wx, final int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;

		gbc.gridwidth = gw;
		gbc.gridheight = gh;

		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * The year label sits in column 0 and the year navigation frame in column 1, both with zero
	 * weight.
	 */
	public JPanel getPnlAno() {

		if (jpnlAno == null) {
			jpnlAno = new JPanel(new GridBagLayout());

			GridBagConstraints constraints = new GridBagConstraints();

			constraints.anchor = GridBagConstraints.WEST;
			buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			jpnlAno.add(getJLabel("PnlFrameAno.0"), constraints);
			constraints.anchor = GridBagConstraints.WEST;
			buildConstraints(constraints, 1, 0, 1, 1, 0, 0);
			jpnlAno.add(getPnlFrameAno(), constraints);
		}

		return jpnlAno;
	}

	private JLabel getJLabel(String idLabel) {
		return (new JLabel(MessagesApplication.getString(idLabel)));
	}

	/**
	 * The label takes no extra width, while the period frame gets weightx 1 and horizontal fill so
	 * it stretches.
	 */
	public JPanel getPnlPeriodo() {

		GridBagConstraints constraints = new GridBagConstraints();

		if (jpnlPeriodo == null) {

			jpnlPeriodo = new JPanel(new GridBagLayout());
			GridBagConstraints jpnlPeriodoConstraints = new GridBagConstraints();

			jpnlPeriodoConstraints.anchor = GridBagConstraints.WEST;
			jpnlPeriodoConstraints.fill = GridBagConstraints.HORIZONTAL;
			buildConstraints(jpnlPeriodoConstraints, 0, 0, 1, 1, 0, 0);
			jpnlPeriodoConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlPeriodo.add(getJLabel("PnlRelatorioGestaoFiscal.3"), jpnlPeriodoConstraints);

			buildConstraints(jpnlPeriodoConstraints, 1, 0, 1, 1, 1, 0);
			jpnlPeriodoConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlPeriodoConstraints.anchor = GridBagConstraints.WEST;

			jpnlPeriodo.add(getPnlFramePeriodo(), jpnlPeriodoConstraints);
		}

		return jpnlPeriodo;
	}

	/**
	 * Selection code 1 with period type 6 reconfigures and repopulates the period list. All
	 * publicity and responsibility controls are then disabled. Responsibility stays off afterwards
	 * too, because verificaAno skips it while this radio is selected.
	 */
	private void verificaAcaoExecucaoOrcamentaria() {
		this.codigoSelect = 1;
		this.codigoTipoPeriodo = 6;
		this.pnlFrameTipoPeriodo.setCodigoSelect(this.codigoSelect);
		this.pnlFrameTipoPeriodo.setCodigoTipoPeriodo(this.codigoTipoPeriodo);
		this.pnlFrameTipoPeriodo.populaPeriodo();

		this.pnlFramePublicidade.getJbtnAbrirPublicidade().setEnabled(false);
		this.pnlFramePublicidade.getJtxtPublicidade().setEnabled(false);
		this.pnlFramePublicidade.getJtblPublicidade().setEnabled(false);

		this.pnlFrameResponsabilidadeFiscal.getJtxtResponsabilidadeFiscal().setEnabled(false);
		this.pnlFrameResponsabilidadeFiscal.getJbtnAbrirResponsabilidadeFiscal().setEnabled(false);
		this.pnlFrameResponsabilidadeFiscal.getJtblResponsabilidadeFiscal().setEnabled(false);

		getPnlFramePeriodo().getJcboPeriodo().enable(true);
		getPnlFrameAno().getJbtnVoltar().setEnabled(true);
	}

	/**
	 * Selection code 2 with period type 0 reconfigures the period list, then disables every
	 * publicity and responsibility control until verificaAno runs.
	 */
	private void verificaAcaoGestaoFiscal() {
		this.codigoSelect = 2;
		this.codigoTipoPeriodo = 0;
		this.pnlFrameTipoPeriodo.setCodigoSelect(this.codigoSelect);
		this.pnlFrameTipoPeriodo.setCodigoTipoPeriodo(this.codigoTipoPeriodo);
		this.pnlFrameTipoPeriodo.populaPeriodo();

		this.pnlFramePublicidade.getJbtnAbrirPublicidade().setEnabled(false);
		this.pnlFramePublicidade.getJtxtPublicidade().setEnabled(false);
		this.pnlFramePublicidade.getJtblPublicidade().setEnabled(false);

		this.pnlFrameResponsabilidadeFiscal.getJtxtResponsabilidadeFiscal().setEnabled(false);
		this.pnlFrameResponsabilidadeFiscal.getJbtnAbrirResponsabilidadeFiscal().setEnabled(false);
		this.pnlFrameResponsabilidadeFiscal.getJtblResponsabilidadeFiscal().setEnabled(false);

		// For a competence whose fifth and sixth digits are "01" (e.g. 201501), the two open
		// buttons are disabled again before the combo and back arrow are enabled; otherwise only
		// the latter two are enabled.
		if (String.valueOf(this.competencia).substring(4, 6).equalsIgnoreCase("01")) {
			getPnlFramePublicidade().getJbtnAbrirPublicidade().setEnabled(false);
			pnlFrameResponsabilidadeFiscalSetEnable(false);
			getPnlFramePeriodo().getJcboPeriodo().enable(true);
			getPnlFrameAno().getJbtnVoltar().setEnabled(true);
		}
		else {
			getPnlFramePeriodo().getJcboPeriodo().enable(true);
			getPnlFrameAno().getJbtnVoltar().setEnabled(true);
		}
	}

	public JPanel getJpnlAnoPeriodo() {

		if (jpnlAnoPeriodo == null) {

			// Year panel in column 0 with weight 1 on both axes, period panel in column 1 with
			// horizontal fill, under an empty titled border.
			jpnlAnoPeriodo = new JPanel(new GridBagLayout());
			GridBagConstraints jpnlAnoPeriodoConstraints = new GridBagConstraints();

			jpnlAnoPeriodoConstraints.anchor = GridBagConstraints.WEST;
			buildConstraints(jpnlAnoPeriodoConstraints, 0, 0, 1, 1, 1, 1);
			jpnlAnoPeriodoConstraints.insets = new Insets(5, 5, 5, 5);

			jpnlAnoPeriodo.add(getPnlAno(), jpnlAnoPeriodoConstraints);

			jpnlAnoPeriodoConstraints.anchor = GridBagConstraints.WEST;
			jpnlAnoPeriodoConstraints.fill = GridBagConstraints.HORIZONTAL;
			buildConstraints(jpnlAnoPeriodoConstraints, 1, 0, 1, 1, 0, 0);
			jpnlAnoPeriodoConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAnoPeriodo.add(getPnlPeriodo(), jpnlAnoPeriodoConstraints);
			jpnlAnoPeriodo.setBorder(SwingUtils.getDefaultTitledBorder(""));
		}

		return jpnlAnoPeriodo;
	}

	public PnlFramePeriodo getPnlFramePeriodo() {

		if (this.pnlFrameTipoPeriodo == null) {
			// Receives this panel, the current codes (0/0 during construction, before any radio
			// action) and the year frame. It also registers the competence date parameters from
			// the liberated competence, or from the last used one when the number is 999999.
			this.pnlFrameTipoPeriodo = new PnlFramePeriodo(this, this.codigoSelect, this.codigoTipoPeriodo, getPnlFrameAno());
			ICompetencia competenciaDatas = (getCompetenciaLiberada().getNumeroCompetencia() == 999999) ? getUltimaCompetenciaUtilizada() : getCompetenciaLiberada();
			addParameter("dataInicioCompetencia", Util.formataDataAAAAMMDD(competenciaDatas.getInicioCompetencia()));
			addParameter("dataFimCompetencia", Util.formataDataAAAAMMDD(competenciaDatas.getFinalCompetencia()));
		}
		return (this.pnlFrameTipoPeriodo);
	}
}
