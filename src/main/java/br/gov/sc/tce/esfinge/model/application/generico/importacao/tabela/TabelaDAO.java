/*
 * Gives the importer its view of Tabela metadata and of imported data per competencia. Tabela
 * lists come from native SQL or criteria, filtered by system or by the indicativoBasica flag, or
 * ordered by numeroPrecedencia. Two methods build HQL text from a caller-given entity name and
 * property and return an iterator over that property's values. A fixed list of entity names is
 * also handed out, and several of those names are special-cased by the AtoPessoal query. All
 * queries run on the session inherited from SfingeBusinessDAO.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao.tabela;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Sistema;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Tabela;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TabelaDAO extends SfingeBusinessDAO {

	public TabelaDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);

	}
	
	public List getListTabela () throws HibernateException, SfingeHibernateException{
		StringBuffer sql = new StringBuffer();
		// Sorts by numeroPrecedencia in ascending order; getListTabelasPrecedenciaDec returns the
		// basic tables in the reverse order.
		sql.append("SELECT {t.*} FROM Tabela t Order by numeroPrecedencia");
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),  "t", Tabela.class);
		return sqlQuery.list();
	}
	
	public Tabela getTabela (long identificador) throws HibernateException, SfingeHibernateException{
		Tabela tabela = null;
		tabela = (Tabela) super.getHibernateSession().createCriteria(Tabela.class)
			.add(Expression.eq("id", new Long(identificador))).uniqueResult();
		return tabela;
	}
	
	public List getListTabela (long idSistema) throws HibernateException, SfingeHibernateException{
		List tabelas = null;
		// The nested createCriteria steps into the sistema association, so the id filter applies
		// to the linked Sistema rather than to Tabela.
		tabelas = super.getHibernateSession().createCriteria(Tabela.class).createCriteria("sistema").
		add(Expression.eq("id", new Long(idSistema))).list();
		return tabelas;
	}
	
	public List getListTabela (br.gov.sc.tce.esfinge.generico.application.importacao.beans.Sistema sistema) throws HibernateException, SfingeHibernateException{
		List tabelas = null;
		// Compares the sistema association with the given Sistema by its identifier, which gives
		// the same tables as the id overload for that system's id.
		tabelas = super.getHibernateSession().createCriteria(Tabela.class).add(Expression.eq("sistema", sistema)).list();
		return tabelas;
	}
	
	
	public List getListTabelaNaoBasica() throws HibernateException, SfingeHibernateException {
	    StringBuffer sql = new StringBuffer();
		sql.append("select {t.*} ");
		sql.append("from Tabela t ");
		// Returns only tables flagged as not basic; getListTabelasPrecedenciaDec covers the
		// flagged ones.
		sql.append("where t.indicativoBasica = false");
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "t", Tabela.class);
		return query.list();
	}
	
	/**
	 * Builds HQL, not SQL, from the entity name and property. For example, bean "Empenho", campo
	 * "valor" and competencia 7 give "select b.valor from Empenho b where b.competencia = 7". The
	 * entity must have a competencia property. The iterator reads through the session, so the
	 * session has to stay open while the caller walks it.
	 */
	public Iterator getListDouble(String bean, String campo, long competencia)
			throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		sql.append(new StringBuilder("select b.").append(
				campo).append(" ").toString());
		sql.append(new StringBuilder("from ").append(bean).append(" b ").toString());
		sql.append(new StringBuilder("where b.competencia = ").append(competencia).toString());
		return super.getHibernateSession().iterate(sql.toString());
	}
	
	/**
	 * Works like getListDouble, but for entities with no competencia of their own: the period
	 * comes from AtoPessoal a, joined on both id and identificadorUnidadeGestora. By default the
	 * bean shares its id with AtoPessoal. Three entities instead hang off another record that
	 * does, so that extra entity sits between them and AtoPessoal.
	 */
	public Iterator getListDoubleAtoPessoal(String bean, String campo, long competencia) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		// The bean name is matched ignoring case. Any name other than the three below falls
		// through to the direct AtoPessoal join.
		if (bean.equalsIgnoreCase("BeneficiarioPensao")) {
			sql.append(new StringBuilder("select b.").append(
					campo).append(" ").toString());
			// BeneficiarioPensao reaches AtoPessoal through its pensaoMorte, whose id equals the
			// AtoPessoal id. With competencia 7, the query keeps beneficiaries of pensions whose
			// act has competencia 7 in the same unit.
			sql.append(new StringBuilder("from ").append(bean).append(" b, AtoPessoal a, PensaoMorte p ").toString());
			sql.append(new StringBuilder("where a.competencia = ").append(competencia).append(" ").toString());
			sql.append("and p.id = a.id ");
			sql.append("and p.identificadorUnidadeGestora = a.identificadorUnidadeGestora ");
			sql.append("and b.pensaoMorte.id = p.id ");
			sql.append("and b.identificadorUnidadeGestora = p.identificadorUnidadeGestora");
		} else if (bean.equalsIgnoreCase("PensaoMorte")) {
			sql.append(new StringBuilder("select b.").append(
					campo).append(" ").toString());
			// PensaoMorte links through its falecimento, and the Falecimento shares id and unit
			// with AtoPessoal.
			sql.append(new StringBuilder("from ").append(bean).append(" b, AtoPessoal a, Falecimento f ").toString());
			sql.append(new StringBuilder("where a.competencia = ").append(competencia).append(" ").toString());
			sql.append("and f.id = a.id ");
			sql.append("and f.identificadorUnidadeGestora = a.identificadorUnidadeGestora ");
			sql.append("and b.falecimento.id = f.id ");
			sql.append("and b.identificadorUnidadeGestora = f.identificadorUnidadeGestora");
		} else if (bean.equalsIgnoreCase("ReversaoAposentadoria")) {
			sql.append(new StringBuilder("select b.").append(
					campo).append(" ").toString());
			// ReversaoAposentadoria links through its aposentadoria, which shares id and unit with
			// AtoPessoal.
			sql.append(new StringBuilder("from ").append(bean).append(" b, AtoPessoal a, Aposentadoria ap ").toString());
			sql.append(new StringBuilder("where a.competencia = ").append(competencia).append(" ").toString());
			sql.append("and ap.id = a.id ");
			sql.append("and ap.identificadorUnidadeGestora = a.identificadorUnidadeGestora ");
			sql.append("and b.aposentadoria.id = ap.id ");
			sql.append("and b.identificadorUnidadeGestora = ap.identificadorUnidadeGestora");
		} else {
			sql.append(new StringBuilder("select b.").append(
					campo).append(" ").toString());
			sql.append(new StringBuilder("from ").append(bean).append(" b, AtoPessoal a ").toString());
			sql.append(new StringBuilder("where a.competencia = ").append(competencia).append(" ").toString());
			// Here the bean row is itself the act, so it matches AtoPessoal on id and unit
			// directly.
			sql.append("and b.id = a.id ");
			sql.append("and b.identificadorUnidadeGestora = a.identificadorUnidadeGestora");
		}
		return super.getHibernateSession().iterate(sql.toString());
	}
	
	public List getListTabelasPrecedenciaDec() throws HibernateException, SfingeHibernateException {
	    StringBuffer sql = new StringBuffer();
		sql.append("select {t.*} ");
		sql.append("from Tabela t ");
		sql.append("where t.indicativoBasica = true ");
		// Returns basic tables only, highest numeroPrecedencia first, which is the opposite order
		// of getListTabela().
		sql.append("order by numeroprecedencia desc ");
		Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "t", Tabela.class);
		return query.list();
	}
	
	/*
	 * Retorna as tabelas cujos dados de competências anteriores devem ser apagados
	 */
	public List getListTabelasApagarCompAnteriores() {
		// A new ArrayList of 58 names is built on every call, so a caller may change its copy
		// without affecting the next caller.
		ArrayList tabelas = new ArrayList();
	    tabelas.add("DespesaLiquidadaNaoEmpenhada");
	    tabelas.add("DespesaEspecialPessoal");
	    tabelas.add("Precatorio");
	    tabelas.add("Desembolso");
	    tabelas.add("DesembolsoPlanoUnico");
	    tabelas.add("EstornoPagamento");
	    tabelas.add("PagamentoEmpenho");
	    tabelas.add("EstornoLiquidacao");
	    tabelas.add("Liquidacao");
	    tabelas.add("EstornoSubempenho");
	    tabelas.add("EstornoEmpenho");
	    tabelas.add("Estornopagamentorestospagar");
	    tabelas.add("Baixapagamentorestosapagar");
	    tabelas.add("Cancelamentorestosapagar");
	    tabelas.add("Transferencianaoprocessadoprocessado");
	    tabelas.add("Restosapagar");
	    tabelas.add("Subempenho");
	    tabelas.add("Empenho");
	    tabelas.add("AplicacaoFinanceira");
	    tabelas.add("AplicacaoFinanceiraPlanoUnico");
	    tabelas.add("ReceitaArrecadada");
	    tabelas.add("LancamentoContabil");
	    tabelas.add("MovimentoContabil");
	    tabelas.add("MovimentoContabilPlanoUnico");
	    tabelas.add("MovimentoBens");
	    tabelas.add("MovimentoBensPlanoUnico");
	    tabelas.add("BloqueioOrcamentario");
	    tabelas.add("ImpugnacaoPregao");
	    tabelas.add("Cotacao");
	    tabelas.add("CadastroParticipanteLicitacao");
	    tabelas.add("CertidaoParticipanteLicitacao");
	    tabelas.add("ParticipanteLicitacao");
	    tabelas.add("ItemLicitacao");
	    tabelas.add("ConvidadoLicitacao");
	    tabelas.add("CertidaoContratado");
	    tabelas.add("CertidaoConveniado");
	    tabelas.add("ParticipanteConvenio");
	    tabelas.add("RecebimentoDisposicao");
	    tabelas.add("TempoServico");
	    tabelas.add("Proventos");
	    // BeneficiarioPensao, PensaoMorte and ReversaoAposentadoria here are the same names that
	    // getListDoubleAtoPessoal special-cases.
	    tabelas.add("BeneficiarioPensao");
	    tabelas.add("PensaoMorte");
	    tabelas.add("AfastamentoLicenca");
	    tabelas.add("AfastamentoDisposicao");
	    tabelas.add("Contratacao");
	    tabelas.add("Reenquadramento");
	    tabelas.add("ReintegracaoReadmissao");
	    tabelas.add("ReversaoAposentadoria");
	    tabelas.add("AlteracaoAposentadoria");
	    tabelas.add("AdmissaoNomeacao");
	    tabelas.add("LancamentoContabilPlanoUnico");
	    tabelas.add("ArquivoTextoPrestacaoContasTCE");
	    tabelas.add("DadosComplementaresPrestacaoContasTCE");
	    tabelas.add("DanosResponsavelPrestacaoContasTCE");
	    tabelas.add("DocumentoComprobatorio");
	    tabelas.add("TomadaContasEspecial");
	    tabelas.add("PrestacaoContasRecursoAntecipado");
	    tabelas.add("ProcessoPrestacaoTCE");
	    
	    return tabelas;
	}
	
}
