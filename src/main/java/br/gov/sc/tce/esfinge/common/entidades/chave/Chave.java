/*
 * Models a key with an id, a sequence number, a TipoChave and an owning unidade gestora. The
 * unidade gestora id is not stored here; it is read from and written to the referenced
 * IUnidadeGestora. Because of that, setUnidadeGestora must be called before either of those
 * accessors.
 */
package br.gov.sc.tce.esfinge.common.entidades.chave;

import br.gov.sc.tce.esfinge.common.entidades.tipoChave.TipoChave;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class Chave implements IChave, Serializable, IObjectIdentifier {

	private int identificador;
	private int sequencial;
	/**
	 * The field shares its name with the type TipoChave, and the setter below assigns to this
	 * field.
	 */
	private TipoChave TipoChave;
	private IUnidadeGestora unidadeGestora;

	public Chave() { }

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getSequencial() {
		return sequencial;
	}

	public void setSequencial(int sequencial) {
		this.sequencial = sequencial;
	}

	public IUnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(IUnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	public TipoChave getTipoChave() {
		return TipoChave;
	}

	public void setTipoChave(TipoChave tipoChave) {
		TipoChave = tipoChave;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "identificador";
	}

  @Override
  public int getIdentificadorUnidadeGestora() {
    return unidadeGestora.getCodigoUnidade();
  }

  @Override
  public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
    unidadeGestora.setCodigoUnidade(identificadorUnidadeGestora);
  }

}
