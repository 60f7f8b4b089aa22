/*
 * Year chooser of the fiscal screens: a read-only text with the year and two arrows. It starts on
 * the year of the competência given (its first four digits), with the forward arrow off, since no
 * later year may be chosen. The arrows' actions are the owner panel's: it adds the listeners that
 * change the year and reload what depends on it.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PnlFrameAno extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxtAno = null;
	private JButton jbtnVoltar = null;
	private JButton jbtnAvancar = null;
	private long competencia;

	public PnlFrameAno(long competencia) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.competencia = competencia;
		add(getJbtnVoltar());
		add(getJtxtAno());
		add(getJbtnAvancar());
	}

	public JTextField getJtxtAno() {
		if (jtxtAno == null) {
			jtxtAno = new JTextField(String.valueOf(competencia).substring(0, 4));
			jtxtAno.setEditable(false);
			jtxtAno.setHorizontalAlignment(SwingConstants.CENTER);
			jtxtAno.setPreferredSize(new Dimension(50, 20));
		}
		return jtxtAno;
	}

	public JButton getJbtnVoltar() {
		if (jbtnVoltar == null) {
			jbtnVoltar = new JButton("<");
		}
		return jbtnVoltar;
	}

	public JButton getJbtnAvancar() {
		if (jbtnAvancar == null) {
			jbtnAvancar = new JButton(">");
			jbtnAvancar.setEnabled(false);
		}
		return jbtnAvancar;
	}
}
