/*
 * Event queue that shows the wait cursor over the window of an event whose handling takes longer
 * than a delay, so the user sees that a long request is running. Pushed onto the system queue by
 * AppMain; every later event of the application passes through dispatchEvent.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.MenuContainer;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class WaitCursorEventQueue extends EventQueue {

	private final int delay;

	private final WaitCursorTimer waitTimer;

	/**
	 * @param delay milissegundos antes de exibir o cursor de espera
	 */
	public WaitCursorEventQueue(int delay) {
		this.delay = delay;
		waitTimer = new WaitCursorTimer();
		waitTimer.setDaemon(true);
		waitTimer.start();
	}

	protected void dispatchEvent(AWTEvent event) {
		waitTimer.startTimer(event.getSource());
		try {
			super.dispatchEvent(event);
		} finally {
			waitTimer.stopTimer();
		}
	}

	/**
	 * Waits delay milliseconds after each event starts; if the event is still being handled, sets
	 * the wait cursor on its window's glass pane, and puts the cursor back when it ends.
	 */
	private class WaitCursorTimer extends Thread {

		private Object source;

		private Component parent;

		synchronized void startTimer(Object source) {
			this.source = source;
			notify();
		}

		synchronized void stopTimer() {
			if (parent == null) {
				interrupt();
			} else {
				parent.setCursor(null);
				parent = null;
			}
		}

		public synchronized void run() {
			while (true) {
				try {
					// wait for an event to start
					wait();
					// wait for the delay; stopTimer interrupts if the event ends first
					wait(delay);
					if (source instanceof Component) {
						parent = SwingUtilities.getRoot((Component) source);
					} else if (source instanceof MenuComponent) {
						MenuContainer mParent = ((MenuComponent) source).getParent();
						if (mParent instanceof Component) {
							parent = SwingUtilities.getRoot((Component) mParent);
						}
					}
					if (parent != null && parent.isShowing() && parent instanceof Window) {
						parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					} else {
						parent = null;
					}
				} catch (InterruptedException ie) {
					// the event ended before the delay
				}
			}
		}
	}
}
