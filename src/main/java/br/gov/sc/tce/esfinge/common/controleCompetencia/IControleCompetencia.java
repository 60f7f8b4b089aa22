/*
 * The control row of one competence of a unidade gestora (released or locked).
 */
package br.gov.sc.tce.esfinge.common.controleCompetencia;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;

public interface IControleCompetencia {

	public Integer getIdentificador();

	public Integer getIdentificadorunidadegestora();

	public ICompetencia getCompetencia();
}
