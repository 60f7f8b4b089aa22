/*
 * Reads the TipoComissao basic table: either every row with no filter, or the single row whose
 * codigoTipoComissao equals an int code. Both use the Hibernate session inherited from
 * TabelaBasicaDAO for the given session ID, and both rethrow HibernateException as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoComissao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComissao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Objetivo de fazer pesquisas nas tabelas, necessarias para funcionamento do sistema.
 */

public class TipoComissaoDAO extends TabelaBasicaDAO {

    public TipoComissaoDAO(String sessionID) throws SfingeApplicationException,
                                            SfingeHibernateException {
        super(sessionID);
    }

    public List getListDescricaoComissao() throws SfingeApplicationException,
            SfingeHibernateException {

        List listDescricaoComissao = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            // There is no where clause and no ordering, so the whole table comes back in the order
            // the database returns it. An empty table gives an empty list.
            sql.append("SELECT c FROM TipoComissao c ");

            Iterator it = super.getHibernateSession().iterate(sql.toString());
            while (it.hasNext())
                listDescricaoComissao.add(it.next());

            return listDescricaoComissao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }

    }
    public TipoComissao getChaveUnica(int codigoTipoComissao)
    throws SfingeApplicationException, SfingeHibernateException {

        try {        
            TipoComissao tipoComissao = null;
                       
            // The code is boxed as an Integer for the equality test. uniqueResult gives null when
            // no row matches and throws, caught below, when several do.
            tipoComissao = (TipoComissao) super.getHibernateSession().createCriteria(TipoComissao.class)
                .add(Expression.eq("codigoTipoComissao", new Integer(codigoTipoComissao))).uniqueResult();

            return tipoComissao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

}
