/*
 * Window that shows a report the server generated, with JasperReports' viewer (page navigation,
 * zoom, print, save). The constructor opens it; closing it only closes the window. A reply
 * without a report shows nothing.
 */
package br.gov.sc.tce.esfinge.desktop.framework.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class RelatorioPreview {

	private JasperPrint jPrint;

	private JFrame frame;

	/**
	 * @param retornoOKRelatorio resposta do servidor com o relatório preenchido
	 */
	public RelatorioPreview(RetornoOKRelatorio retornoOKRelatorio) {
		this.jPrint = (retornoOKRelatorio == null) ? null : retornoOKRelatorio.getJasperPrint();
		if (this.jPrint == null) {
			return;
		}
		try {
			init();
			frame.setVisible(true);
		} catch (JRException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage() != null ? e.getMessage() : e.toString(),
					MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void init() throws JRException {
		JRViewer view = new JRViewer(jPrint);
		frame = new JFrame();
		frame.setTitle(jPrint.getName() != null ? jPrint.getName()
				: MessagesApplication.getString("FRAMEWORK_APPLICATION_NAME"));
		if (MainClass.appMain != null) {
			frame.setIconImage(MainClass.appMain.getIconImage());
		}
		frame.getContentPane().add(view);
		frame.setSize(getScreenSize());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	/**
	 * The screen less 25 pixels of height for the task bar.
	 */
	private Dimension getScreenSize() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		dim.setSize(dim.getWidth(), dim.getHeight() - 25);
		return dim;
	}
}
