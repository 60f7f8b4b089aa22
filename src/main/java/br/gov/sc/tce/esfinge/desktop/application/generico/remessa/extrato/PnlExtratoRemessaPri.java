/*
 * Builds the inner panel of the statement screen: a prompt label above a combo box listing earlier
 * competence periods. On construction the panel nests BorderLayout and GridBagLayout panels,
 * created lazily and cached in fields, around the detail panel. getJcbCompetencia runs the
 * LISTA_COMPETENCIA_ANTERIORES action on every call, reverses the returned list, and builds the
 * combo from it the first time only. The owning frame reads the combo to test for an empty list
 * and to get the selected period. The PnlInner callbacks and the action listener do nothing here.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa.extrato;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel REMESSA Geenrico
 * 
 */
public class PnlExtratoRemessaPri extends PnlInner implements ActionListener {

		private JPanel pnlExtratoRemessaPri = null;
		
		private JPanel jpnlDetalhe = null;
		private JPanel jpnlCampos = null;
		
		private JComboBox jcbCompetencia = null;

	    public PnlExtratoRemessaPri(FrmGeneric frmGeneric) {
        super(frmGeneric);
        initialize();
    }

	private void initialize() {
        this.add(getPnlExtratoRemessaPri());
    }

    private JPanel getPnlExtratoRemessaPri() {

        if (pnlExtratoRemessaPri == null) {

            pnlExtratoRemessaPri = new JPanel();
            pnlExtratoRemessaPri.setLayout(new BorderLayout());

            pnlExtratoRemessaPri.add(getPnlCampos(), BorderLayout.CENTER);
        }

        return pnlExtratoRemessaPri;
    }

    private JPanel getPnlCampos() {

    	if (jpnlCampos == null) {
    		
    		jpnlCampos = new JPanel(new GridBagLayout());
    		
    		GridBagConstraints gbConstraints = new GridBagConstraints();  //gerando instancia do objeto constraints
    		// Column 0, row 0, spanning three columns with zero weights, so the detail panel keeps
    		// its preferred size.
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

		   	if (jpnlDetalhe == null) {

		   		jpnlDetalhe = new JPanel(new GridBagLayout());
		   		GridBagConstraints constraints = new GridBagConstraints();  
		   		// The same constraints object is reused for both components. buildConstraints
		   		// overwrites only position, span and weights, so the CENTER anchor holds for the
		   		// label and the combo alike.
		   		constraints.anchor = GridBagConstraints.CENTER;   		
		   		
				  buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			    jpnlDetalhe.add(new JLabel("Selecione a compet\u00eancia do extrato desejado"), constraints);

				  // Row 5 with rows 1 to 4 empty. GridBagLayout gives rows without components no
				  // height, so the combo sits directly under the label.
				  buildConstraints(constraints, 0, 5, 1, 1, 0, 0);
			    jpnlDetalhe.add(this.getJcbCompetencia(), constraints);
		   		
		   	}

		    return jpnlDetalhe;
		}

		private String formataCompetencia(String competencia)
				throws Exception {
			String compAtual = new String();
			compAtual = competencia;
			// Swaps the parts around the first slash, so "03/2021" becomes "2021/03". With no
			// slash, indexOf returns -1 and substring(0, -1) throws.
			compAtual = compAtual.substring(compAtual.indexOf("/")+1)+
			"/"+compAtual.substring(0, compAtual.indexOf("/"));
			return compAtual;
		}
    
		public JComboBox getJcbCompetencia() {

			ListTableRetornoOK retornoOk = null;
			
			try {
				
				// The query runs each time this getter is called, even when the combo already
				// exists; only the first call uses the result for the items.
				retornoOk = (ListTableRetornoOK)super.executeAction("LISTA_COMPETENCIA_ANTERIORES");
				
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}
			
			List lista = (retornoOk == null) ? new ArrayList() : (List)retornoOk.getListResults();
	        
			String[] lstCompetencia =  new String[lista.size()]; 
						
			int j = 0;
			
			// inverte a ordem da lista recebida
			for(int i=(lstCompetencia.length-1);i >= 0;i--){
				
				 lstCompetencia[j] = (String)lista.get(i);
				 j++;
			}
			
			if (jcbCompetencia == null) {

				// The items are fixed at creation; later calls neither refresh nor replace them.
				jcbCompetencia = new JComboBox(lstCompetencia);
				jcbCompetencia.setBackground(Color.WHITE);
				jcbCompetencia.setPreferredSize(new Dimension(100, 23));
			}
			
	        return jcbCompetencia;
		}
		
		public String getValueJcbCompetencia() {
			// Strips every slash from the selected item's text, so "03/2021" gives "032021". The
			// combo must already exist, which initialize ensures. With no selection,
			// String.valueOf yields "null".
			return String.valueOf(jcbCompetencia.getSelectedItem()).replaceAll("/","");
		}
		
	/**
	 * Writes position, span and weights into gbc in place. The int weights widen to the double
	 * fields, so fractional weights cannot be passed.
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
