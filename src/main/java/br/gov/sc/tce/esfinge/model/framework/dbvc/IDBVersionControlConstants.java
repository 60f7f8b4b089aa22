/*
 * Holds the version strings and message codes shared by the upgrade classes.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc;

/**
 * Constantes para controle de atualização do banco.
 */
public interface IDBVersionControlConstants {

    public static final String PRIMEIRA_VERSAO_DB = "1.0";
    /**
     * Both starting versions map to the first component's version in DBVersionControlMain.
     */
    public static final String PRIMEIRA_VERSAO_DB_NOVO = "1.10";

    public static final String VERSAO_ATUAL_DB = "16.00";

    /**
     * Databases whose stored version matches one of these stop the program.
     */
    public static final String[] VERSAO_BETA = {"3.90"};

    /**
     * All message codes share one value.
     */
    public static final long MSG_ERRO_CONSULTAR_VERSAO_ATUAL = 1303L;
    public static final long MSG_ERRO_INSTANCIAR = 1303L;
    public static final long MSG_ERRO_EXECUTAR_QUERY = 1303L;
    public static final long MSG_ERRO_EXECUTAR_COMMIT = 1303L;
    public static final long MSG_ERRO_EXECUTAR_ROLLBACK = 1303L;

    public static final long MSG_ERRO_NAO_EXISTE_UNIDADEGESTORA = 1303L;
    public static final long MSG_ERRO_SQL_EXCEPTION = 1303L;

}
