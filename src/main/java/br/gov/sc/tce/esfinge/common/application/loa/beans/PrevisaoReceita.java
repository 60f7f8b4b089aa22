/*
 * Holds one revenue-forecast entry: the budgeted amount, the competência, links to reference
 * tables (revenue specification, resource group and specification, usage indicator, destination
 * detail, deduction type) and a UnidadeOrcamentaria. validate() does not read most of those links.
 * Instead it checks the public fields idEspecReceita, idIndicador, idGrupoFonte and idEspecFonte,
 * which the caller must fill before calling it. It then checks the amount and, from competência
 * 200701 on, the destination detail. The first failure throws, so a record with several gaps
 * reports only the earliest one. The IObjectIdentifier methods share the id field with
 * getId/setId.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Classe PrevisaoReceita 
 * Esta classe define um Businness Object para a
 * manipulação dos dados de previsão de receita.
 */
public class PrevisaoReceita implements Serializable, IValidator, IObjectIdentifier, IPrevisaoReceita{
	
	/**
	 * Atributo que define um identificador único para o objeto PrevisaoReceita.
	 */
	private long id;
	
	/**
	 * Atributo que define o valor da Receita orçada. 
	 */
	private double valorReceitaOrcada;
	
	/**
	 * Atributo que define o ano e o mês de competência da orçamento.
	 */
	private int competencia;
	
	/**
	 * Atributo que define a associação com a classe EspecificacaoFonteRecurso.
	 */
	private EspecificacaoFonteRecurso especificacaoFonteRecurso;
	
	/**
	 * Atributo que define a associação com a classe grupoFontesRecursos.
	 */
	private GrupoFontesRecursos grupoFontesRecursos;
	
	/**
	 * Atributo que define a associação com a classe indicadorUso.
	 */
	private IndicadorUso indicadorUso;

	/**
	 * Atributo que define a associação com a classe especificacaoReceita.
	 */
	private EspecificacaoReceita especificacaoReceita;
	
	/**
	 * Atributo que define a associação com a classe UnidadeOrçamentaria.
	 */
	private UnidadeOrcamentaria unidadeOrcamentaria;
	
	/** 
	 * Atributo que define a associação com a classe detalhamentoDestinacaoRecurso. 
	 */
	private DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso;
	
	/**
	 * Not checked by validate(); it is only carried through its getter and setter.
	 */
	private TipoDeducaoReceita tipoDeducaoReceita;
	
	/**
	 * Atributo que define o identificador da unidade gestora.
	 */
	private int identificadorUnidadeGestora;
	
	/**
	 * Método de acesso (getter) para o atributo especificacaoReceita.
	 * @return EspecificacaoReceita - especificacaoReceita
	 * @see IPrevisaoReceita#getEspecificacaoReceita()
	 */
	public EspecificacaoReceita getEspecificacaoReceita() {
		return especificacaoReceita;
	}

	/**
	 * Método de alteração (setter) para o atributo especificacaoReceita.
	 * @param especificacaoReceita atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setEspecificacaoReceita(EspecificacaoReceita)
	 */
	public void setEspecificacaoReceita(EspecificacaoReceita especificacaoReceita) {
		// Setting this link does not fill idEspecReceita, and validate() checks only that public
		// field.
		this.especificacaoReceita = especificacaoReceita;
	}

	/**
	 * Método de acesso (getter) para o atributo unidadeOrcamentaria.
	 * @return UnidadeOrcamentaria - unidadeOrcamentaria
	 * @see IPrevisaoReceita#getUnidadeOrcamentaria()
	 */
	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	/**
	 * Método de alteração (setter) para o atributo unidadeOrcamentaria.
	 * @param unidadeOrcamentaria atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setUnidadeOrcamentaria(UnidadeOrcamentaria)
	 */
	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	/**
	 * Método de acesso (getter) para o atributo indicadorUso.
	 * @return IndicadorUso - indicadorUso
	 * @see IPrevisaoReceita#getIndicadorUso()
	 */
	public IndicadorUso getIndicadorUso() {
		return indicadorUso;
	}

	/**
	 * Método de alteração (setter) para o atributo indicadorUso.
	 * @param indicadorUso atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setIndicadorUso(IndicadorUso)
	 */
	public void setIndicadorUso(IndicadorUso indicadorUso) {
		// Does not update idIndicador, which is the value validate() checks.
		this.indicadorUso = indicadorUso;
	}

	/**
	 * Método de acesso (getter) para o atributo grupoFontesRecursos.
	 * @return GrupoFontesRecursos - grupoFontesRecursos 
	 * @see IPrevisaoReceita#getGrupoFontesRecursos()
	 */
	public GrupoFontesRecursos getGrupoFontesRecursos() {
		return grupoFontesRecursos;
	}

	/**
	 * Método de alteração (setter) para o atributo grupoFontesRecursos.
	 * @param grupoFontesRecursos atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setGrupoFontesRecursos(GrupoFontesRecursos)
	 */
	public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFontesRecursos) {
		// Does not update idGrupoFonte, which is the value validate() checks.
		this.grupoFontesRecursos = grupoFontesRecursos;
	}

	/**
	 * Método de acesso (getter) para o atributo especificacaoFonteRecurso.
	 * @return EspecificacaoFonteRecurso - especificacaoFonteRecurso 
	 * @see IPrevisaoReceita#getEspecificacaoFonteRecurso()
	 */
	public EspecificacaoFonteRecurso getEspecificacaoFonteRecurso() {
		return especificacaoFonteRecurso;
	}

	/**
	 * Método de alteração (setter) para o atributo especificacaoFonteRecurso.
	 * @param especificacaoFonteRecurso atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso)
	 */
	public void setEspecificacaoFonteRecurso(
			EspecificacaoFonteRecurso especificacaoFonteRecurso) {
		// Does not update idEspecFonte, which is the value validate() checks.
		this.especificacaoFonteRecurso = especificacaoFonteRecurso;
	}

	/**
	 * Método de acesso (getter) para o atributo competencia.
	 * @return int - competencia
	 * @see IPrevisaoReceita#getCompetencia()
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Método de alteração (setter) para o atributo competencia.
	 * @param competencia atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setCompetencia(int)
	 */
	public void setCompetencia(int competencia) {
		// validate() compares this with 200701 as a plain number, so it must keep the
		// year-then-month layout; for example, 200612 < 200701.
		this.competencia = competencia;
	}

	/**
	 * Método de acesso (getter) para o atributo id.
	 * @return long - id
	 * @see IPrevisaoReceita#getId()
	 */
	public long getId() {
		return id;
	}

	/**
	 * Método de alteração (setter) para o atributo id.
	 * @param id atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setId(long)
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Método de acesso (getter) para o atributo valorReceitaOrcada.
	 * @return double - valorReceitaOrcada
	 * @see IPrevisaoReceita#getValorReceitaOrcada()
	 */
	public double getValorReceitaOrcada() {
		return valorReceitaOrcada;
	}

	/**
	 * Método de alteração (setter) para o atributo valorReceitaOrcada.
	 * @param valorReceitaOrcada atributo a ser estabelecido 
	 * @see IPrevisaoReceita#setValorReceitaOrcada(double)
	 */
	public void setValorReceitaOrcada(double valorReceitaOrcada) {
		this.valorReceitaOrcada = valorReceitaOrcada;
	}

	// identificadores conferidos em validate()
	public long idEspecReceita;
	/**
	 * Like idEspecReceita, each of these starts at 0, which validate() rejects, so each must be
	 * set explicitly or validation fails with that field's own code.
	 */
	public long idIndicador;
	public long idGrupoFonte;
	public long idEspecFonte;
	
	/**
	 * Método de validação da classe atual, usado pelo framework.
	 * 
	 * @see br.gov.sc.tce.esfinge.common.model.beans.IValidator#validate()  
	 */
	public void validate() throws SfingeValidateException  {
		
		// First check: an unset revenue specification id fails with 1853 before any other field is
		// looked at.
		if(this.idEspecReceita == 0){
			throw new SfingeValidateException(1853L);
		}

		if(this.idIndicador == 0){
			throw new SfingeValidateException(1854L);
		}

		if(this.idGrupoFonte == 0){
			throw new SfingeValidateException(1855L);
		}
		
		// Unlike the other ids, this one is rejected when it is -1 as well as when it is 0.
		if(this.idEspecFonte == 0 || this.idEspecFonte == -1){
			throw new SfingeValidateException(1856L);
		}
		
		// This is an exact double comparison with 0, so negative amounts pass.
		if(valorReceitaOrcada == 0 ){
			throw new SfingeValidateException(1857L);
		}
		
		// For competencia 200612 a missing detalhamentoDestinacaoRecurso is accepted; for 200701
		// or later it fails with 51301. This is the last check, so it is reached only when all the
		// ids and the amount passed.
		if (getCompetencia() >= 200701 && detalhamentoDestinacaoRecurso == null){
			throw new SfingeValidateException(51301L);
		}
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

	/**
	 * Método de acesso (getter) para o atributo detalhamentoDestinacaoRecurso.
	 * 
	 * @return DetalhamentoDestinacaoRecurso - detalhamentoDestinacaoRecurso
	 */
	public DetalhamentoDestinacaoRecurso getDetalhamentoDestinacaoRecurso(){
		return detalhamentoDestinacaoRecurso;
	}
	
	/**
	 * Método de alteração (setter) para o atributo detalhamentoDestinacaoRecurso.
	 * @param detalhamentoDestinacaoRecurso - detalhamentoDestinacaoRecurso a ser estabelecido
	 */
	public void setDetalhamentoDestinacaoRecurso(DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso){
		// validate() requires this once competencia is 200701 or later; null is accepted for
		// earlier competências.
		this.detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecurso;
	}
	
	/**
	 * @return the tipoDeducaoReceita
	 */
	public TipoDeducaoReceita getTipoDeducaoReceita() {
		return tipoDeducaoReceita;
	}

	/**
	 * @param tipoDeducaoRecurso the tipoDeducaoReceita to set
	 */
	public void setTipoDeducaoReceita(TipoDeducaoReceita tipoDeducaoRecurso) {
		this.tipoDeducaoReceita = tipoDeducaoRecurso;
	}


}
