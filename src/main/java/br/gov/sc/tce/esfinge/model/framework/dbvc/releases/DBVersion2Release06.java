/*
 * Renames certificate type 3 and inserts certificate type 16 with its validity range, queuing both
 * and sending them in one batch for version 2.06.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion2Release06 extends DBVersionControlBO {


	public static final String VERSAO = "2.06";
	
	
	public DBVersion2Release06(String sessionID) {
		super(sessionID);
	}
	
	
	@Override
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() 
		throws SfingeHibernateException, SfingeBusinessException {

		getDBVersionControlDAO().addBatch("UPDATE TIPOCERTIDAO SET " +
				"DESCRICAOTIPOCERTIDAO = 'Fazenda Federal - Tributos e Contribuições' " +
				"WHERE IDENTIFICADOR = 3");
		
		// A positional INSERT, so the values must follow the column order of TIPOCERTIDAO.
		getDBVersionControlDAO().addBatch("INSERT INTO TIPOCERTIDAO VALUES (16, 16, " +
				"'Certidões unificadas de tributos e dívida ativa da União', '2005-01-01', '2050-12-31')");
        
		getDBVersionControlDAO().executeBatch();

	}

}
