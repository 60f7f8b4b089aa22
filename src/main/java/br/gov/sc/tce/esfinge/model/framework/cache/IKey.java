/*
 * Chave de um cache de objetos: getKey devolve o valor usado na comparacao (equals/hashCode).
 */
package br.gov.sc.tce.esfinge.model.framework.cache;

public interface IKey {

	public Object getKey();

}
