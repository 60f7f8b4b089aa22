/*
 * Wraps an int or long code in an Integer so it can serve as an IKey for the basic-table cache,
 * and long codes are narrowed to int by a plain cast.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.cache;

import br.gov.sc.tce.esfinge.model.framework.cache.IKey;

/**
 * <p>Description: Serve como chave para o cache de tabelas básicas</p>
 */
public class TabelaBasicaKey implements IKey {


    private Integer key;

    public TabelaBasicaKey(int codigo) {
	key = new Integer(codigo);
    }

    public TabelaBasicaKey(long codigo) {
	// The cast keeps only the low 32 bits, so 4294967297L becomes key 1, the same key as the int
	// constructor gives for 1.
	key = new Integer((int)codigo);
    }

    @Override
    public Object getKey() {
	return key;
    }

    public void setKey(int codigo) {
	key = new Integer(codigo);
    }

    public void setKey(long codigo) {
	key = new Integer((int)codigo);
    }

}
