/*
 * Opens a frame under the "MENU_IMPORTACAO" key whose only content is a PnlImportacao; with no
 * extra buttons and an empty actionPerformed, all interaction runs through the panel's own
 * listener.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * <P>
 * Frame de Importacao <BR/>
 * Herda a classe FrmGeneric <BR/>
 * </P>
 */
public class FrmImportacao extends FrmGeneric {

    public FrmImportacao() {
        super( "MENU_IMPORTACAO", "FrmImportacao" );
    }

    public void loadAdditionalButtons() {
    }

    public void postInitialize() {
    }

    protected PnlInner loadPnlInner() {
        // The frame passes itself so the panel can reach the frame's actions and parameters.
        return new PnlImportacao(this);
    }

    public void actionPerformed(ActionEvent e) {
    }

}
