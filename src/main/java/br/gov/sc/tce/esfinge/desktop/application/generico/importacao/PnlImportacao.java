/*
 * Lets the user pick a text file and start an import from it. Procurar opens an AWT FileDialog and
 * puts the chosen path into a read-only text field; Importar passes that text as the "arqXml"
 * parameter and runs INICIA_IMPORTACAO. The components are built lazily by their getters, and this
 * panel listens to both buttons itself. The PnlInner callbacks are left empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Panel de identificação do arquivo a ser importado (formato texto) <br />
 * </p>
 */
public class PnlImportacao extends PnlInner implements ActionListener {

    /**
     * Each component field stays null until its getter first builds it; later calls return the
     * same instance.
     */
    private JPanel pnlImportacao = null;

    private JPanel pnlCampos = null;

    private JButton jbtnProcurar = null;

    private JButton jbtnImportar = null;

    private JTextField jtxtNomeArquivoTexto = null;

    public PnlImportacao(FrmGeneric frmGeneric) {
        super( frmGeneric );
        initialize();
    }

    private void initialize() {
        add( getPnlImportacao() );
    }

    /**
     * Retorna o painel de importação, já ajustado.
     * 
     * @return JPanel
     */
    private JPanel getPnlImportacao() {
        if ( pnlImportacao == null ) {
            pnlImportacao = new JPanel();
            pnlImportacao.setLayout( new BorderLayout() );
            // NORTH keeps the field row at the top of the panel.
            pnlImportacao.add( getPnlCampos(), BorderLayout.NORTH );
        }
        return pnlImportacao;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#postInitialize()
     */
    public void postInitialize() {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#getPnlInnerInit()
     */
    public GenericPnlInit getPnlInnerInit() {
        // Returns no GenericPnlInit for this panel.
        return null;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#enableComponents(boolean)
     */
    public void enableComponents(boolean habilitado) {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#editableComponents(boolean)
     */
    public void editableComponents(boolean editavel) {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#clearFields()
     */
    public void clearFields() {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#recieveObjectFromTable(br.gov.sc.tce.esfinge.common.view.beans.IListTableObject, java.lang.String)
     */
    public void recieveObjectFromTable(IListTableObject objeto, String chave) {
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#deselectObjectFromTable(java.lang.String)
     */
    public void deselectObjectFromTable(String chave) {
    }

    /**
     * Retorna o Panel de campos.
     */
    private JPanel getPnlCampos() {
        // One constraints object is reused for every add; buildConstraints resets its grid fields
        // and fill and anchor are set again each time. Components are added as label, text field,
        // Procurar, then Importar.
        GridBagConstraints gbConstraints = new GridBagConstraints();
        if ( pnlCampos == null ) {
            pnlCampos = new JPanel( new GridBagLayout() );
            JLabel jlblArquivo = new JLabel( "Arquivo" );
            // Arquivo
            buildConstraints( gbConstraints, 0, 0, 1, 1, 0, 0 );
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.anchor = GridBagConstraints.WEST;
            pnlCampos.add( jlblArquivo, gbConstraints );
            buildConstraints( gbConstraints, 1, 0, 1, 1, 0, 0 );
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.anchor = GridBagConstraints.WEST;
            pnlCampos.add( getTxtNomeArquivoTexto(), gbConstraints );
            buildConstraints( gbConstraints, 2, 0, 1, 1, 0, 0 );
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.anchor = GridBagConstraints.WEST;
            pnlCampos.add( getJbtnProcurar(), gbConstraints );
            buildConstraints( gbConstraints, 0, 1, 3, 1, 0, 0 );
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.anchor = GridBagConstraints.WEST;
            pnlCampos.add( getJbtnImportar(), gbConstraints );
        }
        return pnlCampos;
    }

    /**
     * Retorna o TextField com o nome do arquivo.
     * 
     * @return JTextField
     */
    public JTextField getTxtNomeArquivoTexto() {
        if ( jtxtNomeArquivoTexto == null ) {
            jtxtNomeArquivoTexto = new JTextField();
            // Disabled so the path can only come from the file dialog; getText still returns it
            // for the import.
            jtxtNomeArquivoTexto.setEnabled(false);
            jtxtNomeArquivoTexto.setPreferredSize( new Dimension( 300, 20 ) );
            jtxtNomeArquivoTexto.setText( "" );
        }
        return jtxtNomeArquivoTexto;
    }

    /**
     * Retorna o botao Importar.
     * 
     * @return JButton
     */
    public JButton getJbtnImportar() {
        if ( jbtnImportar == null ) {
            jbtnImportar = new JButton();
            jbtnImportar.setPreferredSize( new Dimension( 80, 20 ) );
            jbtnImportar.setText( "Importar" ); //Importar
            // Both buttons report to this panel, whose actionPerformed tells them apart by the
            // event source.
            jbtnImportar.addActionListener( this );
        }
        return jbtnImportar;
    }

    /**
     * Retorna o botão Procurar.
     * 
     * @return JButton
     */
    public JButton getJbtnProcurar() {
        if ( jbtnProcurar == null ) {
            jbtnProcurar = new JButton();
            jbtnProcurar.setPreferredSize( new Dimension( 80, 20 ) );
            // The button text comes from the application messages under the key
            // "PnlCadArquivoTexto.2".
            jbtnProcurar.setText( MessagesApplication.getString( "PnlCadArquivoTexto.2" ) );
            jbtnProcurar.addActionListener( this );
        }
        return jbtnProcurar;
    }

    /**
     * Abre a selecao de arquivo e exibe o caminho escolhido no campo de texto.
     */
    public void carregaArquivo() {

        // The new JFrame only serves as the dialog's owner and is never sized, so its bounds
        // become the screen centre with zero size, e.g. (960, 540, 0, 0) on a 1920x1080 screen.
        JFrame jfrmDialog = new JFrame();
        FileDialog abrir = new FileDialog( jfrmDialog );
        // centraliza a janela
        jfrmDialog.setBounds( ( SwingUtils.getScreenSize().width - jfrmDialog.getSize().width ) / 2, ( SwingUtils
                .getScreenSize().height - jfrmDialog.getSize().height ) / 2, jfrmDialog.getSize().width, jfrmDialog
                .getSize().height );
        // The FileDialog is modal, so this call blocks until the user chooses a file or cancels.
        abrir.show();
        String diretorio = abrir.getDirectory();
        // On cancel, both the directory and the file are null and this string is "nullnull", so
        // the check below keeps it out of the field.
        String arquivo = diretorio + abrir.getFile();
        jfrmDialog.dispose();
        // Only the directory is tested, so the field changes only when the dialog returned a
        // directory.
        if ( diretorio != null )
            jtxtNomeArquivoTexto.setText( arquivo );
    }

    /**
     * Auxiliar para adicionar componentes ao layout do Painel. <br/>
     * 
     * @param gbc
     *            GridBagConstraints
     * @param gx
     *            posicao X no grid
     * @param gy
     *            posicao Y no grid
     * @param gw
     *            grid width
     * @param gh
     *            grid height
     * @param wx
     *            weight X
     * @param wy
     *            weight Y
     */
    void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

        // Only these six fields are set; fill, anchor and the others keep whatever the previous
        // caller left.
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
        // The getters return the single lazily built instance, so comparing the source to them
        // identifies the clicked button.
        if ( event.getSource().equals( getJbtnProcurar() ) ) {
            carregaArquivo();
        } else if ( event.getSource().equals( getJbtnImportar() ) ) {
            try {
                // The field's text is sent as it stands, even an empty string when no file was
                // chosen.
                super.addParameter( "arqXml", getTxtNomeArquivoTexto().getText() );
                super.executeAction("INICIA_IMPORTACAO");
            } catch (SfingeScreenException e) {
                // A failed action is only printed; the user gets no message from this panel.
                e.printStackTrace();
            }
        }
    }
}
