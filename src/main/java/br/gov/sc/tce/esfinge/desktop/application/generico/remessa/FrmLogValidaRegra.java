/*
 * Shows a log listing of rule validation and offers one report action. postInitialize runs the
 * action stored in acao and appends its result list to the panel's table. actionPerformed handles
 * only VISUALIZAR_RELATORIO, and passes the report parameters to the frame before executing the
 * event.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.relatorio.PnlRelatorioPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;

import java.awt.event.ActionEvent;
import java.util.List;

/** Frame da valida&ccedil;&atilde;o da gera&ccedil;&atilde;o de remessa.
 */
public class FrmLogValidaRegra extends FrmGeneric{
	
/** Atributo privado  */
	private String acao = new String("LIST_LOG_REMESSA");

	/** Construtor padr&atilde;o da classe */
	public FrmLogValidaRegra() {
		super("MENU_REMESSA", "FrmLogValidaRegra");
	}
	/** Construtor da classe.
	 * @param acao.
	 */
	public FrmLogValidaRegra(String acao) {
		super("MENU_REMESSA", "FrmLogValidaRegra");
		// Replaces the default LIST_LOG_REMESSA listing action used by postInitialize.
		this.acao = acao;
	}

	/** Inclui os bot&otilde;es adicionais da refer&ecirc;ncia ao painel. 
	 * @return Void.
	 */
	@Override
	public void loadAdditionalButtons() {
	}

	/** Carrega o painel interno.
	 */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLogValidaRegra(this);
	}

	/** Processa as a&ccedil;&otilde;es ap&oacute;s a montagem do painel interno.
	 * @return Void. 
	 */
	@Override
	public void postInitialize() {
		try {
			// The result is cast to a table bean and its list is appended to the panel's model; a
			// failure only prints the stack trace and leaves the table unfilled.
			ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction(acao);
			PnlLogValidaRegra panel =  (PnlLogValidaRegra) super.getPnlInner(); 
			panel.getLogTableModel().addDataList((List) retornoLogOk.getListResults());             
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/** Processa as a&ccedil;&otilde;es do usu&aacute;rio
	 * @param e Evento gerado.
	 * @return Void.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		// Any other command is ignored.
		if (actionCmd.equals("VISUALIZAR_RELATORIO")) {	
			try {
				String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioImportacaoBO";
				super.addParameter("boClass", boClass);
				// Competence and year come from the released competence, e.g. 202303 gives 03 and 2023.
				String competencia = String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia());
				super.addParameter("competencia", competencia.substring(4,6));
				super.addParameter("ano", competencia.substring(0,4));
				RetornoOKRelatorio retorno = (RetornoOKRelatorio) super
				.executeAction(e);
				// The report bean returned by the action is handed straight to a preview.
				new RelatorioPreview(retorno);
			} catch (SfingeScreenException e1) {
				if (pnlInner instanceof PnlRelatorioPri) ((PnlRelatorioPri) pnlInner).posicionaFocu(e1.getSfingeException().getErrorCode());
			} 
		}
	}
}
