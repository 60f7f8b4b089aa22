/*
 * Routes application log calls to the log4j root logger through one private log method that
 * applies the priority and unwraps causes. java.util.logging records are translated by level, and
 * the logInfo, logWarn and logError overloads fill missing arguments with null before delegating
 * to their fullest form. Every method is static and synchronized on the class, so calls from
 * different threads run one at a time and the nested delegation re-enters the same lock.
 */
package br.gov.sc.tce.esfinge.common.log;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Classe responsavel por gerenciar a saida de log.
 * 
 */
public class LogManager {

    static Logger logger = Logger.getRootLogger();

    public synchronized static void log(LogRecord logRecord) {
        log(logRecord, null);
    }

    /**
     * SEVERE maps to FATAL, WARNING and CONFIG map to ERROR, and INFO, FINE, FINER and FINEST map
     * to INFO. Any other level, such as ALL or OFF, matches no branch and is dropped. Only the
     * record's message is passed on.
     */
    public synchronized static void log(LogRecord logRecord, Throwable cause) {
        Level level = logRecord.getLevel();

        if (level.equals(Level.SEVERE)) {
            log(logRecord.getMessage(), cause, Priority.FATAL);
        } else if (level.equals(Level.WARNING)) {
            log(logRecord.getMessage(), cause, Priority.ERROR);
        } else if (level.equals(Level.INFO)) {
            log(logRecord.getMessage(), cause, Priority.INFO);
        } else if (level.equals(Level.CONFIG)) {
            log(logRecord.getMessage(), cause, Priority.ERROR);
        } else if (level.equals(Level.FINER)) {
            log(logRecord.getMessage(), cause, Priority.INFO);
        } else if (level.equals(Level.FINE)) {
            log(logRecord.getMessage(), cause, Priority.INFO);
        } else if (level.equals(Level.FINEST)) {
            log(logRecord.getMessage(), cause, Priority.INFO);
        }
    }

    public synchronized static void logInfo(Object message) {
        logInfo(message, null);
    }

    public synchronized static void logInfo(Object message, Throwable cause) {
        log(message, cause, Priority.INFO);
    }

    public synchronized static void logWarn(Object message) {
        logWarn(message, null, null);
    }

    public synchronized static void logWarn(Object message, Throwable cause) {
        logWarn(message, cause, null);
    }

    public synchronized static void logWarn(Object message, Usuario usuario) {
        logWarn(message, null, usuario);
    }

    /**
     * When a user is given, a separate WARN line with its access code and session ID is written
     * first, so the two appear as consecutive entries.
     */
    public synchronized static void logWarn(Object message, Throwable cause, Usuario usuario) {
        if (usuario != null) {

            log(new StringBuilder("USUARIO : ").append(usuario.getCodigoAcesso()).append("\tSESSION : ").append(
                    usuario.getSessionID()).toString(), null, Priority.WARN);
        }

        log(message, cause, Priority.WARN);
    }

    /**
     * Logs an empty message, so the entry carries only the cause.
     */
    public synchronized static void logWarn(Throwable cause) {
        log("", cause, Priority.WARN);
    }

    public synchronized static void logError(Object message) {
        logError(message, null, null);
    }

    public synchronized static void logError(Object message, Throwable cause) {
        logError(message, cause, null);
    }

    public synchronized static void logError(Object message, Usuario usuario) {
        logError(message, null, usuario);
    }

    /**
     * Same as the warn form, but both the user line and the message are logged at ERROR.
     */
    public synchronized static void logError(Object message, Throwable cause, Usuario usuario) {
        if (usuario != null) {

            log(new StringBuilder("USUARIO : ").append(usuario.getCodigoAcesso()).append("\tSESSION : ").append(
                    usuario.getSessionID()).toString(), null, Priority.ERROR);
        }

        log(message, cause, Priority.ERROR);
    }

    public synchronized static void logError(Throwable cause) {
        log("", cause, Priority.ERROR);
    }

    /**
     * A null cause logs the message alone. A SfingeSuperException that wraps another throwable is
     * replaced by that inner cause; without one, the exception itself is logged. Any other
     * throwable is logged unchanged.
     */
    private synchronized static void log(Object message, Throwable cause, Priority priority) {

        if (cause == null) {
            logger.log(priority, message);
        } else {
            if (cause instanceof SfingeSuperException) {
                if (((SfingeSuperException) cause).getCause() == null) {
                    logger.log(priority, message, cause);
                } else {
                    logger.log(priority, message, ((SfingeSuperException) cause).getCause());
                }
            } else {
                logger.log(priority, message, cause);
            }
        }
    }

}
