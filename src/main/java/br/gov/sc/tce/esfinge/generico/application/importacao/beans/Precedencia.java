/*
 * Groups the Tabela objects for one ArquivoTxt and tracks the smallest numeroPrecedencia among
 * them, so that Collections.sort can order groups through compareTo. adicionarTabela is the only
 * way to add tables and to change the precedence value. It re-sorts the list ascending after every
 * insert, so getTabela(0) always returns the table with the lowest precedence number.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Precedencia implements Comparable {

	/**
	 * -1 marks a group with no tables yet, and the first adicionarTabela replaces it whatever the
	 * new value is.
	 */
	private int precedencia = -1;
	private List listaTabela = null;
	private ArquivoTxt arquivoTXT = null;

	public Precedencia() {
		this.listaTabela = new ArrayList();
	}

	/**
	 * Retorna o valor da precedencia.
	 *
	 * @return O valor da precedencia
	 */
	public int getPrecedencia() {
		return this.precedencia;
	}

	/**
	 * Atribui o valor da precedencia.
	 *
	 * @param precedencia O valor da precedencia a ser atribuído
	 */
	private void setPrecedencia(int precedencia) {
		this.precedencia = precedencia;
	}

	/**
	 * Recebe um objeto tabela como parâmetro e adiciona à lista de tabelas.<br>
	 * Atualiza também a precedencia.
	 *
	 * @param tabela Tabela que se deseja adicionar
	 */
	public void adicionarTabela(Tabela tabela) {
		// The untyped list relies on Tabela.compareTo, which orders ascending by
		// numeroPrecedencia. Collections.sort is stable, so tables with equal precedence keep
		// their insertion order.
		this.listaTabela.add(tabela);

		//atualiza a precedencia sempre com o menor valor da lista
		int precedencia = tabela.getNumeroPrecedencia();
		// Example: adding tables with precedence 5, 3 and then 7 sets the value to 5, lowers it to
		// 3, and leaves it at 3.
		if (this.precedencia == -1) {
			this.precedencia = precedencia;
		} else if (this.precedencia > precedencia) {
			this.precedencia = precedencia;
		}

		//ordena a lista de objetos "Tabela" de acordo com seus respectivos valores de precedência
		Collections.sort(this.listaTabela);
	}

	/**
	 * Retorna o tamanho da lista de tabelas.
	 *
	 * @return O tamanho da lista de tabelas
	 */
	public int getTamanhoListaTabela() {
		return this.listaTabela.size();
	}

	/**
	 * Retorna o objeto "Tabela" correspondente ao índice informado.
	 *
	 * @param indice posição do objeto
	 * @return Objeto "Tabela" associado ao índice informado
	 */
	public Tabela getTabela(int indice) {
		// The index refers to the sorted list, not to insertion order. An index outside 0 to size
		// minus 1 throws IndexOutOfBoundsException.
		return (Tabela) this.listaTabela.get(indice);
	}

	/**
	 * Retorna a propriedade "ArquivoTXT".
	 *
	 * @return O valor de arquivoTXT
	 */
	public ArquivoTxt getArquivoTXT() {
		return this.arquivoTXT;
	}

	/**
	 * Atribui o valor à propriedade "ArquivoTXT".
	 *
	 * @param arquivoTXT Objeto "ArquivoTXT" a ser atribuído
	 */
	public void setArquivoTXT(ArquivoTxt arquivoTXT) {
		this.arquivoTXT = arquivoTXT;
	}

	/**
	 * Compara a precedência de um objeto Precedencia passado como parâmetro com o objeto atual.<br>
	 * Este método é utilizado na ordenação de uma lista "Precedencia" através do método Collections.sort.
	 *
	 * @param objeto Objeto a ser comparado
	 * @return resultado da comparação
	 */
	@Override
	public int compareTo(Object objeto) {
		// The cast assumes the argument is a Precedencia, and anything else throws
		// ClassCastException. For example, groups with precedence 2 and 5 give -3, so the group
		// with 2 sorts first.
		Precedencia outraPrecedencia = (Precedencia) objeto;

		// retorna a diferença entre a precedencia do objeto atual com a precedencia do objeto comparado (do parâmetro)
		return this.getPrecedencia() - outraPrecedencia.getPrecedencia();
	}
}
