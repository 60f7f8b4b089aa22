/*
 * Builds a report selection screen: a two-column area with a category panel on the left and a
 * scrollable, titled report list on the right, above a block holding the month and year fields.
 * Every widget is created lazily by its getter and cached in a field, and the constructor's call
 * to getJpnlPrincipal walks all of those getters, so every field is non-null after construction.
 * Picking a category rebuilds the report list. Typing in either field re-evaluates whether the
 * VISUALIZAR_RELATORIO button is enabled, and cancela restores the defaults. Both fields start
 * from the released period number, split into a year and a month.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Painel principal de relatórios
 */
public class PnlRelatorioPri extends PnlInner{

	//Atributos de interface gráfica
	private JPanel jpnlPrincipal = null;
	private JPanel jpnlRelatorio = null;
	private JPanel jpnlRelatorioAux = null;
	private JPanel jpnlRelatorioBorder = null;
	private JPanel jpnlCompetencia = null;
	private JPanel jpnlCompetenciaAux = null;
	private JScrollPaneTab jscrCategoria = null;
	private JScrollPaneTab jscrRelatorio = null;
	/**
	 * Month part of the period, padded to at least two digits when focus leaves it; jtxtAno holds
	 * the year, padded to four.
	 */
	private JTextField jtxtCompetencia = null;
	private JTextField jtxtAno = null;
	
	//Painel de exibição do relatórios
	private PnlCategoriaRelatorio pnlCategoriaRelatorio = null;
	/**
	 * Depends on pnlCategoriaRelatorio: it is created with that panel's selected category and
	 * rebuilt through resetPanel whenever the category changes.
	 */
	private PnlRelatorio pnlRelatorio = null;
	
	/**
	 * Principal construtor da classe
	 * @param frmGeneric
	 */
	public PnlRelatorioPri(FrmGeneric frmGeneric) {
		
		// The inherited setup must run before any getter, because the category panel and the
		// period defaults read state from the superclass.
		super(frmGeneric);
		
		// Building the root panel runs every lazy getter, which is what lets removeAll dereference
		// the fields without null checks.
		add(getJpnlPrincipal());
		
	}
	
	@Override
	public void postInitialize() {
		
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		
		return new GenericPnlInit(false, false, false, false, true, false, "",	"", "", "", 
				"CANCELAR", "", false);
		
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

	/**
	 * Empty: this screen takes no records from a table.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {

	}

	@Override
	public void deselectObjectFromTable(String command) {
		
	}	
	
	public JPanel getJpnlPrincipal() {
		
    	if (jpnlPrincipal != null) {
    		
			return jpnlPrincipal;
			
		} 
    	
    	// BorderLayout gives all spare space to the report area in CENTER, while the period block
    	// keeps its preferred height in SOUTH.
    	jpnlPrincipal = new JPanel(new BorderLayout());
		
        jpnlPrincipal.add(getJpnlRelatorio(), BorderLayout.CENTER);
        jpnlPrincipal.add(getJpnlCompetencia(), BorderLayout.SOUTH);
        
		return jpnlPrincipal;
		
	}	
	
	private JPanel getJpnlCompetencia() {
		
	     if (jpnlCompetencia != null) {
			return jpnlCompetencia;
		}
		
	     jpnlCompetencia = new JPanel(new GridBagLayout());
	     
	     GridBagConstraints constraints = new GridBagConstraints();
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     constraints.insets = new Insets(0, 0, 0, 0);
	     // The weights let the cell absorb extra space. With a WEST anchor and no fill, the field
	     // block stays at its preferred size against the left edge.
	     constraints.weightx = 100;
	     constraints.weighty = 100;
	     
	     constraints.gridy = 0;
	     constraints.gridx = 0;
	     jpnlCompetencia.add(getJpnlCompetenciaAux(), constraints);
	     
	     return jpnlCompetencia;

	}
	
	private JPanel getJpnlCompetenciaAux() {

	     if (jpnlCompetenciaAux != null) {
				return jpnlCompetenciaAux;
		 }
	     
	     jpnlCompetenciaAux = new JPanel(new GridBagLayout());
	     GridBagConstraints constraints = new GridBagConstraints();
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     constraints.insets = new Insets(5, 5, 5, 5);
	      
	     constraints.gridy = 0;
	     constraints.gridx = 0;
	     // Labels are resolved by message key through getJLabel. Row 0 pairs a label with the
	     // month field and row 1 with the year field.
	     jpnlCompetenciaAux.add(getJLabel("PnlRelatorioPri.1"), constraints);
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     constraints.insets = new Insets(5, 5, 5, 5);
	     
	     constraints.gridy = 0;
	     constraints.gridx = 1;
	     jpnlCompetenciaAux.add(getJtxtCompetencia(), constraints);
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     // Row 1 drops its top inset, so the rows sit 5 pixels apart (row 0 bottom 5 + row 1 top
	     // 0) instead of 10.
	     constraints.insets = new Insets(0, 5, 5, 5);
	     
	     constraints.gridy = 1;
	     constraints.gridx = 0;
	     jpnlCompetenciaAux.add(getJLabel("PnlRelatorioPri.2"), constraints);
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     constraints.insets = new Insets(0, 5, 5, 5);
	     
	     constraints.gridy = 1;
	     constraints.gridx = 1;
	     jpnlCompetenciaAux.add(getJtxtAno(), constraints);
	     
	     return jpnlCompetenciaAux;
	     
	}

	public JPanel getJpnlRelatorio() {
		
	     if (jpnlRelatorio != null) {
			return jpnlRelatorio;
		}

	     jpnlRelatorio = new JPanel(new GridBagLayout());
	     
	     GridBagConstraints constraints = new GridBagConstraints();
	     
	     constraints.anchor = GridBagConstraints.WEST;
	     // fill BOTH with non-zero weights makes the category/report pair stretch with the window.
	     // The bottom inset of 0 leaves no extra gap above the period block.
	     constraints.fill = GridBagConstraints.BOTH;
	     constraints.insets = new Insets(2, 2, 0, 2);
	     constraints.weightx = 100;
	     constraints.weighty = 100;
	     
	     constraints.gridy = 0;
	     constraints.gridx = 0;
	     jpnlRelatorio.add(getJpnlRelatorioAux(), constraints);
	     
	     return jpnlRelatorio;
	     
	}
	
	private JPanel getJpnlRelatorioAux() {

	     if (jpnlRelatorioAux != null) {
				return jpnlRelatorioAux;
		 }
	     
	     // GridLayout(1, 2) gives the category and report scroll panes equal halves of the width.
	     jpnlRelatorioAux = new JPanel(new GridLayout (1, 2));
	     	     
	     jpnlRelatorioAux.add(getJscrCategoria());
	     jpnlRelatorioAux.add(getJscrRelatorio());
	     
	     return jpnlRelatorioAux;
	     
	}
	
	/**
	 * A new label is created on every call, so no label instance is shared between rows.
	 */
	private JLabel getJLabel (String label) {
		
		return new JLabel(MessagesApplication.getString(label));
		
	}
	
	public JScrollPaneTab getJscrCategoria() {
		
		if (jscrCategoria == null) {
			
			// Getting the category panel here also wires the listeners that drive the report
			// panel.
			jscrCategoria = new JScrollPaneTab(getPnlCategoriaRelatorio(), 20, 30);
			
		}
		
		return jscrCategoria;
		
	}

	public JScrollPaneTab getJscrRelatorio() {
		
		if (jscrRelatorio == null) {
			
			jscrRelatorio = new JScrollPaneTab(getJpnlRelatorioBorder(), 20, 30);
			
		}
		
		return jscrRelatorio;
		
	}
	
	
	private JPanel getJpnlRelatorioBorder() {
		
	     if (jpnlRelatorioBorder != null) {
			return jpnlRelatorioBorder;
		}

	     jpnlRelatorioBorder = new JPanel(new GridBagLayout());
	     jpnlRelatorioBorder.setBorder(SwingUtils.getDefaultTitledBorder("PnlRelatorio.1"));
	     
	     GridBagConstraints constraints = new GridBagConstraints();
	     
	     // The NORTHWEST anchor with no fill keeps the report list at its preferred size in the
	     // top-left corner of the titled border, however large the viewport gets.
	     constraints.anchor = GridBagConstraints.NORTHWEST;
	     constraints.insets = new Insets(0, 0, 0, 0);
	     constraints.weightx = 100;
	     constraints.weighty = 100;
	     
	     constraints.gridx = 0;
	     constraints.gridy = 0;
	     
	     jpnlRelatorioBorder.add(getPnlRelatorio(),constraints);
	     
	     return jpnlRelatorioBorder;

	}
	
	public JTextField getJtxtAno(){
		
		if (jtxtAno == null) {
			
			jtxtAno = new JNumberTextField(JNumberTextField.DIGITOS, 4);			
			jtxtAno.setPreferredSize(new Dimension(100, 20));
			jtxtAno.setHorizontalAlignment(SwingConstants.LEFT);
			// The default comes from the current period, or an empty string when none is
			// available.
			jtxtAno.setText(getAnoCompetenciaAtual());
			
			// The button is re-evaluated after every key, so clearing the field disables it
			// immediately.
			jtxtAno.addKeyListener(new KeyAdapter () {
				
				@Override
				public void keyReleased(KeyEvent e) {
					
					verificaEstadoBotaoVisualizar();
					
				}
				
			});
			
			jtxtAno.addFocusListener(new FocusAdapter () {
				
				@Override
				public void focusLost(FocusEvent e) {
										
					// Pads the year to four digits without grouping separators: "23" becomes
					// "0023", and 2023 stays "2023" rather than "2,023". Text that
					// Integer.parseInt rejects, including text with surrounding spaces or values
					// beyond int range, is left as typed. This change does not pass through
					// keyReleased, but it never empties the field, so the button state stays
					// correct.
					if (!getJtxtAno().getText().trim().equals("")) {
						
						NumberFormat formatter = NumberFormat.getInstance();
						formatter.setMinimumIntegerDigits(4);
		            	formatter.setGroupingUsed(false);
		            	try {
		            		getJtxtAno().setText(formatter.format(Integer.parseInt(getJtxtAno().getText())));
		            	} catch (NumberFormatException ex) { }
						
					}
					
				}
				
			});
			
			
		}
		
		return jtxtAno;
		
	}
	
	
	public JTextField getJtxtCompetencia(){
		
		if (jtxtCompetencia == null) {
			
			jtxtCompetencia = new JNumberTextField(JNumberTextField.DIGITOS, 2);
			jtxtCompetencia.setPreferredSize(new Dimension(100, 20));
			jtxtCompetencia.setHorizontalAlignment(SwingConstants.LEFT);
			jtxtCompetencia.setText(getMesCompetenciaAtual());
			
			jtxtCompetencia.addKeyListener(new KeyAdapter () {
				
				@Override
				public void keyReleased(KeyEvent e) {
					
					verificaEstadoBotaoVisualizar();
					
				}
				
			});
			
			jtxtCompetencia.addFocusListener(new FocusAdapter () {
				
				@Override
				public void focusLost(FocusEvent e) {
					
					// Same padding for the month with a two-digit minimum: "7" becomes "07". "123"
					// stays "123" because only a minimum is set.
					if (!getJtxtCompetencia().getText().trim().equals("")) {
						
						NumberFormat formatter = NumberFormat.getInstance();
						formatter.setMinimumIntegerDigits(2);
		            	formatter.setGroupingUsed(false);
		            	try {
		            		getJtxtCompetencia().setText(formatter.format(Integer.parseInt(getJtxtCompetencia().getText())));
		            	} catch (NumberFormatException ex) { }
						
					}
					
				}
				
			});
			
		}
		
		return jtxtCompetencia;
		
	}
	
	public PnlCategoriaRelatorio getPnlCategoriaRelatorio() {
		
		if (pnlCategoriaRelatorio == null) {
		
			// Receives this panel and the application type of the logged-in identifier held by the
			// superclass.
			pnlCategoriaRelatorio = new PnlCategoriaRelatorio(super.getTipoAplicacaoIdentificadorLogado(), this);
						
			for (int i = 0; i < pnlCategoriaRelatorio.getJrdoCategoria().length; i++) {
								
				// Every category button gets a listener that reads the selection when the event
				// fires and rebuilds the report panel for that category.
				pnlCategoriaRelatorio.getJrdoCategoria()[i].addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						
						getPnlRelatorio().resetPanel(getPnlCategoriaRelatorio().getCategoriaSelecionada());
						
					}
					
				});
				
			}
			
		}
		
		return pnlCategoriaRelatorio;
		
	}
	
	public PnlRelatorio getPnlRelatorio() {

		if (pnlRelatorio == null) {
			
			// The first call takes the initial category from whatever the category panel has
			// selected at that moment; later changes arrive through resetPanel.
			pnlRelatorio = new PnlRelatorio(getPnlCategoriaRelatorio().getCategoriaSelecionada(), 
					super.getTipoAplicacaoIdentificadorLogado(), this);
			
		}
		
		return pnlRelatorio;
		
	}
	
	/**
	 * Restores the defaults: the period fields, a disabled view button, the first category and the
	 * first report.
	 */
	public void cancela(){
		
		//Restaura a competência atual nos campos
		getJtxtCompetencia().setText(getMesCompetenciaAtual());
		getJtxtAno().setText(getAnoCompetenciaAtual());
		
		//Desabilita o botão de visualizar
		super.getAdditionalButton("VISUALIZAR_RELATORIO").setEnabled(false);
		
		// AbstractButton.setSelected does not fire ActionListeners, so the category listener stays
		// silent and resetPanel has to be called explicitly. The length check avoids indexing an
		// empty array.
		if (getPnlCategoriaRelatorio().getJrdoCategoria().length > 0) {
			
			getPnlCategoriaRelatorio().getJrdoCategoria()[0].setSelected(true);
			getPnlRelatorio().resetPanel(getPnlCategoriaRelatorio().getCategoriaSelecionada());
			
		}
		
		// The report array is read after resetPanel, so the selection applies to the list for the
		// restored category.
		if (getPnlRelatorio().getJrdoRelatorio().length > 0) {
			
			getPnlRelatorio().getJrdoRelatorio()[0].setSelected(true);
			
		}
		
	}

	/**
	 * Delegates to the report panel, which holds the chosen report option.
	 */
	public String getBOClassRelatorioSelecionado() {
		
		return getPnlRelatorio().getBOClassRelatorioSelecionado();
		
	}
	 
	/**
	 * The button is enabled only when at least one report option exists and neither field is blank
	 * after trimming. For example, month "05" with year "" disables it. The numeric values
	 * themselves are not checked here.
	 */
	public  void verificaEstadoBotaoVisualizar(){
		
		 if (getPnlRelatorio().getJrdoRelatorio().length > 0 
				 && !getJtxtCompetencia().getText().trim().equals("") 
				 && !getJtxtAno().getText().trim().equals("")) {
			 
			 	super.getAdditionalButton("VISUALIZAR_RELATORIO").setEnabled(true);
			 	
		 } else {
			 
			 super.getAdditionalButton("VISUALIZAR_RELATORIO").setEnabled(false);
			 
		 }
		 
	 }
	 
	/**
	 * Codes other than 6900 and 6901 leave the focus where it is.
	 */
	public void posicionaFocu(long codErro){
		
		//6900: erro no campo competência; 6901: erro no campo ano
		if (codErro == 6900L) {
			
			 getJtxtCompetencia().requestFocus();
			 
		} else if (codErro == 6901L) {
			
			getJtxtAno().requestFocus();
			
		}
			 
	} 
	
	private ICompetencia getCompetencia() {
		
		// The released period is dereferenced before any null check, so it has to be non-null.
		// Only the fallback branch can hand a null to the callers below.
		ICompetencia competencia = super.getCompetenciaLiberada();
		
		//Competência genérica: usa a última competência utilizada
		if (competencia.getNumeroCompetencia() == 999999) {
			
			return super.getUltimaCompetenciaUtilizada();
			
		} else {
		
			return super.getCompetenciaLiberada();
		
		}
		
	}
	
	private String getAnoCompetenciaAtual() {
		
		if (getCompetencia() != null) {
			
			// The period number needs at least six digits, with the year first: for 202305,
			// substring(0, 4) gives "2023". Fewer digits make substring throw.
			return Long.toString(getCompetencia().getNumeroCompetencia()).substring(0, 4);
			
		} else {
			
			return "";
			
		}
		
	}
	
	private String getMesCompetenciaAtual() {
		
		if (getCompetencia() != null) {
			
			// Characters 4 and 5 are the month: 202305 gives "05". Any digits past the sixth are
			// ignored.
			return Long.toString(getCompetencia().getNumeroCompetencia()).substring(4, 6);
			
		} else {
			
			return "";
			
		}
		
	}
	
	/**
	 * For every cached component, listeners are removed first and children second. All fields are
	 * non-null here because the constructor built the whole tree. Afterwards the getters return
	 * these emptied instances, so the screen is not rebuilt.
	 */
	@Override
	public void removeAll() {

		super.removeAll();
		
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jpnlPrincipal);
		SwingUtils.removeAllListeners(jpnlRelatorio);
		SwingUtils.removeAllListeners(jpnlRelatorioAux);
		SwingUtils.removeAllListeners(jpnlRelatorioBorder);
		SwingUtils.removeAllListeners(jpnlCompetencia);
		SwingUtils.removeAllListeners(jpnlCompetenciaAux);
		SwingUtils.removeAllListeners(jscrCategoria.getViewport());
		SwingUtils.removeAllListeners(jscrRelatorio.getViewport());
		SwingUtils.removeAllListeners(jscrCategoria);
		SwingUtils.removeAllListeners(jscrRelatorio);
		SwingUtils.removeAllListeners(jtxtCompetencia);
		SwingUtils.removeAllListeners(jtxtAno);
		SwingUtils.removeAllListeners(pnlCategoriaRelatorio);
		SwingUtils.removeAllListeners(pnlRelatorio);
		
		jpnlPrincipal.removeAll();
		jpnlRelatorio.removeAll();
		jpnlRelatorioAux.removeAll();
		jpnlRelatorioBorder.removeAll();
		jpnlCompetencia.removeAll();
		jpnlCompetenciaAux.removeAll();
		// Each viewport is emptied along with its scroll pane, which detaches the category panel
		// and the bordered report panel from it.
		jscrCategoria.getViewport().removeAll();
		jscrRelatorio.getViewport().removeAll();
		jscrCategoria.removeAll();
		jscrRelatorio.removeAll();
		jtxtCompetencia.removeAll();
		jtxtAno.removeAll();
		pnlCategoriaRelatorio.removeAll();
		pnlRelatorio.removeAll();
		
	}
	
}
