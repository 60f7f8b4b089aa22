/*
 * Data access for TipoPassivoContingente over the Hibernate session held by the TabelaBasicaDAO
 * base. It lists all rows with an HQL query, looks one up by its tipoPassivoContingente value with
 * a Criteria query, and saves a new row for import. The two reads wrap Hibernate failures in
 * SfingeApplicationException, the list with code 150L and the lookup with 1303L. The insert lets
 * HibernateException pass through unwrapped, which is why that exception is in its throws clause.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPassivoContingente;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPassivoContingente;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Implementa os acessos a base de dados da entidade TipoPassivoContingente
 * 
 */
public class TipoPassivoContingenteDAO extends TabelaBasicaDAO {

    /**
     * Cria nova instancia de TipoPassivoContingenteDAO repassando o identificador da
     * sessao para a classe base.
     * 
     * @param sessionID identificador da sessao.
     * @throws SfingeApplicationException quando houver erro de aplicacao.
     * @throws SfingeHibernateException quando ocorrer erro na manipulacao do Hibernate.
     */
    public TipoPassivoContingenteDAO ( String sessionID ) throws SfingeApplicationException, SfingeHibernateException {
        // The base class keeps the session identifier and provides the Hibernate session used by
        // every method below.
        super ( sessionID );
    }

    /**
     * Recupera  TipoPassivoContingente
     * 
     *
     * @exception SfingeApplicationException
     *                quando houver erro de aplicacao.
     * @exception SfingeHibernateException
     *                quando ocorrer erro na manipulacao do Hibernate.
     */
    public List getTipoPassivoContingente () throws SfingeApplicationException, SfingeHibernateException {
        // Created before the query so an empty table gives an empty list, never null.
        List list = new ArrayList();

        // Session.iterate returns entities lazily, loading each as it is reached; copying them all
        // into the list means the caller gets a fully loaded list and never holds the iterator.
        try {
            // Executa pesquisa usando HQL:
            Iterator it = super.getHibernateSession ().iterate (
                    "select tipopassivocontingente from " + "TipoPassivoContingente tipopassivocontingente" );

            // Itera sobre os resultados encontrados:
            while ( it.hasNext () ) {
                // Order is whatever the database returns, since the HQL has no order by clause.
                list.add ( it.next () );
            }
            
        } catch ( HibernateException e ) {
            // This read uses code 150L, unlike the 1303L used by getChaveUnica.
            throw new SfingeApplicationException ( 150L, e );
        }
        return list;
    }

    /**
     * Recupera uma TipoPassivoContingente
     * 
     * @param tipoPassivoContingente tipo do passivo contingente
     * @return TipoPassivoContingente para o tipoPassivoContingente fornecido.
     * @throws SfingeApplicationException quando houver erro de aplicacao.
     * @throws SfingeHibernateException quando ocorrer erro na manipulacao do Hibernate.
	 */
	public TipoPassivoContingente getChaveUnica(int tipoPassivoContingente)
			throws SfingeApplicationException, SfingeHibernateException {
		TipoPassivoContingente tipo = null;

		try {
			// The Criteria matches the property tipoPassivoContingente against the boxed int;
			// uniqueResult gives null when no row matches and throws when more than one does.
			tipo = (TipoPassivoContingente) super.getHibernateSession()
					.createCriteria(TipoPassivoContingente.class)
					.add(Expression.eq("tipoPassivoContingente",
							new Integer(tipoPassivoContingente))).uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

		// Null here means no row has that value, so callers must check for it.
		return tipo;
	}
	
	/**
	 * Insere o registro TipoPassivoContingente na base de dados. (utilizado
	 * para importacao)
	 * 
	 * @param tipo
	 *            o TipoPassivoContingente que sera inserido.
	 * @throws SfingeApplicationException
	 *             quando houver erro de aplicacao.
	 * @throws HibernateException
	 *             quando ocorrer error no hibernate.
	 * @throws SfingeHibernateException
	 *             quando ocorrer erro na manipulacao do Hibernate
	 */
	public void insereImportacao(TipoPassivoContingente tipo)
			throws SfingeApplicationException, HibernateException,
			SfingeHibernateException {
		// save only hands the object to the current session; nothing here flushes or commits, and
		// a failure surfaces as a raw HibernateException.
		super.getHibernateSession().save(tipo);
	}
}
