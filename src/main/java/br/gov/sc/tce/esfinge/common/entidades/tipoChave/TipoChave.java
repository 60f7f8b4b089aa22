/*
 * Type of a key issued by the court (tabela TIPOCHAVE): installation, turnover, unlock or return
 * of the competência. The identifier of each row equals its code, because ChaveDAO compares the
 * tipoChave column with the code.
 */
package br.gov.sc.tce.esfinge.common.entidades.tipoChave;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

public class TipoChave extends TabelaBasica {

	/** Chave de instalação da unidade gestora (também usada para limpar os usuários). */
	public static final int INSTALACAO = 1;
	/** Chave de virada (avanço) de competência. */
	public static final int VIRADA = 2;
	/** Chave de desbloqueio da competência. */
	public static final int DESBLOQUEIO = 3;
	/** Chave de retorno à competência anterior. */
	public static final int RETORNO = 4;

	public TipoChave() {
		super();
	}

	public TipoChave(int identificador) {
		super(identificador);
	}
}
