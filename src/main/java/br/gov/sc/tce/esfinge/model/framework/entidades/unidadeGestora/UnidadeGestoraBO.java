/*
 * Regras das unidades gestoras sobre o UnidadeGestoraDAO. Uma unidade so e incluida com a chave
 * emitida pelo Tribunal: inserir(chave, ug) grava a unidade e entrega a chave ao
 * ChaveInstalacaoBO, que a confere e a registra na mesma transacao; chave invalida desfaz tudo.
 * As leituras nao fecham a sessao Hibernate: quem a abriu a remove no fim do pedido.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.chave.instalacao.ChaveInstalacaoBO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class UnidadeGestoraBO extends SfingeBusinessBO {

	/** Chave de instalacao ausente ou invalida. */
	public static final long MSG_ERRO_CHAVE_INVALIDA = 22160L;
	/** Falha ao gravar a unidade gestora. */
	public static final long MSG_ERRO_GRAVAR = 20L;
	/** Codigo de unidade ja cadastrado. */
	public static final long MSG_ERRO_UNIDADE_CADASTRADA = 2079L;

	private UnidadeGestoraDAO instanceDAO = null;

	private ChaveInstalacaoBO chaveInstalacaoBO = null;

	public UnidadeGestoraBO(String sessionID) {
		super(sessionID);
	}

	public UnidadeGestoraBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Todas as unidades gestoras, por nome.
	 */
	public List listar() throws SfingeHibernateException, SfingeApplicationException {
		return getInstanceDAO().listar();
	}

	/**
	 * As unidades gestoras que nao sao de controle interno (tipos de unidade 12 e 20), por nome.
	 */
	public List listarPorUnidadeGestora() throws SfingeHibernateException, SfingeApplicationException {
		return getInstanceDAO().listarPorUnidadeGestora();
	}

	/**
	 * As unidades gestoras que nao tem chave de instalacao registrada.
	 */
	public List getListUnidadeGestoraNaoInstaladas() throws SfingeHibernateException, SfingeApplicationException {
		List naoInstaladas = new ArrayList();
		for (Iterator iter = listar().iterator(); iter.hasNext();) {
			UnidadeGestora ug = (UnidadeGestora) iter.next();
			if (!getChaveInstalacaoBO().isChaveInstalada(ug)) {
				naoInstaladas.add(ug);
			}
		}
		return naoInstaladas;
	}

	/**
	 * A unidade gestora de identificador informado, ou null.
	 */
	public IUnidadeGestora get(int identificador) throws SfingeHibernateException, SfingeApplicationException {
		return getInstanceDAO().get(identificador);
	}

	/**
	 * A unidade gestora de codigo (codigoUnidade) informado, ou null.
	 */
	public IUnidadeGestora getByCodigo(int codigoUnidade) throws SfingeHibernateException, SfingeApplicationException {
		return getInstanceDAO().getPorCodigo(codigoUnidade);
	}

	/**
	 * Uma unidade gestora so e incluida com a chave do Tribunal: use inserir(chave, ug).
	 * 
	 * @throws SfingeBusinessException
	 *             sempre (MSG_ERRO_CHAVE_INVALIDA)
	 */
	public IUnidadeGestora inserir(IUnidadeGestora ug) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		throw new SfingeBusinessException(MSG_ERRO_CHAVE_INVALIDA);
	}

	/**
	 * Inclui a unidade gestora com a chave de instalacao emitida pelo Tribunal. A unidade e gravada
	 * e a chave e conferida e registrada pelo ChaveInstalacaoBO na mesma transacao; se a chave nao
	 * for valida para a unidade, nada fica gravado.
	 * 
	 * @return a unidade gravada
	 */
	public IUnidadeGestora inserir(String chave, IUnidadeGestora ug) throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		if (chave == null || chave.trim().length() == 0 || ug == null) {
			throw new SfingeBusinessException(MSG_ERRO_CHAVE_INVALIDA);
		}
		try {
			if (getInstanceDAO().getPorCodigo(ug.getCodigoUnidade()) != null) {
				throw new SfingeBusinessException(MSG_ERRO_UNIDADE_CADASTRADA);
			}

			IUnidadeGestora unidadeGestora = getInstanceDAO().inserir(ug);

			// Confere a chave (tipo instalacao, emitida para esta unidade, nao usada antes) e a
			// registra; lanca SfingeBusinessException se ela nao for valida.
			getChaveInstalacaoBO().registraChaveInstalacao(chave.trim(), unidadeGestora);

			super.commit();
			return unidadeGestora;
		} catch (HibernateException e) {
			super.rollback();
			if (isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ERRO_UNIDADE_CADASTRADA);
			}
			throw new SfingeApplicationException(MSG_ERRO_GRAVAR, e);
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} catch (SfingeHibernateException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Altera os dados da unidade gestora.
	 * 
	 * @return a unidade alterada
	 */
	public IUnidadeGestora alterar(IUnidadeGestora ug) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		try {
			IUnidadeGestora unidadeGestora = getInstanceDAO().alterar(ug);
			super.commit();
			return unidadeGestora;
		} catch (HibernateException e) {
			super.rollback();
			if (isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_ERRO_UNIDADE_CADASTRADA);
			}
			throw new SfingeApplicationException(MSG_ERRO_GRAVAR, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Verdadeiro se a unidade e de controle interno compartilhado com municipios (tipo de unidade
	 * 12).
	 */
	public static boolean isControleInterno(String sessionID, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		return getCodigoTipoUnidade(sessionID, identificadorUnidadeGestora) == 12;
	}

	/**
	 * Verdadeiro se a unidade e de controle interno de consorcio (tipo de unidade 20).
	 */
	public static boolean isConsorcioCI(String sessionID, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		return getCodigoTipoUnidade(sessionID, identificadorUnidadeGestora) == 20;
	}

	/**
	 * O codigo do tipo da unidade, ou -1 se a unidade ou o tipo nao forem encontrados.
	 */
	private static int getCodigoTipoUnidade(String sessionID, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		IUnidadeGestora ug = new UnidadeGestoraBO(sessionID, identificadorUnidadeGestora).get(identificadorUnidadeGestora);
		if (ug == null || ug.getTipoUnidade() == null) {
			return -1;
		}
		return ug.getTipoUnidade().getCodigoTipoUnidade();
	}

	private UnidadeGestoraDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new UnidadeGestoraDAO(getSessionID());
		}
		return instanceDAO;
	}

	private ChaveInstalacaoBO getChaveInstalacaoBO() {
		if (chaveInstalacaoBO == null) {
			chaveInstalacaoBO = new ChaveInstalacaoBO(getSessionID());
		}
		return chaveInstalacaoBO;
	}
}
