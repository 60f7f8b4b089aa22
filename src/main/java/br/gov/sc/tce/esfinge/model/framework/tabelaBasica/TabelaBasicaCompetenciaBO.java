/*
 * Base class for basic-table business objects whose lookups are limited to the released competence
 * period of one management unit. The released competence comes from a CompetenciaBO that is
 * created lazily and kept for the life of the object. That competence filters the values listed
 * and bounds the start and end dates of the unique-key lookup. Subclasses can also drop the items
 * with codes 9 and 99 unless the unit is internal control or a CI consortium.
 */
package br.gov.sc.tce.esfinge.model.framework.tabelaBasica;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TabelaBasicaCompetenciaBO extends TabelaBasicaBO {

    /**
     * Created on first use by getInstanceCompetenciaBO and reused afterwards. It is bound to the
     * session and unit given to this object's constructor.
     */
    private CompetenciaBO instanceCompetenciaBO = null;

    /**
     * A copy of the unit id that is also passed to the superclass. It feeds the CompetenciaBO and
     * the internal-control checks.
     */
    private int identificadorUndiadeGestora;

    public TabelaBasicaCompetenciaBO(String sessionID, int competenciaPeriodoMeses, int identficadorUnidadeGestora) {
        super(sessionID, competenciaPeriodoMeses, identficadorUnidadeGestora);
        this.identificadorUndiadeGestora = identficadorUnidadeGestora;
    }

    protected int getIdentificadorUnidadeGestoraTabelaBasica() {
        return identificadorUndiadeGestora;
    }

    /**
     * Método responsável por buscar a competência liberada.
     * 
     * @return Competência liberada
     * @throws SfingeApplicationException
     */
    private int getCompetenciaLiberada() throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Only the CompetenciaBO instance is cached, not the competence value, so every caller
        // asks it again.
        return getInstanceCompetenciaBO().getCompetenciaLiberada();

    }

    /**
     * Método utilizado para retornar apenas os valores processados em uma
     * determinada competência.
     * 
     * @param clazz
     *            :Tipo de classe a ser buscada
     * @return lista de valores
     */
    protected List getAvailableValores(Class clazz) throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        // Passes the released competence to the superclass, so only values processed in that
        // competence are returned.
        return super.getAvailableValores(clazz, this.getCompetenciaLiberada());
    }

    /**
     * Método utilizado capturar o nome da chave única do bean.
     * 
     * @param clazz
     *            Tipo de classe a ser buscada
     * @param codigo:
     *            Identificador para busca
     * @return Chave única
     */
    protected Object getChaveUnica(Class clazz, int codigo) throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {

        // Recuperando a competência liberada através do método auxiliar :
        // java
        // getCompetenciaLiberada
        ICompetencia comp = new FrameworkCompetencia(getCompetenciaLiberada());

        // The first lookup uses a field named "codigo" followed by the simple class name. For
        // example, a class a.b.Banco gives "codigoBanco". Both lookups search only within the
        // start and end dates of the released competence.
        try {
            // Montando o nome do atributo com o prefixo do código
            String campo = new StringBuilder("codigo").append(
                    clazz.getName().substring(clazz.getName().lastIndexOf(".") + 1)).toString();

            // Caso uma chave única não exista ele lançará um
            // SfingeApplicationException
            return super.getInstanceTabelaBasicaDAO().getChaveUnica(clazz, campo, codigo,
                    comp.getInicioCompetencia(), comp.getFinalCompetencia());
        } catch (SfingeApplicationException e) {
            // Tentando capturar o valor pelo atributo codigo.
            try {
                // Retry with the plain field name "codigo". If that also fails, the caller gets
                // the first exception, the one for the prefixed name, not this one.
                return super.getInstanceTabelaBasicaDAO().getChaveUnica(clazz, "codigo", codigo,
                        comp.getInicioCompetencia(), comp.getFinalCompetencia());
            } catch (SfingeApplicationException e1) {
                // Apenas lançamos a exceção sem tratar o e1 pois de nada
                // adianta.
                throw e;
            }
        }
    }

    /**
     * Retorna uma instância da classe CompetenciaBO
     * 
     * @return CompetenciaBO
     */
    private CompetenciaBO getInstanceCompetenciaBO() throws SfingeHibernateException {

        // Lazy creation, so the CompetenciaBO is only built when a competence is actually needed.
        if (instanceCompetenciaBO == null)
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), identificadorUndiadeGestora);

        return instanceCompetenciaBO;
    }

    /**
     * Quando não for controle interno irá retirar o código NOVE
     * 
     * @param lista
     *            : Lista de itens da tabela básica
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    protected void retirarCodigoNove(List lista) throws SfingeApplicationException, SfingeHibernateException {

        // Matches are collected here and removed after the loop, so the list is never changed
        // while the iterator is walking over it.
        List listaRemocao = new ArrayList();

        // Internal-control units and CI consortium units keep codes 9 and 99, and their list is
        // returned untouched.
        if (UnidadeGestoraBO.isControleInterno(super.getSessionID(), identificadorUndiadeGestora)
                || UnidadeGestoraBO.isConsorcioCI(super.getSessionID(), identificadorUndiadeGestora)) {
            return;
        }

        Iterator iter = lista.iterator();

        TabelaBasica tabelaBasica = null;

        while (iter.hasNext()) {
            tabelaBasica = (TabelaBasica) iter.next();

            // Every element must be a TabelaBasica, or the cast throws.
            if (tabelaBasica.getCodigo() == 9 /* código para exibição 9 */|| tabelaBasica.getCodigo() == 99 /*
                                                                                                            * código
                                                                                                            * para
                                                                                                            * exibição
                                                                                                            * 99
                                                                                                            */) {
                listaRemocao.add(tabelaBasica);
            }
        }
        // removeAll relies on equals, so any element equal to a collected one is removed too.
        lista.removeAll(listaRemocao);
    }

}
