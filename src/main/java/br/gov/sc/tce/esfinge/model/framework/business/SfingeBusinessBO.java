/*
 * Base class for business objects that wraps one TransactionOptions per session and answers
 * questions about the current period and the management unit (unidade gestora). Transaction and
 * constraint-error methods pass straight through to TransactionOptions. StoredProcedureBO,
 * CompetenciaBO and the IUnidadeGestora are created on first use and cached, all keyed by
 * sessionID and identificadorUnidadeGestora. The period checks read the current competência number
 * once and then compare it with integers built from a year string. The unit-type checks read the
 * unit's type and sphere codes through the cached unit.
 */
package br.gov.sc.tce.esfinge.model.framework.business;

import br.gov.sc.tce.IBO;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.sp.AbstractStoredProcedureConfig;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.hibernate.HibernateSession;
import br.gov.sc.tce.esfinge.model.framework.hibernate.TransactionOptions;
import br.gov.sc.tce.esfinge.common.log.LogManager;
import br.gov.sc.tce.esfinge.model.framework.sp.StoredProcedureBO;

import java.sql.SQLException;

import net.sf.hibernate.HibernateException;

/**
 * <p>
 * 
 * Classe base para os objetos de negócio.
 * </p>
 * 
 * 
 */
public abstract class SfingeBusinessBO extends SfingeBO implements IBO {

	/**
	 * Created in the single-argument constructor, which every constructor runs first, so all
	 * transaction helpers below can use it without a null check.
	 */
	private TransactionOptions transactionOptions = null;
	/**
	 * Stays 0 when the single-argument constructor is used; helper BOs and unit lookups are still
	 * built with that 0.
	 */
	private int identificadorUnidadeGestora;
	private String titulo;
	/**
	 * Created on first call to getStoredProcedureBO and reused for the life of this object.
	 */
	private StoredProcedureBO spBO;
	private CompetenciaBO competenciaBO = null;
	/**
	 * A value of 0 means the current competência has not been loaded yet or could not be loaded,
	 * so the next period check tries again.
	 */
	private int competenciaAtual = 0;
	private IUnidadeGestora unidadeGestora;
	/**
	 * A value of -1 means not yet loaded. The three isUGEstadualModular* checks share this cache,
	 * so the first one called fixes the value for the others.
	 */
	int codigoTipoUnidade = -1;

	/**
	 * @return Retorna o titulo.
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * @param titulo
	 *            O titulo a ser definido.
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * Construtor não se utiliza de identificador de unidade Gestora.
	 * 
	 * @param sessionID -
	 *            identificador de sessão
	 */
	public SfingeBusinessBO(String sessionID) {
		super(sessionID);
		// Must come before any transaction call, since every commit, rollback and close goes
		// through this object.
		transactionOptions = new TransactionOptions(sessionID);
		try {
			// A failure here is swallowed, so construction always finishes even when no Hibernate
			// session could be opened for this sessionID.
			HibernateSession.getNewHibernateSession(sessionID);
		} catch (SfingeHibernateException e) {
		}
	}

	/**
	 * Construtor que recebe o identificador da unidade gestora a quem está
	 * tramitando o documento.
	 * 
	 * @param sessionID -
	 *            identificador da sessção atual
	 * @param identificadorUnidadeGestora
	 */
	public SfingeBusinessBO(String sessionID, int identificadorUnidadeGestora) {
		// Delegates so the transaction setup and session opening above also happen for this
		// constructor.
		this(sessionID);
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	/**
	 * Não realiza nenhuma operação.
	 * 
	 */
	protected void startTransaction() {

	}

	/**
	 * Inicia uma nova transação via TransactionOptions.
	 * 
	 */
	protected void startEsfingeTransaction() {
		transactionOptions.startEsfingeTransaction();
	}

	/**
	 * Executa o roolback de uma transação.
	 * 
	 * @returns boolean indicando se o rollback foi efetuado com sucesso
	 */
	protected boolean rollback() {
		return transactionOptions.rollback();
	}

	/**
	 * Executa o roolback de uma transação iniciada via
	 * startEsfingeTransaction().
	 * 
	 * @returns boolean indicando se o rollback foi efetuado com sucesso
	 */
	protected boolean rollbackEsfingeTransaction() {
		return transactionOptions.rollbackEsfingeTransaction();
	}

	/**
	 * Executa o commit de uma transação.
	 * 
	 * @returns boolean indicando se o commit foi efetuado com sucesso
	 */
	protected boolean commit() throws HibernateException {
		return transactionOptions.commit();
	}

	/**
	 * Executa o commit de uma transação iniciada via
	 * startEsfingeTransaction().
	 * 
	 * @returns boolean indicando se o commit foi efetuado com sucesso
	 */
	protected boolean commitEsfingeTransaction() throws HibernateException {
		return transactionOptions.commitEsfingeTransaction();
	}

	/**
	 * Fecha a sessao do Hibernate
	 * 
	 */
	protected void closeHibernateSession() throws SfingeHibernateException {
		transactionOptions.closeHibernateSession();
	}

	/**
	 * Retorna o identificador de sessão
	 * 
	 * @return
	 */
	protected String getSessionID() {
		return sessionID;
	}

	/**
	 * Retorna o identificador de unidade gestora.
	 * 
	 * @return
	 */
	protected int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * Indica se a exceção representa um erro ao tentar inserir um valor
	 * duplicado em um atributo que possui unique constraint.
	 * 
	 * @param sqlEx -
	 *            exception SQL gerada a partir de um erro do hibernate
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isUniqueError(SQLException sqlEx) {
		// Static delegation: classifying the error does not depend on this object's session or
		// transaction state.
		return TransactionOptions.isUniqueError(sqlEx);
	}

	/**
	 * Indica se a exceção representa um erro ao tentar inserir um valor
	 * duplicado em um atributo que possui unique constraint.
	 * 
	 * @param hibEx -
	 *            exception Hibernate
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isUniqueError(HibernateException hibEx) {
		return TransactionOptions.isUniqueError(hibEx);
	}

	/**
	 * Indica se a exceção representa um erro ao tentar inserir um valor
	 * duplicado em um atributo que possui unique constraint.
	 * 
	 * @param e -
	 *            exception Esfinge
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isUniqueError(SfingeSuperException e) {
		return TransactionOptions.isUniqueError(e);
	}

	/**
	 * Indica se a exceção representa um erro de de chave estrangeira
	 * 
	 * @param sqlEx -
	 *            exception SQL gerada a partir de um erro do hibernate
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isForeignKeyError(SQLException sqlEx) {
		return TransactionOptions.isForeignKeyError(sqlEx);
	}

	/**
	 * Indica se a exceção representa um erro de de chave estrangeira
	 * 
	 * @param hibEx -
	 *            exception Hibernate
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isForeignKeyError(HibernateException hibEx) {
		return TransactionOptions.isForeignKeyError(hibEx);
	}

	/**
	 * Indica se a exceção representa um erro de de chave estrangeira
	 * 
	 * @param e -
	 *            exception Esfinge
	 * @return boolean indicando se o valor inserido é o responsável pelo erro
	 *         de constraint
	 */
	protected boolean isForeignKeyError(SfingeSuperException e) {
		return TransactionOptions.isForeignKeyError(e);
	}

	/**
	 * Retorna a SQLException obtida a partir da HibernateException
	 * 
	 * @param hibernateException
	 * @return
	 */
	protected SQLException isSQLException(
			HibernateException hibernateException) {
		// Unlike the isUniqueError and isForeignKeyError overloads, this goes through the
		// instance's transactionOptions rather than a static call.
		return transactionOptions.isSQLException(hibernateException);
	}

	private StoredProcedureBO getStoredProcedureBO() {
		// Lazy creation means the unit identifier in effect at the first stored-procedure call is
		// the one used for every later call.
		if (spBO == null) {
			spBO = new StoredProcedureBO(getSessionID(),
					getIdentificadorUnidadeGestora());
		}
		return spBO;
	}

	/**
	 * Executa uma stored procedure de exportação ou importação de dados do
	 * Esfinge
	 * 
	 * @param spConfig
	 *            - objeto que descreve a SP a ser executada
	 * @return
	 * @throws SfingeHibernateException
	 */
	protected boolean executarStoredProcedure(
			AbstractStoredProcedureConfig spConfig)
			throws SfingeHibernateException,
			SfingeBusinessException {
		// Errors from validation or execution come back as SfingeBusinessException or
		// SfingeHibernateException. insereImportacao relies on this to tell business errors apart
		// from other failures.
		return getStoredProcedureBO().executarComValidacao(spConfig);
	}

	/**
	 * Retorna se a competencia está entre início do ano e junho de
	 * ano.verdadeiro ou falso
	 * 
	 * @param String
	 *            ano a ser analisado
	 * @return boolean indicando se é entre início do ano e junho do ano passado
	 */
	private boolean retornaCompetencia(String ano) {
		boolean retorno = false;
		try {
			// The lookup runs once. If getInstanceCompetencia returns null or the lookup throws,
			// the catch resets the value to 0 so the range test below fails and the next call
			// retries.
			if (competenciaAtual == 0) {
				competenciaAtual = getInstanceCompetencia()
						.getCompetenciaAtual().getNumeroCompetencia();
			}

		} catch (Exception e) {
			competenciaAtual = 0;
		}
		try {
			// The year gets "01" and "06" appended, and the two parts are compared as integers.
			// For ano "2007" the range is 200701..200706, so a current competência of 200703 gives
			// true and 200707 gives false. A year string that does not parse also gives false.
			if ((competenciaAtual >= Integer.parseInt(ano + "01"))
					&& (competenciaAtual <= Integer.parseInt(ano + "06"))) {
				retorno = true;
			}
		} catch (Exception e) {
			retorno = false;
		}
		return retorno;
	}

	/**
	 * Retorna se a competencia é maior ou igual ao ano passado verdadeiro ou
	 * falso
	 * 
	 * @param String
	 *            ano a ser analisado
	 * @return boolean indicando se a competência é maior que o ano passado
	 */
	private boolean competenciaMaiorIgual(String ano) {
		boolean retorno = false;
		try {
			if (competenciaAtual == 0) {
				competenciaAtual = getInstanceCompetencia()
						.getCompetenciaAtual().getNumeroCompetencia();
			}
		} catch (Exception e) {
			competenciaAtual = 0;
		}
		try {
			// Only the lower bound is checked. For ano "2010" the bound is 201001, so 200912 gives
			// false and 201001 or anything later gives true.
			if (competenciaAtual >= Integer.parseInt(ano + "01")) {
				retorno = true;
			}
		} catch (Exception e) {
			retorno = false;
		}
		return retorno;
	}

	/**
	 * Retorna se a competencia está entre 01/2005 e 06/2005 verdadeiro ou falso
	 */
	protected boolean is2005() {
		return retornaCompetencia("2005");

	}
	

	/**
	 * Retorna se a competencia é maior ou igual a primeira de 2006 verdadeiro
	 * ou falso
	 */
	protected boolean isMaiorIgual2006() {
		return competenciaMaiorIgual("2006");
	}

	/**
	 * Retorna se a competencia está entre 01/2007 e 06/2007 verdadeiro ou falso
	 */
	protected boolean is2007() {
		return retornaCompetencia("2007");
	}

	/**
	 * Retorna o objeto competência BO
	 * 
	 * @return Objeto CompetenciaBO
	 */
	public CompetenciaBO getInstanceCompetencia() {
		// The instance is cached only if creation succeeds. If the constructor throws, the stack
		// trace is printed and null is returned, and the next call tries again.
		try {
			return getCompetenciaBO();
		} catch (SfingeHibernateException e1) {
			e1.printStackTrace();
			return null;
		}
	}

	private CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		if (competenciaBO == null) {
			competenciaBO = new CompetenciaBO(sessionID,
					identificadorUnidadeGestora);
		}
		return competenciaBO;
	}

	/**
	 * Retorna se a competencia é maior ou igual a primeira de 2007 verdadeiro
	 * ou falso
	 */
	protected boolean isMaiorIgual2007() {
		return competenciaMaiorIgual("2007");
	}

	/**
	 * Retorna se a unidade gestora é Estadual Modular, verdadeiro ou falso
	 * passamos o código do tipo de unidade e validamos
	 * 
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public boolean isUGEstadualModular() throws SfingeHibernateException,
			SfingeApplicationException {

		// On first use, the type code is read through CompetenciaBO's unit BO, not through
		// getUnidadeGestora, and cached in codigoTipoUnidade. Exceptions from that lookup
		// propagate to the caller.
		if (codigoTipoUnidade == -1) {
			codigoTipoUnidade = getCompetenciaBO().getUnidadeGesgtoraBO()
					.get(identificadorUnidadeGestora).getTipoUnidade()
					.getCodigoTipoUnidade();
		}

		// True for type codes 16, 17 and 18. The two methods below each accept just one of these
		// codes, 17 or 18.
		if ((codigoTipoUnidade == 17)
				|| (codigoTipoUnidade == 18)
				|| (codigoTipoUnidade == 16)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Retorna se a unidade gestora é Estadual Modular de Atos Pessoal,
	 * verdadeiro ou falso passamos o código do tipo de unidade e validamos
	 * 
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public boolean isUGEstadualModularAtosPessoal()
			throws SfingeHibernateException, SfingeApplicationException {
		// This shares the same cache as isUGEstadualModular. Whichever of the three runs first
		// performs the lookup.
		if (codigoTipoUnidade == -1) {
			codigoTipoUnidade = getCompetenciaBO().getUnidadeGesgtoraBO()
					.get(identificadorUnidadeGestora).getTipoUnidade()
					.getCodigoTipoUnidade();
		}
		if (codigoTipoUnidade == 17) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Retorna se a unidade gestora é Estadual Modular de Atos Juridicos,
	 * verdadeiro ou falso passamos o código do tipo de unidade e validamos
	 * 
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public boolean isUGEstadualModularAtosJuridicos()
			throws SfingeHibernateException, SfingeApplicationException {
		if (codigoTipoUnidade == -1) {
			codigoTipoUnidade = getCompetenciaBO().getUnidadeGesgtoraBO()
					.get(identificadorUnidadeGestora).getTipoUnidade()
					.getCodigoTipoUnidade();
		}

		if (codigoTipoUnidade == 18) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Retorna se a unidade gestora é municipal verdadeiro ou falso
	 */
	public boolean isUGMunicipal() throws SfingeHibernateException,
			SfingeApplicationException {
		// Two conditions must both hold: the sphere code (getCodigo) must be 2, and the unit type
		// must not be 5, the code that isUGEmpresa tests for.
		IUnidadeGestora ug = getUnidadeGestora();
		if ((ug.getEnte().getTipoEsfera().getCodigo() == 2L)
				&& (ug.getTipoUnidade().getCodigoTipoUnidade() != 5)) {
			return true;
		}
		return false;
	}

	/**
	 * Retorna se a unidade gestora é estadual vereificando a esfera.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isUGEstadual() {
		// This compares the sphere's getCodigo with 1. isEsferaMunicipal reads getTipoEsfera
		// instead.
		if (getUnidadeGestora().getEnte().getTipoEsfera().getCodigo() == 1L) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se é empresa comparando o codigo do tipo de unidade.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isUGEmpresa() {
		// Unlike the modular checks, this and the type checks below read the type code fresh
		// through getUnidadeGestora each time and do not use codigoTipoUnidade.
		if (getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade() == 5) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se é empresa dependente comparando o codigo do tipo de unidade.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isUGEmpresaDependente() {
		if (getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade() == 14) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se é Consorcio comparando o codigo do tipo de unidade.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isCIConsorcio() {
		if (getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade() == 20) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se é compartilhado com municipios comparando o codigo do tipo de
	 * unidade.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isCIMunicipio() {
		if (getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade() == 12) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se é Consorcio comparando o codigo do tipo de unidade.
	 * 
	 * @return verdadeiro ou falso
	 */
	public boolean isUGConsorcio() {
		if (getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade() == 21) {
			return true;
		}
		return false;
	}

	/**
	 * Retorna se o ano é maior ou igual a 2008.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2008() {
		return competenciaMaiorIgual("2008");
	}

	/**
	 * Retorna se o ano é maior ou igual a 2009.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2009() {
		return competenciaMaiorIgual("2009");
	}

	/**
	 * Retorna se o ano é maior ou igual a 2010.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2010() {
		return competenciaMaiorIgual("2010");
	}

	/**
	 * Retorna se o ano é maior ou igual a 2011.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2011() {
		return competenciaMaiorIgual("2011");
	}

	/**
	 * Retorna se o ano é maior ou igual a 2012.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2012() {
		return competenciaMaiorIgual("2012");
	}

	/**
	 * Retorna se o ano é maior ou igual a 2014.
	 * 
	 * @return verdadeiro ou falso
	 */
	protected boolean isMaiorIgual2014() {
		return competenciaMaiorIgual("2014");
	}

	protected boolean isMaiorIgual2015() {
		return competenciaMaiorIgual("2015");
	}
	
	protected boolean isMaiorIgual2016() {
		return competenciaMaiorIgual("2016");
	}
	
	protected boolean isMaiorIgual2017() {
		return competenciaMaiorIgual("2017");
	}
	
	protected boolean isMaiorIgual2018() {
		return competenciaMaiorIgual("2018");
	}

	/**
	 * True only when all of these hold: the sphere is municipal per isEsferaMunicipal, the
	 * competência is 201501 or later, and the unit type is neither 5 nor 14.
	 */
	protected boolean isWebService2015(){
		if (isEsferaMunicipal() && isMaiorIgual2015() && !isUGEmpresa() && !isUGEmpresaDependente()){
			return true;
		}
		return false;
	}
	
	/**
	 * General form of the isMaiorIgualYYYY helpers. The string is used as given, so for example
	 * "2013" compares against 201301.
	 */
	protected boolean isMaiorIgual( String ano ) { 
		return competenciaMaiorIgual(ano);
	}
	
	/**
	 * Takes the absolute difference and treats the values as equal unless it exceeds 0.01. For
	 * example, 10.00 and 10.005 count as equal, while 10.00 and 10.02 do not. The values are
	 * compared directly first, so exactly equal values skip the tolerance test.
	 */
	public static boolean financeirosIguais(double valor1, double valor2) {
		boolean retorno = true;
		double valor = valor1 - valor2;
		if (valor < 0) {
			valor = valor * -1;
		}
		if (valor1 != valor2) {
			if (valor > 0.01) {
				retorno = false;
			}
		}
		return retorno;
	}
	
	/**
	 * The only unit check here that guards against getUnidadeGestora returning null: a null unit
	 * gives false. The sphere is compared through getTipoEsfera() == 2, not getCodigo as in
	 * isUGMunicipal.
	 */
	public boolean isEsferaMunicipal() {
		IUnidadeGestora unGest = null;
		
		unGest = getUnidadeGestora();
		if (unGest!=null){
			if(unGest.getEnte().getTipoEsfera().getTipoEsfera() == 2L) {
				return true; 
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	public IUnidadeGestora getUnidadeGestora() {
		// Only a successful load is cached. On failure the error is logged, null is returned, and
		// the field stays null, so the next call builds a new UnidadeGestoraBO and tries again.
		if (unidadeGestora == null) {
			// A fresh UnidadeGestoraBO is built each time the unit is not yet cached; it is not
			// kept in a field.
			UnidadeGestoraBO unidadeGestoraBO = new UnidadeGestoraBO(sessionID, identificadorUnidadeGestora);
			try {
				unidadeGestora = unidadeGestoraBO.get(identificadorUnidadeGestora);
			} catch (Exception e) {
				LogManager.logInfo("SfingeBusinnesBO - não foi possível recuperar o objeto UnidadeGestora com identificador: "
						+ identificadorUnidadeGestora);
				LogManager.logInfo(e.getMessage());
			}
		}
		return unidadeGestora;
	}
	
	public int getCodigoTipoEsfera() throws SfingeHibernateException, SfingeApplicationException {
		// This returns the sphere's identificador, which is a separate value from the getCodigo
		// and getTipoEsfera values used by the sphere checks above.
		return getUnidadeGestora().getEnte().getTipoEsfera().getIdentificador();
	}
	public int getCodigoTipoUnidade() throws SfingeHibernateException, SfingeApplicationException {
		// This returns the unit type's identificador, not the codigoTipoUnidade cache or
		// getCodigoTipoUnidade used by the type checks, and it does not update the cache.
		return getUnidadeGestora().getTipoUnidade().getIdentificador();
	}
	
	
	/**
	 * obj must be an AbstractStoredProcedureConfig; it is cast before execution and again when
	 * building the error.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		try {
			this.executarStoredProcedure((AbstractStoredProcedureConfig) obj);
		} catch (SfingeBusinessException e){
			// Rethrows with the same error code, adding the procedure name without its prefix as
			// the message argument and keeping the original as the cause.
			throw new SfingeBusinessException(e.getErrorCode(),new String[] { ((AbstractStoredProcedureConfig) obj).getNomeStoredProcedureSemPrefixo() },e);
		} catch (Exception e){
			// Any other failure becomes a business exception. It uses the configuration's
			// getSaida() value when that is positive and otherwise falls back to code 1304,
			// keeping the original as the cause.
			throw new SfingeBusinessException(((AbstractStoredProcedureConfig) obj).getSaida() > 0L ? ((AbstractStoredProcedureConfig) obj).getSaida() : 1304L, e);
		}
	}
}
