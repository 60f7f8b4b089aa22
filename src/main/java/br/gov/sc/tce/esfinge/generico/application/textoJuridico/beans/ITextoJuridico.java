/*
 * A window that FrmCadTextoJuridico tells about the legal text (texto jurídico) it has just
 * inserted, changed or removed, so the window can show the change.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

public interface ITextoJuridico {

	void setInsereTextoJuridico(TextoJuridico textoJuridico);

	void setUpdateTextoJuridico(TextoJuridico textoJuridico);

	void setRemoveTextoJuridico();
}
