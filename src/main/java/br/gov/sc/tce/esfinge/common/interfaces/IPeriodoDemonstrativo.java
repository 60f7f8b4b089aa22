/*
 * The accessors of PeriodoDemonstrativo that belong to this type: those PeriodoDemonstrativo
 * marks with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.tabelabasico.Demonstrativo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import java.util.Date;

public interface IPeriodoDemonstrativo {

	Demonstrativo getDemonstrativo();
	void setDemonstrativo(Demonstrativo demonstrativo);
	long getId();
	void setId(long id);
	br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao getPoderOrgao();
	void setPoderOrgao(br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao poderOrgao);
	TipoEsfera getTipoEsfera();
	void setTipoEsfera(TipoEsfera tipoEsfera);
	TipoPeriodo getTipoPeriodo();
	void setTipoPeriodo(TipoPeriodo tipoPeriodo);
	int getCompetencia();
	void setCompetencia(int competencia);
	Date getDataAtivacao();
	Date getDataDesativacao();
}
