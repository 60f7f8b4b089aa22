/*
 * Builds a Swing panel for the rule-validation screen inside a FrmGeneric frame. The panel shows a
 * single descriptive label, read from the application message bundle. The constructor calls
 * initialize, which adds an outer BorderLayout panel. That panel centres a GridBagLayout panel,
 * which in turn holds the detail panel with the label. Each sub-panel is created lazily on first
 * request and cached in its field, so repeated getter calls return the same instance. The PnlInner
 * callbacks and the action listener have empty bodies here.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa;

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
 * Painel REMESSA Geenrico
 * 
 */
public class PnlValidaRegraPrincipal extends PnlInner implements ActionListener {

		private JPanel pnlValidaRegraPrincipal = null;
		
		/**
		 * Filled lazily by getJrdoArquivo and returned as the same array on every later call.
		 */
		private JRadioButton[] jrdoArquivo = null;
		private ButtonGroup buttonGroup = null;
		
		private JPanel jpnlDetalhe = null;
		private JPanel jpnlCampos = null;

    public PnlValidaRegraPrincipal(FrmGeneric frmGeneric) {
        super(frmGeneric);
        initialize();
    }

    /**
		 * This method initializes this
		 * 
		 */
    private void initialize() {
        this.add(getPnlValidaRegraPrincipal());
    }

    private JPanel getPnlValidaRegraPrincipal() {

        // The null check makes the nested panels get built once, however often initialize or the
        // getter runs.
        if (pnlValidaRegraPrincipal == null) {

            pnlValidaRegraPrincipal = new JPanel();
            pnlValidaRegraPrincipal.setLayout(new BorderLayout());

            pnlValidaRegraPrincipal.add(getPnlCampos(), BorderLayout.CENTER);
        }
        return pnlValidaRegraPrincipal;
    }

    private JPanel getPnlCampos() {

    	if (jpnlCampos == null) {
    		
    		jpnlCampos = new JPanel(new GridBagLayout());
    		GridBagConstraints gbConstraints = new GridBagConstraints();  //gerando instancia do objeto constraints
    		// Places the detail panel at column 0, row 0, spanning three columns and one row. The
    		// zero weights mean it takes no extra space when the container grows.
    		buildConstraints(gbConstraints, 0, 0, 3, 1, 0, 0);
    		gbConstraints.fill = GridBagConstraints.BOTH;
    		gbConstraints.anchor = GridBagConstraints.WEST;
    		jpnlCampos.add(this.getPnlDetalhe(), gbConstraints);
    	}
    	
			return jpnlCampos;
		}

    @Override
		public void postInitialize() {
			
		}

		@Override
		public GenericPnlInit getPnlInnerInit() {
			// Returns null, so this panel supplies no GenericPnlInit object.
			return null;
		}

		@Override
		public void enableComponents(boolean enable) {
			
		}

		@Override
		public void editableComponents(boolean editable) {
	
		}

		@Override
		public void clearFields() {
			
		}

		@Override
		public void recieveObjectFromTable(IListTableObject object,	String key) {
			
		}

		@Override
		public void deselectObjectFromTable(String key) {
			
		}

		private JPanel getPnlDetalhe() {

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
  	
    	JLabel jlblDescricao;

    	if (jpnlDetalhe == null) {

    		// Only the first call builds the panel and its label; later calls return the cached
    		// panel untouched.
    		jpnlDetalhe = new JPanel(new GridBagLayout());
    		jlblDescricao = new JLabel();
    		jlblDescricao.setText(MessagesApplication.getString("PnlValidaRegraPrincipal.1"));
    		// Added without constraints, so GridBagLayout applies its default constraints and
    		// centres the lone label in the panel.
    		jpnlDetalhe.add(jlblDescricao);
    	}

        return jpnlDetalhe;
    }
    
    /**
		 * This method initializes the jRadioButton array
		 * 
		 * @return javax.swing.JRadioButton[]
		 */
		public JRadioButton[] getJrdoArquivo() {
			
			if (jrdoArquivo == null) {
				// Holds exactly one button, labelled from message key PnlValidaRegraPrincipal.4
				// and enabled.
				jrdoArquivo = new JRadioButton[1];
				jrdoArquivo[0] = new JRadioButton(MessagesApplication.getString("PnlValidaRegraPrincipal.4"));
				jrdoArquivo[0].setEnabled(true);						
			}
			return jrdoArquivo;
		}
		
		
		/**
		 * Copies grid position, span and weights into the given constraints object in place. The
		 * int weights widen to the double weightx and weighty fields, so only whole-number weights
		 * can be passed.
		 */
		void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy)
		{
			gbc.gridx = gx;
			gbc.gridy = gy;
			gbc.gridwidth = gw;
			gbc.gridheight = gh;
			gbc.weightx = wx;
			gbc.weighty = wy;
		}		
		

		@Override
		public void actionPerformed(ActionEvent arg0) {
			
		}

}
