/*
 * Business object for the ModalidadeAplicacao basic table. Lists go to the DAO; the LC list also
 * drops codes 9 and 99 for units that are not internal control.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeAplicacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class ModalidadeAplicacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica ModalidadeAplicacao, criado no primeiro uso por getInstanceDAO.
	 */
	private ModalidadeAplicacaoDAO modalidadeAplicacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ModalidadeAplicacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Modalidades de aplicação válidas na data de competência.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getModalidade(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getModalidade(strDataCompetencia);
	}

	/**
	 * Lista da competência informada sem os códigos 9 e 99 quando a unidade gestora
	 * não é controle interno nem consórcio de controle interno.
	 * 
	 * @param strDataCompetencia
	 * @return List
	 */
	public List getModalidadeLC(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {
		List lista = getInstanceDAO().getModalidade(strDataCompetencia);
		super.retirarCodigoNove(lista);
		return lista;
	}

	/**
	 * Modalidades de aplicação válidas entre as competências inicial e final.
	 * 
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @return List
	 */
	public List getModalidadePorCompetencia(String competenciaInicial, String competenciaFinal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getModalidadePorCompetencia(competenciaInicial, competenciaFinal);
	}

	/**
	 * Retorna a modalidade de aplicação pelo código, ou null.
	 * 
	 * @param codigoModalidadeAplicacao
	 * @return ModalidadeAplicacao
	 */
	public ModalidadeAplicacao getChaveUnica(int codigoModalidadeAplicacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoModalidadeAplicacao);
	}

	/**
	 * Retorna o DAO de ModalidadeAplicacao, criando-o na primeira chamada com a sessão deste BO.
	 */
	private ModalidadeAplicacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (modalidadeAplicacaoDAO == null) {
			modalidadeAplicacaoDAO = new ModalidadeAplicacaoDAO(super.getSessionID());
		}
		return modalidadeAplicacaoDAO;
	}
}
