/*
 * Inner panel of the export screen, showing two instruction lines, a blank spacer and a combo of
 * competences. The constructor calls initialize, which pulls in the lazily created panels down to
 * getJcbCompetencia, so jcbCompetencia exists before any caller can read it. The combo lists what
 * INICIA_LISTA_COMPETENCIA returns, each number shown as AAAA/MM, with the released competence
 * preselected; getValueJcbCompetencia turns the choice back into digits. The panel has no editable
 * fields or tables, so the framework's edit, clear and table callbacks do nothing.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.exportacao;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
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

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tela Principal do Exportador de Dados do Sfinge
 */
public class PnlExportacaoPrincipal extends PnlInner implements ActionListener {
	
	/**
	 * Outer BorderLayout panel, created once by getPnlExportacaoPrincipal.
	 */
	private JPanel pnlExportacaoPrincipal = null;
	private ButtonGroup buttonGroup = null;
	private JPanel jpnlDetalhe = null;
	private JPanel jpnlCampos = null;
	/**
	 * Created once by the first getJcbCompetencia call; getValueJcbCompetencia reads its
	 * selection.
	 */
	private JComboBox jcbCompetencia = null;

	public PnlExportacaoPrincipal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}
	
	private void initialize() {
		this.add(getPnlExportacaoPrincipal());
	}
	
	private JPanel getPnlExportacaoPrincipal() {
		if (pnlExportacaoPrincipal == null) {
			pnlExportacaoPrincipal = new JPanel();
			pnlExportacaoPrincipal.setLayout(new BorderLayout());
			pnlExportacaoPrincipal.add(getPnlCampos(), BorderLayout.CENTER);
		}

		return pnlExportacaoPrincipal;
	}
	
	private JPanel getPnlCampos() {
		if (jpnlCampos == null) {
			// The detail panel sits in cell 0,0 spanning three columns with zero weights, so it
			// keeps its preferred size and GridBagLayout centres the grid.
			jpnlCampos = new JPanel(new GridBagLayout());
			GridBagConstraints gbConstraints = new GridBagConstraints();
			buildConstraints(gbConstraints, 0, 0, 3, 1, 0, 0);
			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.anchor = GridBagConstraints.WEST;
			jpnlCampos.add(getPnlDetalhe(), gbConstraints);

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
	public void enableComponents(boolean isAlterar) {
	}

	@Override
	public void editableComponents(boolean isAlterar) {
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String tableReference) {
		
	}

	@Override
	public void deselectObjectFromTable(String tableReference) {
	}
	
	/**
	 * <a>Method Description:</a> 
	 * Método com a implementação do painel 
	 */
	private JPanel getPnlDetalhe() {
		new GridBagConstraints();
		if (jpnlDetalhe == null) {
			
			jpnlDetalhe = new JPanel(new GridBagLayout());
			
			// One constraints object is reused for every component. buildConstraints resets only
			// position, size and weights, so the CENTER anchor carries over, and GridBagLayout
			// keeps its own copy on each add.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.CENTER;
			
			
			buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
			jpnlDetalhe.add(new JLabel("Clique no botão \"Exportar\" para efetuar a exportação"), constraints);
			
			// Rows 1 and 4 hold nothing and collapse to zero height, so the labels, spacer and
			// combo simply stack in order.
			buildConstraints(constraints, 0, 2, 1, 1, 0, 0);
			jpnlDetalhe.add(new JLabel("dos dados da competência selecionada."), constraints);
			
			buildConstraints(constraints, 0, 3, 1, 1, 0, 0);
			jpnlDetalhe.add(new JLabel(" "), constraints);
				
			buildConstraints(constraints, 0, 5, 1, 1, 0, 0);
			jpnlDetalhe.add(getJcbCompetencia(), constraints);
			
		}
		return jpnlDetalhe;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		
	}
	
	/**
	 * <a>Method Description:</a> Formata a competencia no padrao AAAA/MM
	 *
	 * @return String 
	 */
	private String formataCompetencia(String competencia) throws Exception{
		// Takes the first four characters, a slash and the next two, so "123456" becomes
		// "1234/56". Input shorter than six characters throws StringIndexOutOfBoundsException.
		String compAtual = new String();
		compAtual = competencia;
		compAtual = compAtual.substring(0, 4) + "/" + compAtual.substring(4, 6);
		return compAtual;
	}
	
	@SuppressWarnings("unchecked")
	public JComboBox getJcbCompetencia() {
		List<ICompetencia> lista = null;
		
		ListTableRetornoOK retornoOk = null;
		try {
			// The competence list is fetched and formatted on every call, but only the first call
			// uses it to build the combo.
			retornoOk = (ListTableRetornoOK) super.executeAction("INICIA_LISTA_COMPETENCIA");
		} catch (SfingeScreenException e1) {
			e1.printStackTrace();
		}
		lista = retornoOk != null ? (List<ICompetencia>) retornoOk.getListResults() : new ArrayList<ICompetencia>();
		String[] lstCompetencia = new String[lista.size()];
		
		for (int i = 0; i < lstCompetencia.length; i++) {
			String strCompetencia = String.valueOf(lista.get(i).getNumeroCompetencia());
			try {
				// If formatting fails, that entry is left null in the array.
				lstCompetencia[i] = formataCompetencia(strCompetencia);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(jcbCompetencia == null) {
			jcbCompetencia = new JComboBox(lstCompetencia);
			jcbCompetencia.setBackground(Color.WHITE);
			jcbCompetencia.setPreferredSize(new Dimension(100,23));

			//Carrega a competência disponível do login na primeira combo aberta
			try {
				String strCompetenciaSetada = String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia());
				// On this non-editable combo, setSelectedItem ignores a value that is not in the
				// list and leaves the first item selected; only an exception falls back to index
				// 0.
				jcbCompetencia.setSelectedItem(formataCompetencia(strCompetenciaSetada));
			} catch (Exception e) {
				jcbCompetencia.setSelectedIndex(0);
			}
			
		}
		return jcbCompetencia;
	}
	
	/**
	 * <a>Method Description:</a> Retorna o numero da competencia selecionada
	 *
	 * @return String
	 */
	public String getValueJcbCompetencia(){
		// Reverses formataCompetencia by stripping the slash, so "1234/56" yields "123456". With
		// nothing selected, String.valueOf gives the text "null".
		return String.valueOf(jcbCompetencia.getSelectedItem()).replaceAll("/", "");
	}
	
	/**
	 * Permite definir os atributos de layout de um objeto GridBagConstraints
	 * em uma única linha de código, em vez de digitar cada uma das linhas de
	 * definição diretamente. Isso é especialmente útil se houver muitos
	 * componentes que necessitem de layout.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw,
			int gh, int wx, int wy) {
		// The int weights widen to the double fields of GridBagConstraints; anchor, fill and
		// insets are left as they were.
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

}
