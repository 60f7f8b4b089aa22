/*
 * Business rules for the people in charge (Responsavel) of one unidade gestora. A CPF must have
 * eleven digits with valid check digits and not all digits equal (6001), the name is required
 * (6002), and a CPF is registered only once per unit (6003). A person still named in a
 * responsibility (internal control, management unit or fiscal report) is not deleted (6004).
 * The import hooks called by the import BOs of the responsible files are here too.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavel;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelControleInterno;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.ResponsavelUnidadeGestora;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.responsabilidadeFiscal.ResponsabilidadeFiscalDAO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelControleInterno.ResponsavelControleInternoDAO;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.responsavelUnidadeGestora.ResponsavelUnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ResponsavelBO extends SfingeBusinessBO {

	/** CPF vazio, com tamanho errado ou com dígitos verificadores inválidos. */
	public static final long MSG_CPF_INVALIDO = 6001L;
	/** Nome do responsável não informado. */
	public static final long MSG_NOME_OBRIGATORIO = 6002L;
	/** CPF já cadastrado para outro responsável da unidade gestora. */
	public static final long MSG_CPF_JA_CADASTRADO = 6003L;
	/** Responsável ainda indicado em uma responsabilidade; não pode ser excluído. */
	public static final long MSG_RESPONSAVEL_EM_USO = 6004L;
	/** Responsável não encontrado pelo CPF. */
	public static final long MSG_RESPONSAVEL_NAO_ENCONTRADO = 6012L;

	/**
	 * Created on the first call to getInstanceDAO and then reused, so every query of this BO goes
	 * through one DAO on the BO's session ID.
	 */
	private ResponsavelDAO instanceResponsavelDAO;

	public ResponsavelBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ResponsavelDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResponsavelDAO == null) {
			instanceResponsavelDAO = new ResponsavelDAO(super.getSessionID());
		}
		return instanceResponsavelDAO;
	}

	/**
	 * CPF com 11 dígitos (zeros à esquerda), não todos iguais, e os dois dígitos verificadores
	 * do módulo 11 corretos.
	 */
	public static boolean isCpfValido(long numeroCpf) {
		// Rejects zero, negatives and anything above eleven digits. A CPF with leading zeros is
		// just a smaller number and passes here.
		if (numeroCpf <= 0 || numeroCpf > 99999999999L) {
			return false;
		}
		int[] digito = new int[11];
		long resto = numeroCpf;
		// Fills the array from the right, so missing leading digits stay 0 at the low indices. For
		// example, 12345678909 gives digito[0]=1 … digito[10]=9.
		for (int i = 10; i >= 0; i--) {
			digito[i] = (int) (resto % 10);
			resto = resto / 10;
		}
		// Checks digits 1 to 10 against digito[0]. A repeated CPF such as 11111111111 fails here
		// even though its check digits are consistent.
		boolean todosIguais = true;
		for (int i = 1; i < 11; i++) {
			if (digito[i] != digito[0]) {
				todosIguais = false;
			}
		}
		if (todosIguais) {
			return false;
		}
		// The first check digit comes from digits 0–8. The second comes from digits 0–9, which
		// includes the first check digit, so both must match in this order.
		return digito[9] == digitoVerificador(digito, 9) && digito[10] == digitoVerificador(digito, 10);
	}

	private static int digitoVerificador(int[] digito, int quantidade) {
		int soma = 0;
		for (int i = 0; i < quantidade; i++) {
			// The weights fall from quantidade+1 down to 2. For 111444777:
			// 10·1+9·1+8·1+7·4+6·4+5·4+4·7+3·7+2·7 = 162, and 162 % 11 = 8, so dv = 3. Repeating
			// this over ten digits gives 5, so 11144477735 is valid.
			soma += digito[i] * (quantidade + 1 - i);
		}
		int dv = 11 - (soma % 11);
		// A remainder of 0 or 1 would give 11 or 10, and both become 0.
		return dv >= 10 ? 0 : dv;
	}

	/**
	 * CPF válido e nome informado.
	 */
	public void validarResponsavel(Responsavel responsavel) throws SfingeBusinessException {
		// The CPF is checked first and each check throws, so a record with a bad CPF and no name
		// reports only 6001.
		if (!isCpfValido(responsavel.getNumeroCpf())) {
			throw new SfingeBusinessException(MSG_CPF_INVALIDO);
		}
		if (responsavel.getNomeResponsavel() == null || responsavel.getNomeResponsavel().trim().equals("")) {
			throw new SfingeBusinessException(MSG_NOME_OBRIGATORIO);
		}
	}

	/**
	 * Recusa um CPF já cadastrado para outro responsável da unidade.
	 */
	private void verificaCpfUnico(Responsavel responsavel) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		Responsavel existente = getInstanceDAO().getChaveUnica(responsavel.getNumeroCpf(),
				super.getIdentificadorUnidadeGestora());
		// A record found with the same id is the one being changed and is allowed. Any other id
		// with this CPF in the unit is a duplicate.
		if (existente != null && existente.getId() != responsavel.getId()) {
			throw new SfingeBusinessException(MSG_CPF_JA_CADASTRADO);
		}
		// Runs even when the found record is the one being saved, which is the case the eviction
		// is for. With no record found, existente is null and nothing is evicted.
		desassocia(existente);
	}

	public List getListResponsavelPorCPF(long numeroCpf) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListResponsavelPorCPF(numeroCpf, super.getIdentificadorUnidadeGestora());
		} finally {
			// Each of these three queries closes the Hibernate session in finally, so it returns
			// data even if the query throws and leaves no session behind.
			super.closeHibernateSession();
		}
	}

	public List getListConsultaResponsavel() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListConsultaResponsavel(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getResponsavelCpfCompetencia(long cpfResponsavel) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			return getInstanceDAO().getResponsavelCpfCompetencia(cpfResponsavel, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListResponsavelPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		// Unlike the queries above, this one and getChaveUnica leave the session open. Their
		// callers, the import checks included, go on using it.
		return getInstanceDAO().getListResponsavelPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Responsável pela chave única (CPF na unidade); null quando não existe.
	 */
	public Responsavel getChaveUnica(long numeroCpf) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroCpf, super.getIdentificadorUnidadeGestora());
	}

	public Responsavel getResponsavelByCPF(long numeroCpf) throws SfingeApplicationException, SfingeHibernateException {
		return getChaveUnica(numeroCpf);
	}

	public Responsavel incluirResponsavel(Responsavel responsavel) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			validarResponsavel(responsavel);
			verificaCpfUnico(responsavel);
			getInstanceDAO().incluirResponsavel(responsavel, super.getIdentificadorUnidadeGestora());
			// Validation and the uniqueness check have already thrown if they failed, so only a
			// record that passed both reaches the commit.
			super.commit();
			return responsavel;
		} catch (HibernateException e) {
			super.rollback();
			// A unique-key violation from the database still reports 6003. This covers a duplicate
			// that the lookup in verificaCpfUnico did not see.
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_CPF_JA_CADASTRADO);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			// Closes the session on every exit, including a business exception thrown by
			// validation before any database work.
			super.closeHibernateSession();
		}
	}

	public Responsavel alterarResponsavel(Responsavel responsavel) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try {
			validarResponsavel(responsavel);
			verificaCpfUnico(responsavel);
			getInstanceDAO().alterarResponsavel(responsavel, super.getIdentificadorUnidadeGestora());
			super.commit();
			return responsavel;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_CPF_JA_CADASTRADO);
			}
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Exclui o responsável. Com verificaRelacionamento, um responsável ainda indicado em alguma
	 * responsabilidade é recusado (6004); sem ela, a chave estrangeira recusa do mesmo modo.
	 */
	public void excluirResponsavel(Responsavel responsavel, boolean verificaRelacionamento)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// Short-circuits when verificaRelacionamento is false, so none of the three counting
			// queries runs.
			if (verificaRelacionamento && isEmUso(contaRelacionamentos(responsavel))) {
				throw new SfingeBusinessException(MSG_RESPONSAVEL_EM_USO);
			}
			getInstanceDAO().excluirResponsavel(responsavel.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			// Without the earlier count, a reference that is still in place surfaces here as a
			// foreign-key error and gets the same 6004 message.
			if (super.isForeignKeyError(e)) {
				throw new SfingeBusinessException(MSG_RESPONSAVEL_EM_USO);
			}
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	private boolean isEmUso(Map relacionamentos) {
		for (Iterator it = relacionamentos.values().iterator(); it.hasNext();) {
			// Any class with a positive count blocks deletion. An empty map, or all zeros, allows
			// it.
			if (((Number) it.next()).intValue() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Número de responsabilidades (controle interno, unidade gestora, gestão fiscal) que indicam o
	 * responsável, por classe.
	 */
	public Map countRelacionamentos(Responsavel responsavel) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			return contaRelacionamentos(responsavel);
		} finally {
			super.closeHibernateSession();
		}
	}

	private Map contaRelacionamentos(Responsavel responsavel) throws SfingeApplicationException,
			SfingeHibernateException {
		Map retorno = new HashMap();
		int ug = super.getIdentificadorUnidadeGestora();
		long id = responsavel.getId();
		// The map is keyed by the responsibility class. Each DAO is built on this BO's session ID.
		retorno.put(ResponsavelControleInterno.class, ExclusaoUtil.getTamanhoLista(
				new ResponsavelControleInternoDAO(super.getSessionID()).getRespCIPorResp(id, ug)));
		retorno.put(ResponsavelUnidadeGestora.class, ExclusaoUtil.getTamanhoLista(
				new ResponsavelUnidadeGestoraDAO(super.getSessionID()).getRespUGPorResp(id, ug)));
		try {
			// Only this third query has its HibernateException wrapped here, as 1303.
			retorno.put(ResponsabilidadeFiscal.class, ExclusaoUtil.getTamanhoLista(
					new ResponsabilidadeFiscalDAO(super.getSessionID()).getListResponsabilidadeFiscalResponsavel(id, false, ug)));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return retorno;
	}

	// ------------------------------------------------------------------ importação

	public void verificarRegraImportacao(Object bean, List lstErro) {
		Responsavel responsavel = (Responsavel) bean;
		try {
			// Turns the validation exception into an entry of lstErro instead of throwing it, so
			// the import goes on. Since validarResponsavel stops at the first failure, at most one
			// error is added.
			validarResponsavel(responsavel);
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		Responsavel responsavel = (Responsavel) obj;
		// Unlike verificaCpfUnico, this ignores the id: any responsible already registered with
		// this CPF in the unit rejects the imported record.
		if (getChaveUnica(responsavel.getNumeroCpf()) != null) {
			throw new SfingeUniqueKeyException(MSG_CPF_JA_CADASTRADO);
		}
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			getInstanceDAO().incluirResponsavel((Responsavel) obj, super.getIdentificadorUnidadeGestora());
			try {
				super.commit();
			} catch (HibernateException e1) {
				// The commit failed, so the transaction is undone with rollbackEsfingeTransaction
				// before the error is reported.
				super.rollbackEsfingeTransaction();
				if (super.isUniqueError(e1)) {
					throw new SfingeBusinessException(MSG_CPF_JA_CADASTRADO);
				}
				// This SfingeApplicationException is also caught by the outer handler, which
				// checks it for a unique violation again before rethrowing it.
				throw new SfingeApplicationException(1304L, e1);
			}
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e)) {
				throw new SfingeBusinessException(MSG_CPF_JA_CADASTRADO);
			}
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}

	/**
	 * Tira da sessão um registro lido só para conferência, para que a gravação do registro da
	 * tela com o mesmo identificador não encontre outro objeto já associado.
	 */
	private void desassocia(Object objeto) throws SfingeHibernateException {
		// Null-safe because getChaveUnica returns null when the CPF is not registered yet.
		if (objeto != null) {
			try {
				HibernateSession.getNewHibernateSession(super.getSessionID()).getSession().evict(objeto);
			} catch (HibernateException e) {
				throw new SfingeHibernateException(1L, e);
			}
		}
	}
}
