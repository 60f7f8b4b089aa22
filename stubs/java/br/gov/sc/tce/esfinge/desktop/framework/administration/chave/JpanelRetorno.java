/*
 * STAND-IN, not the court's key generator. The key generator (DlgKeyGen) shows this panel for
 * retorno de competência keys. Keys are issued only by the court, so this stand-in makes no key: geraChave
 * shows that and returns an empty text. It exists only so the first commit's DlgKeyGen and Start
 * compile.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration.chave;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JpanelRetorno extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String MENSAGEM = "As chaves de retorno de competência são emitidas somente pelo Tribunal.";

	public JpanelRetorno() {
		super();
		add(new JLabel(MENSAGEM));
	}

	/**
	 * Nao gera chave: avisa que as chaves sao emitidas somente pelo Tribunal.
	 * 
	 * @return texto vazio
	 */
	public String geraChave() {
		JOptionPane.showMessageDialog(this, MENSAGEM, "Gerador de Chaves", JOptionPane.INFORMATION_MESSAGE);
		return "";
	}
}
