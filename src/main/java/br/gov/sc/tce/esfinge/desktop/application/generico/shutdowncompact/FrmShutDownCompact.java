/*
 * Frame that hosts the database compaction screen: it creates a PnlShutDownCompact as its inner
 * panel and adds no buttons of its own, leaving the compaction action to that panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.shutdowncompact;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmShutDownCompact extends FrmGeneric
{
	
	/* ******* Construtores e Métodos abertos *****************************************/

	public FrmShutDownCompact() 
	{
		super("", "FrmShutDownCompact"); 		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {}
	
	@Override
	public void loadAdditionalButtons() {}

	@Override
	protected PnlInner loadPnlInner()
	{
		return new PnlShutDownCompact(this);
	}

	@Override
	public void postInitialize()
	{}

}
