/*
 * Maps project/activity records to and from fixed-layout text lines of PROJETOATIVIDADE.TXT.
 * iniciar registers the seven field layouts and creates the ProjetoAtividadeBO that every
 * validation, insert and listing call delegates to, so it must run before any other method. On
 * import, gerarBean turns a parsed field map into a ProjetoAtividade by resolving budget,
 * function, subfunction and action type from their codes. On export, gerarLinha writes one record
 * back in the same field order. The project-number layout object is kept as a field so its width
 * can follow each record's competence.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.loa;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.loa.orcamento.OrcamentoBO;
import br.gov.sc.tce.esfinge.model.application.loa.projetoAtividade.ProjetoAtividadeBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.funcao.FuncaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.subFuncao.SubFuncaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAcao.TipoAcaoBO;

import java.util.List;
import java.util.Map;

public class ProjetoAtividadeImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String PROJETO_ATIVIDADE = "PROJETOATIVIDADE.TXT";
	private static final String CAMPO_ANO_ORCAMENTO = "anoOrcamento";
	private static final String CAMPO_FUNCAO = "funcao";
	private static final String CAMPO_SUBFUNCAO = "subfuncao";
	private static final String CAMPO_TIPO_ACAO = "tipoAcao";
	private static final String CAMPO_NUMERO_PROJETO_ATIVIDADE = "numeroProjetoAtividade";
	private static final String CAMPO_DESCRICAO_PROJETO_ATIVIDADE = "descricaoProjetoAtividade";
	private static final String CAMPO_DESCRICAO_OBJETIVO_PROJETO_ATIVIDADE = "descricaoObjetivoProjetoAtividade";
	/**
	 * Filled lazily by getSubFuncaoBO and null until the first subfunction lookup in gerarBean.
	 */
	private TabelaBasicaCacheBO subFuncaoBO;
	private ProjetoAtividadeBO projetoAtividadeBO;
	/**
	 * The same instance that iniciar registers with super.add, so the setTamanho calls in
	 * gerarLinha change the width of the registered project-number field for the record being
	 * written.
	 */
	private ImpExpConfig impExpNumProjetoAtividade;

	public ProjetoAtividadeImpExpBO(String pSessionID, int pIdentificadorUnidadeGestora) {
		super(pSessionID, pIdentificadorUnidadeGestora);
	}

	@Override
	public void iniciar() {
		projetoAtividadeBO = new ProjetoAtividadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		// A partir de 2008 o numero do projeto/atividade tem 6 posicoes; antes, 4
		if (super.isMaiorIgual2008()) {
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false);
		} else {
			impExpNumProjetoAtividade = new ImpExpConfig(CAMPO_NUMERO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false);
		}

		// gerarLinha adds values in this same order (year, function, subfunction, action type,
		// number, description, objective), so change both sequences together when adding or moving
		// a field.
		super.add(new ImpExpConfig(CAMPO_ANO_ORCAMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_FUNCAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_SUBFUNCAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 3, true, false));
		super.add(new ImpExpConfig(CAMPO_TIPO_ACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(impExpNumProjetoAtividade);
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETIVO_PROJETO_ATIVIDADE, ImpExpConfig.TIPO_CARACTER, 255, false, false));
	}

	/**
	 * Validation, the duplicate-key check and insertion are all delegated to projetoAtividadeBO;
	 * this class only supplies the bean built by gerarBean.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		projetoAtividadeBO.verificarRegraImportacao(bean, lstErro);

	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
		projetoAtividadeBO.verificarChaveUnica(bean);

	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		projetoAtividadeBO.insereImportacao(bean);

	}

	@Override
	public void finalizar() {
	}

	/**
	 * Builds one ProjetoAtividade from a parsed line. Scalar fields are copied straight across,
	 * and the four references are looked up by code. Each lookup result is passed to verificarBean
	 * with its own message code and lstErro, and the bean is then assembled from whatever the
	 * lookups returned. Competence comes from the released competence, not from the line.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object gerarBean(Map mapCampos, List lstErro) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		OrcamentoBO orcamentoBO = new OrcamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		FuncaoBO funcaoBO = new FuncaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		new SubFuncaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoAcaoBO tipoAcaoBO = new TipoAcaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ProjetoAtividade projetoAtividade = new ProjetoAtividade();

		int anoOrcamento = super.getValorInt(mapCampos, CAMPO_ANO_ORCAMENTO);

		// The function code is read as a long and passed as such to funcaoBO.getChaveUnica; the
		// other codes are read as ints.
		long funcao = super.getValorLong(mapCampos, CAMPO_FUNCAO);
		int subfuncao = super.getValorInt(mapCampos, CAMPO_SUBFUNCAO);
		int tipoAcao = super.getValorInt(mapCampos, CAMPO_TIPO_ACAO);
		int numeroProjetoAtividade = super.getValorInt(mapCampos, CAMPO_NUMERO_PROJETO_ATIVIDADE);
		String descricaoProjetoAtividade = super.getValorString(mapCampos, CAMPO_DESCRICAO_PROJETO_ATIVIDADE);
		String descricaoObjetivoProjetoAtividade = super.getValorString(mapCampos, CAMPO_DESCRICAO_OBJETIVO_PROJETO_ATIVIDADE);
		long competencia = super.getCompetenciaLiberada();

		Orcamento orcamentoBean = orcamentoBO.getChaveUnica(anoOrcamento);
		Funcao funcaoBean = funcaoBO.getChaveUnica(funcao);
		// Subfunction goes through the per-instance cache rather than a fresh BO, so every line of
		// an import reuses the same cache object.
		SubFuncao subfuncaoBean = (SubFuncao) getSubFuncaoBO().get(subfuncao);
		TipoAcao tipoAcaoBean = tipoAcaoBO.getChaveUnica(tipoAcao, false);

		super.verificarBean(orcamentoBean, 1918L, lstErro);
		super.verificarBean(funcaoBean, 22201L, lstErro);
		super.verificarBean(subfuncaoBean, 25001L, lstErro);
		super.verificarBean(tipoAcaoBean, 25701L, lstErro);

		projetoAtividade.setNumeroProjetoAtividade(numeroProjetoAtividade);
		projetoAtividade.setDescricaoProjetoAtividade(descricaoProjetoAtividade);
		projetoAtividade.setDescricaoObjetivoProjetoAtividade(descricaoObjetivoProjetoAtividade);
		// The released competence is held as a long and narrowed to int here; values such as
		// 200801 fit without loss.
		projetoAtividade.setCompetencia((int) competencia);
		projetoAtividade.setOrcamento(orcamentoBean);
		projetoAtividade.setFuncao(funcaoBean);
		projetoAtividade.setSubFuncao(subfuncaoBean);
		projetoAtividade.setTipoAcao(tipoAcaoBean);

		return projetoAtividade;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PROJETO_ATIVIDADE;
	}

	/**
	 * Export list for the released competence; the int overload below runs the same query for a
	 * competence chosen by the caller.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return projetoAtividadeBO.getListProjetoAtividadePorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Requires iniciar to have run, and requires the record's orcamento, funcao, subFuncao and
	 * tipoAcao to be non-null, since each one is dereferenced below.
	 */
	@Override
	public String gerarLinha(Object objeto) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ProjetoAtividade projetoAtividade = (ProjetoAtividade) objeto;
		super.criarLinha();

		// The width is reset on every call, so records of mixed competence in one export are each
		// sized for themselves. Competence 200712 writes the number in 4 positions; 200801 or
		// later writes it in 6.
		if (projetoAtividade.getCompetencia() >= 200801) {
			impExpNumProjetoAtividade.setTamanho(6);
		} else {
			impExpNumProjetoAtividade.setTamanho(4);
		}

		super.addCampo(projetoAtividade.getOrcamento().getDataAno());
		super.addCampo(projetoAtividade.getFuncao().getCodigoFuncao());
		super.addCampo(projetoAtividade.getSubFuncao().getCodigoSubFuncao());
		super.addCampo(projetoAtividade.getTipoAcao().getTipoAcao());
		super.addCampo(projetoAtividade.getNumeroProjetoAtividade());
		super.addCampo(projetoAtividade.getDescricaoProjetoAtividade());
		super.addCampo(projetoAtividade.getDescricaoObjetivoProjetoAtividade());

		return super.getLinha();

	}

	@Override
	public void verificarRegraNegocioRem(Object objeto, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		projetoAtividadeBO.verificarRegraNegocioRem(objeto, lstErro);

	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		projetoAtividadeBO.verificarRegraNegocioRem(lstErro);

	}

	@Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return projetoAtividadeBO.getListProjetoAtividadePorCompetencia(competencia);
	}

	/**
	 * Creates the cache on the first call, using the competence released at that moment, and
	 * returns the same instance afterwards. A later change of released competence does not rebuild
	 * it.
	 */
	public TabelaBasicaCacheBO getSubFuncaoBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (subFuncaoBO == null) {
			subFuncaoBO = new TabelaBasicaCacheBO(super.getSessionID(), SubFuncao.class, super.getCompetenciaLiberada());
		}

		return subFuncaoBO;
	}

}
