/*
 * Applies the 8.08 patch: it rebuilds the especificacaoReceitaIntegral table from scratch, fills
 * it from a bundled SQL script and adds seven error messages. The order matters. The drop clears
 * any previous copy, and the create must come before the import that fills the table. The message
 * inserts do not depend on either step.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion8Release08 extends DBVersionControlBO {

	public static final String VERSAO = "8.08";

	public DBVersion8Release08(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException,
			SfingeBusinessException {

		String query = "DROP TABLE especificacaoReceitaIntegral;";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);
		
		// The UNIQUE constraint on codigoEspecificacaoReceita means the imported script cannot
		// contain two rows with the same code. The table has no separate identifier column, so
		// that code is its only key.
		query = "CREATE CACHED table especificacaoReceitaIntegral (codigoEspecificacaoReceita bigint , descricaoEspecificacaoReceita varchar(200), CONSTRAINT UQ_especificacaoReceitaIntegral UNIQUE(codigoEspecificacaoReceita)) ";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);
		
		// The script path is relative and is handed to importFromURL; the table it fills exists
		// only because of the create just above.
		super.getDBVersionControlDAO()
				.importFromURL(
						"releases/INSERTS_ESPECIFICACAORECEITAINTEGRAL.sql");

		// Message keys run from 51478 to 51484, continuing the fixed sequence that starts at 51477
		// in 8.06. The ${1} and ${2} markers are stored literally in the text as numbered
		// placeholders.
		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51478,4,3,'CON200 - O saldo da Conta DFR a Utilizar, ${1}, diverge do resultado da confrontação entre o total dos saldos das Contas Financeiras do Ativo e o total dos saldos das Contas Financeiras do Passivo (${2})','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51479,4,3,'CON201 - O saldo da Conta DFR Comprometida, ${1}, diverge do total dos saldos das Contas Financeiras do Passivo (${2})','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51480,4,3,'CON202 - Os saldos das Contas DFR a Utilizar e Comprometida, ${1}, diverge do total dos saldos das Contas Financeiras do Ativo (${2})','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51481,4,3,'CON203 - O saldo da Conta Controle das DFR menos o saldo da Conta DFR Utilizada, ${1}, diverge do total dos saldos das Contas Financeiras do Ativo (${2})','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51482,4,3,'CON204 - Permanece saldo na Conta DFR utilizada (${1}) após o encerramento do exercício','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);
		
		// The backslash-escaped quotes are Java escapes, so the stored text holds plain double
		// quotes around the file and folder names.
		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51483,4,3,'Arquivo \"EstornoLancamentoContabilPlanoUnico.txt\" ausente da pasta \"Textos\" ou vazio. Procure informações sobre o assunto com o Controle Interno do seu município e disponibilize o arquivo na pasta \"textos\" para que seja enviado ao TCE.','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

		query = "INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51484,4,3,'Arquivo \"SaldoContabilFonteRecurso.txt\" ausente da pasta \"Textos\" ou vazio. Procure informações sobre o assunto com o Controle Interno do seu município e disponibilize o arquivo na pasta \"textos\" para que seja enviado ao TCE.','',null);";
		super.getDBVersionControlDAO().executeQueryNoSQLException(query);

	}

}
