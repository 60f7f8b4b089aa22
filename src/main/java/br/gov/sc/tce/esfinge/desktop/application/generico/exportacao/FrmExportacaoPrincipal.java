/*
 * Export screen: the panel offers a competence combo, and this form adds an Exportar button. Its
 * EXPORTAR command passes the selected competence, as digits without the slash, to the
 * INICIA_EXPORTACAO action and then switches to the log form FrmLogImpExp.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.exportacao;

import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOKExportacao;

import java.awt.event.ActionEvent;

/**
 * Formulário Principal da Tela de Exportação de Dados do Sfinge
 */

public class FrmExportacaoPrincipal extends FrmGeneric {
	
	/**
	 * Set by loadPnlInner so that actionPerformed can read the combo without casting pnlInner.
	 */
	PnlExportacaoPrincipal pnlExportacaoPrincipal;
	
	public FrmExportacaoPrincipal() {
		super("MENU_EXPORTACAO", "FrmExportacaoPrincipal");
	}

	@Override
	public void loadAdditionalButtons() {
		super.includeButton("PnlExportacaoPrincipal.2", "", "EXPORTAR", "Exportar", 'C', false);
	}

	@Override
	protected PnlInner loadPnlInner() {
		pnlExportacaoPrincipal = new PnlExportacaoPrincipal(this);
		return pnlExportacaoPrincipal;
	}

	@Override
	public void postInitialize() {
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		RetornoOKExportacao retornoOKExportacao;
		if (event.getActionCommand().equals("EXPORTAR")) {
			try {
				super.addParameter("competencia", pnlExportacaoPrincipal.getValueJcbCompetencia());
				retornoOKExportacao = (RetornoOKExportacao) super.executeAction("INICIA_EXPORTACAO");
				// Shows the message code itself converted to text; it is not looked up as a
				// message.
				super.setInformationMessage(String.valueOf(retornoOKExportacao.getMessageCode()), "");
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
			// Runs whether or not the export action succeeded, since the screen exception is only
			// printed.
			super.changeFrame(new FrmLogImpExp());
		}
	}
}
