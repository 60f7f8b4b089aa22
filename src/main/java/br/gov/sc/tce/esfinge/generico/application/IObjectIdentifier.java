/*
 * A stored bean that knows its own identifier and the management unit (unidade gestora) it
 * belongs to. SfingeDAO stamps the unit through setIdentificadorUnidadeGestora before it saves,
 * updates or deletes such a bean; getIdentificadorAttributeName names the property that holds
 * the identifier.
 */
package br.gov.sc.tce.esfinge.generico.application;

public interface IObjectIdentifier {

	int getIdentificador();

	void setIdentificador(int identificador);

	String getIdentificadorAttributeName();

	int getIdentificadorUnidadeGestora();

	void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora);
}
