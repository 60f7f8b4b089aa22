/*
 * Applies database release 7.01 by adding four accounts to CONTACONTABILPLANOUNICO. The base class
 * takes the session ID and supplies the DAO. This class reports VERSAO through getVersion and runs
 * its inserts in executePatch. Every insert computes its key from the table's current maximum, so
 * the statements must run one after another, with each key depending on the rows added before it.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion7Release01 extends DBVersionControlBO {
	
	/**
	 * Version string that getVersion returns for this release.
	 */
	public static final String VERSAO = "7.01";

	public DBVersion7Release01(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// IDENTIFICADOR is computed as max(IDENTIFICADOR)+1 inside the VALUES clause. If the
		// largest key is 500, this row gets 501 and the next statement gets 502. On an empty table
		// max() yields NULL, so the key would be NULL. The {d '...'} values are JDBC date escapes.
		// Unlike the three rows below, this one has INDICATIVOCONTAANALITICA 0 and null for
		// IDENTIFICADORSISTEMACONTAS.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),112110600,'CRÉDITOS A RECEBER','CRÉDITOS A RECEBER.',null,null,1,0,{d '2011-01-01'},{d '2050-12-30'});");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),112110601,'ALUGUEL A RECEBER','APRESENTAR OS VALORES A RECEBER DECORRENTES DA CELEBRAÇÃO DE CONTRATO DE ALUGUEL A RECEBER A CURTO PRAZO.',null,3,1,1,{d '2011-01-01'},{d '2050-12-31'});");
		// This row and the next have the same name, description and other columns; they differ
		// only in CODIGOCONTA (222540107 versus 222540206), and each still gets its own max+1 key.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222540107,'COBERTURA DE INSUFICIÊNCIA FINNANCEIA (REDUTORA)','REGISTRAR, DE ACORDO COM O RESULTADO DA AVALIAÇÃO ATUARIAL, O VALOR PRESENTE DAS INSUFICIÊNCIAS FINANCEIRAS FUTURAS DO PLANO FINANCEIRO, CONSIDERANDO O PARÁGRAFO 1º, DO ARTIGO 2º, DA LEI 9717/98.',null,3,1,1,{d '2011-01-01'},{d '2050-12-31'});");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),222540206,'COBERTURA DE INSUFICIÊNCIA FINNANCEIA (REDUTORA)','REGISTRAR, DE ACORDO COM O RESULTADO DA AVALIAÇÃO ATUARIAL, O VALOR PRESENTE DAS INSUFICIÊNCIAS FINANCEIRAS FUTURAS DO PLANO FINANCEIRO, CONSIDERANDO O PARÁGRAFO 1º, DO ARTIGO 2º, DA LEI 9717/98.',null,3,1,1,{d '2011-01-01'},{d '2050-12-31'});");
	}
	
}
