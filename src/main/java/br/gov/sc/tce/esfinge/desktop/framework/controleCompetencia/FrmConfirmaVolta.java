/*
 * Confirmation step of a competência return. It shows the current and target numbers received from
 * FrmVoltaCompetencia and keeps the key typed there; on confirmation it sends all three to
 * INICIA_EXPORTACAO_VOLTA_COMPETENCIA. The returned competência then replaces the application's
 * one, and the menus and toolbar are rebuilt.
 */
package br.gov.sc.tce.esfinge.desktop.framework.controleCompetencia;

import br.gov.sc.tce.esfinge.common.entidades.chave.RetornoOKChave;
import br.gov.sc.tce.esfinge.common.JOptionPaneBR;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class FrmConfirmaVolta extends FrmGeneric {

	/**
	 * Values given by the caller and copied into the panel in postInitialize.
	 */
	private String chave = null;
	private int competenciaAtual = 0;
	private int competenciaAnterior = 0;

	public FrmConfirmaVolta(int competenciaAtual, int competenciaAnterior, String chave) {
		super();
		this.chave = chave;
		this.competenciaAnterior = competenciaAnterior;
		this.competenciaAtual = competenciaAtual;

	}

	public void loadAdditionalButtons() {
		super.includeButton("PnlVoltaCompetencia.botaoConfirmar", "new.gif", "INICIA_EXPORTACAO_VOLTA_COMPETENCIA",
				"Retorno Competência", 'C', false);
	}

	protected PnlInner loadPnlInner() {
		return new PnlConfirmaVolta(this, this.competenciaAtual, this.competenciaAnterior, this.chave);
	}

	/**
	 * Fills the two fields and hands the key to the panel, from which actionPerformed reads them
	 * back.
	 */
	public void postInitialize() {

		((PnlConfirmaVolta) pnlInner).getJTextCompenteciaAtual().setText(String.valueOf(this.competenciaAtual));
		((PnlConfirmaVolta) pnlInner).getJTextCompetenciaDesejada().setText(String.valueOf(this.competenciaAnterior));
		((PnlConfirmaVolta) pnlInner).setChave(this.chave);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		try {
			if (actionCmd.equals("INICIA_EXPORTACAO_VOLTA_COMPETENCIA")) {
				String chave = ((PnlConfirmaVolta) pnlInner).getChave();
				super.addParameter("chave", chave);
				// Both numbers are sent as the text currently in the fields, not as the
				// constructor values.
				super.addParameter("competenciaAtual",
						((PnlConfirmaVolta) pnlInner).getJTextCompenteciaAtual().getText());
				super.addParameter("competenciaRetorno",
						((PnlConfirmaVolta) pnlInner).getJTextCompetenciaDesejada().getText());
				RetornoOKChave retorno = (RetornoOKChave) super.executeAction("INICIA_EXPORTACAO_VOLTA_COMPETENCIA");
				MainClass.appMain.setCompetencia(retorno.getCompetencia());
				
				// Here the 999999 replacement happens before the message check, so a number
				// starting with 2021 is replaced before the menus refresh.
				if (Integer.parseInt(String.valueOf(MainClass.appMain.competencia.getNumeroCompetencia()).substring(0, 4)) == 2021){
					MainClass.appMain.competencia.setNumeroCompetencia(999999);
				}
				
				int MENSAGEM_CHAVE_DEPARTAMENTAL = 22115;
				// Only the message with this identifier is shown to the user.
				if (retorno.getMensagem().getIdentificador() == MENSAGEM_CHAVE_DEPARTAMENTAL) {
					JOptionPaneBR.showMessageDialog(null, retorno.getMensagem(), "Retorno de competência", JOptionPane.INFORMATION_MESSAGE);
				}
		        
				AppMain.updateMenuToolBar();
			}
		} catch (SfingeScreenException e1) {
			e1.printStackTrace();
		}
	}

}
