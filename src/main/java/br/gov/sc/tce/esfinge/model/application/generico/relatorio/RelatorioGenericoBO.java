/*
 * Validates a period number and a year given as strings, joins them into a yyyyMM number, and
 * hands that number to a report generator class chosen by name. The class is loaded by reflection.
 * It must implement IGeradorRelatorio and have a (String, int) constructor, which receives this
 * BO's session ID and unit identifier. The four-argument overload also sets a title when the
 * generator extends SfingeBusinessBO. Bad input raises SfingeBusinessException 6900 or 6901.
 * Lookup failures raise SfingeApplicationException 6902 or 6903, and so does a report that
 * could not be filled (6902).
 */
package br.gov.sc.tce.esfinge.model.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.lang.reflect.Constructor;

/**
 * Gerador de relatório genérico.
 * 
 */
public class RelatorioGenericoBO extends SfingeBusinessBO {
    
    public RelatorioGenericoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
    
    /**
     * Realiza a geração de um relatório genérico de acordo com a classe do
     * relatório (boClass) passada por parâmetro. Esta classe deve estar no
     * classpath do SFiNGE, implementar IGeradorRelatorio e ter um construtor com a
     * seguinte assinatura: NomeClasse(String sessionID, int identificadorUnidadeGestora)
     * 
     * @param boClass
     * @param competencia
     * @param ano
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    public RetornoOKRelatorio geraRelatorio(String boClass, String competencia, String ano)
            throws SfingeApplicationException, SfingeBusinessException {
        // Both checks run first, so the concatenation below only combines values that already
        // parsed as numbers.
        validaCompetencia(competencia);
        validaAno(ano);
        
        // Pads a one-digit period to two digits: year "2008" with "3" or with "03" both give
        // "200803".
        competencia = ano + (competencia.length() == 1 ? "0" + competencia : competencia);
        
        IGeradorRelatorio geradorRelatorio = getGeradorRelatorio(boClass);
        
        return confereRelatorio(geradorRelatorio.geraRelatorio(Long.parseLong(competencia)));
    }
    
    /**
     * @param boClass
     * @param competencia
     * @param ano
     * @param titulo
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    public RetornoOKRelatorio geraRelatorio(String boClass, String competencia, String ano, String titulo)
                throws SfingeApplicationException, SfingeBusinessException {
        validaCompetencia(competencia);
        validaAno(ano);
        
        competencia = ano + (competencia.length() == 1 ? "0" + competencia : competencia);
        
        IGeradorRelatorio geradorRelatorio = getGeradorRelatorio(boClass);
        
        // Only generators that extend SfingeBusinessBO can take the title. For any other generator
        // the title is dropped without error.
        if (geradorRelatorio instanceof SfingeBusinessBO) {
            ((SfingeBusinessBO) geradorRelatorio).setTitulo(titulo);
        }
        
        return confereRelatorio(geradorRelatorio.geraRelatorio(Long.parseLong(competencia)));
    }
    
    /**
     * A generator that could not fill its report returns no print; that is reported as 6902
     * rather than as a success without a report.
     */
    private RetornoOKRelatorio confereRelatorio(RetornoOKRelatorio retorno) throws SfingeApplicationException {
        if (retorno == null || retorno.getJasperPrint() == null) {
            throw new SfingeApplicationException(6902L);
        }
        return retorno;
    }
    
    /**
     * Valida a competência.
     * 
     * @param competencia
     * @throws SfingeBusinessException
     */
    private void validaCompetencia(String competencia) throws SfingeBusinessException {
        try {
            // Rejects 0 or less and anything above 6. Non-numeric text is rejected through the catch below
            // with the same code.
            if (Long.parseLong(competencia) <= 0 || Long.parseLong(competencia) > 6) {
                throw new SfingeBusinessException(6900L);
            }
        } catch (NumberFormatException e) {
            throw new SfingeBusinessException(6900L);
        }
    }
    
    /**
     * Valida o ano.
     * 
     * @param ano
     * @throws SfingeBusinessException
     */
    private void validaAno(String ano) throws SfingeBusinessException {
        try {
            // Any year below 1900, or text that is not a number, raises code 6901.
            if (Long.parseLong(ano) < 1900) {
                throw new SfingeBusinessException(6901L);
            }
        } catch (NumberFormatException e) {
            throw new SfingeBusinessException(6901L);
        }
    }
    
    /**
     * Retorna uma instância de um Gerador de Relatório.
     * @param boClass
     * @return IGeradorRelatorio
     */
    private IGeradorRelatorio getGeradorRelatorio(String boClass) throws SfingeApplicationException {
        try {
            // Passing false loads the class without running its static initializers until an
            // instance is created.
            Class classeBO = Class.forName(boClass, false, RelatorioGenericoBO.class.getClassLoader());
            
            if (!IGeradorRelatorio.class.isAssignableFrom(classeBO)) {
                throw new SfingeApplicationException(6903L);
            }
            
            // getDeclaredConstructors also returns non-public constructors. Invoking one that
            // cannot be accessed throws, and that exception ends the search.
            Constructor[] constructors = classeBO.getDeclaredConstructors();
            
            for (int i = 0; i < constructors.length; i++) {
                Class[] parameters = constructors[i].getParameterTypes();
                
                // Only an exact (String, int) signature matches, so an Integer or long parameter
                // does not. The int identifier is boxed because newInstance takes an Object array.
                if (parameters.length == 2 && parameters[0].equals(String.class) && parameters[1].equals(int.class)) {
                    Integer identificadorUnidadeGestora = new Integer(super.getIdentificadorUnidadeGestora());
                    Object obj[] = {super.getSessionID(), identificadorUnidadeGestora};
                    
                    try {
                        return (IGeradorRelatorio) constructors[i].newInstance(obj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // After a failed construction the loop stops, so control falls through to
                        // the 6903 error instead of trying other constructors.
                        break;
                    }
                }
            }
            
            // Reached when no (String, int) constructor exists or when the matching constructor
            // failed.
            throw new SfingeApplicationException(6903L);
            
        } catch (ClassNotFoundException e) {
            throw new SfingeApplicationException(6902L);
        }
    }
}
