/*
 * Shows the log left by an import or export and prints it as a report. postInitialize runs the
 * LIST_LOG action and feeds the result to the table of a PnlLogImpExp. When there are more than
 * 500 entries, the list is cut to 500 and a warning row is appended. The Imprimir button sets the
 * report parameters from the released competência and shows the result in a RelatorioPreview.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.relatorio.PnlRelatorioPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.relatorio.RelatorioPreview;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ListIterator;

/**
 * <P>
 * Frame de Log de Importacao/Exportacao <BR/>
 * Herda a classe FrmGeneric <BR/>
 * </P>
 */
public class FrmLogImpExp extends FrmGeneric {

    /**
     * Exibicao do numero maximo de erros que estara disponivel. Esta sera ultrapassada apenas se o usuario desejar
     * visualizar o relatorio.
     */
    private static int NUM_ERROS_APRESENTADOS = 500;

    public FrmLogImpExp() {
        super( "MENU_IMPORTACAO2", "FrmLogImpExp" );
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
     */
    public void loadAdditionalButtons() {
        super.includeButton( "PnlLogImpExp.5", /* "Preview relatório -> Imprimir" */
                "", "VISUALIZAR_RELATORIO_GENERICO", "Imprimir", 'C', false);
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
     */
    protected PnlInner loadPnlInner() {
        return new PnlLogImpExp( this );
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
     */
    public void postInitialize() {
        ListTableRetornoOK retornoLogOk;

        try {
            // If the action throws SfingeScreenException, the error is printed and the table stays
            // empty.
            retornoLogOk = ( ListTableRetornoOK ) super.executeAction( "LIST_LOG" );
            // passa lista retornada para a tabela 
            int numErros = retornoLogOk.getListResults().size();
            PnlLogImpExp panel = ( PnlLogImpExp ) super.getPnlInner();

            // verifica numero de erros segundo o limite de mostragem
            if ( numErros > NUM_ERROS_APRESENTADOS ) {
               
                //exibe o numero de erros obtidos pela pesquisa
                panel.setNumErros( "Apresentando " + NUM_ERROS_APRESENTADOS 
                        + " de " + numErros + " erros." );

                // The list is only cut and marked when the result really is a List; the count
                // message is set either way.
                if( retornoLogOk.getListResults() instanceof List ) {
                    // efetua tratamento de retirada de objetos
                    ListIterator it = (( List ) retornoLogOk.getListResults()).listIterator( NUM_ERROS_APRESENTADOS );
                    while (it.hasNext()) {
                        it.next();
                        it.remove();
                    }
                    // adiciona um Log ao final da lista para exibir o aviso na tabela
                    Log log = new Log();
                    // This extra entry shows the text of message 51405 in the table, with blank
                    // file data, no line number and error level 4.
                    log.setTipoLog( 0 );
                    log.setNivelErro( 4 );
                    log.setNomeArquivo( "" );
                    log.setArquivoTxt( null );
                    log.setIdentificacao( "" );
                    log.setNumeroLinha( null );
                    log.setMensagem( super.getMensagem( 51405L ).getMensagem() );

                    (( List ) retornoLogOk.getListResults()).add( log );
                }
            }

            // The table gets the list after truncation, so it holds at most 501 rows when the
            // limit was exceeded.
            panel.getLogTableModel().addDataList((List)retornoLogOk.getListResults());

        } catch (SfingeScreenException e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        String actionCmd = e.getActionCommand();
        if ( actionCmd.equals( "VISUALIZAR_RELATORIO_GENERICO" ) ) {
            try {
                // obtem a competencia liberada p/ montar o relatorio
                String competencia = String.valueOf( super.getCompetenciaLiberada().getNumeroCompetencia() );
                // A competência such as 202104 yields ano "2021" and bimestre "04"; a number with
                // fewer than six digits makes substring throw.
                String ano = competencia.substring( 0, 4 );
                String bimestre = competencia.substring( 4, 6 );
                // classe que mostrara RelatorioImportacaoBOs
                String boClass = "br.gov.sc.tce.esfinge.model.application.generico.relatorio.RelatorioImportacaoBO";
                // armazena as variaveis para o jasper e jpa
                super.addParameter( "boClass", boClass );
                // defindo as variaveis que mostram o bimestre e o ano no rodape 
                super.addParameter( "competencia", bimestre );
                // These parameters must be added before executeAction, which builds the report
                // from them.
                super.addParameter( "ano", ano );
                // executa a action gerando relatorio sem bean, populando fora o relatorio manualmente
                RetornoOKRelatorio retorno = ( RetornoOKRelatorio ) super.executeAction( e );
                // mostra o relatorio na visualiazacao padrao
                new RelatorioPreview( retorno );
            } catch ( SfingeScreenException e1 ) {
                if (pnlInner instanceof PnlRelatorioPri) ((PnlRelatorioPri)pnlInner).posicionaFocu(e1.getSfingeException().getErrorCode());
            }
        }
    }
}
