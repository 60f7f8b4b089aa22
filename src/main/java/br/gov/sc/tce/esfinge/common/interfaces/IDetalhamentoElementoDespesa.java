/*
 * The accessors of DetalhamentoElementoDespesa that belong to this type: those
 * DetalhamentoElementoDespesa marks with @Override or with an @see to this interface, plus those
 * its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;

public interface IDetalhamentoElementoDespesa {

	ElementoDespesa getElementoDespesa();
	void setElementoDespesa(ElementoDespesa elementoDespesa);
	TipoEsfera getTipoEsfera();
	void setTipoEsfera(TipoEsfera tipoEsfera);
	String getDescricaoDetalhamentoElementoDespesa();
	void setDescricaoDetalhamentoElementoDespesa(String descricao);
	int getId();
	void setId(int id);
	String getCodigoFormatado();
}
