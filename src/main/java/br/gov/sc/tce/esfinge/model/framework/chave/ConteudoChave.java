/*
 * The fields of a key issued by the court, read from its decrypted text. The text is made of eight
 * fields separated by spaces, for example "80006 200503 200504 00012 00032 00001 20/05/2005 002":
 * unit code, first and last competência (yyyyBB), unit type code, ente code, sequencial of the key
 * for the unit, issue date (dd/MM/yyyy) and key type (TipoChave). A text that cannot be decrypted
 * with the phrase of CryptoKeyFactory, or that does not follow this layout, is refused with
 * MSG_CHAVE_INVALIDA.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.util.crypto.CryptoKeyFactory;
import br.gov.sc.tce.esfinge.util.crypto.CryptoPhraseProcess;
import br.gov.sc.tce.esfinge.util.crypto.exceptions.CryptoRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class ConteudoChave {

	/** Chave inválida. */
	public static final long MSG_CHAVE_INVALIDA = 22160L;

	private static final int NUMERO_CAMPOS = 8;

	private int codigoUnidade;
	private int competenciaInicial;
	private int competenciaFinal;
	private int codigoTipoUnidade;
	private int codigoEnte;
	private int sequencial;
	private Date dataEmissao;
	private int codigoTipoChave;

	private ConteudoChave() {
	}

	/**
	 * Decifra a chave e separa os seus campos.
	 * 
	 * @param chave
	 *            texto da chave, como digitado
	 * @return os campos da chave
	 * @throws SfingeBusinessException
	 *             MSG_CHAVE_INVALIDA quando a chave nao pode ser decifrada ou nao tem o formato
	 */
	public static ConteudoChave decifra(String chave) throws SfingeBusinessException {
		if (chave == null || chave.trim().length() == 0) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA);
		}

		String texto = null;
		try {
			CryptoPhraseProcess crypto = new CryptoPhraseProcess(CryptoKeyFactory.getCryptPhrase());
			texto = crypto.decrypt(chave.trim());
		} catch (CryptoRuntimeException e) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA, e);
		}

		StringTokenizer st = new StringTokenizer(texto, " ");
		if (st.countTokens() != NUMERO_CAMPOS) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA);
		}

		ConteudoChave conteudo = new ConteudoChave();
		try {
			conteudo.codigoUnidade = numero(st.nextToken());
			conteudo.competenciaInicial = competencia(st.nextToken());
			conteudo.competenciaFinal = competencia(st.nextToken());
			conteudo.codigoTipoUnidade = numero(st.nextToken());
			conteudo.codigoEnte = numero(st.nextToken());
			conteudo.sequencial = numero(st.nextToken());
			conteudo.dataEmissao = data(st.nextToken());
			conteudo.codigoTipoChave = numero(st.nextToken());
		} catch (NumberFormatException e) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA, e);
		} catch (ParseException e) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA, e);
		}

		if (conteudo.competenciaInicial > conteudo.competenciaFinal) {
			throw new SfingeBusinessException(MSG_CHAVE_INVALIDA);
		}
		return conteudo;
	}

	/**
	 * Campo numerico: somente digitos.
	 */
	private static int numero(String campo) {
		for (int i = 0; i < campo.length(); i++) {
			if (!Character.isDigit(campo.charAt(i))) {
				throw new NumberFormatException(campo);
			}
		}
		return Integer.parseInt(campo);
	}

	/**
	 * Competencia yyyyBB, com o bimestre de 01 a 06.
	 */
	private static int competencia(String campo) {
		if (campo.length() != 6) {
			throw new NumberFormatException(campo);
		}
		int competencia = numero(campo);
		int bimestre = competencia % 100;
		if (bimestre < 1 || bimestre > 6) {
			throw new NumberFormatException(campo);
		}
		return competencia;
	}

	private static Date data(String campo) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		df.setLenient(false);
		if (campo.length() != 10) {
			throw new ParseException(campo, 0);
		}
		return df.parse(campo);
	}

	/**
	 * Competencia seguinte a informada: 200506 -> 200601, 200503 -> 200504.
	 */
	public static int getCompetenciaSeguinte(int competencia) {
		if (competencia % 100 >= 6) {
			return ((competencia / 100) + 1) * 100 + 1;
		}
		return competencia + 1;
	}

	/**
	 * Competencia anterior a informada: 200601 -> 200506, 200504 -> 200503.
	 */
	public static int getCompetenciaAnterior(int competencia) {
		if (competencia % 100 <= 1) {
			return ((competencia / 100) - 1) * 100 + 6;
		}
		return competencia - 1;
	}

	public int getCodigoUnidade() {
		return codigoUnidade;
	}

	public int getCompetenciaInicial() {
		return competenciaInicial;
	}

	public int getCompetenciaFinal() {
		return competenciaFinal;
	}

	public int getCodigoTipoUnidade() {
		return codigoTipoUnidade;
	}

	public int getCodigoEnte() {
		return codigoEnte;
	}

	public int getSequencial() {
		return sequencial;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public int getCodigoTipoChave() {
		return codigoTipoChave;
	}
}
