/*
 * Base of the file handlers (one per import/export text file). A handler registers its fields in
 * iniciar with add, in line order; the layout (ImpExpConfig) says how each value is written and
 * read. Export: getListaRegistro gives the records, and gerarLinha writes each one through
 * criarLinha, one addCampo per registered field in the same order, and getLinha. Import:
 * lerLinha cuts a line into the registered fields and converts them, then gerarBean reads the
 * values back by name through the getValor* helpers, reporting lookups that found nothing through
 * verificarBean and doubtful dates through verificarData. Problems found in a line are added to
 * the caller's error list as SfingeBusinessException; nothing is thrown for them.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.core.IImpConfigBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ImpExpConfigBO extends SfingeBusinessBO implements IImpConfigBO {

	/** Linha maior que o leiaute: ${1} = posições do leiaute, ${2} = posições da linha. */
	public static final long MSG_TAMANHO_LINHA = 50002L;
	/** Campo obrigatório em branco: ${1} = campo. */
	public static final long MSG_CAMPO_OBRIGATORIO = 50003L;
	/** Data fora do intervalo aceito: ${1} = descrição da data. */
	public static final long MSG_DATA_FORA_INTERVALO = 50007L;

	private static final int ANO_MINIMO = 1900;
	private static final int ANO_MAXIMO = 2100;

	/**
	 * Campos do arquivo, na ordem da linha.
	 */
	private List lstConfig = new ArrayList();

	private StringBuffer linha = new StringBuffer();

	/**
	 * Posição em lstConfig do campo que o próximo addCampo escreve.
	 */
	private int campoAtual = 0;

	private int competenciaLiberada = 0;

	public ImpExpConfigBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public abstract void iniciar() throws ImpExpException;

	public abstract void finalizar() throws ImpExpException;

	public abstract String getNomeArquivoIntermediario();

	public abstract Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException;

	public abstract void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
			SfingeApplicationException;

	public abstract void verificarChaveUnica(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeUniqueKeyException;

	public abstract void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException;

	/**
	 * Registros da competência liberada, na ordem em que vão para o arquivo.
	 */
	public abstract List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException;

	public abstract List getListaRegistro(int competencia) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException;

	public abstract String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException;

	public abstract void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException;

	public abstract void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException,
			SfingeHibernateException;

	/**
	 * Whether the rules are checked record by record; the handlers whose business object checks
	 * them otherwise answer for it.
	 */
	public boolean verificarRegraIndividual() {
		return true;
	}

	protected void add(ImpExpConfig config) {
		lstConfig.add(config);
	}

	/**
	 * Tira o campo do leiaute: os campos seguintes passam a ocupar o lugar dele.
	 */
	protected void remove(ImpExpConfig config) {
		int posicao = lstConfig.indexOf(config);
		if (posicao >= 0) {
			lstConfig.remove(posicao);
			if (posicao < campoAtual) {
				campoAtual--;
			}
		}
	}

	/**
	 * Número (yyyyBB) da competência liberada da unidade, lido uma vez.
	 */
	public int getCompetenciaLiberada() throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		if (competenciaLiberada == 0) {
			competenciaLiberada = super.getInstanceCompetencia().getCompetenciaLiberada();
		}
		return competenciaLiberada;
	}

	// ------------------------------------------------------------------ exportação

	protected void criarLinha() {
		linha = new StringBuffer();
		campoAtual = 0;
	}

	protected void addCampo(Object valor) {
		if (campoAtual >= lstConfig.size()) {
			throw new IllegalStateException(getNomeArquivoIntermediario() + ": há mais valores que campos no leiaute");
		}
		ImpExpConfig config = (ImpExpConfig) lstConfig.get(campoAtual++);
		linha.append(config.formatar(valor));
	}

	protected void addCampo(String valor) {
		addCampo((Object) valor);
	}

	protected void addCampo(int valor) {
		addCampo(new Long(valor));
	}

	protected void addCampo(long valor) {
		addCampo(new Long(valor));
	}

	protected void addCampo(double valor) {
		addCampo(new Double(valor));
	}

	protected void addCampo(boolean valor) {
		addCampo(Boolean.valueOf(valor));
	}

	protected void addCampo(Date valor) {
		addCampo((Object) valor);
	}

	protected String getLinha() {
		return linha.toString();
	}

	// ------------------------------------------------------------------ importação

	/**
	 * Corta a linha nos campos do leiaute e converte cada um. Uma linha mais curta que o leiaute é
	 * completada com brancos (um editor pode ter tirado os brancos do fim); uma mais longa não é
	 * lida. Campos obrigatórios em branco e valores que não servem ao tipo vão para lstErro.
	 */
	public Map lerLinha(String texto, List lstErro) {
		Map map = new HashMap();
		int tamanhoLeiaute = 0;
		for (Iterator it = lstConfig.iterator(); it.hasNext();) {
			tamanhoLeiaute += ((ImpExpConfig) it.next()).getTamanho();
		}
		if (texto.length() > tamanhoLeiaute) {
			lstErro.add(new SfingeBusinessException(MSG_TAMANHO_LINHA, new String[] { String.valueOf(tamanhoLeiaute),
					String.valueOf(texto.length()) }));
			return map;
		}
		String completa = completar(texto, tamanhoLeiaute);
		int inicio = 0;
		for (Iterator it = lstConfig.iterator(); it.hasNext();) {
			ImpExpConfig config = (ImpExpConfig) it.next();
			String campo = completa.substring(inicio, inicio + config.getTamanho());
			inicio += config.getTamanho();
			try {
				Object valor = config.converter(campo);
				if (config.isObrigatorio() && (valor == null || "".equals(valor))) {
					lstErro.add(new SfingeBusinessException(MSG_CAMPO_OBRIGATORIO, new String[] { config.getNome() }));
				}
				map.put(config.getNome(), valor);
			} catch (SfingeBusinessException e) {
				lstErro.add(e);
			}
		}
		return map;
	}

	/**
	 * Valores dos campos de chave da linha, separados por " - ".
	 */
	public String getIdentificacao(String texto) {
		StringBuffer identificacao = new StringBuffer();
		int inicio = 0;
		for (Iterator it = lstConfig.iterator(); it.hasNext();) {
			ImpExpConfig config = (ImpExpConfig) it.next();
			int fim = Math.min(inicio + config.getTamanho(), texto.length());
			if (config.isChave() && inicio < fim) {
				if (identificacao.length() > 0) {
					identificacao.append(" - ");
				}
				identificacao.append(texto.substring(inicio, fim).trim());
			}
			inicio += config.getTamanho();
		}
		return identificacao.toString();
	}

	private static String completar(String texto, int tamanho) {
		StringBuffer completa = new StringBuffer(texto);
		while (completa.length() < tamanho) {
			completa.append(' ');
		}
		return completa.toString();
	}

	protected String getValorString(Map map, String campo) {
		Object valor = map.get(campo);
		return valor == null ? "" : valor.toString();
	}

	protected int getValorInt(Map map, String campo) {
		return (int) getValorLong(map, campo);
	}

	protected long getValorLong(Map map, String campo) {
		Object valor = map.get(campo);
		if (valor instanceof Number) {
			return ((Number) valor).longValue();
		}
		if (valor instanceof String && ((String) valor).trim().length() > 0) {
			try {
				return Long.parseLong(((String) valor).trim());
			} catch (NumberFormatException e) {
				// não numérico: fica 0, como um campo em branco
			}
		}
		return 0L;
	}

	protected double getValorDouble(Map map, String campo) {
		Object valor = map.get(campo);
		return valor instanceof Number ? ((Number) valor).doubleValue() : 0.0;
	}

	protected Date getValorDate(Map map, String campo) {
		Object valor = map.get(campo);
		return valor instanceof Date ? (Date) valor : null;
	}

	protected boolean getValorBoolean(Map map, String campo) {
		Object valor = map.get(campo);
		return valor instanceof Boolean ? ((Boolean) valor).booleanValue() : false;
	}

	/**
	 * Um registro procurado pelo código do arquivo e não achado (bean null) vira o erro codigo.
	 */
	protected void verificarBean(Object bean, long codigo, List lstErro) {
		if (bean == null) {
			lstErro.add(new SfingeBusinessException(codigo));
		}
	}

	/**
	 * Uma data informada fora dos anos 1900 a 2100 vira o erro MSG_DATA_FORA_INTERVALO com a
	 * descrição da data. Uma data em branco passa: o leiaute já cobra as obrigatórias.
	 */
	protected void verificarData(Date data, String descricao, List lstErro) {
		if (data == null) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		int ano = calendar.get(Calendar.YEAR);
		if (ano < ANO_MINIMO || ano > ANO_MAXIMO) {
			lstErro.add(new SfingeBusinessException(MSG_DATA_FORA_INTERVALO, new String[] { descricao }));
		}
	}
}
