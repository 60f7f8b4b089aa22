/*
 * Form panel for one publication (PublicidadeRelatorioFiscal) of the fiscal report of a period: the
 * date of publication, the means of communication (chosen in the "LIST_TIPO_MEIO_COMUNICACAO"
 * list) and its description. getPublicidadeRelatorioFiscal joins them with the period from the
 * parameter table, the poder/órgão and the released competência into a bean and validates it.
 * obtemCompetencia reads the released competência and turns off every action button when a loaded
 * record belongs to a different competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.publicidade;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoMeioComunicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRelatorioFiscal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A PnlInner form: the frame calls formataPublicidadeRelatorioFiscal to load a record,
 * getPublicidadeRelatorioFiscal to build a bean for saving, and clearFields between records. The
 * fields below keep the chosen means of communication apart from the text shown for it.
 */
public class PnlCadPublicidadeRelatorioFiscal extends PnlInner
{

	private JPanel pnlCadastro = null;

	private PnlDateChooser pnlDtPublicacao = null;

	private JTextField jtxtMeioComunicacao = null;

	private JButtonListSelection jbtnMeioComunicacao = null;

	private JTextField jtxtDescricaoMeioComunicacao = null;

	/** Numero da competencia liberada, gravado em todo registro montado aqui. */
	private int numCompetencia = 0;

	/** Registro carregado; so ele e conferido contra a competencia liberada. */
	public PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = null;

	/**
	 * Id written into the bean built by getPublicidadeRelatorioFiscal. It is 0 after clearFields
	 * and is set by formataPublicidadeRelatorioFiscal or setIdPublicidadeRelatorioFiscal.
	 */
	private long idPublicidadeRelatorioFiscal = 0;

	/** Meio de comunicacao escolhido na lista; 0 quando nenhum. */
	private long idTipoMeioComunicacao;

	/**
	 * Code of the chosen means, copied with its id into the TipoMeioComunicacao the bean gets;
	 * reset to 0 together with the id.
	 */
	private int codigoTipoMeioComunicacao;

	/**
	 * Description of the chosen means, copied into the rebuilt TipoMeioComunicacao; null whenever
	 * the id is 0.
	 */
	private String descricaoTipoMeioComunicacao = null;

	/**
	 * Passed to GenericPnlInit as its last argument, after the action names of this form.
	 */
	private boolean isAlteracao;

	/**
	 * Start of the released competência as text from Util.formataDataAAAAMMDD, filled by
	 * obtemCompetencia and sent as the dataInicioCompetencia parameter.
	 */
	private String strDataInicioCompetencia;

	/**
	 * End of the released competência in the same text form, sent as dataCompetencia.
	 */
	private String strDataFimCompetencia;

	public PnlCadPublicidadeRelatorioFiscal(FrmGeneric frmGeneric, boolean isAlteracao)
	{
		super(frmGeneric);
		this.isAlteracao = isAlteracao;

		initialize();
	}

	private void initialize()
	{
		// Runs first: the list of means of communication reads dataCompetencia.
		obtemCompetencia();

		// dataCompetencia carries the end date and dataInicioCompetencia the start date, both as
		// obtemCompetencia read them during construction.
		super.addParameter("dataCompetencia", getDataFimCompetencia());
		super.addParameter("dataInicioCompetencia", getDataInicioCompetencia());

		this.add(getPnlCadastro());
	}

	@Override
	public void postInitialize()
	{
		// Reads the released competência again after the frame is set up; if a loaded record
		// belongs to another competência, the action buttons are turned off once more.
		obtemCompetencia();
	}

	@Override
	public GenericPnlInit getPnlInnerInit()
	{
		return new GenericPnlInit("INCLUIR_PUBLICIDADERELATFISCAL", "ALTERAR_PUBLICIDADERELATFISCAL", "EXCLUIR_PUBLICIDADERELATFISCAL",
				"CANCELAR_PUBLICIDADERELATFISCAL", "NOVO_PUBLICIDADERELATFISCAL", isAlteracao);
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
		// Resets the shown text and the hidden id, code and description, and forgets the loaded
		// record so obtemCompetencia no longer checks it. The next getPublicidadeRelatorioFiscal
		// then builds a bean with id 0.
		getPnlDtPublicacao().setDate((java.util.Date) null);
		getJtxtMeioComunicacao().setText("");
		idTipoMeioComunicacao = 0;
		codigoTipoMeioComunicacao = 0;
		descricaoTipoMeioComunicacao = null;
		getJtxtDescricaoMeioComunicacao().setText("");
		idPublicidadeRelatorioFiscal = 0;
		publicidadeRelatorioFiscal = null;
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command)
	{
		// Only the means of communication list is handled, under the command given to the list
		// button; a null command would throw here.
		if (command.equals("LIST_TIPO_MEIO_COMUNICACAO"))
		{
			mostraMeioComunicacao((TipoMeioComunicacao) listTableObject);
		}
	}

	@Override
	public void deselectObjectFromTable(String command)
	{
		if (command.equals("LIST_TIPO_MEIO_COMUNICACAO"))
		{
			// Clears the hidden id as well, so getPublicidadeRelatorioFiscal sends no
			// TipoMeioComunicacao; the description field is left as typed.
			getJtxtMeioComunicacao().setText("");
			idTipoMeioComunicacao = 0;
			codigoTipoMeioComunicacao = 0;
			descricaoTipoMeioComunicacao = null;
		}
	}

	private void mostraMeioComunicacao(TipoMeioComunicacao tipoMeioComunicacao)
	{
		// Shows "code - description"; for example, code 3 with description Jornal gives "3 -
		// Jornal". select(0, 0) leaves no text selected and puts the caret at the start.
		getJtxtMeioComunicacao().setText(
				tipoMeioComunicacao.getCodigoTipoMeioComunicacao() + " - " + tipoMeioComunicacao.getDescricaoTipoMeioComunicacao());
		getJtxtMeioComunicacao().select(0, 0);
		// Keeps the id, code and description apart from the text, because the bean is rebuilt from
		// these and never from the field.
		idTipoMeioComunicacao = tipoMeioComunicacao.getId();
		codigoTipoMeioComunicacao = tipoMeioComunicacao.getCodigoTipoMeioComunicacao();
		descricaoTipoMeioComunicacao = tipoMeioComunicacao.getDescricaoTipoMeioComunicacao();
	}

	/**
	 * Three rows in a GridBagLayout: labels in column 0, fields in column 1, and the list button
	 * in column 2 of the second row. One constraints object is reused, so between adds only gridx
	 * and gridy change.
	 */
	private JPanel getPnlCadastro()
	{
		if (pnlCadastro == null)
		{
			JLabel jlblDataPublicacao = new JLabel(MessagesApplication.getString("PnlCadPublicidadeRelatorioFiscal.0"));
			JLabel jlblMeioComunicacao = new JLabel(MessagesApplication.getString("PnlCadPublicidadeRelatorioFiscal.1"));
			JLabel jlblDescricao = new JLabel(MessagesApplication.getString("PnlCadPublicidadeRelatorioFiscal.2"));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			pnlCadastro = new JPanel();
			pnlCadastro.setLayout(new GridBagLayout());

			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			pnlCadastro.add(jlblDataPublicacao, gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			pnlCadastro.add(jlblMeioComunicacao, gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			pnlCadastro.add(jlblDescricao, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			pnlCadastro.add(getPnlDtPublicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			pnlCadastro.add(getJtxtMeioComunicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			pnlCadastro.add(getJbtnMeioComunicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			pnlCadastro.add(getJtxtDescricaoMeioComunicacao(), gridBagConstraints);
		}
		return pnlCadastro;
	}

	public PnlDateChooser getPnlDtPublicacao()
	{
		if (pnlDtPublicacao == null)
		{
			pnlDtPublicacao = new PnlDateChooser();
		}
		return pnlDtPublicacao;
	}

	public JTextField getJtxtMeioComunicacao()
	{
		if (jtxtMeioComunicacao == null)
		{
			jtxtMeioComunicacao = new JTextField();
			// Filled only through the list, so the id always matches the text.
			jtxtMeioComunicacao.setPreferredSize(new java.awt.Dimension(310, 20));
			jtxtMeioComunicacao.setEnabled(false);
			jtxtMeioComunicacao.setText("");
		}
		return jtxtMeioComunicacao;
	}

	public JButtonListSelection getJbtnMeioComunicacao()
	{
		if (jbtnMeioComunicacao == null)
		{
			// The chosen row comes back through recieveObjectFromTable and a cleared choice
			// through deselectObjectFromTable, both under LIST_TIPO_MEIO_COMUNICACAO.
			jbtnMeioComunicacao = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_MEIO_COMUNICACAO", new int[] {
					200, 800 }), "Pesquisa Meio de Comunica\u00e7\u00e3o", "LIST_TIPO_MEIO_COMUNICACAO");
		}
		return jbtnMeioComunicacao;
	}

	public JTextField getJtxtDescricaoMeioComunicacao()
	{
		if (jtxtDescricaoMeioComunicacao == null)
		{
			// A JLengthTextField built with 100; the bean receives its text trimmed.
			jtxtDescricaoMeioComunicacao = new JLengthTextField(100);
			jtxtDescricaoMeioComunicacao.setPreferredSize(new java.awt.Dimension(310, 20));
			jtxtDescricaoMeioComunicacao.setText("");
		}
		return jtxtDescricaoMeioComunicacao;
	}

	public void obtemCompetencia()
	{
		// Runs at construction, in postInitialize and after each load, so numCompetencia is
		// current when getPublicidadeRelatorioFiscal stamps it on the bean.
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		strDataInicioCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getInicioCompetencia());
		strDataFimCompetencia = Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
		// A record of another competência is shown read-only.
		if (publicidadeRelatorioFiscal != null && publicidadeRelatorioFiscal.getId() != 0
				&& publicidadeRelatorioFiscal.getCompetencia() != numCompetencia)
		{
			// A record with id 0 is new and never blocks the buttons. For example, a record of
			// competência 5 viewed while 6 is released turns off include, alter, remove and
			// cancel.
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	/**
	 * Sets only the id used for the next bean; the loaded record and the button check stay as they
	 * are.
	 */
	public void setIdPublicidadeRelatorioFiscal(long idPublicidadeRelatorioFiscal)
	{
		this.idPublicidadeRelatorioFiscal = idPublicidadeRelatorioFiscal;
	}

	public void formataPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal)
	{
		// The record must not be null, since getId is called on it next.
		this.publicidadeRelatorioFiscal = publicidadeRelatorioFiscal;
		idPublicidadeRelatorioFiscal = publicidadeRelatorioFiscal.getId();
		getPnlDtPublicacao().setDate(publicidadeRelatorioFiscal.getDataPublicacao());
		// The means is shown only when the record has one; otherwise the id, code and text of any
		// earlier choice remain.
		if (publicidadeRelatorioFiscal.getTipoMeioComunicacao() != null)
		{
			mostraMeioComunicacao(publicidadeRelatorioFiscal.getTipoMeioComunicacao());
		}
		getJtxtDescricaoMeioComunicacao().setText(
				publicidadeRelatorioFiscal.getDescricaoMeioComunicacao() == null ? "" : publicidadeRelatorioFiscal.getDescricaoMeioComunicacao());
		// Runs last, after the record field is set, so the button check sees this record.
		obtemCompetencia();
	}

	/**
	 * params must hold tipoPeriodo1, anoPeriodo1, numeroPeriodo1 and tipoRelatorio, as the frame
	 * copies them from its opening parameters.
	 */
	public PublicidadeRelatorioFiscal getPublicidadeRelatorioFiscal(Hashtable params) throws SfingeValidateException
	{
		PublicidadeRelatorioFiscal publicidade = new PublicidadeRelatorioFiscal();
		PoderOrgao poderOrgao = new PoderOrgao();
		TipoMeioComunicacao tipoMeioComunicacao = null;

		// An id of 0 means nothing was chosen, so the bean gets a null means;
		// posicionaFocusPosErro handles the code MSG_MEIO_COMUNICACAO_OBRIGATORIO.
		if (idTipoMeioComunicacao != 0)
		{
			tipoMeioComunicacao = new TipoMeioComunicacao();
			tipoMeioComunicacao.setId(idTipoMeioComunicacao);
			tipoMeioComunicacao.setCodigoTipoMeioComunicacao(codigoTipoMeioComunicacao);
			tipoMeioComunicacao.setDescricaoTipoMeioComunicacao(descricaoTipoMeioComunicacao);
		}

		// As in the fiscal responsibility form: identifier and code 1 in the internal-control
		// system, otherwise the poder/órgão logged on.
		if (isSystemControleInterno())
		{
			poderOrgao.setIdentificador(1);
			poderOrgao.setCodigoPoderOrgao(1);
		}
		else
		{
			// The cast requires the logged-on object to be a PoderOrgao; the empty one created
			// above is then discarded.
			poderOrgao = (PoderOrgao) super.getPoderOrgaoLogado();
		}

		publicidade.setId(idPublicidadeRelatorioFiscal);
		publicidade.setDataPublicacao(getPnlDtPublicacao().getDate());
		publicidade.setTipoMeioComunicacao(tipoMeioComunicacao);
		publicidade.setDescricaoMeioComunicacao(getJtxtDescricaoMeioComunicacao().getText().trim());
		publicidade.setTipoPeriodo((TipoPeriodo) params.get("tipoPeriodo1"));
		// numeroPeriodo1 and anoPeriodo1 must be Integer values. A missing key fails at intValue,
		// while a missing tipoPeriodo1 or tipoRelatorio only leaves that field null.
		publicidade.setNumeroPeriodo(((Integer) params.get("numeroPeriodo1")).intValue());
		publicidade.setAnoPeriodo(((Integer) params.get("anoPeriodo1")).intValue());
		publicidade.setTipoRelatorioFiscal((TipoRelatorioFiscal) params.get("tipoRelatorio"));
		publicidade.setPoderOrgao(poderOrgao);
		// Uses the competência read by the last obtemCompetencia call.
		publicidade.setCompetencia(numCompetencia);

		// validate throws SfingeValidateException before the return, so callers receive only beans
		// that passed it.
		publicidade.validate();
		return publicidade;
	}

	public void posicionaFocusInicial()
	{
		// Focuses the date chooser's child at index 1, the same target posicionaFocusPosErro uses
		// for every other error code.
		getPnlDtPublicacao().getComponent(1).requestFocus();
	}

	// Leva o foco ao campo apontado pelo código de erro
	public void posicionaFocusPosErro(long codigoErro)
	{
		if (codigoErro == PublicidadeRelatorioFiscal.MSG_MEIO_COMUNICACAO_OBRIGATORIO)
		{
			// A missing means sends focus into the list button; any other code returns it to the
			// date.
			getJbtnMeioComunicacao().getComponent(0).requestFocus();
		}
		else
		{
			getPnlDtPublicacao().getComponent(1).requestFocus();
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

	@Override
	public void removeAll()
	{
		// The getters build any component not yet created just so it can be cleared; listeners are
		// removed before the children.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlCadastro());
		SwingUtils.removeAllListeners(getPnlDtPublicacao());
		SwingUtils.removeAllListeners(getJtxtMeioComunicacao());
		SwingUtils.removeAllListeners(getJbtnMeioComunicacao());
		SwingUtils.removeAllListeners(getJtxtDescricaoMeioComunicacao());
		getPnlCadastro().removeAll();
		getPnlDtPublicacao().removeAll();
		getJtxtMeioComunicacao().removeAll();
		getJbtnMeioComunicacao().removeAll();
		getJtxtDescricaoMeioComunicacao().removeAll();
	}
}
