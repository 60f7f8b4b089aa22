/*
 * A screen panel that shows the progress of a long server task. The task's BO receives the panel
 * as a parameter and calls atualizaProgresso with the number of steps done so far.
 */
package br.gov.sc.tce.esfinge.generico.application;

public interface PainelProgresso {

	void atualizaProgresso(int progresso);
}
