/*
 * Background poller for a transmission started by PnlTransmissao. It repeatedly runs
 * TRANSMISSAO_VERIFY through the owner panel. While the transmission is unfinished, it animates
 * the log with one, two and three dots. Once finished, it stores the result, marks the close
 * button as concluded and disabled, and shows the final message. If the verify itself fails, it
 * marks the button the same way and shows the error instead.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.transmissao;

import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.generico.transmissao.TransmissaoFinishedRetorno;

public class TransThread extends Thread {

	/**
	 * The owner must be a PnlTransmissao, since run casts it to reach its public fields; any other
	 * PnlInner fails with ClassCastException.
	 */
	public TransThread(PnlInner ownerPanel) {
		this.ownerPanel = ownerPanel;
	}

	@Override
	public void run() {
		try {
			while (true) {
				// Each unfinished pass sleeps three times for 500 ms, so the status is checked
				// about every 1.5 seconds.
				TransmissaoFinishedRetorno retorno = (TransmissaoFinishedRetorno) ownerPanel.executeAction("TRANSMISSAO_VERIFY");
				if (retorno.isFinished()) {
					((PnlTransmissao) ownerPanel).setFinishedRetorno(retorno);
					((PnlTransmissao) ownerPanel).jBtnFechar.setText(PnlTransmissao.MSG_BTN_CONCLUIDO);
					((PnlTransmissao) ownerPanel).jBtnFechar.setEnabled(false);
					((PnlTransmissao) ownerPanel).jTxtLog.setText(retorno.getMensagem().getMensagem());
					break;
				}
				try {
					((PnlTransmissao) ownerPanel).jTxtLog.setText("Transmitindo.");
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				try {
					((PnlTransmissao) ownerPanel).jTxtLog.setText("Transmitindo..");
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				try {
					((PnlTransmissao) ownerPanel).jTxtLog.setText("Transmitindo...");
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		} catch (SfingeScreenException e) {

			// A failing verify ends the thread as a finished transmission does: the button is
			// marked as concluded and disabled, and the log shows the error.
			((PnlTransmissao) ownerPanel).jBtnFechar.setText(PnlTransmissao.MSG_BTN_CONCLUIDO);
			((PnlTransmissao) ownerPanel).jBtnFechar.setEnabled(false);
			((PnlTransmissao) ownerPanel).jTxtLog.setText(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Set only in the constructor and read on every pass of the loop.
	 */
	private PnlInner ownerPanel = null;

}
