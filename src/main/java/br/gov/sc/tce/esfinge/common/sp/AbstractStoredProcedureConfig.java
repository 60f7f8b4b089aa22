/*
 * Shared base for stored-procedure configurations: subclasses supply the type array, and this
 * class derives the per-position direction flags and turns the procedure's return code, read after
 * the call, into a business exception.
 */
package br.gov.sc.tce.esfinge.common.sp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public abstract class AbstractStoredProcedureConfig implements IStoredProcedureConfig {

    private static final int POSICAO_RETORNO = 1;

    private long saida;

    public void carregarSaida(IStoredProcedureDAO spDAO) throws SfingeHibernateException, SfingeBusinessException{
        saida = spDAO.getLong(POSICAO_RETORNO);
        // Any nonzero return code, such as 5, is kept in saida and then thrown as
        // SfingeBusinessException; zero passes silently.
        if (saida != 0) {
            throw new SfingeBusinessException(saida);
        }
    }

    public int[] getEntradaSaida() {
        int[] tipo = this.getTipo();
        int[] retorno = new int[tipo.length];
        // o primeiro parametro e o retorno da procedure, os demais sao de entrada
        retorno[0] = 2;
        for (int i = 1; i < retorno.length; i++) {
            retorno[i] = 1;
        }
        return retorno;
    }

    public long getSaida() {
        return saida;
    }

}
