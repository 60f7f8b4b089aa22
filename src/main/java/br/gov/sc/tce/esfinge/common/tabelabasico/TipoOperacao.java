/*
 * Wraps a TabelaBasica row as an operation type, referenced by TipoMovimentoBens and
 * TipoMovimentoDivida. The code is exposed as a long, although the superclass stores an int.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoOperacao;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoOperacao extends TabelaBasica implements Serializable, ITipoOperacao {

	public long getCodigoTipoOperacao() {
		return super.getCodigo();
	}

	/**
	 * The code is cast to int, so only values within int range survive the round trip through
	 * getCodigoTipoOperacao.
	 */
	public void setCodigoTipoOperacao(long codigoTipoOperacao) {
		super.setCodigo((int) codigoTipoOperacao);
	}

	public String getDescricaoTipoOperacao() {
		return super.getDescricao();
	}

	public void setDescricaoTipoOperacao(String descricaoTipoOperacao) {
		super.setDescricao(descricaoTipoOperacao);
	}

	public long getId() {
		return super.getIdentificador();
	}

	public void setId(long id) {
		super.setIdentificador((int) id);
	}

}
