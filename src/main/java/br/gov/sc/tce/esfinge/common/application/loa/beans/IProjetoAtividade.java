/*
 * The accessors of ProjetoAtividade that belong to this type: those ProjetoAtividade marks with
 * @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;

public interface IProjetoAtividade {

	int getCompetencia();
	void setCompetencia(int competencia);
	String getDescricaoObjetivoProjetoAtividade();
	void setDescricaoObjetivoProjetoAtividade(String descricaoObjetivoProjetoAtividade);
	String getDescricaoProjetoAtividade();
	void setDescricaoProjetoAtividade(String descricaoProjetoAtividade);
	Funcao getFuncao();
	void setFuncao(Funcao funcao);
	long getId();
	void setId(long id);
	int getNumeroProjetoAtividade();
	void setNumeroProjetoAtividade(int numeroProjetoAtividade);
	Orcamento getOrcamento();
	void setOrcamento(Orcamento orcamento);
	SubFuncao getSubFuncao();
	void setSubFuncao(SubFuncao subFuncao);
	TipoAcao getTipoAcao();
	void setTipoAcao(TipoAcao tipoAcao);
}
