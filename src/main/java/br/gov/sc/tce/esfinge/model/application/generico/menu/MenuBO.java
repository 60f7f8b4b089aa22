/*
 * Respostas das validacoes de menu (INTERFACE.DESCRICAOVALIDACAO, funcoes SUB_VERIFICA_* do
 * MenuManager): se um item do menu vale para a unidade gestora e a competencia atual. Cada
 * resposta vem das regras de unidade e de competencia do SfingeBusinessBO; o MenuImpl nega algumas
 * delas, de modo que um mesmo teste mostra um item antigo ou o seu substituto. Um item sem regra
 * propria e exibido para todas as unidades.
 */
package br.gov.sc.tce.esfinge.model.application.generico.menu;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

public class MenuBO extends SfingeBusinessBO {

	public MenuBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Relatorio de gestao fiscal: todas as unidades.
	 */
	public boolean exibeMenuRelatorioGestaoFiscal() {
		return true;
	}

	/**
	 * Componentes fiscais: todas as unidades.
	 */
	public boolean exibeMenuComponenteFiscal() {
		return true;
	}

	/**
	 * Verdadeiro quando a esfera da unidade nao e municipal (estado, ou unidade nao encontrada).
	 * Tambem escolhe os arquivos estaduais ou municipais de importacao e remessa.
	 */
	public boolean exibeMenuParaTipoEsferaNaoMunicipal() {
		return !isEsferaMunicipal();
	}

	/**
	 * Transmissao para empresa: unidades do tipo empresa.
	 */
	public boolean exibeMenuTransmissaoParaEmpresa() {
		return isEmpresa();
	}

	/**
	 * Exoneracao (servidores): unidades que nao sao empresas.
	 */
	public boolean exibeMenuExoneracao() {
		return getUnidadeGestora() != null && !isUGEmpresa();
	}

	/**
	 * Demissao (empregados): empresas.
	 */
	public boolean exibeMenuDemissao() {
		return isEmpresa();
	}

	/**
	 * Dispensa (empregados): empresas.
	 */
	public boolean exibeMenuDispensa() {
		return isEmpresa();
	}

	/**
	 * Desligamento (empregados): empresas.
	 */
	public boolean exibeMenuDesligamento() {
		return isEmpresa();
	}

	/**
	 * Aplicacao financeira: todas as unidades.
	 */
	public boolean exibeMenuAplicacaoFinanceira() {
		return true;
	}

	/**
	 * Menu contabil de 2007: competencias anteriores a 2008 (a partir de 2008, o menu de 2008).
	 */
	public boolean exibeMenuContabil2007() {
		return !isMaiorIgual2008();
	}

	/**
	 * Restos a pagar contabeis de 2010: a partir de 2010.
	 */
	public boolean exibeMenuContabil2010() {
		return isMaiorIgual2010();
	}

	/**
	 * Restos a pagar de 2008: de 2008 a 2009.
	 */
	public boolean exibeRestosAPagarAnteriores() {
		return isMaiorIgual2008() && !isMaiorIgual2010();
	}

	/**
	 * Restos a pagar de 2010: a partir de 2010.
	 */
	public boolean exibeRestosAPagar2010() {
		return isMaiorIgual2010();
	}

	/**
	 * Responsaveis (2009): a partir de 2009.
	 */
	public boolean exibeResponsavel() {
		return isMaiorIgual2009();
	}

	/**
	 * Conta bancaria de 2009: somente em 2009.
	 */
	public boolean exibeContaBancaria2009() {
		return isMaiorIgual2009() && !isMaiorIgual2010();
	}

	/**
	 * Conta bancaria de restos a pagar de 2010: a partir de 2010.
	 */
	public boolean exibeContaBancaria2010() {
		return isMaiorIgual2010();
	}

	/**
	 * Receita arrecadada (2009): a partir de 2009.
	 */
	public boolean exibeReceitaArrecadada() {
		return isMaiorIgual2009();
	}

	/**
	 * Movimento contabil: todas as unidades.
	 */
	public boolean exibeMenuMovimentoContabilPU() {
		return true;
	}

	/**
	 * Lancamento contabil: todas as unidades.
	 */
	public boolean exibeMenuLctoContabil() {
		return true;
	}

	/**
	 * Quadro de vagas: todas as unidades.
	 */
	public boolean exibeMenuQuadroVagas() {
		return true;
	}

	/**
	 * Inidoneidade: todas as unidades.
	 */
	public boolean exibeMenuInidoneidade() {
		return true;
	}

	/**
	 * Apagar competencias anteriores: todas as unidades (o proprio processo recusa a competencia
	 * travada).
	 */
	public boolean exibeMenuApagarCompetenciasAnteriores() {
		return true;
	}

	/**
	 * Prestacao de contas de recurso antecipado (2014): a partir de 2014.
	 */
	public boolean exibePrestacaoContasRecursoAntecipado() {
		return isMaiorIgual2014();
	}

	/**
	 * Prestacao de contas ao Tribunal: todas as unidades.
	 */
	public boolean exibeMenuPrestacaoContasTCE() {
		return true;
	}

	/**
	 * Verdadeiro a partir de 2011 (o MenuImpl mostra os itens antigos antes e os novos depois).
	 */
	public boolean exibeMenu2011() {
		return isMaiorIgual2011();
	}

	/**
	 * Verdadeiro a partir de 2012 (o MenuImpl esconde os itens antigos).
	 */
	public boolean exibeMenu2012() {
		return isMaiorIgual2012();
	}

	/**
	 * Verdadeiro quando a unidade envia os dados por WebService (municipal, a partir de 2015, nao
	 * empresa): o MenuImpl esconde entao os itens enviados pelo Desktop.
	 */
	public boolean isWebService() {
		return isWebService2015();
	}

	/**
	 * Verdadeiro para unidades municipais a partir de 2015 (o MenuImpl esconde os itens).
	 */
	public boolean exibeMenu2015() {
		return isEsferaMunicipal() && isMaiorIgual2015();
	}

	/**
	 * Verdadeiro para unidades municipais a partir de 2016, quando os arquivos de responsaveis
	 * deixam de ser enviados pelo Desktop (o MenuImpl esconde os itens).
	 */
	public boolean exibeMenu2016() {
		return isEsferaMunicipal() && isMaiorIgual2016();
	}

	/**
	 * Verdadeiro a partir de 2017 para as unidades cujos modulos deixaram o Desktop: estadual
	 * modular de atos de pessoal (mensagem 51567) e controle interno de consorcio ou de municipio,
	 * cujo planejamento vai por WebService (mensagem 51568). O MenuImpl esconde entao os itens.
	 */
	public boolean exibeMenu2017() throws SfingeHibernateException, SfingeApplicationException {
		if (!isMaiorIgual2017()) {
			return false;
		}
		if (getUnidadeGestora() == null) {
			return false;
		}
		return isUGEstadualModularAtosPessoal() || isCIConsorcio() || isCIMunicipio();
	}

	/**
	 * Empresa (tipo de unidade 5); falso se a unidade nao for encontrada.
	 */
	private boolean isEmpresa() {
		return getUnidadeGestora() != null && isUGEmpresa();
	}
}
