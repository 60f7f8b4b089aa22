/*
 * Reads TipoProventosDesconto rows through the Hibernate session that TabelaBasicaDAO opens for a
 * session ID. getListTipoProventosDesconto filters rows by a single competence date passed as a
 * string and returns them as a list. getChaveUnica loads one row by its integer code. Both methods
 * turn a HibernateException into SfingeApplicationException code 1303.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoProventosDesconto;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProventosDesconto;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Class com as operações de Select no banco de dados na tabela Tipo Proventos e Desconto
 * 
 */
public class TipoProventosDescontoDAO extends TabelaBasicaDAO {

    /**
     * Constructor
     * 
     * @param String sessionID
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public TipoProventosDescontoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException { // $N$
        super(sessionID);
    }

    /**
     * Retorna List de TipoProventosDesconto que há uma restrição por data
     * 
     * @param String
     *          dataCompetencia
     * @return List<TipoProventosDesconto>
     * @throws SfingeApplicationException
     */
    public List getListTipoProventosDesconto(String dataCompetencia) throws SfingeApplicationException, SfingeHibernateException { // $N$
        // A new list is built on each call, so an empty result yields an empty list rather than
        // null.
        try {
            List list = new ArrayList(); // $N$

            StringBuffer sql = new StringBuffer(); // $N$
            sql.append("SELECT tipoProventosDesconto FROM TipoProventosDesconto tipoProventosDesconto "); // $N$
            // The same date fills both parameters, so a row matches when that date falls between
            // its activation and deactivation dates, inclusive. The OR branch stands inside the
            // parentheses, so a row with no deactivation date matches only when its activation
            // date is on or before the competence date.
            sql.append(" where tipoProventosDesconto.dataAtivacao  <= ?"); // $N$
            sql.append(" and (tipoProventosDesconto.dataDesativacao >= ? "); // $N$
            sql.append(" or tipoProventosDesconto.dataDesativacao is null) "); // $N$
            
            // data passada como parâmetro da consulta
            Iterator it = super.getHibernateSession().iterate(sql.toString(),
                    new Object[] {dataCompetencia, dataCompetencia},
                    new Type[] {Hibernate.STRING, Hibernate.STRING}); // $N$

            while (it.hasNext()) {
                list.add(it.next());
            }
            
            return list; // $N$
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }  
    }
    
    /**
     *  Retorna o TipoProventoDesconto a partir da PK
     * @param int codigoTipoProventoDesconto
     * @return TipoProventosDesconto
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public TipoProventosDesconto getChaveUnica(int codigoTipoProventoDesconto) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            TipoProventosDesconto tipoProventosDesconto = null;

            // The int is boxed to Integer for the Criteria expression; uniqueResult returns null
            // when no row has that code, and a HibernateException from several matches or a failed
            // query becomes code 1303.
            tipoProventosDesconto = (TipoProventosDesconto) super
                    .getHibernateSession()
                    .createCriteria(TipoProventosDesconto.class) // $N$
                    .add(Expression.eq("codigoTipoProventoDesconto",
                            new Integer(codigoTipoProventoDesconto))).uniqueResult();

            return tipoProventosDesconto;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
}
