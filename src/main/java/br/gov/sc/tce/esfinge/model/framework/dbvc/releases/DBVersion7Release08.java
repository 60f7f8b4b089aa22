/*
 * Database release that retires the existing rows for two account codes in CONTACONTABILPLANOUNICO
 * and then adds new rows for the same codes, valid from the next day. executePatch runs its three
 * statements in order through the inherited DAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion7Release08 extends DBVersionControlBO {
	
	public static final String VERSAO = "7.08";

	public DBVersion7Release08(String sessionID) {
		super(sessionID);
	}

	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		
		// This must run before the inserts: it matches by CODIGOCONTA alone, so running it later
		// would also deactivate the new rows.
		this.getDBVersionControlDAO().executeQueryNoSQLException("update CONTACONTABILPLANOUNICO set INDICATIVOCONTAANALITICA = 1,DATADESATIVACAO = {d '2010-12-31'} where CODIGOCONTA = '193290200' or CODIGOCONTA = '293200000';");
		
		// Each new identifier is max(IDENTIFICADOR)+1 at insert time. With a max of 500 this row
		// gets 501, and the next insert then sees 501 and takes 502.
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),193290200,'*= DISPONIBILIDADES POR FONTE DE RECURSOS','REGISTRA A MOVIMENTACAO ORCAMENTARIO-FINANCEIRA VINCULADA AA  EXECUCAODO ORCAMENTO DO PROPRIO EXERCICIO DEPENDENTE E/OU INDEPENDENTE DO RES-PECTIVO PAGAMENTO.',null,4,3,0,{d '2011-01-01'},{d '2050-12-30'});;");
		this.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),293200000,'DISPONIBILIDADES FINANCEIRAS','REGISTRA O VALOR  DAS OPERACOES FINANCEIRAS  REALIZADAS  POR  UNIDADESGESTORAS \"ON LINE\", CORRESPONDENTE AO MOVIMENTO DE DEBITOS E  CREDITOSNA CONTA UNICA E NAS CONTAS CORRENTES BANCARIAS.',null,4,2,0,{d '2011-01-01'},{d '2050-12-30'});");
		
		
	}
}
