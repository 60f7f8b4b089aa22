/*
 * Hibernate persistence for renúncia de receita / aumento de despesa records, restricted on every
 * call to the unidade gestora passed in. Writes delegate to the inherited salvar, update and delete
 * with that unit; no method here commits, so the calling BO decides when the transaction ends.
 */
package br.gov.sc.tce.esfinge.model.application.ldo.renunciaReceitaAumentoDespesa;

import br.gov.sc.tce.esfinge.common.application.ldo.beans.RenunciaReceitaAumentoDespesa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.type.Type;

public class RenunciaReceitaAumentoDespesaDAO extends SfingeBusinessDAO {

	public RenunciaReceitaAumentoDespesaDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	public RenunciaReceitaAumentoDespesa incluirRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia,
			int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		super.salvar(renuncia, identificadorUnidadeGestora);
		return renuncia;
	}

	public RenunciaReceitaAumentoDespesa alterarRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia,
			int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		super.update(renuncia, identificadorUnidadeGestora);
		return renuncia;
	}

	public RenunciaReceitaAumentoDespesa excluirRenunciaReceitaAumentoDespesa(RenunciaReceitaAumentoDespesa renuncia,
			int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, HibernateException {
		super.delete(renuncia, identificadorUnidadeGestora);
		return renuncia;
	}

	/**
	 * Registros de uma LDO da unidade gestora.
	 */
	public List listRenunciaReceitaAumentoDespesa(long idLDO, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().find(
					"from RenunciaReceitaAumentoDespesa r where r.leiDiretrizesOrcamentaria.id = ? "
							+ "and r.identificadorUnidadeGestora = ? order by r.numerosequencial",
					new Object[] { new Long(idLDO), new Integer(identificadorUnidadeGestora) },
					new Type[] { Hibernate.LONG, Hibernate.INTEGER });
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Registros lançados na competência (exportação).
	 */
	public List listRenunciaReceitaAumentoDespesaPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().find(
					"from RenunciaReceitaAumentoDespesa r where r.competencia = ? and r.identificadorUnidadeGestora = ?",
					new Object[] { new Integer((int) competencia), new Integer(identificadorUnidadeGestora) },
					new Type[] { Hibernate.INTEGER, Hibernate.INTEGER });
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Registro da LDO com o número sequencial dado, ou null (chave única).
	 */
	public RenunciaReceitaAumentoDespesa getChaveUnica(long idLDO, int numeroSequencial, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = super.getHibernateSession().find(
					"from RenunciaReceitaAumentoDespesa r where r.leiDiretrizesOrcamentaria.id = ? "
							+ "and r.numerosequencial = ? and r.identificadorUnidadeGestora = ?",
					new Object[] { new Long(idLDO), new Integer(numeroSequencial), new Integer(identificadorUnidadeGestora) },
					new Type[] { Hibernate.LONG, Hibernate.INTEGER, Hibernate.INTEGER });
			return lista.isEmpty() ? null : (RenunciaReceitaAumentoDespesa) lista.get(0);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Tira o objeto da sessão (depois de uma consulta que o carregou).
	 */
	public void evict(Object objeto) throws SfingeHibernateException, HibernateException {
		super.getHibernateSession().evict(objeto);
	}
}
