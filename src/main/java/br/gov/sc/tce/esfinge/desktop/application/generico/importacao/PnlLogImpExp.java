/*
 * Builds a Swing panel that lists import/export log entries in a four-column table, with a row of
 * radio buttons above it that choose which entries to load. Each component is created lazily by a
 * getter that builds its field once and returns the same instance after that. The constructor
 * calls initialize, which pulls the whole tree in through getPnlLogImpExp and getPnlPrincipal.
 * Clicking a radio button runs an action through the inherited executeAction and hands the
 * returned rows to the shared LogTableModel, which the table reads from.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.importacao.model.LogTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Este painel exibe os log do modulo de Importa/Exportar
 */
public class PnlLogImpExp extends PnlInner implements ActionListener {
  /**
   * Root container added to this panel; it holds jpnlPrincipal in its CENTER region.
   */
  private JPanel pnlLogImpExp = null;
  
  /**
   * All three filter buttons join buttonGroup in getPnlDetalhe, so selecting one deselects the
   * others.
   */
  private JRadioButton jrdbImpeditiva = null;
  private JRadioButton jrdbAlerta  = null ;
  private JRadioButton jrdbTodas  = null ;
  private ButtonGroup buttonGroup  = null ;
  private JPanel jpnlDetalhe = null;

  private JPanel jpnlCampos = null;
  private JPanel jpnlPrincipal = null;
  private JTextField jtxtUg = null;
  private JTextField jtxtCompetencia = null;
  private JScrollPaneTab scrlPneTbl = null;
  private JTableSorter jtblLog = null;
  /**
   * Shared by the table and both load methods, so every result list reaches the same model the
   * table displays.
   */
  private LogTableModel logTableModel = null;
  
  //numero de erros e avisos da lista
  private JLabel errosLabel;
  
  /**
   * Passes the frame to PnlInner, then builds the layout at once, so the layout's lazy getters
   * have all run by the time the constructor returns.
   */
  public PnlLogImpExp(FrmGeneric frmGeneric) {
    super(frmGeneric);
    initialize();
  }
  
  private void initialize() {
    add(getPnlLogImpExp());
  }

  private JPanel getPnlLogImpExp() {
    if (pnlLogImpExp == null) {
      pnlLogImpExp = new JPanel();
      pnlLogImpExp.setLayout(new BorderLayout());
      pnlLogImpExp.add(getPnlPrincipal(), BorderLayout.CENTER);
    }
    return pnlLogImpExp;
  }
  
  private JPanel getPnlPrincipal() {
    if (jpnlPrincipal == null) {
      // Rows start at 1, and row++ moves each following component one row down: fields panel in
      // row 1, strut in row 2, filter panel in row 3, strut in row 4, table in row 5 and the
      // error-count label in row 6.
      int row = 1;
      int margin = 8;
      jpnlPrincipal= new JPanel(new GridBagLayout());
      // One constraints object is reused, and buildConstraints overwrites only position, span and
      // weights, so fill, anchor and insets carry over. The 15-pixel top inset set for row 1
      // therefore stays in effect for rows 2 to 5 until the label block replaces it.
      GridBagConstraints gbConstraints = new GridBagConstraints();

      buildConstraints(gbConstraints, 0, row++, 1, 1, 0, 0);
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      gbConstraints.anchor = GridBagConstraints.WEST;
      gbConstraints.insets = new Insets(15, 0, 0, 0);
      jpnlPrincipal.add(getPnlCampos(), gbConstraints);
      
      buildConstraints(gbConstraints, 0, row++, 1, 1, 0, 0);
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      gbConstraints.anchor = GridBagConstraints.WEST;
      jpnlPrincipal.add(Box.createVerticalStrut(margin), gbConstraints);

      buildConstraints(gbConstraints, 0, row++, 1, 1, 0, 0);
      gbConstraints.fill = GridBagConstraints.NONE;
      gbConstraints.anchor = GridBagConstraints.CENTER;
      jpnlPrincipal.add(getPnlDetalhe(), gbConstraints);

      buildConstraints(gbConstraints, 0, row++, 1, 1, 0, 0);
      gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      gbConstraints.anchor = GridBagConstraints.WEST;
      jpnlPrincipal.add(Box.createVerticalStrut(margin), gbConstraints);

      // Only the table row has nonzero weights (100 and 60), so it alone takes extra space when
      // the panel grows, and fill BOTH stretches it both ways.
      buildConstraints(gbConstraints, 0, row++, 1, 1, 100, 60);
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.anchor = GridBagConstraints.WEST;
      jpnlPrincipal.add(getScrlPneTbl(), gbConstraints);
      
      buildConstraints(gbConstraints, 0, row++, 1, 1, 0, 0);
      gbConstraints.fill = GridBagConstraints.NONE;
      gbConstraints.insets = new java.awt.Insets(5,10,0,0);
      gbConstraints.anchor = GridBagConstraints.NORTHEAST;
      // The label is created here rather than lazily, so setNumErros has no effect until this
      // method has run.
      errosLabel = new JLabel();
      errosLabel.setHorizontalAlignment(JLabel.RIGHT);
      jpnlPrincipal.add(errosLabel, gbConstraints);      
    }
    return jpnlPrincipal;
  }

  
  /**
   * Lazily creates the top fields panel; no children are added to it here.
   */
  private JPanel getPnlCampos() {
    if (jpnlCampos == null) {
      jpnlCampos = new JPanel(new GridBagLayout());
    }
    return jpnlCampos;
  }

  /**
   * Este metodo inicializa jtxtUg
   * 
   * @return javax.swing.JTextField
   */
  
  public JTextField getTxtUG() {
    // The field is created once, with a preferred size of 100 by 20 pixels and empty text, and
    // later calls return the same instance.
    if (jtxtUg == null) {
      jtxtUg = new JTextField();
      jtxtUg.setEnabled(true);
      jtxtUg.setPreferredSize(new java.awt.Dimension(100,20));
      jtxtUg.setText("");
    }
    return jtxtUg;
  }
  
  public JTextField getTxtCompetencia() {
    if (jtxtCompetencia == null) {
      jtxtCompetencia = new JTextField();
      jtxtCompetencia.setEnabled(true);
      jtxtCompetencia.setPreferredSize(new java.awt.Dimension(100,20));
      jtxtCompetencia.setText("");
    }
    return jtxtCompetencia;
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#postInitialize()
   */
  @Override
  public void postInitialize() {
    
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#getPnlInnerInit()
   */
  @Override
  public GenericPnlInit getPnlInnerInit() {
    // Returns null, so this panel supplies no GenericPnlInit.
    return null;
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#enableComponents
   * (boolean)
   */
  @Override
  public void enableComponents( boolean enabled ) {
    
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#editableComponents
   * (boolean)
   */
  @Override
  public void editableComponents( boolean editable ) {
    
  }

  /**
   * (non-Javadoc)
   *
   * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#clearFields()
   */
  @Override
  public void clearFields() {
    
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#recieveObjectFromTable
   * (br.gov.sc.tce.esfinge.common.view.beans.IListTableObject,
   * java.lang.String)
   */
  @Override
  public void recieveObjectFromTable( IListTableObject object, String id ) {
    
  }

  /**
   * (non-Javadoc)
   *
   * @see
   * br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#deselectObjectFromTable
   * (java.lang.String)
   */
  @Override
  public void deselectObjectFromTable( String id ) {
    
  }


  /**
   * Este metodo inicializa jpnlDetalhe
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getPnlDetalhe() {
    if (jpnlDetalhe == null) {
      jpnlDetalhe = new JPanel(new GridBagLayout());
      // The group is created inside the first-call block, so each button is added to it exactly
      // once.
      buttonGroup = new ButtonGroup();
      GridBagConstraints constraints = new GridBagConstraints();
      
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // The controls sit in one row: Todas in column 0, an 80-pixel strut in column 1, Alerta in
      // column 2, another strut in column 3 and Impeditiva in column 4.
      buttonGroup.add(getJrdbTodas());
      buildConstraints(constraints,0, 0, 1, 1, 0, 0);
      jpnlDetalhe.add(getJrdbTodas(), constraints);

      buildConstraints(constraints, 1, 0, 1, 1, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      jpnlDetalhe.add(Box.createHorizontalStrut(80), constraints);
      
      buttonGroup.add(getJrdbAlerta());
      buildConstraints(constraints, 2, 0, 1, 1, 0, 0);
      jpnlDetalhe.add(getJrdbAlerta(), constraints);

      buildConstraints(constraints, 3, 0, 1, 1, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      jpnlDetalhe.add(Box.createHorizontalStrut(80), constraints);

      buttonGroup.add(getJrdbImpeditiva());
      buildConstraints(constraints, 4, 0, 1, 1, 0, 0);
      jpnlDetalhe.add(getJrdbImpeditiva(), constraints);
      
      // Todas starts selected. setSelected fires no ActionEvent, so this call does not load any
      // logs.
      getJrdbTodas().setSelected(true);
      
      jpnlDetalhe.setBorder(SwingUtils
          .getDefaultTitledBorder("PnlLogImpExp.1"));
    }
    return jpnlDetalhe;
  }
 
  /**
   * Sets only grid position, span and weights on gbc and leaves fill, anchor and insets as the
   * caller last set them. For example, (gbc, 0, 5, 1, 1, 100, 60) puts a one-cell component at
   * column 0, row 5 with weights 100 and 60.
   */
  void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh,
      int wx, int wy) {

    gbc.gridx = gx;
    gbc.gridy = gy;
    gbc.gridwidth = gw;
    gbc.gridheight = gh;
    gbc.weightx = wx;
    gbc.weighty = wy;
  }

  /**
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent e ) {

  }
  private JScrollPaneTab getScrlPneTbl() {
    if (scrlPneTbl == null) {
      scrlPneTbl = new JScrollPaneTab();
      // The log table is placed in the scroll pane's viewport so that it scrolls.
      scrlPneTbl.getViewport().add(getJtblLog());
    }
    return scrlPneTbl;
  }
  
  /**
   * Metodo de inicializacao jtblLog
   * 
   * @return JTable
   */
  public JTable getJtblLog() {
    if (jtblLog == null) {
      // The table is created once, around the shared model.
      jtblLog = new JTableSorter(getLogTableModel());
    }
    // Column widths are applied again on every call, not only at creation. Column 3 starts widest
    // at 900 pixels, every column is kept between 20 and 1000 pixels, and indexes 0 to 3 must
    // exist, matching the four column keys that LogTableModel declares.
    jtblLog.getColumnModel().getColumn(0).setPreferredWidth(200);
    jtblLog.getColumnModel().getColumn(0).setMinWidth(20);
    jtblLog.getColumnModel().getColumn(0).setMaxWidth(1000);
    jtblLog.getColumnModel().getColumn(1).setPreferredWidth(200);
    jtblLog.getColumnModel().getColumn(1).setMinWidth(20);
    jtblLog.getColumnModel().getColumn(1).setMaxWidth(1000);
    jtblLog.getColumnModel().getColumn(2).setPreferredWidth(50);
    jtblLog.getColumnModel().getColumn(2).setMinWidth(20);
    jtblLog.getColumnModel().getColumn(2).setMaxWidth(1000);
    jtblLog.getColumnModel().getColumn(3).setPreferredWidth(900);
    jtblLog.getColumnModel().getColumn(3).setMinWidth(20);
    jtblLog.getColumnModel().getColumn(3).setMaxWidth(1000);
    return jtblLog;
  }
  /**
   * Metodo de inicializacao de logTableModel - Cria e retorn o modelo da
   * tabela jtblLog
   * 
   * @return LogTableModel
   */
  public LogTableModel getLogTableModel() {
    if ( logTableModel == null ) {
      // Created with no data list until a load method supplies rows.
      logTableModel = new LogTableModel();
    }
    return logTableModel;
  }
  
  /**
   * Metodo de inicializacao de jrdbTodas
   * @return JRadioButton
   */
  public JRadioButton getJrdbTodas(){
    if ( jrdbTodas == null ) {
      jrdbTodas = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.8"));
      // Clicking Todas loads the complete log through CarregaTodosLogs.
      jrdbTodas.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          CarregaTodosLogs();
        }
      });
    }
    return jrdbTodas;
  }

  /**
   * Metodo de inicializacao de jrdbAlerta
   * @return JRadioButton jrdbAlerta
   */
  public JRadioButton getJrdbAlerta(){
    if ( jrdbAlerta == null ) {
      jrdbAlerta = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.9"));
      // Hidden at creation but still grouped. When shown and clicked, it loads entries of type 1.
      jrdbAlerta.setVisible(false);
      jrdbAlerta.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          CarregaLogPorTipo(Log.TIPO_ERRO_ALERTA);
        }
      });
    }
    return jrdbAlerta;
  }

  /**
   * Metodo de inicializacao de jrdbImpeditiva
   * @return JRadioButton jrdbImpeditiva
   */
  private JRadioButton getJrdbImpeditiva() {
    if ( jrdbImpeditiva == null ) {
      jrdbImpeditiva  = new JRadioButton(MessagesApplication.getString("PnlLogImpExp.10"));
      // Hidden at creation but still grouped. When shown and clicked, it loads entries of type 0.
      jrdbImpeditiva.setVisible(false);
      jrdbImpeditiva.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          CarregaLogPorTipo(Log.TIPO_ERRO_IMPEDITIVO);
        }
      });
    }    
    return jrdbImpeditiva;
  }

  /**
   * Carrega os logs do tipo de erro informado
   */ 
  public void CarregaLogPorTipo(int tipoErro) {
    try {
      // The type is stored as the named parameter tipoErro before LIST_LOG_TIPO_ERRO runs, so the
      // action can read it. A result that is not a ListTableRetornoOK raises ClassCastException,
      // which is not caught here.
      super.addParameter("tipoErro", tipoErro);
      ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) super.executeAction("LIST_LOG_TIPO_ERRO");
      getLogTableModel().addDataList( (List) retornoLogOk.getListResults() );
    } catch ( SfingeScreenException ex ) {
      // A failed action is printed, and the table is given an empty list so that it does not
      // keep the rows of the previous filter under the new one.
      ex.printStackTrace();
      getLogTableModel().addDataList( new ArrayList() );
    }
  }
  
  /** 
   * Carrega todos o logs
   */
  public void CarregaTodosLogs() {    
    try {      
      List lista;
      // The result is cast to List and then to ListTableRetornoOK, so it must be both, and
      // getListResults supplies the rows for the model.
      lista = (List) super.executeAction("LIST_LOG");
      ListTableRetornoOK retornoLogOk = (ListTableRetornoOK) lista;
      getLogTableModel().addDataList( (List) retornoLogOk.getListResults() );
    } catch ( SfingeScreenException ex ) {
      ex.printStackTrace();
      getLogTableModel().addDataList( new ArrayList() );
    }
  }   

  void setNumErros(String mensagem) {
      // The null check makes calls that come before getPnlPrincipal has built the label do
      // nothing.
      if(errosLabel != null) errosLabel.setText(mensagem);
  }
  
}
