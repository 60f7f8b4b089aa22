/*
 * Abstract frame for a remessa status screen: a subclass supplies the status panel through
 * getPainel, which loadPnlInner hands to the framework, and postInitialize keeps the window from
 * being closed while that panel's work runs.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public abstract class FrmRemessaGenericoStatus extends FrmGeneric
{
	/* ******* Construtores e Métodos abertos ****************************************/
	
	public void loadAdditionalButtons(){}
	protected abstract PnlRemessaGenericoStatus getPainel();
	protected PnlInner loadPnlInner()
	{		
		return getPainel();
	}
  
	@Override
	public void postInitialize() 
	{
		/*Desabilita o botão Fechar e impede que a janela seja fechada
		 */
		setFecharEnable(false);		
		setClosable(false);
	}
	@Override
	public void actionPerformed(ActionEvent e) {}
}
