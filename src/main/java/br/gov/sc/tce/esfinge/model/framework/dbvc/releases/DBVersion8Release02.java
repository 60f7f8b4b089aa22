/*
 * Applies the "8.02" patch. executePatch rewords one existing MENSAGEMERRO message, adds a second
 * message, and adds a CONTACONTABILPLANOUNICO account whose identifier is computed in SQL. It then
 * adds one especificacaofonterecurso row, but only when getEsferaUnidadeGestora on the base class
 * returns 2. The statements go one at a time, in the order written, through the inherited DAO.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * <p>Title: DBVersion8Release02</p>
 * <p>Description: Classe que representa uma versao de Atualizacao DBVC</p>
 */
public class DBVersion8Release02 extends DBVersionControlBO
{
	/**
	 * Constante de identificação da versão
	 */
	public static final String VERSAO = "8.02";
	
	/**
	 * Método Construtor.
	 * @param sessionID identificador único de uma chamada do sistema
	 * @title DBVersion8Release02.
	 */
	public DBVersion8Release02(String sessionID)
	{
		// Only forwards the session ID to the base class.
		super(sessionID);
	}

	public String getVersion()
	{
		// Always the "8.02" constant, matching VERSAO.
		return VERSAO;
	}
	
	/**
	 * Executor do Patch
	 * @throws SfingeHibernateException Excecao do tipo Hibernate
	 * @throws SfingeBusinessException Excecao do tipo Negocio
	 * @title executePatch
	 */	
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException 
	{
		// Matches by identifier 51461, so it changes at most that one row; if no such row exists,
		// the UPDATE affects none.
		super.getDBVersionControlDAO().executeQueryNoSQLException("UPDATE MENSAGEMERRO SET MENSAGEM = 'Data da Assinatura do Contrato não pode ser superior a competência atual.' WHERE IDENTIFICADOR = 51461;");
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO MENSAGEMERRO (IDENTIFICADOR,CATEGORIA,SEVERIDADE,MENSAGEM,ACAO,IMAGEM) VALUES (51475,4,3,'A data do Fim da Vigência deve ser maior ou igual a Data de Assinatura.','',null);");
		// The identifier is one more than the current maximum in the same table, so a maximum of
		// 500 gives 501. On an empty table, max returns NULL and NULL + 1 is also NULL. The
		// account code 111140206 is a literal.
		super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO CONTACONTABILPLANOUNICO (IDENTIFICADOR,CODIGOCONTA,NOMECONTA,DESCRICAOCONTA,IDENTIFICADORTIPOCONTACORRENTE,IDENTIFICADORSISTEMACONTAS,IDENTIFICADORNATUREZASALDO,INDICATIVOCONTAANALITICA,DATAATIVACAO,DATADESATIVACAO) VALUES ((SELECT max(IDENTIFICADOR) +1  FROM CONTACONTABILPLANOUNICO),111140206,'FUNDO DE INVESTIMENTOS IMOBILIÁRIOS','REGISTRAR OS INVESTIMENTOS REALIZADOS PELO RPPS EM FUNDO DE INVESTIMENTOS IMOBILIÁRIOS, EFETUADOS EM CONFORMIDADE COM O ARTIGO 8º, INCISO VI DA RESOLUÇÃO CMN N.º 3.922/2010.',5,2,1,1,{d '2012-01-01'},{d '2050-12-30'});;");
		
		// somente para a esfera de código 2
		int codigoTipoEsfera = super.getEsferaUnidadeGestora();
		// The int is widened to long for the comparison with 2L, so the test is plain numeric
		// equality. For any other value the insert is skipped and the method ends with no further
		// statement.
		if(codigoTipoEsfera == 2L)
			super.getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO especificacaofonterecurso(IDENTIFICADOR,CODIGOESPECIFICACAOFONTERECURSO,DESCRICAOESPECIFICACAOFONTERECURSO,DATAATIVACAO,DATADESATIVACAO) VALUES (76, 76, 'Passivos decorrentes de Fusão, Cisão ou Incorporação', {d '2012-01-01'}, {d '2050-12-31'});");

	}
}
