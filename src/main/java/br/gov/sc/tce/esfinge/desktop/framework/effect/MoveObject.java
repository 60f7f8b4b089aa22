/*
 * What a split-pane effect moves: the split pane, the direction (1 hides the lower part by moving
 * the divider to the bottom, 2 shows it) and, for showing, how many pixels of the lower part end
 * up visible.
 */
package br.gov.sc.tce.esfinge.desktop.framework.effect;

import javax.swing.JSplitPane;

public class MoveObject {

	private JSplitPane splitPane;

	private int direction;

	private int finish;

	/**
	 * @param splitPane painel a mover
	 * @param direction 1 oculta, 2 exibe
	 */
	public MoveObject(JSplitPane splitPane, int direction) {
		this(splitPane, direction, 0);
	}

	/**
	 * @param splitPane painel a mover
	 * @param direction 1 oculta, 2 exibe
	 * @param finish altura em pixels que fica exibida ao exibir
	 */
	public MoveObject(JSplitPane splitPane, int direction, int finish) {
		this.splitPane = splitPane;
		this.direction = direction;
		this.finish = finish;
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	public int getDirection() {
		return direction;
	}

	public int getFinish() {
		return finish;
	}
}
