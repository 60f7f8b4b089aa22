/*
 * Lists the tables of a management unit's remessa for the statement (ExtratoRemessaBO): the
 * unit's planning data, in the order of the package (TABELA.NUMEROPRECEDENCIA). A table is listed
 * when its TABELA row is flagged for export and was in force at the competência
 * (DATAATUALIZACAO not after the competência's year); when TABELA cannot be read, every table is
 * listed.
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio.extratoRemessa;

import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Tabela;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.tabela.TabelaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExtratoFactoryUGBO extends SfingeBusinessBO {

	/**
	 * Mapped class simple name and value column (null: only counted) of each table the unit sends.
	 */
	private static final String[][] TABELAS = {
		{"TextoJuridico", null},
		{"Publicidade", null},
		{"Programa", "valorGlobalPrograma"},
		{"AcaoPPA", "valorGlobalAcao"},
		{"MetaFisicaAcao", null},
		{"MetaFisicaRealizada", null},
		{"PlanoPluriAnual", null},
		{"LeiDiretrizesOrcamentaria", null},
		{"AcaoLDO", null},
		{"AlienacaoBem", "valorAlienacao"},
		{"AplicacaoAlienacaoBem", "valorAplicacao"},
		{"CompensacaoRenuncia", "valorCompensacao"},
		{"InclusaoSocial", null},
		{"MetaFiscal", "valorMetaPrevista"},
		{"MetaPrioridade", null},
		{"PassivoContingente", "valorPassivoContingente"},
		{"PatrimonioLiquido", "valorPatrimonioFinal"},
		{"PercentualParticipacaoPoderes", null},
		{"RenunciaReceitaAumentoDespesa", "valor"},
		{"Orcamento", null},
		{"ProjetoAtividade", null},
		{"UnidadeOrcamentaria", null},
		{"Dotacao", null},
		{"FonteRecurso", "valorOrcado"},
		{"Precatorio", "valorPrecatorio"},
		{"PrevisaoReceita", "valorReceitaOrcada"},
		{"AlteracaoOrcamentaria", "valorAlteracao"},
		{"FonteRecursoCreditoAdicional", "valorRecurso"},
		{"NotaLiberacaoCreditoOrcamentario", "valorCreditoLiberado"},
		{"NotaAnulacaoLiberacaoCreditoOrcamentario", "valorAnulacao"},
		{"Audiencia", null},
		{"ComponenteFiscal", null},
		{"PublicidadeRelatorioFiscal", null},
		{"ResponsabilidadeFiscal", null}
	};

	private int competencia;

	public ExtratoFactoryUGBO(String sessionID, int identificadorUnidadeGestora, int competencia) {
		super(sessionID, identificadorUnidadeGestora);
		this.competencia = competencia;
	}

	/**
	 * @return ExtratoConfig list, in the package's order
	 */
	public List getListaExtratoConfig() {
		List lista = new ArrayList();
		List tabelas = null;
		try {
			tabelas = new TabelaDAO(super.getSessionID()).getListTabela();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (tabelas == null) {
			for (int i = 0; i < TABELAS.length; i++) {
				lista.add(new ExtratoConfig(TABELAS[i][0], TABELAS[i][0], TABELAS[i][1]));
			}
			return lista;
		}
		int ano = competencia / 100;
		for (int i = 0; i < tabelas.size(); i++) {
			Tabela tabela = (Tabela) tabelas.get(i);
			if (!Boolean.TRUE.equals(tabela.getIndicativoExportacao())) {
				continue;
			}
			if (tabela.getDataAtualizacao() != null) {
				Calendar data = Calendar.getInstance();
				data.setTime(tabela.getDataAtualizacao());
				if (data.get(Calendar.YEAR) > ano) {
					continue;
				}
			}
			for (int j = 0; j < TABELAS.length; j++) {
				if (TABELAS[j][0].equalsIgnoreCase(tabela.getNome())) {
					String descricao = tabela.getDescricao() == null ? TABELAS[j][0] : tabela.getDescricao();
					lista.add(new ExtratoConfig(TABELAS[j][0], descricao, TABELAS[j][1]));
					break;
				}
			}
		}
		return lista;
	}
}
