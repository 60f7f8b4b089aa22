/*
 * Animates the divider of the split pane held by a MoveObject on its own thread, moving it 10
 * pixels per step. run() reads the current divider location as the start and derives the end from
 * the pane's height. Direction 1 moves the divider down to the full height. Direction 2 moves it
 * up to the height minus getFinish(). It then computes the step count and calls hideAction or
 * showAction, which move the divider and repaint the main window once per step. Any other
 * direction leaves the divider where it is.
 */
package br.gov.sc.tce.esfinge.desktop.framework.effect;

import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.Dimension;

/**
 * Esta classe representa o evento disparado no painel lateral esquerdo, a partir de um componente JSplitPane.
 * Ela permite a exibicao do painel, a partir de um proximo point definido.
 * E, consequentemente, a ocultacao do painel lateral aberto por completo.
 *  
 */
public class GenericSplitPaneEffect extends Thread {

	// Objeto que recebera as informacoes para entao realizar a movimentacao.
	private MoveObject moveObject;
	// O tamanho da movimentacao entre um ponto e outro.
	private static final int MOVE_INTERVAL = 10;
	// o ponto que exibimos na tela.
	private int start, finish;
	// o tamanho do intervalo dos frames, em que ocorre a transicao
	private static int qtd;
	// o novo ponto de movimentacao
	private int newInterval;

	public GenericSplitPaneEffect(MoveObject moveObject) {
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
			// Integer division drops the remainder, so the divider can stop short of finish: start
			// 1200 and height 1285 give 85/10 = 8 steps, ending at 1280. A start beyond finish
			// gives a count of zero or less, and then the loop never runs.
			case 1 : qtd = (finish - start)/MOVE_INTERVAL; break; 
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
			// Each step adds to the location read back from the pane, not to start, so every step
			// builds on what the pane actually holds.
			newInterval = moveObject.getSplitPane().getDividerLocation() + MOVE_INTERVAL;
			moveObject.getSplitPane().setDividerLocation(newInterval);
			// Atualiza a tela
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
			MainClass.update(MainClass.appMain.getGraphics());
		}
	}

}
