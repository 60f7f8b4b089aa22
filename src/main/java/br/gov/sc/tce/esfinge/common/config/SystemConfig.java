/*
 * Tells which system a unidade gestora runs: 2, the controle interno system, for application types
 * 5, 6 and 20; 1, the unidade gestora system, for every other type.
 */
package br.gov.sc.tce.esfinge.common.config;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;

public class SystemConfig {

	public static final int SISTEMA_UNIDADE_GESTORA = 1;
	public static final int SISTEMA_CONTROLE_INTERNO = 2;

	public static int getSystemIdentity(IUnidadeGestora unidadeGestora) {
		int tipoAplicacao = new TipoAplicacao(unidadeGestora).getTipoAplicacao();
		if (tipoAplicacao == 5 || tipoAplicacao == 6 || tipoAplicacao == 20) {
			return SISTEMA_CONTROLE_INTERNO;
		}
		return SISTEMA_UNIDADE_GESTORA;
	}

	public static boolean isSystemUnidadeGestora(IUnidadeGestora unidadeGestora) {
		return getSystemIdentity(unidadeGestora) == SISTEMA_UNIDADE_GESTORA;
	}

	public static boolean isSystemControleInterno(IUnidadeGestora unidadeGestora) {
		return getSystemIdentity(unidadeGestora) == SISTEMA_CONTROLE_INTERNO;
	}
}
