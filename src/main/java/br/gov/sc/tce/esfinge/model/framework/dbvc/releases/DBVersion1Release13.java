/*
 * Patch for version 1.13 that redefines the UQ_ContaContabil unique constraint and rewrites
 * message 51237, all in one batch flushed at the end.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion1Release13 extends DBVersionControlBO{
	
	public static final String VERSAO = "1.13";
	
	public DBVersion1Release13(String sessionID) {
        super(sessionID);
    }

	public String getVersion() {
		return VERSAO;
	}
    
	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// The drop comes first because the next statement re-adds the constraint under the same
		// name.
		getDBVersionControlDAO().addBatch(
				"ALTER TABLE ContaContabil DROP CONSTRAINT UQ_ContaContabil");
		
		// After this, two ContaContabil rows may share any three of these four columns, but not
		// all four together.
		getDBVersionControlDAO().addBatch(
				"ALTER TABLE ContaContabil ADD CONSTRAINT UQ_ContaContabil UNIQUE "
				+ "(dataAnoCriacao, "
				+ "codigoConta, "
				+ "indicativoContaAnalitica, "
				+ "identificadorUnidadeGestora)");
		
		getDBVersionControlDAO().addBatch(
				"update MensagemErro set mensagem = 'Ausência de dados ou prazo expirado "
				+ "referente aos membros da comissão de licitação' where identificador = 51237");
		
		getDBVersionControlDAO().executeBatch();
	}
}
