/*
 * The accessors of AlteracaoOrcamentaria that belong to this type: those AlteracaoOrcamentaria
 * marks with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

/**
 * Each property comes as a getter and setter of the same type, so an implementation has to let
 * callers both read and replace every value listed here.
 */
public interface IAlteracaoOrcamentaria {

	/**
	 * Competence as an int in aaaabb form; Util.isCompAnosDiferentes takes its year as competencia
	 * / 100, so 200802 belongs to 2008.
	 */
	int getCompetencia();
	void setCompetencia(int competencia);
	Dotacao getDotacao();
	void setDotacao(Dotacao dotacao);
	EspecificacaoFonteRecurso getEspecificacaoFonteRecurso();
	void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso);
	GrupoFontesRecursos getGrupoFontesRecursos();
	void setGrupoFontesRecursos(GrupoFontesRecursos grupoFontesRecursos);
	/**
	 * The identifier is a long, while the competence above is an int.
	 */
	long getId();
	void setId(long id);
	IndicadorUso getIndicadorUso();
	void setIndicadorUso(IndicadorUso indicadorUso);
	TextoJuridico getTextoJuridico();
	void setTextoJuridico(TextoJuridico textoJuridico);
	TipoAlteracaoOrcamentaria getTipoAlteracaoOrcamentaria();
	void setTipoAlteracaoOrcamentaria(TipoAlteracaoOrcamentaria tipoAlteracaoOrcamentaria);
	/**
	 * Amount as a double; Util.formataDouble(v, 2) turns 1234.5 into 1.234,50 with pt-BR
	 * separators.
	 */
	double getValorAlteracao();
	void setValorAlteracao(double valorAlteracao);
}
