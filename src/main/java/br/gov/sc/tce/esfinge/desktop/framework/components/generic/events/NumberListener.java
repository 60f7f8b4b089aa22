/*
 * Listener of the number adapters: called when a field loses focus holding text that is not a
 * number; the adapter then empties the field.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.events;

import java.util.EventListener;

public interface NumberListener extends EventListener {

	public void invalidNumber(NumberEvent event);
}
