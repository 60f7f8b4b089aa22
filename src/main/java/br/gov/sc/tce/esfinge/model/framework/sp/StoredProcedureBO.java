/*
 * Executa uma stored procedure configurada por um AbstractStoredProcedureConfig atraves do
 * StoredProcedureDAO da mesma sessao. A validacao e a do codigo de retorno: a configuracao le a
 * saida da procedure (carregarSaida) e um codigo diferente de zero chega como
 * SfingeBusinessException com esse codigo.
 */
package br.gov.sc.tce.esfinge.model.framework.sp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.sp.AbstractStoredProcedureConfig;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

public class StoredProcedureBO extends SfingeBusinessBO {

	private StoredProcedureDAO storedProcedureDAO = null;

	public StoredProcedureBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Executa a procedure e confere o seu codigo de retorno.
	 * 
	 * @param spConfig descricao da procedure e dos seus parametros
	 * @return o resultado de CallableStatement.execute
	 * @throws SfingeBusinessException codigo de retorno diferente de zero ou chave duplicada
	 * @throws SfingeHibernateException falha de acesso ao banco
	 */
	public boolean executarComValidacao(AbstractStoredProcedureConfig spConfig) throws SfingeHibernateException,
			SfingeBusinessException {
		return getInstanceDAO().executar(spConfig);
	}

	private StoredProcedureDAO getInstanceDAO() throws SfingeHibernateException {
		if (storedProcedureDAO == null) {
			storedProcedureDAO = new StoredProcedureDAO(getSessionID());
		}
		return storedProcedureDAO;
	}

}
