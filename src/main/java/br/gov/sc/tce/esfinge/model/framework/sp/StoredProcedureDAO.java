/*
 * Runs a configured stored procedure through the JDBC connection of the current Hibernate session,
 * then lets the configuration read its output parameters back through the typed getters. executar
 * prepares the call, binds or registers every parameter, executes it, steps past up to five extra
 * results and then hands itself to spConfig.carregarSaida. The statement lives in the callstmt
 * field only for the length of executar, so the getters work only while that callback runs. SQL
 * and Hibernate failures become Sfinge exceptions, and unique or primary key violations get their
 * own business exception.
 */
package br.gov.sc.tce.esfinge.model.framework.sp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.sp.IStoredProcedureConfig;
import br.gov.sc.tce.esfinge.common.sp.IStoredProcedureDAO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import net.sf.hibernate.HibernateException;

/**
 * Esta classe será utilizada na camada DAO para que possamos executar
 * StoredProcedure direto no banco.
 */
public class StoredProcedureDAO extends SfingeBusinessDAO implements IStoredProcedureDAO {

    /**
     * The statement currently being run. executar sets it and the getters read from it; the
     * finally block closes it and sets it back to null.
     */
    CallableStatement callstmt = null;

    /**
     * Static, so it is shared by every instance. The finally block of executar writes the name of
     * the last procedure into it, whether that call succeeded or failed.
     */
    private static String stored_procedure_anterior = "";

    /**
     * Static and shared like the field above. It is set to false after a successful run and to
     * true in both catch blocks.
     */
    private static boolean ocorreu_erro_antes = false;

    public StoredProcedureDAO(String sfingeSessionID) throws SfingeHibernateException {
        super(sfingeSessionID);
    }

    public boolean executar(IStoredProcedureConfig spConfig) throws SfingeHibernateException, SfingeBusinessException {
        boolean retorno = false;

        try {
            // The SQL text comes from the configuration and runs on the same connection as the
            // Hibernate session, so it sees that session's transaction.
            callstmt = super.getHibernateSession().connection().prepareCall(spConfig.getQueryStoredProcedure());
            // Parameters must be bound and output parameters registered before execute; output
            // values can only be read from positions that were registered here.
            configurarStoredProcedure(callstmt, spConfig.getEntradaSaida(), spConfig.getTipo(), spConfig
                    .getValoresEntrada());

            // The value returned is JDBC's flag for whether the first result is a result set, not
            // a success flag.
            retorno = callstmt.execute();

            // Percorre no máximo cinco resultados adicionais
            int contador = 0;
            // Skips extra results but stops after at most five. For example, if getMoreResults
            // keeps returning true, the loop breaks when contador reaches 5. If it returns false
            // first, the loop ends sooner.
            while (callstmt.getMoreResults()) {
                if (++contador == 5)
                    break;
            }

            // Passes this DAO so the configuration can pull output parameters through the getters.
            // It has to run here, before finally closes callstmt.
            spConfig.carregarSaida(this);
            ocorreu_erro_antes = false;

            return retorno;
        } catch (SQLException e) {
            // The message is checked case-insensitively. A unique or primary key violation becomes
            // business exception 8100 with no arguments, and any other SQL error is wrapped with
            // code 1.
            ocorreu_erro_antes = true;
            // Se a mensagem que veio da exceção for relacionada a Chave única
            // repassamos uma exceção específica para este tipo de problema.
            if (e.getMessage().toLowerCase().indexOf("violation of unique key constraint") >= 0
                    || e.getMessage().toLowerCase().indexOf("violation of primary key constraint") >= 0) {
                throw new SfingeBusinessException(8100L);
            } else
                throw new SfingeHibernateException(1L, e);
        } catch (HibernateException e) {
            // Unlike the SQL branch, this branch checks only for unique key violations, and it
            // passes the procedure name as a message argument along with the cause.
            ocorreu_erro_antes = true;

            // Se a mensagem que veio da exceção for relacionada a Chave única
            // repassamos uma exceção específica para este tipo de problema.
            if (e.getMessage().toLowerCase().indexOf("violation of unique key constraint") >= 0) {
                throw new SfingeBusinessException(8100L, new String[] { spConfig.getNomeStoredProcedure() }, e);
            } else
                throw new SfingeHibernateException(1L, e);
        } finally {
            // Runs on success and on failure alike, so the name is always recorded once executar
            // ends.
            stored_procedure_anterior = spConfig.getNomeStoredProcedure();
            if (callstmt != null) {
                // Fecha o statement e liberta qualquer recurso do JDBC
                try {
                    // A failure while closing is swallowed, so it never hides the result or the
                    // exception already on its way out.
                    callstmt.close();
                } catch (SQLException e) {
                    // Considerar Log neste caso , pois não é tratado.
                }
                // Cleared so the field never refers to a statement that is already closed once
                // executar has finished.
                callstmt = null;
            }
        }
    }

    /**
     * Passando como parâmetro o que deve ser feito com as entradas e saídas
     * este método setará os parâmetros da stored procedure.
     * 
     * @param cs
     * @param tipoInOut
     * @param paramTipos
     * @param paramValores
     * @throws SfingeHibernateException
     */
    private void configurarStoredProcedure(CallableStatement cs, int[] tipoInOut, int[] paramTipos, Object[] paramValores)
            throws SfingeHibernateException {
        // The three arrays are parallel. Slot i describes JDBC parameter i + 1, so a null
        // tipoInOut means the call binds nothing.
        if (tipoInOut == null)
            return;

        try {
            for (int i = 0; i < tipoInOut.length; i++) {
                // The codes are 1 for input, 2 for output and 3 for both; other values leave the
                // position untouched. For example, tipoInOut {1, 2} with paramTipos {VARCHAR,
                // INTEGER} sets parameter 1 from paramValores[0] and registers parameter 2 as an
                // INTEGER output. paramValores[1] is never read.
                switch (tipoInOut[i]) {
                case 1:
                    cs.setObject(i + 1, paramValores[i], paramTipos[i]);
                    break;
                case 2:
                    cs.registerOutParameter(i + 1, paramTipos[i]); // Tem que
                    // retornar uma
                    // saída
                    break;
                // An input/output parameter needs both steps, setting the value and registering
                // the same SQL type for the output.
                case 3:
                    cs.setObject(i + 1, paramValores[i], paramTipos[i]); // Seta
                    // a
                    // entrada
                    cs.registerOutParameter(i + 1, paramTipos[i]); // Tem que
                    // retornar uma
                    // saída
                    break;
                }
            }
        } catch (SQLException e) {
            // Any binding error is wrapped with the same code 1 used for other JDBC failures.
            throw new SfingeHibernateException(1L, e);
        }
    }

    /**
     * Each getter reads an output parameter by its 1-based JDBC position from the open statement
     * and wraps SQLException with code 1. They are meant to be called from carregarSaida while
     * executar is still running.
     */
    @Override
    public String getString(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getString(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public int getInt(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getInt(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    /**
     * JDBC gives back a java.sql.Date here, and it is returned as its superclass java.util.Date.
     */
    @Override
    public Date getDate(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getDate(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public long getLong(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getLong(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public double getDouble(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getDouble(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public float getFloat(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getFloat(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public byte getByte(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getByte(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public boolean getBoolean(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getBoolean(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public BigDecimal getBigDecimal(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getBigDecimal(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public Timestamp getTimestamp(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getTimestamp(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

    @Override
    public Object getObject(int indice) throws SfingeHibernateException {
        try {
            return callstmt.getObject(indice);
        } catch (SQLException e) {
            throw new SfingeHibernateException(1L, e);
        }
    }

}
