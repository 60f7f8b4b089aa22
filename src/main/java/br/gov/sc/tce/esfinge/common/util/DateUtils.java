/*
 * Date checks for bean validation: a date whose year lies outside the accepted range is refused
 * with message 50 ("Data inválida ${1}."), the label naming the field.
 */
package br.gov.sc.tce.esfinge.common.util;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final long MSG_DATA_INVALIDA = 50L;

	public static void verificarData(Date data, String campo) throws SfingeValidateException {
		if (data == null) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		int ano = calendar.get(Calendar.YEAR);
		if (ano < br.gov.sc.tce.esfinge.util.date.DateUtils.ANO_VALIDO_MINIMO
				|| ano > br.gov.sc.tce.esfinge.util.date.DateUtils.ANO_VALIDO_MAXIMO) {
			throw new SfingeValidateException(MSG_DATA_INVALIDA, new String[] { campo });
		}
	}
}
