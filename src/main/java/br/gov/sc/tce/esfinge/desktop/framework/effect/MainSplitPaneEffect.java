/*
 * Runs the same divider animation for the main split pane, but with 60-pixel steps. run() takes
 * the divider location as the start and the pane height as the bound. Direction 1 moves the
 * divider down to the full height, and direction 2 moves it up to the height minus getFinish().
 * Each step repaints the split pane itself and then the main window, so the frame inside the pane
 * is redrawn during the move. Directions other than 1 and 2 do nothing.
 */
package br.gov.sc.tce.esfinge.desktop.framework.effect;

import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.Dimension;

/**
 * Esta classe representa o evento disparado no painel principal maior, a partir de um componente JSplitPane.
 * Ela permite a exibicao de um frame, a partir de um proximo point definido.
 * E, consequentemente, a ocultacao do frame aberto por completo.
 *  
 */
public class MainSplitPaneEffect extends Thread {

	// Objeto que recebera as informacoes para entao realizar a movimentacao.
	private MoveObject moveObject;
	// O tamanho da movimentacao entre um ponto e outro.
	private static final int MOVE_INTERVAL = 60;
	// o ponto que exibimos na tela.
	private int start, finish;
	// o tamanho do intervalo dos frames, em que ocorre a transicao
	private int qtd;
	// o novo ponto de movimentacao
	private int newInterval;

	public MainSplitPaneEffect(MoveObject moveObject) {
		this.moveObject = moveObject;
	}

	@Override
	public void run() {

		// captura o foco
		moveObject.getSplitPane().setFocusable(true);

		// o ponto que is setado. Por exemplo: 1200
		start = moveObject.getSplitPane().getDividerLocation();

		// Captura o tamanho da tela atual
		Dimension screenSize = moveObject.getSplitPane().getSize();

		// Dados para efeito
		if (moveObject.getDirection() == 1) {
			// define o maior tamanho possivel do painel. Por exemplo: 1280
			finish = (int)screenSize.getHeight();
		} else {
			// se estiver exibindo o painel, vai definir o proximo ponto de movimentacao.Por
			// exemplo: 40
			finish = (int)screenSize.getHeight() - moveObject.getFinish();
		}
		// Calcula o tamanho da movimentacao. Por exemplo: 1260
		switch (moveObject.getDirection()){
			// The extra step covers the remainder lost to integer division, so for any start at or
			// below finish, hiding reaches or passes finish. For example, start 150 and height 400
			// give 250/60 = 4, plus 1 = 5 steps, which request 450.
			case 1 : qtd = ((finish - start)/MOVE_INTERVAL) + 1; break; 
			// Showing has no extra step, so it can stop up to 59 pixels short of finish: start 400
			// and finish 290 give 110/60 = 1 step, ending at 340.
			case 2 : qtd = (start - finish)/MOVE_INTERVAL; break;
			default: qtd = 0; break;
		};

		// exibindo
		if (moveObject.getDirection() == 2) {
			showAction();
		}
		// ocultando
		else if (moveObject.getDirection() == 1) {
			hideAction();
		}
	}

	/**
	 * Oculta o menu
	 *  
	 */
	private void hideAction() {
		for (int i = 0; i < qtd; i++) {
			newInterval = moveObject.getSplitPane().getDividerLocation() + MOVE_INTERVAL;
			moveObject.getSplitPane().setDividerLocation(newInterval);
			// Atualiza a tela
			moveObject.getSplitPane().update(moveObject.getSplitPane().getGraphics());
			MainClass.update(MainClass.appMain.getGraphics());
		}
	}

	/**
	 * Exibe o menu
	 *  
	 */
	private void showAction() {
		for (int i = 0; i < qtd; i++) {
			newInterval = moveObject.getSplitPane().getDividerLocation() - MOVE_INTERVAL;
			moveObject.getSplitPane().setDividerLocation(newInterval);
			// Atualiza a tela
			moveObject.getSplitPane().update(moveObject.getSplitPane().getGraphics());
			MainClass.update(MainClass.appMain.getGraphics());
		}
	}

}
