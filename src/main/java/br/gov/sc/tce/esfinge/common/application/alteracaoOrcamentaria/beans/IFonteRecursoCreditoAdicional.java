/*
 * The accessors of FonteRecursoCreditoAdicional that belong to this type: those
 * FonteRecursoCreditoAdicional marks with @Override or with an @see to this interface, plus those
 * its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.application.alteracaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

public interface IFonteRecursoCreditoAdicional {

	int getCompetencia();
	void setCompetencia(int competencia);
	long getId();
	void setId(long id);
	RecursoCreditoAdicional getRecursoCreditoAdicional();
	void setRecursoCreditoAdicional(RecursoCreditoAdicional recursoCreditoAdicional);
	TextoJuridico getTextoJuridico();
	void setTextoJuridico(TextoJuridico textoJuridico);
	double getValorRecurso();
	void setValorRecurso(double valorRecurso);
}
