/*
 * The accessors of VersaoDemonstrativo that belong to this type: those VersaoDemonstrativo marks
 * with @Override or with an @see to this interface, plus those its callers use through it.
 */
package br.gov.sc.tce.esfinge.common.interfaces;

public interface IVersaoDemonstrativo {

	long getId();
}
