/*
 * Executa um trabalho demorado fora da thread de eventos do Swing: a subclasse escreve construct,
 * que roda numa thread propria depois de start; o valor devolvido fica disponivel em get, e
 * finished roda depois na thread de eventos.
 */
package br.gov.sc.tce.esfinge.model.framework.swing;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {

	/**
	 * Valor devolvido por construct; lido por get depois que a thread termina.
	 */
	private Object valor;

	private Thread thread;

	/**
	 * Trabalho executado na thread propria.
	 * 
	 * @return resultado do trabalho
	 */
	public abstract Object construct();

	/**
	 * Chamado na thread de eventos depois que construct termina. Nao faz nada por padrao.
	 */
	public void finished() {
	}

	public SwingWorker() {
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					setValor(construct());
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		}, "SwingWorker");
	}

	/**
	 * Inicia a thread do trabalho.
	 */
	public void start() {
		thread.start();
	}

	/**
	 * Espera o fim do trabalho e devolve o valor de construct (null se a espera for interrompida).
	 */
	public Object get() {
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
		return getValor();
	}

	private synchronized Object getValor() {
		return valor;
	}

	private synchronized void setValor(Object valor) {
		this.valor = valor;
	}

}
