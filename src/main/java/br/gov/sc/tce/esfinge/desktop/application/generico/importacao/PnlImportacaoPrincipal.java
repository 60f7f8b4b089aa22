/*
 * Shows the progress of an import: a descriptive label and, beneath it, the name of the file being
 * read, both changed through setLblTexto and setLblNomeArquivo by ImpThread. The content is nested
 * as an outer BorderLayout panel holding a GridBag panel, which holds the detail panel with the
 * two labels stacked in one column. getPnlDetalhe calls getJrdoArquivo, which always returns a
 * non-null array, so both labels are always added.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <P>
 * Painel Principal de Importacao de arquivos. <BR/>
 * </P>
 */

public class PnlImportacaoPrincipal extends PnlInner implements ActionListener {

 /**
  * Holds the outermost container added in initialize.
  */
 private JPanel pnlImportacaoPrincipal = null;
 /**
  * Botoes de seleçao dos arquivos possiveis p/ serem importados
  */
 private JRadioButton[] jrdoArquivo = null;

 /**
  * grupo dos botoes p/ os arquivos possiveis p/ serem Importados
  */
 private ButtonGroup buttonGroup = null;
 
 /**
  * Painel de parametros de importaçao, como arquivo.
  */
 private JPanel jpnlDetalhe = null;
 private JPanel jpnlCampos = null;

 /**
  * The labels are created with the object rather than lazily, so the setters work even before the
  * layout is built.
  */
 private JLabel jLblNomeArquivo = new JLabel();
 
 private JLabel jLblTexto = new JLabel();

 public PnlImportacaoPrincipal(FrmGeneric frmGeneric) {
  super(frmGeneric);
  initialize();
 }

 private void initialize() {
   add(getPnlImportacaoPrincipal());
 }

 
 public JLabel getJLblNomeArquivo() {
  return jLblNomeArquivo;
 }

 /**
  * Called from ImpThread on each poll with the current file name, or "TEXTOJURIDICO.TXT" at the
  * start.
  */
 public void setLblNomeArquivo(String texto) {
  jLblNomeArquivo.setText(texto);
 }
 public JLabel getJLblTexto() {
  return jLblTexto;
 }

 /**
  * ImpThread replaces the initial descriptive text with its own message when it starts.
  */
 public void setLblTexto(String texto) {
  jLblTexto.setText(texto);
 }
 
 
 /*
  * Retorna o painel principal de importacao, que contem o painel de campos. @return JPanel
  */
 private JPanel getPnlImportacaoPrincipal() {
  if (pnlImportacaoPrincipal == null) {
   pnlImportacaoPrincipal = new JPanel();
   pnlImportacaoPrincipal.setLayout(new BorderLayout());
   pnlImportacaoPrincipal.add(getPnlCampos(), BorderLayout.CENTER);
  }
  return pnlImportacaoPrincipal;
 }
 
 
 /**
  * Retorna o painel com os campos.
  * 
  * @return JPanel
  */
 private JPanel getPnlCampos() {
  GridBagConstraints gbConstraints = new GridBagConstraints();
  if (jpnlCampos == null) {
   jpnlCampos = new JPanel(new GridBagLayout());
   // Detalhe
   buildConstraints(gbConstraints, 0, 0, 3, 1, 0, 0);
   gbConstraints.fill = GridBagConstraints.BOTH;
   gbConstraints.anchor = GridBagConstraints.WEST;
   jpnlCampos.add(getPnlDetalhe(), gbConstraints);
  }
   
  return jpnlCampos;
 }
 
 
 public void postInitialize() {
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#getPnlInnerInit()
  */
 public GenericPnlInit getPnlInnerInit() {
  return null;
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#enableComponents(boolean)
  */
 public void enableComponents(boolean habilitado) {
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#editableComponents(boolean)
  */
 public void editableComponents(boolean editavel) {
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#clearFields()
  */
 public void clearFields() {
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#recieveObjectFromTable(br.gov.sc.tce.esfinge.common.view.beans.IListTableObject,
  *      java.lang.String)
  */
 public void recieveObjectFromTable(IListTableObject objeto, String chave) {
 }

 /*
  * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#deselectObjectFromTable(java.lang.String)
  */
 public void deselectObjectFromTable(String chave) {
 }
 
 
 /**
  * Retorna o painel com o texto descritivo e o nome do arquivo em leitura.
  * 
  * @return JPanel
  */
 private JPanel getPnlDetalhe() {
  GridBagConstraints gridBagConstraints = new GridBagConstraints();
  if (jpnlDetalhe == null) {
   jpnlDetalhe = new JPanel(new GridBagLayout());
   GridBagConstraints constraints = new GridBagConstraints();
   constraints.anchor = GridBagConstraints.CENTER;
   if (getJrdoArquivo() != null) {
	// The descriptive text comes from the message key "PnlImportacaoPrincipal.4", the same key
	// used for the radio button.
	jLblTexto.setText(MessagesApplication.getString("PnlImportacaoPrincipal.4"));   
	// texto descritivo
	buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
    jpnlDetalhe.add(jLblTexto, constraints);
    
    //  nome arquivo: qual o nome do arquivo que esta sendo lido
    buildConstraints(constraints, 0, 1, 1, 1, 0, 0);
    // The file name goes in the row below the text, at (0,1).
    jpnlDetalhe.add(jLblNomeArquivo, constraints);
    // deixa o nome do arquivo em branco
    jLblNomeArquivo.setText("");
    
   }

  }
  return jpnlDetalhe;
 }
 
 
 
 /**
  * Retorna os RadioButtons representando cada tipo de arquivo a ser importado.
  * 
  * @return JRadioButton[]
  */
 public JRadioButton[] getJrdoArquivo() {
  if (jrdoArquivo == null) {
   // The array has room for one radio button.
   jrdoArquivo = new JRadioButton[1];
   jrdoArquivo[0] = new JRadioButton(MessagesApplication.getString("PnlImportacaoPrincipal.4"));
   jrdoArquivo[0].setEnabled(true);
  }
  return jrdoArquivo;
 }
 
 /**
  * Sets only the grid position, span and weights; anchor and fill keep whatever the caller set.
  */
 void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

  gbc.gridx = gx;

  gbc.gridy = gy;

  gbc.gridwidth = gw;

  gbc.gridheight = gh;

  gbc.weightx = wx;

  gbc.weighty = wy;

 }

 public void actionPerformed(ActionEvent event) {
 }
}
