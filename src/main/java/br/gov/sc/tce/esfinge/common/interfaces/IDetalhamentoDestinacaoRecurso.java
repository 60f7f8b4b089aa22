/*
 * The accessors of DetalhamentoDestinacaoRecurso that belong to this type: those
 * DetalhamentoDestinacaoRecurso marks with @Override or with an @see to this interface, plus
 * those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;

public interface IDetalhamentoDestinacaoRecurso {

	int getCodigoDetalhamentoDestinacaoRecurso();
	void setCodigoDetalhamentoDestinacaoRecurso(int codigoDetalhamentoDestinacaoRecurso);
	String getDescricaoDetalhamentoDestinacaoRecurso();
	void setDescricaoDetalhamentoDestinacaoRecurso(String descricaoDetalhamentoDestinacaoRecurso);
	int getId();
	void setId(int id);
	TipoEsfera getTipoEsfera();
	void setTipoEsfera(TipoEsfera tipoEsfera);
}
