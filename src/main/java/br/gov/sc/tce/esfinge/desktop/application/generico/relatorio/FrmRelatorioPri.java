/*
 * Report menu frame. Its Visualizar button reads the selected report class, competência and year
 * from PnlRelatorioPri and starts RelatorioThreadExec on its own thread. It then switches to
 * FrmRelatorioLoad and starts a second thread that animates that frame's progress until the report
 * finishes.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmRelatorioPri extends FrmGeneric {

	public FrmRelatorioPri() {
		super("MENU_RELATORIOS", "FrmRelatorioPri");
	}

	@Override
	public void loadAdditionalButtons() {
		super.includeButton("FrmRelatorioPri.1", "","VISUALIZAR_RELATORIO", "Visualizar", 'V', false);
	}

	@Override
	protected PnlInner loadPnlInner() {
			return new PnlRelatorioPri(this);
	}
	
	@Override
	public void postInitialize() {		
	}

	/**
	 * Runs the load frame's polling loop on a separate thread, so the 100 ms sleeps in that loop
	 * do not hold up actionPerformed.
	 */
	class AtualizarMensagemThread extends Thread{
		private FrmRelatorioLoad frame;
		public AtualizarMensagemThread(FrmRelatorioLoad frame){
			this.frame = frame;
		}
		@Override
		public void run() {
			frame.atualizaMensagem();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();

		// Only the VISUALIZAR_RELATORIO command registered in loadAdditionalButtons and CANCELAR
		// are handled; any other command is ignored.
		if (actionCmd.equals("VISUALIZAR_RELATORIO")) {
			String boClass = ((PnlRelatorioPri)pnlInner).getBOClassRelatorioSelecionado().trim();
			String competencia = ((PnlRelatorioPri)pnlInner).getJtxtCompetencia().getText().trim();
			String ano = ((PnlRelatorioPri)pnlInner).getJtxtAno().getText().trim();
			RelatorioThreadExec te = new RelatorioThreadExec(boClass,competencia,ano,e);
			Thread t = new Thread(te);
			t.start();
			
			FrmRelatorioLoad frmRelatorioLoad = new FrmRelatorioLoad();
			super.changeFrame(frmRelatorioLoad, true);

			AtualizarMensagemThread atualiza = new AtualizarMensagemThread(frmRelatorioLoad);
			atualiza.start();
			
		}else if (actionCmd.equals("CANCELAR")) {
			((PnlRelatorioPri)pnlInner).cancela();
		}
	}

	

}
