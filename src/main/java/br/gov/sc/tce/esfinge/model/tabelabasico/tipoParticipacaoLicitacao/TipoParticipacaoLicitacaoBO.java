/*
 * Business object for the TipoParticipacaoLicitacao basic table: lists the participation types
 * valid in the released competence of the unit given to the constructor.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoParticipacaoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	/**
	 * DAO da tabela básica TipoParticipacaoLicitacao, criado no primeiro uso por getInstanceDAO.
	 */
	private TipoParticipacaoLicitacaoDAO tipoParticipacaoLicitacaoDAO = null;

	/**
	 * Construtor
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoParticipacaoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	/**
	 * Tipos de participação em licitação válidos na competência liberada da unidade gestora.
	 * 
	 * @return List
	 */
	public List getTipoParticipacaoLicitacao() throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		Competencia competenciaAtual = new Competencia();
		competenciaAtual.setNumeroCompetencia(new CompetenciaBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestoraTabelaBasica()).getCompetenciaLiberada());
		return getInstanceDAO().getTipoParticipacaoLicitacao(competenciaAtual);
	}

	/**
	 * Retorna o DAO de TipoParticipacaoLicitacao, criando-o na primeira chamada com a sessão
	 * deste BO.
	 */
	private TipoParticipacaoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoParticipacaoLicitacaoDAO == null) {
			tipoParticipacaoLicitacaoDAO = new TipoParticipacaoLicitacaoDAO(super.getSessionID());
		}
		return tipoParticipacaoLicitacaoDAO;
	}
}
