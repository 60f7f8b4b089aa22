/*
 * Runs in the background during an import and mirrors its progress in a PnlImportacaoPrincipal. It
 * disables closing the frame, then every 100 ms copies the file name from ImpControleArquivo into
 * the panel until that name is "FIM". It then resets the name and replaces the frame with
 * FrmLogImpExp.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.ImpControleArquivo;

/**
 * <P>
 * Thread de Importacao <BR/>
 * </P>
 */

public class ImpThread extends Thread {
	
	private PnlInner ownerPanel;
	
	private FrmImportacaoPrincipal tela;
  /**
   * Construtor
   * @param tela frame de importacao, onde pode acessar os métodos p/ fechar
   * @param ownerPanel Painel onde esta Thread foi criada
   */
  public ImpThread(FrmImportacaoPrincipal tela, PnlInner ownerPanel) {
   this.ownerPanel = ownerPanel;
   this.tela = tela;
   
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
   try {
	
	// atualiza o label do painel inner
    ( ( PnlImportacaoPrincipal ) ownerPanel ).setLblTexto( "Lendo os arquivos abaixo:" );
	 
	( ( PnlImportacaoPrincipal ) ownerPanel ).setLblNomeArquivo( "TEXTOJURIDICO.TXT" );
	// desabilitado o botao fechar do frm de importacao
	tela.setFecharEnable(false);
	// desabilita o botao fechar no frame
	tela.setClosable (false);

	// The loop only ends when the shared name equals "FIM"; an interrupt is printed and polling
	// goes on.
	while( true ) {
     try {
      //  atualiza o label a cada 100ms
      ( ( PnlImportacaoPrincipal ) ownerPanel ).setLblNomeArquivo( ImpControleArquivo.getNomeArquivo() );
      
      if( ImpControleArquivo.getNomeArquivo().equals( "FIM" ) ) {
       // Resetting to "" keeps the next import's thread from seeing the old "FIM" and stopping at
       // once.
       ImpControleArquivo.setNomeArquivo( "" );
       break;
      }else
       	 Thread.sleep( 100 );
     }catch( InterruptedException e ) {
      e.printStackTrace();
     }
    }

    // ao final da importacao chama o frame de log
	tela.changeFrame(new FrmLogImpExp());
   }
   catch( Exception e ) {
    // Any other failure ends the thread here, so the log frame is not opened and closing stays
    // disabled.
    e.printStackTrace();
   }
  }

 }
