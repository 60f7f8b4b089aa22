/*
 * Presents a process type record on top of TabelaBasica and classifies its code into two
 * overlapping groups. The instance checks read the inherited code and delegate to static checks,
 * so callers holding only a raw code get the same answer. Code and description also form a
 * two-column list row.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.interfaces.ITipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoProcessoPrestacaoTCE extends TabelaBasica implements Serializable, IListTableObject,ITipoProcessoPrestacaoTCE {

	/**
	 * An explicit value makes the serialized form's version independent of the default the runtime
	 * would compute.
	 */
	private static final long serialVersionUID = 1L;

	public long getId() {
        return super.getIdentificador();
    }

    public void setId(long identificador) {
        super.setIdentificador((int) identificador);
    }

	public long getCodigoTipoProcesso() {
		return super.getCodigo();
	}

	public void setCodigoTipoProcesso(long codigoTipoProcesso) {
		super.setCodigo((int) codigoTipoProcesso);
	}

	public String getDescricaoTipoProcesso() {
		return super.getDescricao();
	}

	public void setDescricaoTipoProcesso(String descricaoTipoProcesso) {
        super.setDescricao(descricaoTipoProcesso);
	}

	public boolean isPrestacaoContas() {
		// This delegates to the static check with the stored code, so the two can never disagree.
		return isPrestacaoContas(getCodigo());
	}

	public boolean isTomadaContas() {
		return isTomadaContas(getCodigo());
	}

	/**
	 * Only codes 1 and 2 qualify. Code 2 also passes isTomadaContas, so the two groups overlap,
	 * and code 0 or 6 passes neither.
	 */
	public static boolean isPrestacaoContas(int codigo) {
		if (codigo == 1 
				|| codigo == 2) {
			// É Prestação de Contas
			return true;
		} else {
			// Não é Prestação de Contas
			return false;
		}
	}

	/**
	 * Codes 2 through 5 qualify. For example, 3 returns true here but false from
	 * isPrestacaoContas, while 2 returns true from both.
	 */
	public static boolean isTomadaContas(int codigo) {
		if (codigo == 2
				|| codigo == 3
				|| codigo == 4
				|| codigo == 5) {
			// É Tomada de contas
			return true;
		} else {
			// Não é Tomada de contas
			return false;
		}
	}

	public String[] getValuesForTable() {
        return new String[]{Long.toString(this.getCodigoTipoProcesso()), this.getDescricaoTipoProcesso()};
	}
	public String[] getColumnNamesForTable() {        
        // The first key is specific to this type; the second is shared with TipoPessoa for the
        // description column.
        return new String[] {"PnlCadPrestacaoContas.80", "PnlCadPartLicitacao.11"}; 
	}
}
