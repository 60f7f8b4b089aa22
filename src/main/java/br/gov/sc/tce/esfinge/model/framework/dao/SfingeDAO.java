/*
 * Serves as the base for data access objects bound to one session ID. The constructor stores the
 * ID, creates TransactionOptions for it, and obtains the Hibernate session for it. Later
 * operations fetch that session again through the same static HibernateSession call. Commit,
 * rollback, close and the unique and foreign key error checks all delegate to TransactionOptions.
 * Save, update and delete first set identificadorUnidadeGestora on the object and then pass it to
 * Hibernate. findJDBC builds an existence query from the bean's column and value arrays and
 * reports whether any row matched.
 */
package br.gov.sc.tce.esfinge.model.framework.dao;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.IDAO;
import br.gov.sc.tce.esfinge.common.messages.IMessages;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.hibernate.SessionBean;
import br.gov.sc.tce.esfinge.model.framework.hibernate.TransactionOptions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Classe base para todos os objetos de acesso a dados
 * 
 *
 */

public abstract class SfingeDAO implements IMessages, IDAO {

    private TransactionOptions transactionOptions = null;
    protected String sfingeSessionID = null;

    public SfingeDAO(String sfingeSessionID)
            throws SfingeHibernateException {
        this.sfingeSessionID = sfingeSessionID;
        transactionOptions = new TransactionOptions(sfingeSessionID);
        // The returned session is not kept. The call's effect here is that a failure to obtain the
        // session for this ID surfaces as SfingeHibernateException from the constructor.
        HibernateSession.getNewHibernateSession(sfingeSessionID);
    }

    protected Session getHibernateSession() throws SfingeHibernateException {
        // Nothing is cached in this object. Every call goes back through HibernateSession with the
        // stored session ID.
        return HibernateSession.getNewHibernateSession(sfingeSessionID).getSession();
    }

    private SessionBean getSessionBean() {
        return transactionOptions.getSessionBean();
    }

    protected boolean rollback() {
        return transactionOptions.rollback();
    }

    protected boolean commit() throws HibernateException {
        return transactionOptions.commit();
    }

    protected void closeHibernateSession()
            throws SfingeHibernateException {
        transactionOptions.closeHibernateSession();
    }

    public static boolean isUniqueError(SQLException sqlEx) {
        return TransactionOptions.isUniqueError(sqlEx);
    }

    public static boolean isUniqueError(HibernateException hibEx) {
        return TransactionOptions.isUniqueError(hibEx);
    }

    public static boolean isUniqueError(SfingeSuperException e) {
        return TransactionOptions.isUniqueError(e);
    }

    public static boolean isForeignKeyError(SQLException sqlEx) {
        return TransactionOptions.isForeignKeyError(sqlEx);
    }

    public static boolean isForeignKeyError(HibernateException hibEx) {
        return TransactionOptions.isForeignKeyError(hibEx);
    }

    public static boolean isForeignKeyError(SfingeSuperException e) {
        return TransactionOptions.isForeignKeyError(e);
    }

    protected SQLException isSQLException(HibernateException hibernateException) {
        return transactionOptions.isSQLException(hibernateException);
    }

    protected void salvar(IObjectIdentifier clazz, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException
    {
        // The identifier is written onto the object before save, so the saved row carries the
        // given value whatever the object held before.
        clazz.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
        getHibernateSession().save(clazz);
    }

    public void salvar(Object clazz) throws HibernateException, SfingeHibernateException
    {
        getHibernateSession().save(clazz);
    }

    public void update(IObjectIdentifier clazz, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException
    {
        clazz.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
        getHibernateSession().update(clazz);
    }

    public void delete(IObjectIdentifier clazz, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException
    {
        clazz.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
        getHibernateSession().delete(clazz);
    }

    @Override
    public boolean findJDBC(IBuildQuery bean, int identificadorUnidadeGestora)
    {

        StringBuffer sql = new StringBuffer();
        List<String> parametros = new ArrayList<String>();

        String[] coluna = bean.getListaColuna();
        Object[] valor = bean.getListaValor();

        // A count mismatch returns false, which callers cannot tell apart from "no matching row".
        if (coluna.length != valor.length)
        {
            return false;
        }


        // The table name is the part of the bean's fully qualified class name after the last dot.
        // For example, a bean of class a.b.Foo queries table Foo.
        sql.append("SELECT 1"
                + " FROM " + bean.getClass().getName().substring(bean.getClass().getName().lastIndexOf(".") + 1));

        // The int identifier and the column names go into the SQL text directly. Only the values
        // are bound as parameters.
        sql.append(" WHERE IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora);
        for (int i = 0; i < coluna.length; i++)
        {
            // Every parameter is later bound with setString, so Date values are first turned into
            // yyyy-MM-dd text inside the value array.
            if (valor[i] instanceof Date)
            {
                valor[i] = new SimpleDateFormat("yyyy-MM-dd").format(valor[i]);
            }
            if (valor[i] != null)
            {
                String texto = String.valueOf(valor[i]);
                // A value whose text is "null" or "NULL" is treated like a Java null and becomes
                // IS NULL. Such a string can therefore never be matched as literal text.
                if (texto.equals("null") || texto.equals("NULL"))
                {
                    sql.append(" AND " + coluna[i] + " IS NULL");
                }
                else
                {
                    // Each placeholder gets its text appended to parametros in the same order, and
                    // executeQueryJDBC relies on that order when it binds positions from 1.
                    sql.append(" AND " + coluna[i] + " = ?");
                    parametros.add(texto);
                }
            }
            else
            {
                sql.append(" AND " + coluna[i] + " IS NULL");
            }
        }
        return executeQueryJDBC(sql.toString(), parametros);
    }

    private boolean executeQueryJDBC(String query, List<String> parametros)
    {
        try
        {
            Connection conn = this.getHibernateSession().connection();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.prepareStatement(query);
                for (int i = 0; i < parametros.size(); i++)
                {
                    stmt.setString(i + 1, parametros.get(i));
                }
                rs = stmt.executeQuery();
                // The result only says whether at least one row exists; the SELECT 1 rows
                // themselves are never read.
                return (rs.next());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // SQL failures come back as unchecked exceptions, so the boolean result of
                // findJDBC never stands for an error.
                throw new RuntimeException(e);
            }
            finally
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
            }
        }
        catch (RuntimeException e)
        {
            // RuntimeExceptions are rethrown unchanged so the generic catch below does not wrap
            // the inner block's exception a second time.
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any other checked exception ends up here, for example from obtaining the session or
            // connection, or from closing the result set or statement in the finally block. It is
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * This overload runs a complete SQL string with no bound parameters and returns true when the
     * query yields at least one row. Errors are thrown unchecked in the same way as in the
     * parameterised version.
     */
    protected boolean executeQueryJDBC(String query)
    {
        try
        {
            Connection conn = this.getHibernateSession().connection();

            Statement stmt = null;
            ResultSet rs = null;

            try
            {
                stmt = conn.createStatement();
                rs = stmt.executeQuery(query);

                return (rs.next());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            finally
            {
                // The connection is not closed here; it belongs to the Hibernate session and stays
                // open for later use.
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
                if (rs != null)
                {
                    rs.close();
                    rs = null;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
