/*
 * Period selection screen that starts the fiscal component flow. It adds one extra toolbar button,
 * ABRIR_DADOS_FISCAIS, and postInitialize enables it by that command name. When the button is
 * clicked, actionPerformed reads the selected period type, the period code and the year from the
 * panel. It packs them into a new table and switches to FrmCadComponenteFiscal through
 * changeFrame.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Frame referente a tela de selecao do periodo de Componente Fiscal.
 */
public class FrmComponenteFiscalPri extends FrmGeneric {
 
  
    /**
     * Construtor padrão.
     */
    public FrmComponenteFiscalPri() {
        super("MENU_COMPONENTE_FISCAL","FrmComponenteFiscalPri");
    }
  
  

    /**
     * Metodo responsavel pelo inclusão dos botões especificos para este Frame.
     * Deve-se sobrescrevera e definir estes botões.
     */
    public void loadAdditionalButtons() {
            // The button is looked up later by its command string "ABRIR_DADOS_FISCAIS".
            // postInitialize depends on that string matching exactly.
            super.includeButton("PnlFrameTipoPeriodo.1", "", "ABRIR_DADOS_FISCAIS", 
            			"Abrir dados fiscais", 'C', false);
        }

    /**
     * Metodo responsavel em retornar uma instancia do painel de conteudo deste
     * frame.
     * 
     * @return PnlInner painel de conteudo.
     */
    protected PnlInner loadPnlInner() {
        return new PnlComponenteFiscalPri(this);
    }
   
    public void postInitialize() {
       super.getAdditionalButton("ABRIR_DADOS_FISCAIS").setEnabled(true);     
    }

    /**
     * Metodo responsavel pela execução das ações disparadas pelos botoes (tool
     * bar), Os botões acionaram descendentes da classe Action, desta forma o os
     * argumentos poderão ser geniericos.
     * 
     * @param e
     *            eventos passados quando um action é disparado
     */
    public void actionPerformed(ActionEvent e) {

        String actionCmd = e.getActionCommand();

      // This is the only command handled; any other action command is ignored.
      if (actionCmd.equals("ABRIR_DADOS_FISCAIS")) {
                    
                    // Configurando os parametros da chamada do proximo frame
                    Hashtable parameters = new Hashtable();
 
                    // Obtendo o painel de conteudo
                    PnlComponenteFiscalPri pnlComponente = ((PnlComponenteFiscalPri) pnlInner);
                    // The three keys are added only when this check passes; otherwise the next
                    // frame is not opened.
                    if (!"".equals(pnlComponente.getJtxtPeriodo().getText())) {
                    	
                        parameters.put("tipoPeriodo", pnlComponente.getPnlFramePeriodo().obtemObjetoSelecionado());
                        // The selected period code is boxed as an Integer, because the next frame
                        // casts this key to Integer.
                        parameters.put("numPeriodo", new Integer(pnlComponente.getPnlFramePeriodo().obtemCodigoSelecionado()));
                        // The year text is parsed with parseInt. Non-numeric text throws
                        // NumberFormatException, which is reported and the next frame is not opened.
                        try {
                            parameters.put("anoPeriodo", new Integer(Integer.parseInt(((PnlComponenteFiscalPri) pnlInner).getPnlFrameAno().getJtxtAno().getText())));
                        } catch (NumberFormatException nfe) {
                            JOptionPane.showMessageDialog(null, "Ano inválido.");
                            return;
                        }
                    } else {
                        return;
                    }
 
                       
                    // The new frame reads the table in its constructor, so the table must be
                    // complete before this call.
                    mudaTela(new FrmCadComponenteFiscal(parameters));
                   
              }      
    }

    /**
     * Metodo responsavel pela mudança de FrmGeneric
     * 
     * @param newFrame
     *            novo frame ao qual seja trocado
     */
    public void mudaTela(FrmGeneric newFrame) {
        super.changeFrame(newFrame, true);
    }

           
}
