/*
 * Patch for version 13.00 that rewrites two error-message texts, adds three error messages, adds a
 * nullable indicator column to ITEMLICITACAO and sets the validation key on two groups of
 * INTERFACE rows. Each statement goes through its own executeQueryNoSQLException call on the DAO
 * from DBVersionControlBO, with no batching, so they run one at a time in the order written.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion13Release00 extends DBVersionControlBO{
	
	public static final String VERSAO = "13.00";
	
	public DBVersion13Release00(String sessionID) {
        super(sessionID);
    }

    public String getVersion() {
        return VERSAO;
    }

    @Override
    public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
    	// Messages 51258 and 22149 are overwritten again by later version steps, so the text set
    	// here holds only until those steps run.
    	getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Aguarde versão do e-Sfinge para 2018.' WHERE IDENTIFICADOR = 51258;");
        getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Pacote Gerado com sucesso. Competência atual bloqueada. Aguarde versão do e-Sfinge para 2018.' WHERE IDENTIFICADOR = 22149;");

        // ACAO and IMAGEM are named explicitly and set to null; this message's text refers to the
        // same item indicator as the indicativoItemME column added below.
        getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51566,4,3, 'Campo Indicativo de Item Exclusiva para  ME e PP não informado',null,null);");

        getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51567,4,3, 'Módulo Atos de Pessoal indisponível para 2017. Será enviado de forma cetralizada pela SEA.',null,null);");
        getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51568,4,3, 'Módulo planejamento indisponível para 2017. Deverá ser enviado por WebService.',null,null);");

        // The column is declared NULL, so existing ITEMLICITACAO rows stay valid and simply hold
        // no value for it.
        getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE ITEMLICITACAO ADD COLUMN indicativoItemME BOOLEAN NULL;");

        // The tab characters appended between names only pad the IN list; they sit outside the
        // quoted names and do not change which rows match.
        getDBVersionControlDAO().executeQueryNoSQLException("update INTERFACE set DESCRICAOVALIDACAO = 'VERIFICA_EXIBICAO_MENU_2017_ATOS_PESS'  where NOMEINTERFACE in ('CADASTROS_CARGO','CADASTROS_CONCURSO',"
        		+ "\t\t\t\t\t\t'CADASTROS_VENCIMENTO','CADASTROS_RECEBIMENTO_DISPOSICAO',"
        		+ "\t\t\t\t\t\t'CADASTROS_SERVIDOR','CADASTROS_ATOS_PESSOAL','CADASTROS_ATOS_EMPRESA','MENU_BLOQUEIO')");
        
        getDBVersionControlDAO().executeQueryNoSQLException("update INTERFACE set DESCRICAOVALIDACAO = 'VERIFICA_EXIBICAO_MENU_2017_GEST_FISCAL'  where NOMEINTERFACE in ('GESTAOFISCAL','MENU_LDO','MENU_LOA','MENU_PPA','ALTERACAO_ORCAMENTARIA')");
    }
}
