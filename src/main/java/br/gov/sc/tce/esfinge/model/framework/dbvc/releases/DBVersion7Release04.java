/*
 * Applies release 7.04 in two phases. First it adds four expense element detail rows and rewrites
 * one text file nature description. Then it creates composite indexes on many tables. Every call
 * fetches the DAO from the base class, and the statements run in the order written. Most indexes
 * lead with COMPETENCIA followed by IDENTIFICADORUNIDADEGESTORA. The final index, on
 * ControleCompetencia, instead leads with indicativotravado, paired with the same unit column.
 */
package br.gov.sc.tce.esfinge.model.framework.dbvc.releases;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dbvc.DBVersionControlBO;

public class DBVersion7Release04 extends DBVersionControlBO {
	
	/**
	 * Version string returned by getVersion for this release.
	 */
	public static final String VERSAO = "7.04";

	public DBVersion7Release04(String sessionID) {
		super(sessionID);
	}

	@Override
	public String getVersion() {
		return VERSAO;
	}

	@Override
	public void executePatch() throws SfingeHibernateException, SfingeBusinessException {
		// Each row's key is max(IDENTIFICADOR)+1, evaluated when its statement runs, so the four
		// inserts receive consecutive keys. For example, with a current maximum of 299 they get
		// 300 to 303. The literal 01 is numeric and is stored as 1. The dates are plain string
		// literals rather than JDBC {d ...} escapes, so converting them is left to the database.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 01 ,' Distribuição de Resultado de Empresas Estatais Dependentes ', '2011-01-01', '2050-12-31', 29 , 1);");
		// Identical to the row above except that identificadorTipoEsfera is 2 instead of 1, giving
		// one row per value for the same description.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 01 ,' Distribuição de Resultado de Empresas Estatais Dependentes ', '2011-01-01', '2050-12-31', 29 , 2);");
		// This pair repeats the same pattern with a different description and
		// identificadorElementoDespesa 97 instead of 29, inserted once for identificadorTipoEsfera
		// 1 and once for 2.
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 01 ,' Cobertura de Déficit Atuarial do RPPS ', '2011-01-01', '2050-12-31', 97 , 1);");
		getDBVersionControlDAO().executeQueryNoSQLException("INSERT into DetalhamentoElementoDespesa (identificador, codigoDetalhamentoElementoDespesa, descricaoDetalhamentoElementoDespesa, dataAtivacao, dataDesativacao, identificadorElementoDespesa, identificadorTipoEsfera) values ((select max(IDENTIFICADOR) + 1 from DetalhamentoElementoDespesa), 01 ,' Cobertura de Déficit Atuarial do RPPS ', '2011-01-01', '2050-12-31', 97 , 2);");
		// The filter is on CODIGONATUREZAARQUIVOTEXTO, not on the key, so every row with code 8
		// receives the new description.
		getDBVersionControlDAO().executeQueryNoSQLException("UPDATE NATUREZAARQUIVOTEXTO SET DESCRICAONATUREZAARQUIVOTEXTO = 'Texto de Edital, Convite, Dispensa ou Inexigibilidade de Licitação.' WHERE CODIGONATUREZAARQUIVOTEXTO = 8;");
		//Índices de Performance
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX LancContabilPU_competenciaUG on LANCAMENTOCONTABILPLANOUNICO(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// Like the index created just above, this one puts COMPETENCIA first. A B-tree lookup can
		// use it for COMPETENCIA alone or for COMPETENCIA together with
		// IDENTIFICADORUNIDADEGESTORA, but not for IDENTIFICADORUNIDADEGESTORA alone.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX QuadroVagas_competenciaUG on QUADROVAGAS(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX VEREADOR_competenciaUG on VEREADOR(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ContaBancaria_competenciaUG on ContaBancaria(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX PrestacaoContasRecursoAntecipado_competenciaUG on PrestacaoContasRecursoAntecipado(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX EstornoLiquidacao_competenciaUG on EstornoLiquidacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ArquivoTexto_competenciaUG on ArquivoTexto(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// Each name in this block is the table name followed by _competenciaUG, so each statement
		// creates a distinct index name tied to the one table in its ON clause.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX EstornoPagamento_competenciaUG on EstornoPagamento(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX TransferenciaNaoProcessadoProcessado_competenciaUG on TransferenciaNaoProcessadoProcessado(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX AtualizacaoCargoGrupoReferenciaNivel_competenciaUG on AtualizacaoCargoGrupoReferenciaNivel(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX CertidaoContratado_competenciaUG on CertidaoContratado(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ParticipanteLicitacao_competenciaUG on ParticipanteLicitacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ResultadoConcurso_competenciaUG on ResultadoConcurso(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX BaixaPagamentoRestosAPagar_competenciaUG on BaixaPagamentoRestosAPagar(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX BloqueioOrcamentario_competenciaUG on BloqueioOrcamentario(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// CargoGrupoReferenciaNivel and AtualizacaoCargoGrupoReferenciaNivel are separate tables,
		// so each needs its own statement; an index covers only the table it is created on.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX CargoGrupoReferenciaNivel_competenciaUG on CargoGrupoReferenciaNivel(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX AtoPessoal_competenciaUG on AtoPessoal(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ReceitaArrecadada_competenciaUG on ReceitaArrecadada(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX RestosAPagar_competenciaUG on RestosAPagar(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// The reversal tables EstornoEmpenho, EstornoLiquidacao and EstornoPagamento are indexed
		// independently of Empenho, Liquidacao and PagamentoEmpenho, which are indexed further
		// down.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX EstornoEmpenho_competenciaUG on EstornoEmpenho(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX VencimentoCargo_competenciaUG on VencimentoCargo(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ContaContabil_competenciaUG on ContaContabil(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Publicidade_competenciaUG on Publicidade(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Servidor_competenciaUG on Servidor(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX CertidaoParticipanteLicitacao_competenciaUG on CertidaoParticipanteLicitacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX MovimentoContabil_competenciaUG on MovimentoContabil(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ItemLicitacao_competenciaUG on ItemLicitacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Subempenho_competenciaUG on Subempenho(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");		
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Cotacao_competenciaUG on Cotacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Desembolso_competenciaUG on Desembolso(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		// DesembolsoPlanoUnico and, on the next line, MovimentoContabilPlanoUnico get indexes of
		// their own, apart from Desembolso and MovimentoContabil created just above.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX DesembolsoPlanoUnico_competenciaUG on DesembolsoPlanoUnico(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX MovimentoContabilPlanoUnico_competenciaUG on MovimentoContabilPlanoUnico(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");	
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Empenho_competenciaUG on Empenho(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX Liquidacao_competenciaUG on Liquidacao(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX PagamentoEmpenho_competenciaUG on PagamentoEmpenho(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// From here to the end of the block, table names are written in upper case. This has no
		// effect on which column pair is indexed.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX CONTRATACAO_competenciaUG on CONTRATACAO(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ATUALIZACAOCARGO_competenciaUG on ATUALIZACAOCARGO(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX PROVENTOS_competenciaUG on PROVENTOS(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		// Last index of the COMPETENCIA-first block between the two marker comments. A new table
		// needing the same lookup belongs in this block with the same column order and naming.
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX LANCAMENTOCONTABIL_competenciaUG on LANCAMENTOCONTABIL(COMPETENCIA,IDENTIFICADORUNIDADEGESTORA);");
		//FIM Índices de Performance
		// Índice para melhoria de performance
		getDBVersionControlDAO().executeQueryNoSQLException("create INDEX ControleCompetencia_indicativotravadoUG on ControleCompetencia(indicativotravado,IDENTIFICADORUNIDADEGESTORA);");
		
	}
}
