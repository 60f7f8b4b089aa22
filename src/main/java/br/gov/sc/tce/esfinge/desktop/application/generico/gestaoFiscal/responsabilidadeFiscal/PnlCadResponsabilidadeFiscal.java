/*
 * A Swing form panel for entering or editing one fiscal responsibility record, which pairs a
 * responsible person with a responsibility type. The two read-only text fields are filled only
 * through list-selection buttons. The framework hands the chosen object back through
 * recieveObjectFromTable, which caches its id, name, CPF, code and description in fields.
 * getResponsabilidadeFiscal then joins those cached values with period data from a parameter
 * table, the poder/órgão and the released competência into a bean, and validates it.
 * obtemCompetencia reads the released competência and turns off every action button when a loaded
 * record belongs to a different competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.responsabilidadeFiscal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoResponsabilidade;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadResponsabilidadeFiscal extends PnlInner
{

	private JPanel pnlResponsabilidadeFiscal = null;

	private JPanel pnlCadastro = null;

	private JTextField jtxtResponsavel = null;

	private JTextField jtxtTipoResponsabilidade = null;

	private JButtonListSelection jbtnResponsavel = null;

	private JButtonListSelection jbtnTipoResponsabilidade = null;

	/**
	 * Number of the released competência, copied by obtemCompetencia. It is stamped onto every
	 * bean built here and compared with a loaded record's own competência.
	 */
	private int numCompetencia = 0;
	
	private int varPoderOrgao;
	
	public long numeroCompetencia;
	
	/**
	 * Consulted by obtemCompetencia: only when it is non-null and has a non-zero id is its
	 * competência checked against the released one.
	 */
	public ResponsabilidadeFiscal responsabilidadeFiscal = null;

	private long idResponsabilidadeFiscal = 0;

	/**
	 * This field and the five after it hold the last list selection, or the responsável and tipo
	 * of the record shown by formataResponsabilidadeFiscal, and are copied as they stand into the
	 * bean by getResponsabilidadeFiscal. They are zero or null when nothing has been chosen.
	 */
	private long idResponsavel;

	private long cpfResponsavel;

	private String nomeResponsavel = null;

	private long idTipoResponsabilidade;

	private int codigoTipoResponsabilidade;

	private String descricaoTipoResponsabilidade = null;

	/**
	 * True when an existing record is being edited. It locks the responsável button, and in
	 * formataResponsabilidadeFiscal it disables Alterar and captures the record id.
	 */
	private boolean isAlteracao;

	/**
	 * These two strings come from Util.formataDataAAAAMMDD. They stay null until obtemCompetencia
	 * first runs.
	 */
	private String strDataInicioCompetencia;

	private String strDataFimCompetencia;

	/**
	 * Reset to true on every obtemCompetencia call. It turns false only for a loaded record from
	 * another competência.
	 */
	private boolean isValidCompetencia;

	public PnlCadResponsabilidadeFiscal(FrmGeneric frmGeneric, boolean isAlteracao)
	{
		super(frmGeneric);
		// Must be set before initialize, because building the panel calls getJbtnResponsavel,
		// which reads this flag to decide whether to disable the button.
		this.isAlteracao = isAlteracao;

		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{ 
		// Runs first because the date strings registered just below are null until it fills them.
		obtemCompetencia();

		// The end date of the competência is registered under the name dataCompetencia and the
		// start date under dataInicioCompetencia.
		super.addParameter("dataCompetencia", getDataFimCompetencia());
		super.addParameter("dataInicioCompetencia", getDataInicioCompetencia());

		this.add(getPnlResponsabilidadeFiscal());
	} 

	@Override
	public void postInitialize()
	{
		
		// Runs again after construction, so a responsabilidadeFiscal assigned in the meantime can
		// now trigger the competência check and button lockout.
		obtemCompetencia();

	}

	@Override
	public GenericPnlInit getPnlInnerInit()
	{
		// Supplies the framework with the command names of the include, alter, delete, cancel and
		// new actions, plus the edit-mode flag.
		return new GenericPnlInit("INCLUIR_RESPONSABILIDADE_FISCAL", "ALTERAR_RESPONSABILIDADE_FISCAL", "EXCLUIR_RESPONSABILIDADE_FISCAL",
				"CANCELAR_RESPONSABILIDADE_FISCAL", "NOVO_RESPONSABILIDADE_FISCAL", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable)
	{

	}

	@Override
	public void editableComponents(boolean editable)
	{

	}

	@Override
	public void clearFields()
	{
		// Clears the visible text and the ids. The cached name, CPF, code and description are not
		// touched here.
		jtxtResponsavel.setText("");
		idResponsavel = 0;

		jtxtTipoResponsabilidade.setText("");
		// Focus goes to the first child component of the selection button, not to the button
		// itself.
		jbtnResponsavel.getComponent(0).requestFocus();

		idResponsabilidadeFiscal = 0;
		idTipoResponsabilidade = 0;

	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command)
	{

		// The command tells which list returned, and the object is cast to the matching type. Each
		// branch stores both the display text and the fields later read by
		// getResponsabilidadeFiscal.
		if (command.equals("LIST_RESPONSAVEL"))
		{
			this.getJtxtResponsavel().setText(((Responsavel) listTableObject).getNomeResponsavel());
			this.idResponsavel = ((Responsavel) listTableObject).getId();
			this.nomeResponsavel = ((Responsavel) listTableObject).getNomeResponsavel();
			this.cpfResponsavel = ((Responsavel) listTableObject).getNumeroCpf();

		}

		if (command.equals("LIST_TIPO_RESPONSABILIDADE"))
		{
			// Shown as code, then " - ", then description. For example, code 3 with description
			// Gestor is displayed as "3 - Gestor".
			this.getJtxtTipoResponsabilidade().setText(
					((TipoResponsabilidade) listTableObject).getCodigo() + " - " + ((TipoResponsabilidade) listTableObject).getDescricaoTipoResponsabilidade());
			this.idTipoResponsabilidade =  ((TipoResponsabilidade) listTableObject).getId();
			this.codigoTipoResponsabilidade =  ((TipoResponsabilidade) listTableObject).getCodigo();
			this.descricaoTipoResponsabilidade = ((TipoResponsabilidade) listTableObject).getDescricaoTipoResponsabilidade();
		}

	}

	@Override
	public void deselectObjectFromTable(String command)
	{
		// Reverses the matching branch of recieveObjectFromTable, so that a later
		// getResponsabilidadeFiscal sends a zero id and a null name or description.
		if (command.equals("LIST_RESPONSAVEL"))
		{
			this.getJtxtResponsavel().setText("");
			this.idResponsavel = 0;
			this.nomeResponsavel = null;
			this.cpfResponsavel = 0;
		}

		if (command.equals("LIST_TIPO_RESPONSABILIDADE"))
		{
			this.getJtxtTipoResponsabilidade().setText("");
			this.idTipoResponsabilidade = 0;
			this.descricaoTipoResponsabilidade = null;
		}

	}

	/**
	 * This method initializes pnlResponsabilidadeFiscal
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlResponsabilidadeFiscal()
	{
		// Lazily built once; later calls, including those in removeAll, return the same instance.
		if (pnlResponsabilidadeFiscal == null)
		{
			pnlResponsabilidadeFiscal = new JPanel();
			pnlResponsabilidadeFiscal.setLayout(new GridBagLayout());

			pnlResponsabilidadeFiscal.add(getPnlCadastro());

		}
		return pnlResponsabilidadeFiscal;
	}

	/**
	 * This method initializes pnlCadastro
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlCadastro()
	{
		if (pnlCadastro == null)
		{
			// Label texts come from message-bundle keys, not literals.
			JLabel jlblResponsavel = new JLabel(MessagesApplication.getString("ResponsabilidadeFiscal.1"));
			JLabel jlblTipoResponsabilidade = new JLabel(MessagesApplication.getString("ResponsabilidadeFiscal.2"));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			pnlCadastro = new JPanel();
			pnlCadastro.setLayout(new GridBagLayout());

			// Grid layout: column 0 holds the labels, column 1 the text fields and column 2 the
			// buttons. Row 0 is the responsible person and row 1 the responsibility type. One
			// constraints object is reused, so the anchor and insets set earlier carry over to the
			// later cells.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			pnlCadastro.add(jlblResponsavel, gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			pnlCadastro.add(jlblTipoResponsabilidade, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
			pnlCadastro.add(getJtxtResponsavel(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
			pnlCadastro.add(getJtxtTipoResponsabilidade(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			pnlCadastro.add(getJbtnResponsavel(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			pnlCadastro.add(getJbtnTipoResponsabilidade(), gridBagConstraints);
		}
		return pnlCadastro;
	}

	/**
	 * This method initializes jtxtResponsavel
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxtResponsavel()
	{
		if (jtxtResponsavel == null)
		{
			jtxtResponsavel = new JTextField();
			// Disabled so the user cannot type in it; its text changes only through list selection
			// or formataResponsabilidadeFiscal.
			jtxtResponsavel.setPreferredSize(new java.awt.Dimension(310, 20));
			jtxtResponsavel.setEnabled(false);
			jtxtResponsavel.setText("");

		}
		return jtxtResponsavel;
	}

	/**
	 * This method initializes jtxtTipoResponsabilidade
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxtTipoResponsabilidade()
	{
		if (jtxtTipoResponsabilidade == null)
		{
			jtxtTipoResponsabilidade = new JTextField();
			jtxtTipoResponsabilidade.setPreferredSize(new java.awt.Dimension(310, 20));
			jtxtTipoResponsabilidade.setEnabled(false);
			jtxtTipoResponsabilidade.setText("");
		}
		return jtxtTipoResponsabilidade;
	}

	/**
	 * This method initializes jbtnResponsavel
	 * 
	 * @return JButtonListSelection
	 */
	public JButtonListSelection getJbtnResponsavel()
	{

		if (jbtnResponsavel == null)
		{
			jbtnResponsavel = new JButtonListSelection(super.getListRequiredActionListener(), "Pesquisa Responsavel", "LIST_RESPONSAVEL");
			// The inherited listener receives the command and the array 160, 250, 590, with
			// "Pesquisa Responsavel" as the button's label.
			jbtnResponsavel = new JButtonListSelection(super.getListRequiredActionListener("LIST_RESPONSAVEL", new int[] { 160,
					250, 590 }), "Pesquisa Responsavel", "LIST_RESPONSAVEL");
		}
		// Checked on every call, not only at creation, so each getter call in edit mode disables
		// the button again.
		if (isAlteracao)
		{
			jbtnResponsavel.setEnabled(false);
		}

		return jbtnResponsavel;
	}

	/**
	 * This method initializes jbtnTipoResponsabilidade
	 * 
	 * @return JButtonListSelection
	 */
	public JButtonListSelection getJbtnTipoResponsabilidade()
	{
		if (jbtnTipoResponsabilidade == null)
		{
			jbtnTipoResponsabilidade = new JButtonListSelection(super.getListRequiredActionListener(), "Pesquisa Tipo Responsabilidade",
					"LIST_TIPO_RESPONSABILIDADE");
			// Same pattern as the responsável button, with the array 160, 840 and no edit-mode
			// lock.
			jbtnTipoResponsabilidade = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_RESPONSABILIDADE", new int[] {
					160, 840 }), "Pesquisa Tipo Responsabilidade",
					"LIST_TIPO_RESPONSABILIDADE");
		}
		return jbtnTipoResponsabilidade;
	}

	public void obtemCompetencia()
	{
		// All three values come from the competência the framework reports as released.
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		strDataInicioCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getInicioCompetencia());
		strDataFimCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
		isValidCompetencia = true;
		// New records (id 0) never lock the buttons. For example, a loaded record from competência
		// 5 viewed while competência 6 is released disables all four actions and sets
		// isValidCompetencia to false.
		if (responsabilidadeFiscal != null && responsabilidadeFiscal.getId() != 0)
		{
			if (responsabilidadeFiscal.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia())
			{
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				isValidCompetencia = false;
			}
		}
	}

	public void setIdResponsabilidadeFiscal(long idResponsabilidadeFiscal)
	{
		this.idResponsabilidadeFiscal = idResponsabilidadeFiscal;
	}

	public void setIsAlteracao(boolean isAlteracao)
	{
		this.isAlteracao = isAlteracao;
	}

	public void formataResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal)
	{

		// A CPF of -1 is treated as having no responsible person, and the field is blanked.
		if (responsabilidadeFiscal.getResponsavel().getNumeroCpf() != -1)
		{
			getJtxtResponsavel().setText(responsabilidadeFiscal.getResponsavel().getNomeResponsavel());
			// Moves the caret to position 0 so the name is shown from its start.
			jtxtResponsavel.select(0, 0);
			this.idResponsavel = responsabilidadeFiscal.getResponsavel().getId();
			this.nomeResponsavel = responsabilidadeFiscal.getResponsavel().getNomeResponsavel();
			this.cpfResponsavel = responsabilidadeFiscal.getResponsavel().getNumeroCpf();
		}
		else
		{
			getJtxtResponsavel().setText("");
		}
		// A null description blanks the field rather than showing "code - null".
		if (responsabilidadeFiscal.getTipoResponsabilidade().getDescricaoTipoResponsabilidade() != null)
		{
			getJtxtTipoResponsabilidade().setText(
					responsabilidadeFiscal.getTipoResponsabilidade().getCodigo() + " - "
							+ responsabilidadeFiscal.getTipoResponsabilidade().getDescricaoTipoResponsabilidade());
			this.idTipoResponsabilidade = responsabilidadeFiscal.getTipoResponsabilidade().getId();
			this.codigoTipoResponsabilidade = responsabilidadeFiscal.getTipoResponsabilidade().getCodigo();
			this.descricaoTipoResponsabilidade = responsabilidadeFiscal.getTipoResponsabilidade().getDescricaoTipoResponsabilidade();
		}
		else
		{
			getJtxtTipoResponsabilidade().setText("");
		}

		if (isAlteracao)
		{
			super.setAlterarEnable(false);
			idResponsabilidadeFiscal = responsabilidadeFiscal.getId();
		}

		// numCompetencia comes from the last obtemCompetencia call. A mismatch disables all four
		// actions even after Alterar was handled above.
		if (isAlteracao && numCompetencia != responsabilidadeFiscal.getCompetencia())
		{
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);

		}

	}

	/**
	 * params must hold tipoPeriodo1, anoPeriodo1, numeroPeriodo1 and tipoRelatorio. The two
	 * numbers are unboxed, so a missing key throws NullPointerException and a non-Integer value
	 * throws ClassCastException.
	 */
	public ResponsabilidadeFiscal getResponsabilidadeFiscal(Hashtable params) throws SfingeValidateException
	{
		ResponsabilidadeFiscal responsabilidadeFiscal = new ResponsabilidadeFiscal();
		Responsavel responsavel = new Responsavel();
		TipoResponsabilidade tipoResponsabilidade = new TipoResponsabilidade();
		TipoPeriodo tipoPeriodo = new TipoPeriodo();
		PoderOrgao poderOrgao = new PoderOrgao();
		TipoRelatorioFiscal tipoRelatorioFiscal = new TipoRelatorioFiscal();

		// Informações do período recebidas nos parâmetros
		tipoPeriodo = (TipoPeriodo) (params.get("tipoPeriodo1"));
		int anoPeriodo = (Integer) params.get("anoPeriodo1");
		int numeroPeriodo = (Integer) params.get("numeroPeriodo1");

		// OBJETO RESPONSAVEL
		responsavel.setId(idResponsavel);
		responsavel.setNomeResponsavel(nomeResponsavel);
		responsavel.setNumeroCpf(cpfResponsavel);

		// OBJETO TIPO RESPONSABILIDADE
		tipoResponsabilidade.setId(idTipoResponsabilidade);
		tipoResponsabilidade.setCodigo(codigoTipoResponsabilidade);
		tipoResponsabilidade.setDescricaoTipoResponsabilidade(descricaoTipoResponsabilidade);

		// In the internal-control system the poder/órgão is built with identifier 1 and code 1;
		// otherwise the logged-in one is used.
		if (isSystemControleInterno())
		{
			poderOrgao.setIdentificador(1);
			poderOrgao.setCodigoPoderOrgao(1);
		}
		else
		{
			poderOrgao = (PoderOrgao) super.getPoderOrgaoLogado();
		}
		
		try
		{
			// The tipoRelatorio assignment sits after executeAction in the same try block. If the
			// action throws SfingeScreenException, tipoRelatorioFiscal stays the freshly
			// constructed empty instance.
			ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("LIST_TIPO_RELATORIO_FISCAL_GESTAO_FISCAL");
			List lstRelatorioFiscal = (List) retorno.getListResults();
			tipoRelatorioFiscal = (TipoRelatorioFiscal) params.get("tipoRelatorio");
		}
		catch (SfingeScreenException e)
		{

		}

		// Inserindo informações no objeto responsabilidadeFiscal
		responsabilidadeFiscal.setId(idResponsabilidadeFiscal);
		responsabilidadeFiscal.setTipoPeriodo(tipoPeriodo);
		responsabilidadeFiscal.setAnoPeriodo(anoPeriodo);
		responsabilidadeFiscal.setNumeroPeriodo(numeroPeriodo);
		responsabilidadeFiscal.setPoderOrgao(poderOrgao);
		responsabilidadeFiscal.setTipoRelatorioFiscal(tipoRelatorioFiscal);
		// Stamped with the released competência as last read, not with the competência of any
		// record being edited.
		responsabilidadeFiscal.setCompetencia(numCompetencia);
		responsabilidadeFiscal.setResponsavel(responsavel);
		responsabilidadeFiscal.setTipoResponsabilidade(tipoResponsabilidade);

		// Throws SfingeValidateException instead of returning when the assembled bean fails
		// validation.
		responsabilidadeFiscal.validate();
		return responsabilidadeFiscal;
	}

	/**
	 * true enables both selection buttons and focuses the responsável one. false disables both,
	 * even for a record that is not in edit mode.
	 */
	public void posicionaFocusInicial(boolean isNovo)
	{
		if (isNovo)
		{
			getJbtnResponsavel().setEnabled(true);
			getJbtnTipoResponsabilidade().setEnabled(true);
			getJbtnResponsavel().getComponent(0).requestFocus();
		}
		else
		{
			getJbtnResponsavel().setEnabled(false);
			getJbtnTipoResponsabilidade().setEnabled(false);
		}
	}

	// Leva o foco ao botão do campo apontado pelo código de erro
	public void posicionaFocusPosErro(long codigoErro)
	{
		// Code 2061 focuses the responsável button and 2062 the type button. Any other code leaves
		// focus where it is.
		if (codigoErro == 2061L)
		{
			getJbtnResponsavel().getComponent(0).requestFocus();
		}
		else if (codigoErro == 2062L)
		{
			getJbtnTipoResponsabilidade().getComponent(0).requestFocus();
		}
	}

	public String getDataInicioCompetencia()
	{
		return strDataInicioCompetencia;
	}

	public String getDataFimCompetencia()
	{
		return strDataFimCompetencia;
	}

	/**
	 * Read after obtemCompetencia: false only when a loaded record belongs to a competência other
	 * than the released one.
	 */
	public boolean isValidCompetencia()
	{
		return this.isValidCompetencia;
	}	
	
	@Override
	public void removeAll()
	{
		// Listeners are stripped from this panel and every child before the containers are
		// emptied. Because initialize already built every component, the getters here return the
		// existing ones and create nothing new.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlResponsabilidadeFiscal());
		SwingUtils.removeAllListeners(getPnlCadastro());
		SwingUtils.removeAllListeners(getJtxtResponsavel());
		SwingUtils.removeAllListeners(getJtxtTipoResponsabilidade());
		SwingUtils.removeAllListeners(getJbtnResponsavel());
		SwingUtils.removeAllListeners(getJbtnTipoResponsabilidade());
		getPnlResponsabilidadeFiscal().removeAll();
		getPnlCadastro().removeAll();
		getJtxtResponsavel().removeAll();
		getJtxtTipoResponsabilidade().removeAll();
		getJbtnResponsavel().removeAll();
		getJbtnTipoResponsabilidade().removeAll();
	}
}
