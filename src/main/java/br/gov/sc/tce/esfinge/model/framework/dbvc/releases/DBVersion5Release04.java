/*
 * Patches the database for release 5.04. It creates table REFORCOEMPENHO with an index and a
 * foreign key to EMPENHO, then inserts mensagemerro rows 51406 to 51417 and a TABELA entry for the
 * new table. When getEsferaUnidadeGestora returns 1, it also adds an EspecificacaoFonteRecurso row
 * and resets ESPECIFICACAORECEITA deactivation dates. Everything sits in one try block, so the
 * first call that throws skips every later step, and the exception is only printed while
 * executePatch returns normally.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

/**
 * Classe de atualização da versão 5.04
 */
public class DBVersion5Release04 extends DBVersionControlBO {
	public static final String VERSAO = "5.04";

	public DBVersion5Release04(String pSessionID) {
		super(pSessionID);
	}
	
	public String getVersion() {
		return VERSAO;
	}

	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {		
		try{
			// The primary key is the pair (IDENTIFICADORUNIDADEGESTORA, IDENTIFICADOR).
			// UQ_REFORCOEMPENHO rejects a second row with the same NUMEROREFORCO for the same
			// IDENTIFICADOREMPENHO and IDENTIFICADORUNIDADEGESTORA.
			getDBVersionControlDAO().executeQueryNoSQLException("CREATE CACHED TABLE REFORCOEMPENHO(IDENTIFICADOR INTEGER NOT NULL,NUMEROREFORCO BIGINT NOT NULL,DATAREFORCO DATE NOT NULL,DESCRICAOMOTIVOREFORCO VARCHAR(255) NOT NULL,VALORREFORCO DOUBLE NOT NULL,COMPETENCIA INTEGER NOT NULL,IDENTIFICADOREMPENHO INTEGER NOT NULL,IDENTIFICADORUNIDADEGESTORA INTEGER NOT NULL,CONSTRAINT SYS_PK_REFORCOEMPENHO PRIMARY KEY(IDENTIFICADORUNIDADEGESTORA,IDENTIFICADOR),CONSTRAINT UQ_REFORCOEMPENHO UNIQUE(NUMEROREFORCO,IDENTIFICADOREMPENHO,IDENTIFICADORUNIDADEGESTORA));");
			// The primary key leads with IDENTIFICADORUNIDADEGESTORA, so this separate index
			// serves lookups on IDENTIFICADOR alone.
			getDBVersionControlDAO().executeQueryNoSQLException("CREATE INDEX IDX_ID_REFORCOEMPENHO ON REFORCOEMPENHO(IDENTIFICADOR);");
			// This constraint is added once the table exists. Every (IDENTIFICADORUNIDADEGESTORA,
			// IDENTIFICADOREMPENHO) pair must match the (IDENTIFICADORUNIDADEGESTORA,
			// IDENTIFICADOR) key of an EMPENHO row.
			getDBVersionControlDAO().executeQueryNoSQLException("ALTER TABLE REFORCOEMPENHO ADD CONSTRAINT FK_REFORCOEMPENHO_EMPENHO FOREIGN KEY(IDENTIFICADORUNIDADEGESTORA,IDENTIFICADOREMPENHO) REFERENCES EMPENHO(IDENTIFICADORUNIDADEGESTORA,IDENTIFICADOR);");

			// Identifiers 51406 to 51417 follow straight on from 51403 to 51405 in
			// DBVersion5Release03.
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51406, 4, 3, 'Reforço de Empenho cadastrado com sucesso.', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51407, 4, 3, 'Reforço de Empenho alterado com sucesso.', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51408, 4, 3, 'Reforço de Empenho excluído com sucesso.', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51409, 4, 3, 'Reforço de Empenho já cadastrado.', null);");

			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51410, 4, 3, 'Campo Número do Reforço é Obrigatório', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51411, 4, 3, 'Campo Data do Reforço é Obrigatório', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51412, 4, 3, 'Data do Reforço deve ser maior ou igual a Data do Empenho', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51413, 4, 3, 'Campo Valor do Reforço é Obrigatório', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51414, 4, 3, 'Data de Reforço deve estar no período atual da competência', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51415, 4, 3, 'Descrição Motivo Reforço é obrigatório.', null);");
			// Only this template in the block has placeholders, three of them: ${1}, ${2} and
			// ${3}.
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51416, 4, 3, '${1} - Reforço(s) de empenho indevido(s) no Empenho Ordinário ${2} unidade orçamentária ${3}. ', null);");
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO mensagemerro (IDENTIFICADOR, CATEGORIA, SEVERIDADE, MENSAGEM, ACAO) VALUES (51417, 4, 3, 'Erro ao verificar Reforço de Empenho ', null);");
			
			// Registers ReforcoEmpenho as TABELA row 450 with NUMEROPRECEDENCIA 1775 and
			// IDENTIFICADORPACOTE 5. DATAATUALIZACAO uses the JDBC {ts ...} timestamp escape.
			getDBVersionControlDAO().executeQueryNoSQLException("INSERT INTO TABELA (IDENTIFICADOR,NOME,DESCRICAO,INDICATIVOBASICA,INDICATIVOEXPORTACAO,INDICATIVOATUALIZAVEL,DATAATUALIZACAO,NUMEROPRECEDENCIA,IDENTIFICADORPACOTE) VALUES (450,'ReforcoEmpenho','Reforço Empenho','true',null,null,{ts '2009-01-01 00:00:00'},1775,5);");
			
			int codigoTipoEsfera = super.getEsferaUnidadeGestora();
			// An int compared with 1L is widened to long, so this is the same test as == 1. The
			// update below skips rows whose DATADESATIVACAO year already matches. It also skips
			// rows with a null date, because <> applied to YEAR of null gives unknown rather than
			// true.
			if (codigoTipoEsfera == 1L) {
				// Cadastro de Especificação Receita Agroindustrial
				getDBVersionControlDAO().executeQueryNoSQLException("insert into EspecificacaoFonteRecurso values (159,66,'Receita Agroindustrial','2009-01-02 ','2050-12-31');");
				// Ajustando data final de desativação para 2050-12-31
				getDBVersionControlDAO().executeQueryNoSQLException("update  ESPECIFICACAORECEITA  set DATADESATIVACAO = '2050-12-31' where   YEAR(DATADESATIVACAO)  <> 2050");				
			}	
		}
		catch (Exception ex) {
			// Because the catch takes Exception, unchecked exceptions from any step also stop
			// here.
			ex.printStackTrace();
		}
	}
}
