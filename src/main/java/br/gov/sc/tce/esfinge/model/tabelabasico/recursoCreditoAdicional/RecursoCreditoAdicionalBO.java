/*
 * Business layer for the Recurso para Crédito Adicional basic table. It lists the available
 * records through the competence-aware base class and looks one up by its code through a lazily
 * created DAO. A caller builds an instance with a session ID and a unidade gestora identifier. The
 * DAO it creates reuses that session ID, so every lookup made through one BO goes through the same
 * session. verificarChaveUnica builds on getChaveUnica to refuse a code that is already stored.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.recursoCreditoAdicional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class RecursoCreditoAdicionalBO extends TabelaBasicaCompetenciaBO {

	/**
	 * Stays null until the first getInstanceDAO call creates it, and is then kept for the life of
	 * this BO.
	 */
	private RecursoCreditoAdicionalDAO recursoCreditoAdicionalDAO;

	public RecursoCreditoAdicionalBO(String sessionID, int identificadorUnidadeGestora) {
		// The session ID and unidade gestora identifier go to the base class, together with the
		// fixed value 2 that this table passes.
		super(sessionID, Constants.COMPETENCIA_PERIOD_MES, identificadorUnidadeGestora);
	}

	public RecursoCreditoAdicionalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Lazy creation means repeated calls on one BO share a single DAO instead of opening a new
		// one each time.
		if (this.recursoCreditoAdicionalDAO == null) {
			this.recursoCreditoAdicionalDAO = new RecursoCreditoAdicionalDAO(super.getSessionID());
		}
		return this.recursoCreditoAdicionalDAO;
	}

	/**
	 * Método responsável por retornar uma lista de todos os Códigos dos Recurso
	 * para Créditos Adicionais.
	 * 
	 * @return List
	 * @throws SfingeApplicationException
	 *             quando ocorrer um Erro de Aplicação
	 * @throws SfingeHibernateException
	 *             quando ocorrer um erro na SessionFactory (Fechada ou
	 *             Impossivel gerar uma)
	 * @throws SfingeBusinessException
	 */
	public List getListRecursoCreditoAdicional() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Delegates entirely to the base class and passes the entity class so it reads this table.
		return super.getAvailableValores(RecursoCreditoAdicional.class);
	}

	/**
	 * Método responsável por buscar um código do Recurso para Credito
	 * Adicional.
	 * 
	 * @param codigoRecursoCreditoAdicional
	 *            codigo do Recurso para Credito Adicional
	 * @return o Recurso para Credito Adicional
	 * @throws SfingeApplicationException
	 *             quando ocorrer um <i>ERRO</i> genérico de Aplicação
	 * @throws SfingeHibernateException
	 *             quando ocorrer um Erro na SessionFactory
	 */
	public RecursoCreditoAdicional getChaveUnica(int codigoRecursoCreditoAdicional) throws SfingeApplicationException, SfingeHibernateException {
		// Returns null when no record has this code; more than one match surfaces from the DAO as
		// SfingeApplicationException 1303.
		return getInstanceDAO().getChaveUnica(codigoRecursoCreditoAdicional);
	}

	/**
	 * Método responsável por validar se os atributos que formam a chave única
	 * de um objeto.
	 * 
	 * @param obj
	 *            Objeto que irá conter os valores de chave única a serem
	 *            validados
	 * @throws SfingeApplicationException
	 *             quando ocorrer um <i>Erro</i> genérico de Aplicação
	 * @throws SfingeHibernateException
	 *             quando ocorrer um Erro na SessionFactory
	 * @throws SfingeUniqueKeyException
	 *             quando o atributo que forma a chave única deste objeto
	 *             <i>não</i> está consistente
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// An argument of any other type fails here with ClassCastException before any query runs.
		RecursoCreditoAdicional recursocreditoadicional = (RecursoCreditoAdicional) obj;
		// Any stored record with the same code counts as a clash. For example, if code 10 already
		// exists, checking another object with code 10 throws error 24200.
		if (getChaveUnica(recursocreditoadicional.getCodigoRecursoCreditoAdicional()) != null) {
			throw new SfingeUniqueKeyException(24200);
		}
	}
}
