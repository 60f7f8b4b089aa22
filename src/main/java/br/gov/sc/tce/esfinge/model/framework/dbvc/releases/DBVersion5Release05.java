/*
 * Patches the database for release 5.05. When getEsferaUnidadeGestora returns 1, it sets
 * DATAATIVACAO on the EspecificacaoFonteRecurso row with code 66, the same value
 * DBVersion5Release04 inserts under that condition. It then inserts four
 * detalhamentoelementodespesa rows and calls executeBatch. All steps share one try block whose
 * catch only prints the trace.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion5Release05 extends DBVersionControlBO {
	public static final String VERSAO = "5.05";

	public DBVersion5Release05(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {		
		try{
			// Correção do Cadastro de Especificação Receita Agroindustrial
			int codigoTipoEsfera = super.getEsferaUnidadeGestora();
			if (codigoTipoEsfera == 1L) {
				// Receita Agroindustrial - data de ativação
				getDBVersionControlDAO().executeQueryNoSQLException("update EspecificacaoFonteRecurso set DATAATIVACAO = '2009-01-01' where codigoEspecificacaoFonteRecurso = 66");
			}

			// Novos detalhamentos de elemento de despesa
			getDBVersionControlDAO().executeQueryNoSQLException("insert into detalhamentoelementodespesa values (1215,47,'Contribuição para o PIS/PASEP-Folha Pagto', '2009-01-01', '2049-12-31',13,1);");
			// The 03 here sits inside the SQL string, so it is a SQL numeric literal equal to 3,
			// not a Java octal.
			getDBVersionControlDAO().executeQueryNoSQLException("insert into detalhamentoelementodespesa values (1216,03,'Transferência do Fundo Estadual de Saúde', '2009-01-01', '2049-12-31',41,1);");
			getDBVersionControlDAO().executeQueryNoSQLException("insert into detalhamentoelementodespesa values (1217,97,'Transferência do Fundo Estadual de Saúde', '2009-01-01', '2049-12-31',92,1);");
			getDBVersionControlDAO().executeQueryNoSQLException("insert into detalhamentoelementodespesa values (1218,99,'Reserva de Contigência', '2009-01-01', '2049-12-31',99,1);");

			// This is called last, after every statement of this patch has been passed to the DAO.
			getDBVersionControlDAO().executeBatch();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
