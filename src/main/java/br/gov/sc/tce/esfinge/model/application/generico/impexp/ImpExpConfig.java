/*
 * One field of a fixed-width import/export line: its name (the key of the value map the import
 * builds), its type, its width and whether it is required and part of the record's key. The
 * fields of a file lie side by side in the order they are registered, with no separator.
 *
 * How each type is written (formatar) and read back (converter):
 *  - TIPO_CARACTER: left-justified, padded with blanks on the right, cut at the width; read
 *    trimmed.
 *  - TIPO_VALOR_INTEIRO: right-justified, padded with zeros on the left ("-" first for a negative
 *    value); read as a whole number.
 *  - TIPO_VALOR_DATA: day, month, year as ddMMyyyy (8 positions); read strictly in that order.
 *  - TIPO_VALOR_FINACEIRO, TIPO_VALOR_PERCENTUAL, TIPO_VALOR_QUANTIDADE: two decimal places with
 *    a comma as the decimal separator, right-justified and padded with zeros on the left, so
 *    1234.5 in 16 positions is "0000000001234,50" and 100 in 6 is "100,00"; read with a comma or
 *    a point as the separator.
 *  - TIPO_LOGICO: "S" for true and "N" for false (1 position).
 * A null value is written as blanks; a blank field is read as null.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImpExpConfig {

	public static final int TIPO_CARACTER = 1;
	public static final int TIPO_VALOR_INTEIRO = 2;
	public static final int TIPO_VALOR_DATA = 3;
	public static final int TIPO_VALOR_FINACEIRO = 4;
	public static final int TIPO_VALOR_PERCENTUAL = 5;
	public static final int TIPO_VALOR_QUANTIDADE = 6;
	public static final int TIPO_LOGICO = 7;

	/** Campo numérico com valor inválido: ${1} = campo, ${2} = valor. */
	public static final long MSG_VALOR_NUMERICO_INVALIDO = 50004L;
	/** Campo data com valor inválido: ${1} = campo, ${2} = valor. */
	public static final long MSG_DATA_INVALIDA = 50005L;
	/** Campo lógico com valor inválido: ${1} = campo, ${2} = valor. */
	public static final long MSG_VALOR_LOGICO_INVALIDO = 50006L;

	private static final String FORMATO_DATA = "ddMMyyyy";

	private String nome;
	private int tipo;
	private int tamanho;
	private boolean obrigatorio;
	private boolean chave;

	public ImpExpConfig(String nome, int tipo, int tamanho, boolean obrigatorio) {
		this(nome, tipo, tamanho, obrigatorio, false);
	}

	public ImpExpConfig(String nome, int tipo, int tamanho, boolean obrigatorio, boolean chave) {
		this.nome = nome;
		this.tipo = tipo;
		this.tamanho = tamanho;
		this.obrigatorio = obrigatorio;
		this.chave = chave;
	}

	public String getNome() {
		return nome;
	}

	public int getTipo() {
		return tipo;
	}

	public int getTamanho() {
		return tamanho;
	}

	public void setTamanho(int tamanho) {
		this.tamanho = tamanho;
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

	public boolean isChave() {
		return chave;
	}

	/**
	 * Texto do valor com exatamente getTamanho() posições.
	 */
	public String formatar(Object valor) {
		if (valor == null) {
			return preencher("", ' ', false);
		}
		switch (tipo) {
		case TIPO_VALOR_INTEIRO:
			if (valor instanceof Number) {
				return numero(String.valueOf(((Number) valor).longValue()));
			}
			return numero(String.valueOf(valor).trim());
		case TIPO_VALOR_DATA:
			if (valor instanceof Date) {
				return preencher(new SimpleDateFormat(FORMATO_DATA).format((Date) valor), ' ', false);
			}
			return preencher(String.valueOf(valor).trim(), ' ', false);
		case TIPO_VALOR_FINACEIRO:
		case TIPO_VALOR_PERCENTUAL:
		case TIPO_VALOR_QUANTIDADE:
			if (valor instanceof Number) {
				BigDecimal decimal = new BigDecimal(String.valueOf(((Number) valor).doubleValue()));
				return numero(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString().replace('.', ','));
			}
			return numero(String.valueOf(valor).trim());
		case TIPO_LOGICO:
			if (valor instanceof Boolean) {
				return preencher(((Boolean) valor).booleanValue() ? "S" : "N", ' ', false);
			}
			if (valor instanceof Number) {
				return preencher(((Number) valor).intValue() != 0 ? "S" : "N", ' ', false);
			}
			return preencher(String.valueOf(valor).trim(), ' ', false);
		default:
			// a line break inside a text would split the record in two
			return preencher(String.valueOf(valor).replace('\r', ' ').replace('\n', ' '), ' ', false);
		}
	}

	/**
	 * Valor do campo lido de uma linha: String, Long, Date, Double ou Boolean conforme o tipo;
	 * null quando o campo está em branco.
	 */
	public Object converter(String texto) throws SfingeBusinessException {
		String valor = texto == null ? "" : texto.trim();
		if (valor.length() == 0) {
			return tipo == TIPO_CARACTER ? "" : null;
		}
		switch (tipo) {
		case TIPO_VALOR_INTEIRO:
			try {
				return new Long(Long.parseLong(valor));
			} catch (NumberFormatException e) {
				throw erro(MSG_VALOR_NUMERICO_INVALIDO, valor);
			}
		case TIPO_VALOR_DATA:
			SimpleDateFormat formato = new SimpleDateFormat(FORMATO_DATA);
			formato.setLenient(false);
			if (valor.length() != FORMATO_DATA.length()) {
				throw erro(MSG_DATA_INVALIDA, valor);
			}
			try {
				return formato.parse(valor);
			} catch (ParseException e) {
				throw erro(MSG_DATA_INVALIDA, valor);
			}
		case TIPO_VALOR_FINACEIRO:
		case TIPO_VALOR_PERCENTUAL:
		case TIPO_VALOR_QUANTIDADE:
			try {
				return new Double(new BigDecimal(valor.replace(',', '.')).doubleValue());
			} catch (NumberFormatException e) {
				throw erro(MSG_VALOR_NUMERICO_INVALIDO, valor);
			}
		case TIPO_LOGICO:
			if (valor.equalsIgnoreCase("S")) {
				return Boolean.TRUE;
			}
			if (valor.equalsIgnoreCase("N")) {
				return Boolean.FALSE;
			}
			throw erro(MSG_VALOR_LOGICO_INVALIDO, valor);
		default:
			return valor;
		}
	}

	private SfingeBusinessException erro(long codigo, String valor) {
		return new SfingeBusinessException(codigo, new String[] { nome, valor });
	}

	/**
	 * Números: alinhados à direita com zeros, o sinal antes dos zeros.
	 */
	private String numero(String texto) {
		if (texto.length() == 0) {
			return preencher("", ' ', false);
		}
		if (texto.startsWith("-")) {
			return "-" + preencherTamanho(texto.substring(1), '0', true, tamanho - 1);
		}
		return preencher(texto, '0', true);
	}

	private String preencher(String texto, char caractere, boolean aDireita) {
		return preencherTamanho(texto, caractere, aDireita, tamanho);
	}

	/**
	 * Completa o texto até o tamanho; um texto maior perde o excesso (à esquerda nos números, que
	 * ficam alinhados à direita, e à direita nos demais).
	 */
	private static String preencherTamanho(String texto, char caractere, boolean aDireita, int tamanho) {
		if (tamanho < 0) {
			tamanho = 0;
		}
		if (texto.length() >= tamanho) {
			return aDireita ? texto.substring(texto.length() - tamanho) : texto.substring(0, tamanho);
		}
		StringBuffer preenchido = new StringBuffer(tamanho);
		if (!aDireita) {
			preenchido.append(texto);
		}
		for (int i = texto.length(); i < tamanho; i++) {
			preenchido.append(caractere);
		}
		if (aDireita) {
			preenchido.append(texto);
		}
		return preenchido.toString();
	}
}
