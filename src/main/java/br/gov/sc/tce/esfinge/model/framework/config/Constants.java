package br.gov.sc.tce.esfinge.model.framework.config;

import java.util.Calendar;
import java.util.Locale;

public class Constants {

    /**
     * Diretório de configurações do framework
     */
    public static final String CONFIG_HOME_FRAMEWORK = "/br/gov/sc/tce/esfinge/model/framework/config/";
    /**
     * Diretório de configurações das aplicações
     */
    public static final String CONFIG_HOME_APPLICATION = "/br/gov/sc/tce/esfinge/model/application/config/";
    public static final int COMPETENCIA_PERIOD_MES = 2;
    /**
     * Separador de diretório (*NIX = "/", Windows = "\")
     */
    public static final String SEP = System.getProperty("file.separator");
    /**
     * Caminho principal da aplicação
     */
    public static final String PATH_ESFINGE = System.getProperty("user.dir")
            + SEP;
    /**
     * Caminho para importação (relativo ao sistema operacional) [PATH_ESFINGE + PATH_IMPORTACAO]
     */
    public static final String PATH_IMPORTACAO = "dados" + SEP;
    /**
     * Caminho para exportação (relativo ao sistema operacional) [PATH_ESFINGE + PATH_EXPORTACAO]
     */
    public static final String PATH_EXPORTACAO = "exporta" + SEP;
    /**
     * Caminho para remessa (relativo ao sistema operacional) [PATH_ESFINGE + PATH_REMESSA]
     */
    public static final String PATH_REMESSA = "remessa" + SEP;
    /**
     * Caminho para a pasta chave (relativo ao sistema operacional) [PATH_ESFINGE + PATH_CHAVE]
     */
    public static final String PATH_CHAVE = "chave" + SEP;
    /**
     * Caminho para os arquivos da remessa zipados (relativo ao sistema operacional) [PATH_ESFINGE + PATH_REMESSA_ZIP]
     */
    public static final String PATH_REMESSA_ZIP = "zip" + SEP;
    /**
     * Caminho para os arquivos da transmissão (relativo ao sistema operacional) [PATH_ESFINGE + PATH_TRANSMISSAO]
     */
    public static final String PATH_TRANSMISSAO = "transmissao" + SEP;
    /**
     * Caminho para os textos da aplicação (relativo ao sistema operacional) [PATH_ESFINGE + PATH_TEXTOS]
     */
    public static final String PATH_TEXTOS = "textos" + SEP;
    /**
     * Caminho para o diretório de backup (relativo ao sistema operacional) [PATH_ESFINGE + PATH_BACKUP]
     */
    public static final String PATH_BACKUP = "backup" + SEP;
    /**
     * Caminho para o diretório do banco (relativo ao sistema operacional) [PATH_ESFINGE + PATH_BANCO]
     */
    public static final String PATH_BANCO = "banco" + SEP;

    /**
     * Caminho para a importação por unidade gestora
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathImportacao(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_IMPORTACAO;
    }

    /**
     * Path de onde o banco de dados está localizado
     */
    public static String getPathBancoDados(String siglaUG) {
        return PATH_ESFINGE + SEP + PATH_BANCO;
    }

    /**
     * Caminho para a exportação por unidade gestora
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathExportacao(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_EXPORTACAO;
    }

    /**
     * Caminho para a remessa por unidade gestora
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathRemessa(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_REMESSA;
    }

    /**
     * Caminho para a pasta chave global
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathChave(String siglaUG) {
        return PATH_ESFINGE + PATH_CHAVE;
    }

    /**
     * Caminho para os arquivos zipados por unidade gestora
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathRemessaZip(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_REMESSA_ZIP;
    }

    /**
     * Caminho para os arquivos de transmissão por unidade gestora
     *
     * @param siglaUG Sigla da UG
     */
    public static String getPathTransmissao(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_TRANSMISSAO;
    }

    /**
     * Caminho para os textos por unidade gestora
     */
    public static String getPathTextos(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_TEXTOS;
    }

    /**
     * Caminho para um novo backup da pasta de transmissão por unidade gestora
     */
    public static String getNewPathTransmissaoBackup(String siglaUG) {
        return PATH_ESFINGE + siglaUG + SEP + PATH_BACKUP + PATH_TRANSMISSAO
                + gerarNomePasta() + SEP;
    }

    /**
     * Gera o nome da pasta a partir da hora
     */
    private static String gerarNomePasta() {
        Calendar hoje = Calendar.getInstance(new Locale("pt", "BR"));

        hoje.setTimeInMillis(System.currentTimeMillis());

        int ano = hoje.get(Calendar.YEAR);
        int mes = hoje.get(Calendar.MONTH) + 1;
        int dia = hoje.get(Calendar.DAY_OF_MONTH);

        int hora = hoje.get(Calendar.HOUR_OF_DAY);
        int min = hoje.get(Calendar.MINUTE);
        int seg = hoje.get(Calendar.SECOND);

        StringBuffer sb = new StringBuffer();

        sb.append(ano).append(formataZeroEsquerda(mes, 2)).append(
                formataZeroEsquerda(dia, 2));

        sb.append("_").append(formataZeroEsquerda(hora, 2)).append(
                formataZeroEsquerda(min, 2)).append(
                formataZeroEsquerda(seg, 2));

        return sb.toString();
    }

    /**
     * Formata um numero e preenche a esquerda com quantidade de 0 requerida
     *
     * @return string formatada com os 0
     */
    private static String formataZeroEsquerda(int valor, int quantidade) {

        String strValor = String.valueOf(valor);

        StringBuffer retorno = new StringBuffer();

        for (int i = 0; i < quantidade - strValor.length(); i++) {
            retorno.append(0);
        }

        return retorno.append(strValor).toString();
    }

}
