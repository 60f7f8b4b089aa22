/*
 * Business rules of the budget amendments (alterações orçamentárias) of one unidade gestora. An
 * amendment names a natureza de despesa on a projeto/atividade and unidade orçamentária of the LOA;
 * obtemDotacao replaces it by the stored dotação of that natureza (7011 when the LOA has none).
 * Before include and change the bean validates itself, the key (tipo, texto jurídico, dotação and
 * fonte) must be free (6412), and a redução may not take more than the fonte still holds in the
 * dotação: the value orçado plus the acréscimos minus the other reduções (6414). The import and
 * remessa methods serve AlteracaoOrcamentariaImpExpBO.
 */
package br.gov.sc.tce.esfinge.model.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans.AlteracaoOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.loa.dotacao.DotacaoDAO;
import br.gov.sc.tce.esfinge.model.application.loa.fonteRecurso.FonteRecursoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class AlteracaoOrcamentariaBO extends SfingeBusinessBO {

	/**
	 * Código do tipo de alteração que reduz a dotação (TIPOALTERACAOORCAMENTARIA 2).
	 */
	public static final int TIPO_REDUCAO = 2;

	public static final long MSG_DOTACAO_NAO_ENCONTRADA = 7011L;
	public static final long MSG_TEXTO_JURIDICO_NAO_ENCONTRADO = 7010L;
	public static final long MSG_ALTERACAO_EXISTENTE = 6412L;
	public static final long MSG_REDUCAO_MAIOR_SALDO = 6414L;
	public static final long MSG_CON159 = 6415L;

	private AlteracaoOrcamentariaDAO instanceDAO = null;
	private DotacaoDAO instanceDotacaoDAO = null;
	private FonteRecursoDAO instanceFonteRecursoDAO = null;

	public AlteracaoOrcamentariaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AlteracaoOrcamentariaDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new AlteracaoOrcamentariaDAO(super.getSessionID());
		}
		return instanceDAO;
	}

	public DotacaoDAO getInstanceDotacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDotacaoDAO == null) {
			instanceDotacaoDAO = new DotacaoDAO(super.getSessionID());
		}
		return instanceDotacaoDAO;
	}

	public FonteRecursoDAO getInstanceFonteRecursoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceFonteRecursoDAO == null) {
			instanceFonteRecursoDAO = new FonteRecursoDAO(super.getSessionID());
		}
		return instanceFonteRecursoDAO;
	}

	/**
	 * Alterações de um texto jurídico cuja dotação é do projeto/atividade e da unidade
	 * orçamentária; vazia enquanto um dos três não foi escolhido.
	 */
	public List getListAlteracaoOrcamentaria(TextoJuridico textoJuridico, ProjetoAtividade projetoAtividade,
			UnidadeOrcamentaria unidadeOrcamentaria) throws SfingeApplicationException, SfingeHibernateException {
		if (textoJuridico == null || projetoAtividade == null || unidadeOrcamentaria == null) {
			return new ArrayList();
		}
		try {
			return getInstanceDAO().getListAlteracaoOrcamentaria(textoJuridico, projetoAtividade, unidadeOrcamentaria,
					super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListAlteracaoOrcamentariaPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			return getInstanceDAO().getListAlteracaoOrcamentariaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * A dotação guardada com a natureza de despesa (categoria, grupo, modalidade, elemento) da
	 * dotação da alteração, no mesmo projeto/atividade e unidade orçamentária; 7011 quando o
	 * orçamento não a tem. Não fecha a sessão.
	 */
	public Dotacao obtemDotacao(AlteracaoOrcamentaria alteracaoOrcamentaria) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		Dotacao dotacao = alteracaoOrcamentaria.getDotacao();
		if (dotacao == null || dotacao.getProjetoAtividade() == null || dotacao.getUnidadeOrcamentaria() == null
				|| dotacao.getCategoriaEconomicaDespesa() == null || dotacao.getGrupoNaturezaDespesa() == null
				|| dotacao.getModalidadeAplicacao() == null || dotacao.getElementoDespesa() == null) {
			throw new SfingeBusinessException(MSG_DOTACAO_NAO_ENCONTRADA);
		}
		Dotacao existente = getInstanceDotacaoDAO().getDotacaoAlteracaoOrcamentaria(dotacao, super.getIdentificadorUnidadeGestora(), 0);
		if (existente == null) {
			throw new SfingeBusinessException(MSG_DOTACAO_NAO_ENCONTRADA);
		}
		return existente;
	}

	public AlteracaoOrcamentaria incluirAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaRegras(alteracaoOrcamentaria);
			alteracaoOrcamentaria = getInstanceDAO().insereAlteracaoOrcamentaria(alteracaoOrcamentaria,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return alteracaoOrcamentaria;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ALTERACAO_EXISTENTE);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public AlteracaoOrcamentaria alterarAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaRegras(alteracaoOrcamentaria);
			// the checks loaded the stored row; a fresh session takes the changed copy
			super.closeHibernateSession();
			alteracaoOrcamentaria = getInstanceDAO().alteraAlteracaoOrcamentaria(alteracaoOrcamentaria,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return alteracaoOrcamentaria;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ALTERACAO_EXISTENTE);
			}
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluirAlteracaoOrcamentaria(AlteracaoOrcamentaria alteracaoOrcamentaria)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().removeAlteracaoOrcamentaria(alteracaoOrcamentaria.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Validação do bean, dotação do orçamento, texto jurídico, chave única e saldo da redução, nesta
	 * ordem; a dotação da alteração passa a ser a dotação guardada.
	 */
	private void verificaRegras(AlteracaoOrcamentaria alteracaoOrcamentaria) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			alteracaoOrcamentaria.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode());
		}
		alteracaoOrcamentaria.setDotacao(obtemDotacao(alteracaoOrcamentaria));
		if (alteracaoOrcamentaria.getTextoJuridico() == null) {
			throw new SfingeBusinessException(MSG_TEXTO_JURIDICO_NAO_ENCONTRADO);
		}
		AlteracaoOrcamentaria existente = getChaveUnica(alteracaoOrcamentaria);
		if (existente != null && existente.getId() != alteracaoOrcamentaria.getId()) {
			throw new SfingeBusinessException(MSG_ALTERACAO_EXISTENTE);
		}
		verificaSaldoReducao(alteracaoOrcamentaria);
	}

	private AlteracaoOrcamentaria getChaveUnica(AlteracaoOrcamentaria a) throws SfingeApplicationException,
			SfingeHibernateException {
		if (a.getDetalhamentoDestinacaoRecurso() != null) {
			return getInstanceDAO().getChaveUnica(a.getIndicadorUso().getId(), a.getTextoJuridico().getId(),
					a.getDotacao().getId(), a.getTipoAlteracaoOrcamentaria().getId(), a.getGrupoFontesRecursos().getId(),
					a.getEspecificacaoFonteRecurso().getId(),
					a.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso(),
					super.getIdentificadorUnidadeGestora());
		}
		return getInstanceDAO().getChaveUnica(a.getIndicadorUso().getId(), a.getTextoJuridico().getId(), a.getDotacao().getId(),
				a.getTipoAlteracaoOrcamentaria().getId(), a.getGrupoFontesRecursos().getId(), a.getEspecificacaoFonteRecurso().getId(),
				super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Uma redução não pode passar do saldo da fonte na dotação: o valor orçado da fonte (zero quando
	 * a dotação não a tem) mais os acréscimos menos as outras reduções da mesma fonte.
	 */
	private void verificaSaldoReducao(AlteracaoOrcamentaria alteracaoOrcamentaria) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		if (alteracaoOrcamentaria.getTipoAlteracaoOrcamentaria().getCodigoTipoAlteracaoOrcamentaria() != TIPO_REDUCAO) {
			return;
		}
		if (alteracaoOrcamentaria.getCompetencia() >= 200701 && alteracaoOrcamentaria.getDetalhamentoDestinacaoRecurso() == null) {
			return;
		}
		int ug = super.getIdentificadorUnidadeGestora();
		long idDotacao = alteracaoOrcamentaria.getDotacao().getId();
		double saldo = 0;
		FonteRecurso fonte = getInstanceFonteRecursoDAO().getFonteRecursoAlteracaoOrcamentaria(alteracaoOrcamentaria, idDotacao, ug);
		if (fonte != null) {
			saldo = fonte.getValorOrcado();
		}
		List lista = getInstanceDAO().getLstAlteracaoOrcamentariaFonteRecurso(alteracaoOrcamentaria, idDotacao, ug);
		for (int i = 0; lista != null && i < lista.size(); i++) {
			AlteracaoOrcamentaria outra = (AlteracaoOrcamentaria) lista.get(i);
			if (outra.getId() == alteracaoOrcamentaria.getId()) {
				continue;
			}
			if (outra.getTipoAlteracaoOrcamentaria() != null
					&& outra.getTipoAlteracaoOrcamentaria().getCodigoTipoAlteracaoOrcamentaria() == TIPO_REDUCAO) {
				saldo -= outra.getValorAlteracao();
			} else {
				saldo += outra.getValorAlteracao();
			}
		}
		if (Math.abs(alteracaoOrcamentaria.getValorAlteracao()) > saldo + 0.005) {
			throw new SfingeBusinessException(MSG_REDUCAO_MAIOR_SALDO);
		}
	}

	/* Importação */

	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			((AlteracaoOrcamentaria) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		if (getChaveUnica((AlteracaoOrcamentaria) bean) != null) {
			throw new SfingeUniqueKeyException(MSG_ALTERACAO_EXISTENTE);
		}
	}

	/**
	 * Inclusão de um registro importado; a sessão fica aberta para os registros seguintes.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().insereAlteracaoOrcamentaria((AlteracaoOrcamentaria) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				super.rollbackEsfingeTransaction();
				throw e1;
			}
		} catch (HibernateException e) {
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ALTERACAO_EXISTENTE);
			}
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ALTERACAO_EXISTENTE);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/* Remessa */

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * CON159: alteração por crédito adicional (tipos 1 e 2) cujo texto jurídico não tem fonte de
	 * recurso do crédito adicional na competência.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		long competencia = getInstanceCompetencia().getCompetenciaAtual().getNumeroCompetencia();
		List lista = getInstanceDAO().con159(competencia, super.getIdentificadorUnidadeGestora());
		for (int i = 0; lista != null && i < lista.size(); i++) {
			AlteracaoOrcamentaria a = (AlteracaoOrcamentaria) lista.get(i);
			String texto = a.getTextoJuridico() != null ? a.getTextoJuridico().getNumeroLegislacao() : "";
			lstErro.add(new SfingeBusinessException(MSG_CON159, new String[] { "CON159", texto }, 1));
		}
	}
}
