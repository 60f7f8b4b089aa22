/*
 * Maps a management unit's type code, and for some codes its sphere type, to a numeric application
 * type; the sphere is 0 when the unit has no ente.
 */
package br.gov.sc.tce.esfinge.common.config;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;

public class TipoAplicacao implements ITipoAplicacao {

	private IUnidadeGestora unidadeGestora;
	
	public TipoAplicacao(IUnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	@Override
	public int getTipoAplicacao() {
		int tipoAplicacao = 0;

		int codigoTipoUnidade = unidadeGestora.getTipoUnidade().getCodigoTipoUnidade();
		int tipoEsfera = 0;
		if (unidadeGestora.getEnte() != null) {
			tipoEsfera = unidadeGestora.getEnte().getTipoEsfera().getTipoEsfera();
		}

		// Code 12 depends on the sphere: 1 gives 6, 2 gives 5, anything else 0; unlisted codes
		// give 0.
		switch (codigoTipoUnidade) {
		case 5:
			tipoAplicacao = 8;
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			tipoAplicacao = 4;
			break;
		case 11:
			tipoAplicacao = 2;
			break;
		case 12:
			if (tipoEsfera == 1) {
				tipoAplicacao = 6;
			} else if (tipoEsfera == 2) {
				tipoAplicacao = 5;
			}
			break;
		case 13:
			tipoAplicacao = 3;
			break;
		case 14:
			tipoAplicacao = 7;
			break;
		case 15:
			tipoAplicacao = 9;
			break;
		case 16:
			tipoAplicacao = 16;
			break;
		case 17:
			tipoAplicacao = 17;
			break;
		case 18:
			tipoAplicacao = 18;
			break;
		case 20:
			tipoAplicacao = 20;
			break;
		case 21:
			tipoAplicacao = 21;
			break;
		case 100:
			tipoAplicacao = 100;
			break;
		case 101:
			tipoAplicacao = 101;
			break;
		default:
			tipoAplicacao = 0;
		}

		// When the switch gives 0, the chain of && equalities can never all hold, so the outer
		// test reduces to tipoEsfera != 2, and the inner || of inequalities is always true. Sphere
		// 2 then yields 1, sphere 1 yields 3 and any other sphere stays 0; e.g. code 10 with
		// sphere 2 returns 1.
		if (tipoAplicacao == 0) {
			if (codigoTipoUnidade == 12 && codigoTipoUnidade == 11
					&& codigoTipoUnidade == 7 && codigoTipoUnidade == 6
					&& codigoTipoUnidade == 9 && codigoTipoUnidade == 8
					&& codigoTipoUnidade == 20 || tipoEsfera != 2) {
				if ((codigoTipoUnidade != 12 || codigoTipoUnidade != 11
						|| codigoTipoUnidade != 7 || codigoTipoUnidade != 6
						|| codigoTipoUnidade != 9 || codigoTipoUnidade != 8)
						&& tipoEsfera == 1) {
					tipoAplicacao = 3;

				}
			} else {
				tipoAplicacao = 1;
			}
		}

		return tipoAplicacao;
	}
}
