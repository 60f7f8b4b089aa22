/*
 * The public-hearing register of PnlCadastroAudiencia for the LOA, tied to an Orcamento: the
 * hearing type is the LOA type (tipoTipoAudiencia 3), the reference year is the budget year, and
 * the record carries the Orcamento instead of a PlanoPluriAnual. When opened without an Orcamento
 * it uses the one of the record.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.audiencia;

import br.gov.sc.tce.esfinge.common.application.generico.beans.Audiencia;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;

import javax.swing.JTextField;

public class PnlCadastroAudienciaLOA extends PnlCadastroAudiencia {

	/**
	 * Identificador and tipoTipoAudiencia of the LOA hearing type (TIPOAUDIENCIA code 3).
	 */
	private static final long TIPO_AUDIENCIA_LOA = 3L;

	/**
	 * Message shown when the same hearing (local, date and type) is already registered.
	 */
	private static final long MSG_AUDIENCIA_EXISTENTE = 1596L;

	private Orcamento orcamento = null;

	public PnlCadastroAudienciaLOA(FrmGeneric frmGeneric, Audiencia audiencia,
			Boolean isAlterar, Orcamento orcamento) {

		super(frmGeneric, audiencia, isAlterar != null && isAlterar.booleanValue(), null);
		this.orcamento = orcamento;
		if (this.orcamento == null && audiencia != null) {
			this.orcamento = audiencia.getOrcamento();
		}
	}

	protected long getTipoTipoAudiencia() {
		return TIPO_AUDIENCIA_LOA;
	}

	protected String getRotuloPPALDO() {
		return MessagesApplication.getString("PnlCadastroAudienciaLOA.1");
	}

	protected int getAnoReferencia() {
		return orcamento != null ? orcamento.getDataAno() : 0;
	}

	/**
	 * Shows the budget year in the LOA and reference-year fields; both stay empty without an
	 * Orcamento.
	 */
	protected void mostraAnos(PlanoPluriAnual ppa) {
		String ano = orcamento != null ? Integer.toString(orcamento.getDataAno()) : "";
		jtxtPPALDO.setText(ano);
		jtxtAnoReferencia.setText(ano);
	}

	/**
	 * The base's record with the Orcamento and the LOA duplicate message.
	 */
	public Audiencia getAudiencia() throws SfingeValidateException {
		Audiencia aud = super.getAudiencia();
		aud.setOrcamento(orcamento);
		super.addParameter("mensagem", MSG_AUDIENCIA_EXISTENTE);
		return aud;
	}

	/**
	 * As the base's, without its cast of the frame to FrmCadastroAudiencia.
	 */
	public JTextField getJtxtPPALDO() {
		if (jtxtPPALDO == null) {
			jtxtPPALDO = new JTextField();
			jtxtPPALDO.setEnabled(false);
			jtxtPPALDO.setPreferredSize(new Dimension(110, 20));
			jtxtPPALDO.setText("");
		}
		return jtxtPPALDO;
	}

	/**
	 * As the base's, without its cast of the frame to FrmCadastroAudiencia.
	 */
	public JTextField getJtxtAnoReferencia() {
		if (jtxtAnoReferencia == null) {
			jtxtAnoReferencia = new JNumberTextField(JNumberTextField.INTEIRO, 4);
			jtxtAnoReferencia.setHorizontalAlignment(JTextField.LEFT);
			jtxtAnoReferencia.setEnabled(false);
			jtxtAnoReferencia.setPreferredSize(new Dimension(110, 20));
			jtxtAnoReferencia.setText("");
		}
		return jtxtAnoReferencia;
	}
}
