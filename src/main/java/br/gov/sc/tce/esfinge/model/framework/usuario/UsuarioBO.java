/*
 * Regras dos usuarios sobre o UsuarioDAO e o PerfilDAO: login, primeiro acesso (unidades sem
 * administrador), cadastro, alteracao e exclusao. A senha chega do cliente ja na forma gravada
 * (Encrypt.encrypt, um resumo de mao unica) e e comparada como esta. O codigo de acesso e unico e
 * cada unidade tem um so administrador (perfil 1), que nao pode ser excluido nem rebaixado.
 */
package br.gov.sc.tce.esfinge.model.framework.usuario;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.server.InvalidLoginException;
import br.gov.sc.tce.esfinge.common.model.usuario.Perfil;
import br.gov.sc.tce.esfinge.common.model.usuario.Usuario;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

public class UsuarioBO extends SfingeBusinessBO {

	/** Codigo de acesso ou senha invalidos. */
	public static final long MSG_ERRO_LOGIN_INVALIDO = 2L;
	/** Codigo de acesso ja usado por outro usuario. */
	public static final long MSG_ERRO_CODIGO_ACESSO_CADASTRADO = 3L;
	/** A unidade ja tem administrador. */
	public static final long MSG_ERRO_UNIDADE_COM_ADMINISTRADOR = 4L;
	/** O administrador da unidade nao pode ser excluido nem deixar de ser administrador. */
	public static final long MSG_ERRO_ADMINISTRADOR_OBRIGATORIO = 6L;
	/** Falha de dados ao gravar. */
	public static final long MSG_ERRO_GRAVAR = 20L;
	/** Falha de dados ao excluir. */
	public static final long MSG_ERRO_EXCLUIR = 23L;

	private UsuarioDAO instanceDAO = null;
	private PerfilDAO instancePerfilDAO = null;
	private UnidadeGestoraDAO instanceUnidadeGestoraDAO = null;

	public UsuarioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Confere o codigo de acesso e a senha (na forma enviada pelo cliente) e retorna o usuario
	 * gravado, com perfil e unidade gestora carregados.
	 * 
	 * @throws InvalidLoginException
	 *             quando o usuario nao existe ou a senha nao confere
	 */
	public Usuario validateLogin(Usuario user) throws InvalidLoginException, SfingeHibernateException,
			SfingeApplicationException {
		if (user == null || isVazio(user.getCodigoAcesso()) || isVazio(user.getSenha())) {
			throw new InvalidLoginException(MSG_ERRO_LOGIN_INVALIDO);
		}

		Usuario usuario = getInstanceDAO().getUserByLogin(user.getCodigoAcesso());
		if (usuario == null || !user.getSenha().equals(usuario.getSenha())) {
			throw new InvalidLoginException(MSG_ERRO_LOGIN_INVALIDO);
		}

		// O usuario e lido pelo cliente depois de fechada a sessao Hibernate.
		carregaDependencias(usuario);
		return usuario;
	}

	/**
	 * As unidades gestoras que ainda nao tem administrador.
	 */
	public List getUGWithoutAdmim() throws HibernateException, SfingeHibernateException, SfingeApplicationException {
		List semAdministrador = new ArrayList();
		List unidades = getInstanceUnidadeGestoraDAO().listar();
		for (Iterator iter = unidades.iterator(); iter.hasNext();) {
			IUnidadeGestora ug = (IUnidadeGestora) iter.next();
			if (getInstanceDAO().getUserAdmin((int) ug.getId()) == null) {
				Hibernate.initialize(ug.getTipoUnidade());
				Hibernate.initialize(ug.getEnte());
				semAdministrador.add(ug);
			}
		}
		return semAdministrador;
	}

	/**
	 * Todos os usuarios.
	 */
	public List listar() throws SfingeHibernateException, SfingeApplicationException {
		return carregaDependencias(getInstanceDAO().getAllUsers());
	}

	/**
	 * Os usuarios da unidade gestora informada.
	 */
	public List listarPorUnidadeGestora(int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		return carregaDependencias(getInstanceDAO().getAllUsersPorUnidadeGestora(identificadorUnidadeGestora));
	}

	/**
	 * O usuario de identificador informado, ou null.
	 */
	public Usuario getUsuario(int identificador) throws SfingeHibernateException, SfingeApplicationException {
		Usuario usuario = getInstanceDAO().getUsuarioByID(identificador);
		if (usuario != null) {
			carregaDependencias(usuario);
		}
		return usuario;
	}

	/**
	 * Os perfis de usuario.
	 */
	public List getPerfils() throws SfingeHibernateException, SfingeApplicationException {
		return getInstancePerfilDAO().getPerfils();
	}

	/**
	 * Cadastra um usuario na unidade gestora deste objeto.
	 */
	public void cadastrar(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		int identificadorUnidadeGestora = getIdentificadorUnidadeGestora();

		valida(usuario);
		verificaCodigoAcesso(usuario);
		if (usuario.isAdmin() && getInstanceDAO().getUserAdmin(identificadorUnidadeGestora) != null) {
			throw new SfingeBusinessException(MSG_ERRO_UNIDADE_COM_ADMINISTRADOR);
		}

		try {
			getInstanceDAO().inserir(usuario, identificadorUnidadeGestora);
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw erroGravacao(e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Inclui o administrador (primeiro acesso) da unidade gestora informada. So e aceito enquanto
	 * a unidade nao tem administrador.
	 */
	public void inserir(Usuario usuario, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		valida(usuario);
		if (!usuario.isAdmin()) {
			throw new SfingeBusinessException(MSG_ERRO_ADMINISTRADOR_OBRIGATORIO);
		}
		IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraDAO().get(identificadorUnidadeGestora);
		if (unidadeGestora == null || getInstanceDAO().getUserAdmin(identificadorUnidadeGestora) != null) {
			throw new SfingeBusinessException(MSG_ERRO_UNIDADE_COM_ADMINISTRADOR);
		}
		verificaCodigoAcesso(usuario);
		usuario.setUnidadeGestora(unidadeGestora);

		try {
			getInstanceDAO().inserir(usuario, identificadorUnidadeGestora);
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw erroGravacao(e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Altera o usuario (dados, perfil ou senha). A unidade ficaria sem administrador ou com dois:
	 * a alteracao e recusada.
	 */
	public void alterarUsuario(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		int identificadorUnidadeGestora = (usuario.getIdentificadorUnidadeGestora() != 0) ? usuario
				.getIdentificadorUnidadeGestora() : getIdentificadorUnidadeGestora();

		valida(usuario);
		verificaCodigoAcesso(usuario);

		Usuario administrador = getInstanceDAO().getUserAdmin(identificadorUnidadeGestora);
		if (administrador != null) {
			boolean ehOAdministrador = administrador.getIdentificador() == usuario.getIdentificador();
			if (ehOAdministrador && !usuario.isAdmin()) {
				throw new SfingeBusinessException(MSG_ERRO_ADMINISTRADOR_OBRIGATORIO);
			}
			if (!ehOAdministrador && usuario.isAdmin()) {
				throw new SfingeBusinessException(MSG_ERRO_UNIDADE_COM_ADMINISTRADOR);
			}
			// o objeto lido nao pode conviver na sessao com o que sera gravado
			evict(administrador);
		}

		try {
			getInstanceDAO().alterar(usuario, identificadorUnidadeGestora);
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw erroGravacao(e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Exclui o usuario. O administrador da unidade nao pode ser excluido.
	 */
	public void excluirUsuario(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Usuario gravado = getInstanceDAO().getUsuarioByID(usuario.getIdentificador());
		if (gravado == null) {
			return;
		}
		if (gravado.isAdmin()) {
			throw new SfingeBusinessException(MSG_ERRO_ADMINISTRADOR_OBRIGATORIO);
		}

		try {
			getInstanceDAO().excluir(gravado);
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(MSG_ERRO_EXCLUIR, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		}
	}

	/**
	 * Os dados obrigatorios do usuario (nome, codigo de acesso, senha, perfil existente).
	 */
	private void valida(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		try {
			usuario.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e);
		}
		// o perfil gravado no lugar do enviado (que traz so o identificador)
		Perfil perfil = getInstancePerfilDAO().getPerfil(usuario.getPerfil().getId());
		if (perfil == null) {
			throw new SfingeBusinessException(15L);
		}
		usuario.setPerfil(perfil);
	}

	/**
	 * Recusa um codigo de acesso ja usado por outro usuario: o login procura o usuario por ele.
	 */
	private void verificaCodigoAcesso(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		Usuario outro = getInstanceDAO().getUserByLogin(usuario.getCodigoAcesso());
		if (outro != null) {
			boolean mesmo = outro.getIdentificador() == usuario.getIdentificador();
			evict(outro);
			if (!mesmo) {
				throw new SfingeBusinessException(MSG_ERRO_CODIGO_ACESSO_CADASTRADO);
			}
		}
	}

	/**
	 * Um codigo de acesso repetido vira erro de negocio; as outras falhas, erro de dados.
	 */
	private SfingeBusinessException erroGravacao(HibernateException e) throws SfingeApplicationException {
		if (isUniqueError(e)) {
			return new SfingeBusinessException(MSG_ERRO_CODIGO_ACESSO_CADASTRADO);
		}
		throw new SfingeApplicationException(MSG_ERRO_GRAVAR, e);
	}

	/**
	 * Carrega as dependencias de cada usuario da lista.
	 */
	private List carregaDependencias(List usuarios) throws SfingeApplicationException {
		if (usuarios != null) {
			for (Iterator iter = usuarios.iterator(); iter.hasNext();) {
				carregaDependencias((Usuario) iter.next());
			}
		}
		return usuarios;
	}

	/**
	 * Carrega perfil e unidade gestora (tipo de unidade, ente, esfera, poder) enquanto a sessao
	 * esta aberta.
	 */
	private void carregaDependencias(Usuario usuario) throws SfingeApplicationException {
		try {
			Hibernate.initialize(usuario.getPerfil());
			IUnidadeGestora ug = usuario.getUnidadeGestora();
			if (ug != null) {
				Hibernate.initialize(ug);
				Hibernate.initialize(ug.getTipoUnidade());
				if (ug instanceof UnidadeGestora) {
					Hibernate.initialize(((UnidadeGestora) ug).getPoderOrgao());
				}
				if (ug.getEnte() != null) {
					Hibernate.initialize(ug.getEnte());
					Hibernate.initialize(ug.getEnte().getTipoEsfera());
				}
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(24L, e);
		}
	}

	/**
	 * Tira o objeto da sessao Hibernate, para que outro com o mesmo identificador possa ser gravado.
	 */
	private void evict(Usuario usuario) throws SfingeHibernateException, SfingeApplicationException {
		try {
			HibernateSession.getNewHibernateSession(getSessionID()).getSession().evict(usuario);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(24L, e);
		}
	}

	private static boolean isVazio(String texto) {
		return texto == null || texto.trim().length() == 0;
	}

	private UsuarioDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null) {
			instanceDAO = new UsuarioDAO(getSessionID());
		}
		return instanceDAO;
	}

	private PerfilDAO getInstancePerfilDAO() throws SfingeHibernateException {
		if (instancePerfilDAO == null) {
			instancePerfilDAO = new PerfilDAO(getSessionID());
		}
		return instancePerfilDAO;
	}

	private UnidadeGestoraDAO getInstanceUnidadeGestoraDAO() throws SfingeHibernateException {
		if (instanceUnidadeGestoraDAO == null) {
			instanceUnidadeGestoraDAO = new UnidadeGestoraDAO(getSessionID());
		}
		return instanceUnidadeGestoraDAO;
	}
}
