/*
 * Holds one project/activity entry (number, description, objective, competência, and links to
 * Funcao, SubFuncao, TipoAcao and an Orcamento) and feeds it both to validation and to a list
 * table. validate() resolves each of the action type, função and subfunção ids in turn. It takes
 * the id from the linked object when that object has a non-zero id, otherwise from the matching
 * public field, and writes the result back into the field before testing it. The two table methods
 * return three matching columns: action type description, number and description. The
 * IObjectIdentifier methods share the id field with getId/setId.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Classe ProjetoAtividade 
 * Esta classe define um Businness Object para a
 * manipulação dos dados de projeto/atividade.
 */
public class ProjetoAtividade implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IProjetoAtividade{
	
	/**
	 * Atributo que define um identificador único para o objeto ProjetoAtividade.
	 */
	private long id;
	
	/**
	 * Atributo que define o número do projeto/atividade.
	 */
	private int numeroProjetoAtividade;
	
	/**
	 * Atributo que define a descrição do projeto/atividade.
	 */
	private String descricaoProjetoAtividade = null;
	
	/**
	 * Atributo que define a descrição do objetivo do projeto/atividade.
	 */
	private String descricaoObjetivoProjetoAtividade = null;

	
	/**
	 * Atributo que define o ano e o mês de competência da orçamento.
	 */
	private int competencia;

	/**
	 * Atributo que define uma associação com Funcao.
	 */
	private Funcao funcao;
	
	/**
	 * Atributo que define uma associação com SubFuncao.
	 */
	private SubFuncao subFuncao;
	
	/**
	 * Atributo que define uma associação com Orcamento.
	 */
	private Orcamento orcamento;
	
	/**
	 * Atributo que define uma associação com TipoAcao.
	 */
	private TipoAcao tipoAcao;
	
	/**
	 * Atributo que define o identificador da unidade gestora.
	 */
	private int identificadorUnidadeGestora;
	
		

	/**
	 * Método de acesso (getter) para o atributo competencia.
	 * @return int - competencia
	 * @see IProjetoAtividade#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Método de alteração (setter) para o atributo competencia.
	 * @param competencia atributo a ser estabelecido 
	 * @see IProjetoAtividade#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Método de acesso (getter) para o atributo descricaoObjetivoProjetoAtividade.
	 * @return String - descricaoObjetivoProjetoAtividade 
	 * @see IProjetoAtividade#getDescricaoObjetivoProjetoAtividade()
	 */
	public String getDescricaoObjetivoProjetoAtividade() {
		return descricaoObjetivoProjetoAtividade;
	}

	/**
	 * Método de alteração (setter) para o atributo descricaoObjetivoProjetoAtividade.
	 * @param descricaoObjetivoProjetoAtividade atributo a ser estabelecido 
	 * @see IProjetoAtividade#setDescricaoObjetivoProjetoAtividade(java.lang.String)
	 */
	public void setDescricaoObjetivoProjetoAtividade(
			String descricaoObjetivoProjetoAtividade) {
		this.descricaoObjetivoProjetoAtividade = descricaoObjetivoProjetoAtividade;
	}

	/**
	 * Método de acesso (getter) para o atributo descricaoProjetoAtividade.
	 * @return String - descricaoProjetoAtividade
	 * @see IProjetoAtividade#getDescricaoProjetoAtividade()
	 */
	public String getDescricaoProjetoAtividade() {
		return descricaoProjetoAtividade;
	}

	/**
	 * Método de alteração (setter) para o atributo descricaoProjetoAtividade.
	 * @param descricaoProjetoAtividade atributo a ser estabelecido 
	 * @see IProjetoAtividade#setDescricaoProjetoAtividade(java.lang.String)
	 */
	public void setDescricaoProjetoAtividade(String descricaoProjetoAtividade) {
		this.descricaoProjetoAtividade = descricaoProjetoAtividade;
	}

	/**
	 * Método de acesso (getter) para o atributo funcao.
	 * @return Funcao - funcao
	 * @see IProjetoAtividade#getFuncao()
	 */
	public Funcao getFuncao() {
		return funcao;
	}

	/**
	 * Método de alteração (setter) para o atributo funcao.
	 * @param funcao atributo a ser estabelecido 
	 * @see IProjetoAtividade#setFuncao(Funcao)
	 */
	public void setFuncao(Funcao funcao) {
		// validate() copies a non-zero funcao id into idFuncao, so setting this link is enough to
		// pass that check.
		this.funcao = funcao;
	}

	/**
	 * Método de acesso (getter) para o atributo id.
	 * @return long - id
	 * @see IProjetoAtividade#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * Método de alteração (setter) para o atributo id.
	 * @param id atributo a ser estabelecido 
	 * @see IProjetoAtividade#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Método de acesso (getter) para o atributo numeroProjetoAtividade.
	 * @return int - numeroProjetoAtividade 
	 * @see IProjetoAtividade#getNumeroProjetoAtividade()
	 */
	public int getNumeroProjetoAtividade() {
		return numeroProjetoAtividade;
	}

	/**
	 * Método de alteração (setter) para o atributo numeroProjetoAtividade.
	 * @param numeroProjetoAtividade atributo a ser estabelecido 
	 * @see IProjetoAtividade#setNumeroProjetoAtividade(int)
	 */
	public void setNumeroProjetoAtividade(int numeroProjetoAtividade) {
		this.numeroProjetoAtividade = numeroProjetoAtividade;
	}

	/**
	 * Método de acesso (getter) para o atributo orcamento.
	 * @return Orcamento - orcamento 
	 * @see IProjetoAtividade#getOrcamento()
	 */
	public Orcamento getOrcamento() {
		return orcamento;
	}

	/**
	 * Método de alteração (setter) para o atributo orcamento.
	 * @param orcamento atributo a ser estabelecido 
	 * @see IProjetoAtividade#setOrcamento(Orcamento)
	 */
	public void setOrcamento(Orcamento orcamento) {
		// Not read by validate() or by the table methods.
		this.orcamento = orcamento;
	}

	/**
	 * Método de acesso (getter) para o atributo subFuncao.
	 * @return SubFuncao - subFuncao
	 * @see IProjetoAtividade#getSubFuncao()
	 */
	public SubFuncao getSubFuncao() {
		return subFuncao;
	}

	/**
	 * Método de alteração (setter) para o atributo subFuncao.
	 * @param subFuncao atributo a ser estabelecido 
	 * @see IProjetoAtividade#setSubFuncao(SubFuncao)
	 */
	public void setSubFuncao(SubFuncao subFuncao) {
		this.subFuncao = subFuncao;
	}

	/**
	 * Método de acesso (getter) para o atributo tipoAcao.
	 * @return TipoAcao - tipoAcao
	 * @see IProjetoAtividade#getTipoAcao()
	 */
	public TipoAcao getTipoAcao() {
		return tipoAcao;
	}

	/**
	 * Método de alteração (setter) para o atributo tipoAcao.
	 * @param tipoAcao atributo a ser estabelecido 
	 * @see IProjetoAtividade#setTipoAcao(TipoAcao)
	 */
	public void setTipoAcao(TipoAcao tipoAcao) {
		// getValuesForTable reads this without a null check, so an entry shown in the table needs
		// a tipoAcao. validate() also takes the action type id from here.
		this.tipoAcao = tipoAcao;
	}

	// identificadores usados em validate() quando as associações não estão preenchidas
	public long idTipoAtividade = 0;
	/**
	 * Like idTipoAtividade, these are overwritten by validate() whenever the matching association
	 * has a non-zero id. A value set here counts only when the association is null or still has id
	 * 0.
	 */
	public long idFuncao = 0;
	public long idSubFuncao = 0;

	/**
	 * Método de validação da classe atual, usado pelo framework.
	 * 
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()  
	 */
	public void validate() throws SfingeValidateException  {
		
		// An association with a non-zero id wins. A tipoAcao with id 5 sets idTipoAtividade to 5
		// and passes, while a null tipoAcao leaves whatever value the caller stored.
		if (this.tipoAcao != null){
			if (this.tipoAcao.getId() != 0){
				this.idTipoAtividade = tipoAcao.getId();
			}
		}
		// Fails with 1847 only when neither the association nor the public field supplied a
		// non-zero id.
		if(this.idTipoAtividade == 0){
			throw new SfingeValidateException(1847L);
		}
		// Same resolution for função. It runs only after the action type passed, so the write-back
		// into the fields stops at the first failing check.
		if (this.funcao != null){
			if (this.funcao.getId() != 0){
				this.idFuncao = funcao.getId();
			}
		}
		if(this.idFuncao == 0){
			throw new SfingeValidateException(1848L);
		}
		// Same resolution for subfunção, reported as 1849 when neither source has a non-zero id.
		if (this.subFuncao != null){
			if (this.subFuncao.getId() != 0){
				this.idSubFuncao = subFuncao.getId();
			}
		}
		if(this.idSubFuncao == 0){
			throw new SfingeValidateException(1849L);
		}

		// Null is tested first so that equals is never called on null. A description made only of
		// spaces passes, since it is not empty.
		if(descricaoProjetoAtividade == null || this.descricaoProjetoAtividade.equals("")){
			throw new SfingeValidateException(1850L);
		}
	}

	



	/**
	 * Método de acesso (getter) para o atributo columnNamesForTable.
	 * @return String[] - columnNamesForTable
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
	 */
	public String[] getColumnNamesForTable() {
		// Fixed labels, one per column, in the same order as the values from getValuesForTable; a
		// new array is built on each call.
		return new String[] { "ProjetoAtividadeTableModel.0", "ProjetoAtividadeTableModel.1", "ProjetoAtividadeTableModel.2" };
	}

	/**
	 * Método de acesso (getter) para o atributo valuesForTable.
	 * @return String [] - valuesForTable
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
	 */
	public String[] getValuesForTable() {
		// Values are in label order: action type description, number as decimal text, then
		// description. It throws NullPointerException when tipoAcao is null, while a null
		// description is put into the array as is.
		return new String[] { this.getTipoAcao().getDescricaoTipoAcao(), Integer.toString(this.getNumeroProjetoAtividade()), this.getDescricaoProjetoAtividade() };
	}
	
	/**
	 * Método de acesso (getter) para o atributo identificador.
	 * @return int - identificador
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// This narrowing cast of the long id drops the high bits of values beyond int range.
		return (int)id;
	}
	
	/**
	 * Método de alteração (setter) para o atributo identificador.
	 * @param identificador - atributo a ser estabelecido
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {
		// The int is widened into the id field shared with setId.
		this.id = identificador;
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorAttributeName.
	 * @return String - nome do atributo que define o identificador único do objeto em questão
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
	 */
	public String getIdentificadorAttributeName() {
		// Names the field that holds the identifier, so it has to follow any rename of id.
		return "id";
	}

	/**
	 * Método de acesso (getter) para o atributo identificadorUnidadeGestora.
	 * @return int - identificadorUnidadeGestora
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorUnidadeGestora()
	 */
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * Método de alteração (setter) para o atributo identificadorUnidadeGestora.
	 * @param identificadorUnidadeGestora atributo a ser estabelecido 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificadorUnidadeGestora(int)
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}



}
