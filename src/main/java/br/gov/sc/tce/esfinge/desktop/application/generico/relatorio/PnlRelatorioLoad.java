/*
 * Waiting panel shown while a report is generated, with a message label above a 300-pixel progress
 * bar. postInitialize disables the close control. atualizaMensagem runs on a worker thread, moves
 * the bar every 100 ms and polls RelatorioThreadExec.isFim, then fills the bar, replaces the
 * message and re-enables closing. The PnlInner form hooks are left empty because the panel has no
 * editable fields.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PnlRelatorioLoad extends PnlInner {
	private JPanel jpnlPrincipal;

	private JPanel jpnlLoad;

	private JLabel jlblMensagem;

	public PnlRelatorioLoad(FrmGeneric frmGeneric) {
		super(frmGeneric);
		this.add(getJpnlPrincipal());
	}

	private JPanel getJpnlPrincipal() {
		if (jpnlPrincipal == null) {
			jpnlPrincipal = new JPanel(new BorderLayout());
			jpnlPrincipal.add(getJpnlLoad(), BorderLayout.CENTER);
		}
		return jpnlPrincipal;
	}

	private JPanel getJpnlLoad() {
		if (jpnlLoad == null) {
			jpnlLoad = new JPanel(new GridBagLayout());

			GridBagConstraints grid = new GridBagConstraints();

			grid.anchor = GridBagConstraints.CENTER;
			grid.gridx = 0;
			grid.gridy = 0;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			jpnlLoad.add(getJlblMensagem(), grid);

			grid.gridx = 0;
			grid.gridy = 1;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			jpnlLoad.add(getJProgressBar(), grid);
		}
		return jpnlLoad;
	}

	private JLabel getJlblMensagem() {
		if (jlblMensagem == null) {
			jlblMensagem = new JLabel("Gerando Relatório. Aguarde");
		}
		return jlblMensagem;
	}

	public void atualizaMensagem() {
		int i = 0;

		// Cycles the progress bar until the report thread signals completion
		do {
			// With a range of 0 to 50, the bar climbs one step per 100 ms and wraps to 0 after
			// reaching 50, so one full sweep takes about 5.1 seconds.
			if (progressBar.getValue() < progressBar.getMaximum())
				progressBar.setValue(progressBar.getValue() + 1);
			else
				progressBar.setValue(0);

			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} while (!RelatorioThreadExec.isFim());

		// 50 is the maximum, so the bar is shown full.
		progressBar.setValue(50);
		getJlblMensagem().setText("Processo Finalizado");
		super.setFecharEnable(true);

	}

	JProgressBar progressBar = null;

	private JProgressBar getJProgressBar() {
		if (progressBar == null) {
			// Orientation 0 is horizontal, with minimum 0 and maximum 50; the width is fixed at
			// 300 pixels while the height follows the look and feel.
			progressBar = new JProgressBar(0, 0, 50) {
				@Override
				public Dimension getPreferredSize() {
					return new Dimension(300, super.getPreferredSize().height);
				}
			};
		}
		return progressBar;
	}

	@Override
	public void postInitialize() {
		super.setFecharEnable(false);
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void editableComponents(boolean editable) {

	}

	@Override
	public void enableComponents(boolean enable) {

	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {

	}
}
