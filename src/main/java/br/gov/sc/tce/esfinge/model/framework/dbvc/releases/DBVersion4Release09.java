/*
 * Rewrites message 51324 in one batch. When getEsferaUnidadeGestora returns 2, it then sets the
 * current-account type on analytic subaccounts of ledger account 1111201 in a second batch. There
 * is no try/catch, so any exception from the DAO or from the esfera lookup goes straight to the
 * caller.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion4Release09 extends DBVersionControlBO {

	public static final String VERSAO = "4.09";

	public DBVersion4Release09(String sessionID){
		super(sessionID);
	}

	public String getVersion(){
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException,SfingeBusinessException{
		// Mensagens de Erro

		getDBVersionControlDAO().addBatch(
			"update MENSAGEMERRO set MENSAGEM = '${1} - A movimentação de Dívida (Inscrição + Correção + Encampação + Outras Inscrições) menos (Baixa por Pagamento + Baixa por Cancelamento + Outras Baixas) " +
			"no valor de R$ ${2} não corresponde ao Movimento Contábil (Crédito menos Débito) das contas contábeis 2.1.2.1.9.12.00, 2.1.2.2.x.x.x.xx, 2.1.2.3.x.x.x.xx, 2.2.2.1.x.x.x.xx, " +
			"2.2.2.2.x.xx.xx, 2.2.2.3.x.xx.xx, 2.2.2.4.x.xx.xx no valor de R$ ${3}. ' where IDENTIFICADOR = 51324");

		// Executa Batch
		getDBVersionControlDAO().executeBatch();


		// Colocar Tipo de Conta Corrente nas subcontas analíticas da conta contábil 1111201
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// For any other esfera value only the message update is applied.
		if (codigoTipoEsfera == 2){
			// Dividing codigoconta by 100 drops its last two digits, so with integer division
			// 111120105 yields 1111201 and matches, while 111120205 does not.
			// IndicativoContaAnalitica is compared to the string 'true'.
			getDBVersionControlDAO().addBatch("update ContaContabilPlanoUnico set IdentificadorTipoContaCorrente = 5 where (codigoconta / 100 = 1111201) and IndicativoContaAnalitica = 'true';");

			// Executa Batch
			getDBVersionControlDAO().executeBatch();
		}


	}
}
