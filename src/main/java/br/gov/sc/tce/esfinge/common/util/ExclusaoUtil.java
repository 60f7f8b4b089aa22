/*
 * Helpers for the counts of dependent rows shown before a removal: each map holds, per dependent
 * class, the number of rows that refer to the record.
 */
package br.gov.sc.tce.esfinge.common.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExclusaoUtil {

	/**
	 * Numero de elementos da lista; uma lista nula conta zero
	 */
	public static Integer getTamanhoLista(List lista) {
		return new Integer(lista == null ? 0 : lista.size());
	}

	/**
	 * Soma as contagens de origem nas de destino, chave a chave
	 */
	public static void addMap(Map destino, Map origem) {
		if (destino == null || origem == null) {
			return;
		}
		for (Iterator it = origem.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			int valor = toInt(entry.getValue()) + toInt(destino.get(entry.getKey()));
			destino.put(entry.getKey(), new Integer(valor));
		}
	}

	/**
	 * Contagem da classe no mapa, como texto; "0" quando ausente
	 */
	public static String getParametroMensagem(Class classe, Map mapa) {
		if (mapa == null) {
			return "0";
		}
		return String.valueOf(toInt(mapa.get(classe)));
	}

	private static int toInt(Object valor) {
		if (valor instanceof Number) {
			return ((Number) valor).intValue();
		}
		return 0;
	}
}
