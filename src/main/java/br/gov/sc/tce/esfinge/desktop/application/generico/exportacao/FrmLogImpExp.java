/*
 * Log screen shown after an export. postInitialize runs LIST_LOG_EXPORTACAO once and hands its
 * results to the panel's table model. The Imprimir button builds a report through a generic report
 * action and opens it in RelatorioPreview.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.exportacao;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.relatorio.PnlRelatorioPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Formulário com o log da Exportação dos Dados do Sfinge<br />
 */
public class FrmLogImpExp extends FrmGeneric {
	public FrmLogImpExp() {
		super("MENU_EXPORTACAO", "FrmLogImpExp");
	}


	@Override
	public void loadAdditionalButtons() {
		super.includeButton("PnlLogImpExp.5", "", "VISUALIZAR_RELATORIO_GENERICO", "Imprimir", 'C', false);
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLogImpExp(this);
	}

	@Override
	public void postInitialize() {
		try {
			// A screen exception here is only printed, so this call adds no rows to the table.
			ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction("LIST_LOG_EXPORTACAO");
			PnlLogImpExp panel = (PnlLogImpExp) super.getPnlInner();
			panel.getLogTableModel().addDataList((List) retornoLogOk.getListResults());
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		
		if (actionCmd.equals("VISUALIZAR_RELATORIO_GENERICO")) {
			try {
				// The released competence number is split by position: for "123456", ano becomes
				// "1234" and competencia "56", so it needs at least six digits. Here "competencia"
				// carries only the two-digit part, whereas the export form passes all six.
				String competencia = String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia());
				String ano = competencia.substring(0, 4);
				String bimestre = competencia.substring(4,6);
				// Fully qualified class name handed to the generic report action as "boClass".
				String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioExportacaoBO";
				super.addParameter("boClass", boClass);
				super.addParameter("competencia", bimestre);
				super.addParameter("ano", ano);
				
				RetornoOKRelatorio retorno = (RetornoOKRelatorio)super.executeAction(e);
				new RelatorioPreview(retorno);
			} catch (SfingeScreenException e1) {
				if (pnlInner instanceof PnlRelatorioPri) ((PnlRelatorioPri)pnlInner).posicionaFocu(e1.getSfingeException().getErrorCode());
			}
		}
	}

}
