/*
 * The accessors of PrevisaoReceita that belong to this type: those PrevisaoReceita marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;

public interface IPrevisaoReceita {

	EspecificacaoReceita getEspecificacaoReceita();
	void setEspecificacaoReceita(EspecificacaoReceita especificacaoReceita);
	UnidadeOrcamentaria getUnidadeOrcamentaria();
	void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria);
	IndicadorUso getIndicadorUso();
	void setIndicadorUso(IndicadorUso indicadorUso);
	GrupoFontesRecursos getGrupoFontesRecursos();
	void setGrupoFontesRecursos(GrupoFontesRecursos grupoFontesRecursos);
	EspecificacaoFonteRecurso getEspecificacaoFonteRecurso();
	void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso);
	int getCompetencia();
	void setCompetencia(int competencia);
	long getId();
	void setId(long id);
	double getValorReceitaOrcada();
	void setValorReceitaOrcada(double valorReceitaOrcada);
}
