/*
 * Makes demonstration components 1101–1115 optional and rewords error message 28311, sending both
 * UPDATEs in one batch for version 2.08.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion2Release08 extends DBVersionControlBO {


	public static final String VERSAO = "2.08";
	
	
	public DBVersion2Release08(String sessionID) {
		super(sessionID);
	}
	
	
	@Override
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() 
		throws SfingeHibernateException, SfingeBusinessException {

        // BETWEEN includes both ends, so all fifteen identifiers from 1101 to 1115 are updated.
        getDBVersionControlDAO()
            .addBatch("UPDATE COMPOSICAODEMONSTRATIVO set " +
            		  "INDICATIVOOBRIGATORIEDADE=false " +
            		  "where IDENTIFICADOR between 1101 and 1115");
		
		// The ${1}…${7} markers are kept in the stored text as placeholders for the message's
		// variable parts.
		getDBVersionControlDAO()
			.addBatch("UPDATE MENSAGEMERRO SET MENSAGEM =" + 
						" 'A Alteração Orcamentária cuja Natureza da Despesa " +
						"${1}.${2}.${3}.${4} da Unid. Orçamentária ${5} e Projeto/Atividade " +
						"${6}/${7} não se encontra na tabela exemplificativa" +
						" de Natureza da Despesa (Anexo III Portaria 163). Certifique-se de que" +
						" em sua formação não há erros ou equívocos.' " +
						" WHERE IDENTIFICADOR = 28311 ");
		
		getDBVersionControlDAO().executeBatch();
	}

}
