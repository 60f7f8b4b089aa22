/*
 * Builds a titled panel of radio buttons, one for each report category in the Relatorios.xml
 * resource that has at least one report open to the caller. getJrdoCategoria parses the categories
 * once into a cached array, and getJpnlDetalhe lays them out in one column with the first one
 * selected. getCategoriaSelecionada returns the chosen label. Whether a category shows depends on
 * tipoAplicacao and on validation actions run through the calling PnlInner.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.relatorio;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.common.util.XMLUtil;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.relatorio.RetornoOKRelatorio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Array;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PnlCategoriaRelatorio extends JPanel {

	private JPanel jpnlDetalhe = null;

	private JRadioButton[] jrdoCategoria = null;

	private ButtonGroup buttonGroup = null;
	
	private PnlInner pnlChamador = null;
	
	/**
	 * Application type code compared with each TIPOAPLICACAO CODIGO attribute when deciding which
	 * categories to show.
	 */
	private int tipoAplicacao = 0;
	
	public PnlCategoriaRelatorio(int tipoAplicacao,PnlInner pnlChamador) {
		this.tipoAplicacao = tipoAplicacao;
		this.pnlChamador = pnlChamador;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		setLayout(new GridBagLayout());
		setBorder(SwingUtils.getDefaultTitledBorder("PnlCategoriaRelatorio.1"));

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 50;
		constraints.weighty = 50;
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(getJpnlDetalhe(), constraints);		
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

		for (int i = 0; i < getJrdoCategoria().length; i++) {
			buttonGroup.add(getJrdoCategoria()[i]);
			constraints.gridy = i;
			jpnlDetalhe.add(getJrdoCategoria()[i], constraints);
		}

		// With no visible categories nothing is selected, and getCategoriaSelecionada returns "".
		if (getJrdoCategoria().length > 0)
			getJrdoCategoria()[0].setSelected(true);

		return jpnlDetalhe;
	}

	public JRadioButton[] getJrdoCategoria() {
		if (jrdoCategoria != null) {
			return jrdoCategoria;
		}

		// Starts empty so that a missing or unreadable XML file still yields a zero-length array
		// rather than null; once built, the array is never rebuilt.
		jrdoCategoria = new JRadioButton[0];
		
		NodeList categoria = getNodeListCategoria();
		
		if (categoria != null) {
			for (int i = 0; i < categoria.getLength(); i++) {
				Node node = categoria.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if(verificaExibicaoCategoria(node)){
						NamedNodeMap atributos = node.getAttributes();
						// Grows the array by one for each accepted category, for example from
						// length 2 to 3, with the new button in slot 2 labelled with the
						// category's NOME attribute.
						jrdoCategoria = redimensionaArray(jrdoCategoria);
						jrdoCategoria[jrdoCategoria.length - 1] = new JRadioButton(atributos.getNamedItem("NOME").getNodeValue());
					}
				}

			}
		}

		return jrdoCategoria;
	}
	
	private NodeList getNodeListCategoria(){
		NodeList categoria = null;
		try {
			String urlArqXML = "/br/gov/sc/tce/esfinge/desktop/application/config/Relatorios.xml";
			Document doc = XMLUtil.loadDocument(urlArqXML);
			categoria = doc.getElementsByTagName("CATEGORIA");
			
		} catch (XMLReaderException e) {
			e.printStackTrace();
		}
		return categoria;
	}
	
	public String getCategoriaSelecionada(){
		for (int i = 0; i < getJrdoCategoria().length; i++) {
			if(getJrdoCategoria()[i].isSelected())
				return getJrdoCategoria()[i].getText();
		}
		return "";
	}
	
	/**
	 * Shows a category when any child report element has a TIPOAPLICACAO child whose CODIGO equals
	 * tipoAplicacao and whose VALIDACAO passes, and stops at the first such match. For example,
	 * with tipoAplicacao 3, a report holding CODIGO="3" and VALIDACAO="" makes the category
	 * visible.
	 */
	public boolean verificaExibicaoCategoria(Node node){
		NodeList relatorios = node.getChildNodes();
		
		if(relatorios != null){
			for (int i = 0; i < relatorios.getLength(); i++) {
				Node relatorio = relatorios.item(i);
				
				if (relatorio.getNodeType() == Node.ELEMENT_NODE) {
					NodeList tiposAplicacoes =relatorio.getChildNodes();
					
					if(tiposAplicacoes != null){
						for (int j = 0; j < tiposAplicacoes.getLength(); j++) {
							Node tipoAplicacao = tiposAplicacoes.item(j);
							if(tipoAplicacao.getNodeType() == Node.ELEMENT_NODE && tipoAplicacao.getNodeName().trim().equalsIgnoreCase("TIPOAPLICACAO")){
								NamedNodeMap atributo = tipoAplicacao.getAttributes();
								// CODIGO must be numeric after trimming; otherwise
								// Integer.parseInt throws NumberFormatException out of this
								// method.
								int codigo = Integer.parseInt(atributo.getNamedItem("CODIGO").getNodeValue().trim());
								if(codigo == this.tipoAplicacao){
									String funcao = atributo.getNamedItem("VALIDACAO").getNodeValue().trim();
									if(validaExibicaoRelatorio(funcao)){
										return true;
									}
								}
							}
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
	 * An empty VALIDACAO always allows display. Otherwise the text names an action run by the
	 * calling panel, whose RetornoOKRelatorio result decides, and a SfingeScreenException hides
	 * the entry.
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
	 * Returns a copy one slot longer with the extra slot null, which the caller must fill.
	 */
	public static JRadioButton[] redimensionaArray(JRadioButton[] obj) {
		int length = Array.getLength(obj);
		JRadioButton[] retorno = new JRadioButton[length + 1];
		System.arraycopy(obj, 0, retorno, 0, length);
		return retorno;
	}
	
	
	/**
	 * Clears listeners and children from the nested panel and from every radio button, as well as
	 * from this panel. Calling getJrdoCategoria here builds the array if it was never built.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jpnlDetalhe);
		jpnlDetalhe.removeAll();
		for (int i = 0; i < getJrdoCategoria().length; i++) {
			SwingUtils.removeAllListeners(jrdoCategoria[i]);
			jrdoCategoria[i].removeAll();
		}
	}
}
