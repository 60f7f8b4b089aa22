/*
 * Shows the log listing of a remessa run and turns its buttons into report requests or package
 * generation. postInitialize fills the panel's table from the action held in acao. actionPerformed
 * then dispatches on the command string, and adds parameters to the frame before each
 * executeAction so the action receives them. Generating the package updates the application's
 * competence and menu. It then re-enters actionPerformed on a separate thread with the extrato
 * command, so the extrato report is built after generation from the previous competence.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.relatorio.PnlRelatorioPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.AppMain;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.RetornoOkRemessa;

import java.awt.event.ActionEvent;
import java.util.List;

/** Frame da valida&ccedil;&atilde;o da gera&ccedil;&atilde;o de remessa.
 */
public class FrmLogImpExp extends FrmGeneric{
	
/** Atributo privado  */
	private String acao = new String("LIST_LOG_REMESSA");

	private boolean gerarRemessa = false;

	/** Construtor padr&atilde;o da classe */
	public FrmLogImpExp() {
		super("MENU_REMESSA", "FrmLogImpExp");
	}
	/** Construtor da classe.
	 * @param acao.
	 */
	public FrmLogImpExp(String acao) {
		super("MENU_REMESSA", "FrmLogImpExp");
		// Replaces the default LIST_LOG_REMESSA action, so postInitialize lists whatever this
		// action returns.
		this.acao = acao;
	}

	/** Inclui os bot&otilde;es adicionais da refer&ecirc;ncia ao painel. 
	 * @return Void.
	 */
	@Override
	public void loadAdditionalButtons() {
		// The command strings given here are the ones actionPerformed compares against, so a
		// rename must be made in both places.
		super.includeButton("PnlRemessaPrincipal.5", "", "VISUALIZAR_RELATORIO_RESUMO", "ExtratoRemessa", 'V', false);
		super.includeButton("PnlLogImpExp.5","", "VISUALIZAR_RELATORIO_GENERICO", "Imprimir", 'C', false);
		super.includeButton("PnlLogImpExp.16","", "GERAR_PACOTE", "GerarPacote", 'G', false);	
		// GERAR_PACOTE starts disabled and hidden; nothing in this class turns it back on, and the
		// generation branch disables it again before running.
		super.getAdditionalButton("GERAR_PACOTE").setEnabled(false);
		super.getAdditionalButton("GERAR_PACOTE").setVisible(false);
	}

	/** Carrega o painel interno.
	 */
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLogImpExp(this);
	}

	/** Processa as a&ccedil;&otilde;es ap&oacute;s a montagem do painel interno.
	 * @return Void. 
	 */
	@Override
	public void postInitialize() {
		try {
			// Runs the listing action by name, casts the result to a table bean and appends its
			// result list to the panel's table model.
			ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction(acao);
			PnlLogImpExp panel =  (PnlLogImpExp) super.getPnlInner(); 
			panel.getLogTableModel().addDataList((List) retornoLogOk.getListResults());             
		} catch (SfingeScreenException e) {
			// On failure only the stack trace is printed and the table is left unfilled, with no
			// message to the user.
			e.printStackTrace();
		}
	}
	
	
/** Executa a a&ccedil;&atilde;o do evento informado em uma thread separada. */
protected class ThreadExec extends Thread{
		/**
		 * Frame and event are captured so that run can replay the event through actionPerformed.
		 */
		FrmLogImpExp frame;
		ActionEvent e;
		public ThreadExec(FrmLogImpExp frame, ActionEvent e){
			this.frame = frame;
			this.e = e;
		}	
		/**
		 * Dispatches the stored event on this new thread rather than on the thread that started
		 * it.
		 */
		public void run(){			
			frame.actionPerformed(e);
		}			
	}

	/** Processa as a&ccedil;&otilde;es do usu&aacute;rio
	 * @param e Evento gerado.
	 * @return Void.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The command string alone selects the branch; an unknown command does nothing.
		String actionCmd = e.getActionCommand();
		PnlLogImpExp panel =  (PnlLogImpExp) super.getPnlInner();
		if (actionCmd.equals("VISUALIZAR_RELATORIO_GENERICO")) {	
			try {
				// The competence number is read as text: the first four digits are the year and
				// the next two the bimestre, so 202303 gives ano 2023 and competencia 03. A number
				// with fewer than six digits makes substring throw.
				String competencia = String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia());
				String ano = competencia.substring(0,4);
				String bimestre = competencia.substring(4,6);
				String boClass = "";
				// tipoErro 0 selects the impeditivo report class, 1 the alerta one, and any other
				// value the general remessa report.
				if (panel.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO) {
					boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioRemessaImpeditivoBO";
				}else if (panel.getTipoErro() == Log.TIPO_ERRO_ALERTA) {
					boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioRemessaAlertaBO";
				}else{
					boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioRemessaBO";
				}
				super.addParameter("tipoErro", panel.getTipoErro());
				super.addParameter("boClass", boClass);
				super.addParameter("competencia", bimestre);
				super.addParameter("ano", ano);
				RetornoOKRelatorio retorno = (RetornoOKRelatorio) super
				.executeAction(e);
				new RelatorioPreview(retorno);
			} catch (SfingeScreenException e1) {
				if (pnlInner instanceof PnlRelatorioPri) ((PnlRelatorioPri) pnlInner).posicionaFocu(e1.getSfingeException().getErrorCode());
			} 
		}else if (actionCmd.equals("GERAR_PACOTE")) {	
			try {
				//GERANDO REMESSA
				super.getAdditionalButton("GERAR_PACOTE").setEnabled(false);
				
				// The button was disabled just before this, so a second click cannot start another
				// generation while this call runs; the result carries the new competence and the
				// message shown afterwards.
				RetornoOkRemessa retorno = (RetornoOkRemessa) super.executeAction(e);	
								
				// The application-wide competence is replaced by the returned one, and the year
				// below is read back from it rather than from retorno.
				MainClass.appMain.setCompetencia(retorno.getCompetencia());
				
				//Forma alternativa de recupera o ano da competencia
				int anoCompetencia = Integer.parseInt(String.valueOf(MainClass.appMain.competencia.getNumeroCompetencia()).substring(0,4));
				
				//Sobreescreve a competencia para fechada se o for o ano de 2021
				if (anoCompetencia == 2021) {
					// For year 2021 the number is set to 999999; FrmRemessaPrincipal disables its
					// REMESSA button when it sees that value.
					MainClass.appMain.competencia.setNumeroCompetencia(999999);
				}
				
				AppMain.updateMenuToolBar();
				super.setInformationMessage(retorno.getMensagem().getMensagem(),""); 
				
				
				// Keeps the source and id of the click but swaps the command, so the replay
				// through ThreadExec lands in the VISUALIZAR_RELATORIO_EXTRATO branch.
				e = new ActionEvent(e.getSource(), e.getID(), "VISUALIZAR_RELATORIO_EXTRATO");
		    	ThreadExec te = new ThreadExec(this,e);
		    	te.start();
				
			} catch (SfingeScreenException e1) {
				// On failure the button stays disabled and no extrato is produced.
				e1.printStackTrace();
			} 
		}else if (actionCmd.equals("VISUALIZAR_RELATORIO_RESUMO")) {	
			try {
				String competencia = String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia());
				String ano = competencia.substring(0,4);
				String bimestre = competencia.substring(4,6);
				String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioResumoRemessaBO";
				super.addParameter("boClass", boClass);
				super.addParameter("competencia", bimestre);
				super.addParameter("ano", ano);
				// Same extrato report class as the branch run after generation; only the title and
				// the competence source differ.
				super.addParameter("ReportTitle", "Resumo de Informa\u00E7\u00F5es");
				RetornoOKRelatorio retornoExtrato = (RetornoOKRelatorio) super.executeAction(e);	
				new RelatorioPreview(retornoExtrato);
			}
			catch (SfingeScreenException e1) {
				if (pnlInner instanceof PnlRelatorioPri) ((PnlRelatorioPri) pnlInner).posicionaFocu(e1.getSfingeException().getErrorCode());
			}  
			
		}else if (actionCmd.equals("VISUALIZAR_RELATORIO_EXTRATO")) {	
			try {
				// Reads the previous competence rather than the released one used by the resumo
				// branch, with the same year and bimestre split.
				String competencia = String.valueOf(super.getCompetenciaAnterior().getNumeroCompetencia());
				String ano = competencia.substring(0,4);
				String bimestre = competencia.substring(4,6);
				String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioResumoRemessaBO";
				super.addParameter("boClass", boClass);
				super.addParameter("competencia", bimestre);
				super.addParameter("ano", ano);
				super.addParameter("ReportTitle", "Extrato do pacote gerado para remessa");
				RetornoOKRelatorio retornoExtrato = (RetornoOKRelatorio) super.executeAction(e);	
				// A failure here is only logged, so the thread ends with no preview and no message.
				new RelatorioPreview(retornoExtrato);
			}
			catch (SfingeScreenException e1) {						
				e1.printStackTrace();
			}  
			
		}
	}
}
