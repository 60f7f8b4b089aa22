/*
 * Final step, which runs the deletion as soon as it is initialized. postInitialize hands the inner
 * panel to the framework, executes the erase action, tells the user, shows a splash and then
 * executes the compacting shutdown action. Its panel is PnlProcessaApagarCompetenciasAnteriores,
 * which implements PainelProgresso so that a progress value can be pushed to its bar.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.apagarCompetenciasAnteriores;

import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClassSplash;
import br.gov.sc.tce.esfinge.desktop.framework.main.SplashWindow;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class FrmProcessaApagarCompetenciasAnteriores extends FrmGeneric {

	public FrmProcessaApagarCompetenciasAnteriores() {

		super("MENU_APAGAR_COMPETENCIAS_ANTERIORES","FrmProcessaApagarCompetenciasAnteriores");

	}

	@Override
	public void loadAdditionalButtons() {


	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlProcessaApagarCompetenciasAnteriores(this);
	}

	@Override
	public void postInitialize() {

		JFrame jSplash = null;

		try {

			/**
			 * adicionado o frame do spash
			 */
			URL imageURL = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splashExit.gif");
			// The splash image is looked up on the classpath relative to MainClassSplash; when it
			// is absent, a line goes to standard error and the work continues without a splash.
			if (imageURL != null) {
				jSplash = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(imageURL));
			} else {
				System.err.println("Splash image not found");
			}



			// The parameter is set before executeAction, so it is already present when the erase
			// action runs.
			super.addParameter("Painel", pnlInner);

			super.executeAction("APAGAR_COMPETENCIAS_ANTERIORES");
			
			
			JOptionPane.showMessageDialog(null,
					"Dados apagados com sucesso. O sistema executará a compactação do banco e fechará automaticamente. ",
					"CONFIRMAÇÃO",
					JOptionPane.INFORMATION_MESSAGE);
			

			/**
			 * adicionado o frame do spash
			 */
			URL imageURL1 = MainClassSplash.class.getResource("/br/gov/sc/tce/esfinge/desktop/images/splashExit.gif");
			if (jSplash != null) {
				jSplash.dispose();
			}
			if (imageURL1 != null) {
				jSplash = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(imageURL1));
			} else {
				System.err.println("Splash image not found");
			}

			
			// This runs only after the erase action and the dialog complete; an
			// SfingeScreenException from either action skips every later step, including this one.
			super.executeAction("SHUTDOWNCOMPACT");


		} catch (SfingeScreenException e) {

			e.fillInStackTrace();

			if (jSplash != null) {
				jSplash.dispose();
			}

		}


	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

}
