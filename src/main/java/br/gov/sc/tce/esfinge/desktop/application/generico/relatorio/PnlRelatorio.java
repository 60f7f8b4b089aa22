/*
 * Lists, as radio buttons, the reports of one category in Relatorios.xml, filtered by year and
 * application type, and records for each listed report the business class named by its first
 * element child. paintComponent builds the lists lazily through initialize and getJpnlDetalhe, and
 * caches them in jrdoRelatorio and boClass. resetPanel clears that cache so the lists are rebuilt
 * for a new category. getBOClassRelatorioSelecionado maps the selected button back to its class
 * through the shared index.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.util.XMLUtil;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PnlRelatorio extends JPanel {

	private JPanel jpnlDetalhe = null;

	private JRadioButton[] jrdoRelatorio = null;

	private ButtonGroup buttonGroup = null;

	/**
	 * Parallel to jrdoRelatorio: entry i holds the CLASS value of the report shown as button i.
	 */
	private String[] boClass = null;
	
	/**
	 * Category NOME whose reports are listed; both sides are trimmed before comparing.
	 */
	private String categoria = null;
	
	private PnlInner pnlChamador = null;

	/**
	 * Application type code matched against each report's TIPOAPLICACAO CODIGO.
	 */
	int tipoAplicacao = 0;
	
	public PnlRelatorio(String categoria, int tipoAplicacao, PnlInner pnlChamador) {
		this.tipoAplicacao = tipoAplicacao;
		this.categoria = categoria;
		this.pnlChamador = pnlChamador;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		initialize();
	}

	/**
	 * Nulling the cached fields makes the next getJrdoRelatorio call reread the XML for the new
	 * category. The old detail panel is emptied before its reference is dropped.
	 */
	public void resetPanel(String categoria) {
		this.categoria = categoria;
		getJpnlDetalhe().removeAll();
		jpnlDetalhe = null;
		jrdoRelatorio = null;
		boClass = null;
		buttonGroup = null;
		paintComponent(getGraphics());
		SwingUtilities.updateComponentTreeUI(this);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		setLayout(new GridBagLayout());

		add(getJpnlDetalhe());
	}

	/**
	 * This method initializes jpnlDetalhe
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJpnlDetalhe() {
		if (jpnlDetalhe != null) {
			return jpnlDetalhe;
		}
		jpnlDetalhe = new JPanel(new GridBagLayout());
		buttonGroup = new ButtonGroup();

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridx = 0;

		for (int i = 0; i < getJrdoRelatorio().length; i++) {
			buttonGroup.add(getJrdoRelatorio()[i]);
			constraints.gridy = i;
			jpnlDetalhe.add(getJrdoRelatorio()[i], constraints);
		}

		if (getJrdoRelatorio().length > 0)
			getJrdoRelatorio()[0].setSelected(true);

		return jpnlDetalhe;
	}

	public JRadioButton[] getJrdoRelatorio() {
		if (jrdoRelatorio != null) {
			return jrdoRelatorio;
		}

		// Both arrays start empty, so a missing category or an unreadable file yields no buttons
		// and no classes.
		jrdoRelatorio = new JRadioButton[0];
		boClass = new String[0];
		
		NodeList relatorio = getNodeListRelatorio();
		
		if (relatorio != null) {
			for (int i = 0; i < relatorio.getLength(); i++) {
				Node node = relatorio.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if(verificaExibicaoRelatorio(node)){
						NamedNodeMap atributos = node.getAttributes();
						jrdoRelatorio = redimensionaArray(jrdoRelatorio);
						jrdoRelatorio[jrdoRelatorio.length - 1] = new JRadioButton(atributos.getNamedItem("DESCRICAO").getNodeValue());
						
						// Only the first element child supplies the CLASS attribute; the break
						// stops later children from adding more entries, so each listed report
						// adds at most one class.
						NodeList bo = node.getChildNodes();
						for (int j = 0; j < bo.getLength(); j++) {
							Node nodeBO = bo.item(j);
							if (nodeBO.getNodeType() == Node.ELEMENT_NODE) {
								boClass = redimensionaArrayString(boClass);
								boClass[boClass.length - 1] = nodeBO.getAttributes().getNamedItem("CLASS").getNodeValue();
								break;
							}
						}
					}				
				}

			}
		}

		return jrdoRelatorio;
	}
	
	private NodeList getNodeListRelatorio(){
		NodeList relatorio = null;
		try {
			String urlArqXML = "/br/gov/sc/tce/esfinge/desktop/application/config/Relatorios.xml";
			Document doc = XMLUtil.loadDocument(urlArqXML);
			
			// Returns the child nodes of the first CATEGORIA whose NOME matches; the ELEMENT_NODE
			// checks later skip the text nodes among them.
			NodeList noCategoria = doc.getElementsByTagName("CATEGORIA");
			for (int i = 0; i < noCategoria.getLength(); i++) {
				Node node = noCategoria.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					NamedNodeMap atributos = node.getAttributes();
					if(categoria.trim().equals(atributos.getNamedItem("NOME").getNodeValue().trim())){
						relatorio = node.getChildNodes();
						return relatorio;
					}
				}
			}
		} catch (XMLReaderException e) {
			e.printStackTrace();
		}
		return relatorio;
	}
	
	/**
	 * Returns -1 when no button is selected, for example when the category has no visible reports.
	 */
	private int getIndiceRelatorioSelecionado() {
		for (int i = 0; i < getJrdoRelatorio().length; i++) {
			if (getJrdoRelatorio()[i].isSelected())
				return i;
		}
		return -1;
	}
	
	public String getBOClassRelatorioSelecionado() {
		int i = getIndiceRelatorioSelecionado();
		if(i > -1)
			return boClass[i];
		
		 return "";
	}
	
	/**
	 * Shows a report only if its comma-separated ANO list contains the caller's year group and one
	 * of its TIPOAPLICACAO children matches tipoAplicacao with a passing VALIDACAO. For ANO="2005,
	 * 2006" the trimmed list is [2005, 2006], which passes both year checks. When the caller is
	 * neither is2005 nor isMaiorIgual2006, no year filter applies.
	 */
	public boolean verificaExibicaoRelatorio(Node node){
		NodeList tiposAplicacoes =node.getChildNodes();
		NamedNodeMap atributoRelatorio = node.getAttributes();
		
		String ano[] = atributoRelatorio.getNamedItem("ANO").getNodeValue().split(",");
		
		List listaAno = new ArrayList();
		
		for (int i = 0; i < ano.length; i++) {
			listaAno.add(ano[i].trim());
		}
		
		if(pnlChamador.is2005()){
			if(!listaAno.contains("2005"))
				return false;
			
		}else if(pnlChamador.isMaiorIgual2006()){
			if(!listaAno.contains("2006"))
				return false;
		}
		
		if(tiposAplicacoes != null){
			for (int j = 0; j < tiposAplicacoes.getLength(); j++) {
				Node tipoAplicacao = tiposAplicacoes.item(j);
				if(tipoAplicacao.getNodeType() == Node.ELEMENT_NODE && tipoAplicacao.getNodeName().trim().equalsIgnoreCase("TIPOAPLICACAO")){
					NamedNodeMap att = tipoAplicacao.getAttributes();
					int codigo = Integer.parseInt(att.getNamedItem("CODIGO").getNodeValue().trim());
					if(codigo == this.tipoAplicacao){
						String funcao = att.getNamedItem("VALIDACAO").getNodeValue().trim();
						if(validaExibicaoRelatorio(funcao)){
							return true;
						}
					}
					
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	/**
	 * Follows the same rule as the category panel: an empty VALIDACAO shows the report, otherwise
	 * the caller's action result decides, and a SfingeScreenException hides the report.
	 */
	private boolean validaExibicaoRelatorio(String funcao){
		if(funcao.equals("")){
			return true;
		}else{
			try{
				RetornoOKRelatorio retorno =(RetornoOKRelatorio)pnlChamador.executeAction(funcao);
				return retorno.isExibeRelatorio();
			}catch(SfingeScreenException e){
				return false;
			}
			
		}
	}
	

	/**
	 * Returns a copy one slot longer with the last slot null, for the caller to fill;
	 * redimensionaArrayString does the same for class names.
	 */
	public static JRadioButton[] redimensionaArray(JRadioButton[] obj) {
		int length = Array.getLength(obj);
		JRadioButton[] retorno = new JRadioButton[length + 1];
		System.arraycopy(obj, 0, retorno, 0, length);
		return retorno;
	}

	public static String[] redimensionaArrayString(String[] obj) {
		int length = Array.getLength(obj);
		String[] retorno = new String[length + 1];
		System.arraycopy(obj, 0, retorno, 0, length);
		return retorno;
	}

	/**
	 * Strips listeners from this panel, the detail panel and each button before emptying them, and
	 * assumes jpnlDetalhe has already been built.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jpnlDetalhe);
		jpnlDetalhe.removeAll();
		for (int i = 0; i < getJrdoRelatorio().length; i++) {
			SwingUtils.removeAllListeners(jrdoRelatorio[i]);
			jrdoRelatorio[i].removeAll();
		}
	}

	 

}
