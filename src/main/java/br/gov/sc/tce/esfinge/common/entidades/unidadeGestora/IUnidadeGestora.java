/*
 * A unidade gestora as the framework sees it: its identifier, code, name and acronym, its type,
 * the ente it belongs to and its poder/orgao.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.ente.IEnte;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;

public interface IUnidadeGestora {

	public long getId();

	public void setId(long identificador);

	public int getCodigoUnidade();

	public void setCodigoUnidade(int codigoUnidade);

	public String getNomeUnidade();

	public String getSiglaUnidade();

	public ITipoUnidade getTipoUnidade();

	public IEnte getEnte();

	public IPoderOrgao getPoderOrgao();
}
