/*
 * log4j appender that hands each log line to the monitor's console (PnlConsole), so FrmMonitor
 * shows the server's log; lines written before the console exists are dropped by PnlConsole.
 * Named in log4j.properties.
 */
package br.gov.sc.tce.esfinge.model.framework.main;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class PnlConsoleAppender extends AppenderSkeleton {

	protected void append(LoggingEvent event) {
		StringBuffer linha = new StringBuffer(layout == null ? event.getRenderedMessage() : layout.format(event).trim());
		String[] trace = event.getThrowableStrRep();
		for (int i = 0; trace != null && i < trace.length; i++) {
			linha.append("\n").append(trace[i]);
		}
		PnlConsole.print(linha);
	}

	public boolean requiresLayout() {
		return true;
	}

	public void close() {
	}
}
