/*
 * Swing form panel for entering or editing a realized physical goal (MetaFisicaRealizada) for the
 * competência currently released by the inner-panel framework. The user picks a Programa, then an
 * AcaoPPA of it, then a MetaFisicaAcao of that action, each through a list-selection button whose
 * choice comes back in recieveObjectFromTable. Each pick enables the next step, and a changed or
 * removed pick clears everything after it. setStatus decides, from inclusion versus alteration and
 * from the competência, which inputs and toolbar actions are live. getObjMetaFisicaRealizada
 * assembles the bean for saving and publishes the selections as framework parameters for the
 * actions.
 */
package br.gov.sc.tce.esfinge.desktop.application.ppa.metaFisicaRealizada;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaAcao;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.MetaFisicaRealizada;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.PlanoPluriAnual;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.Programa;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.RetornoOKIdPPA;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The selected chain is kept in three fields alongside the widgets; the text boxes for program,
 * action and goal are only displays, and the save path reads the fields, while year and quantity
 * are read from their text boxes.
 */
public class PnlCadMetaFisicaRealizada extends PnlInner{
	
	// Atributos
	private JPanel jpnlDetalhe = null;
	
	/**
	 * Year is never user-editable: it is created disabled and filled either from the released
	 * competência on inclusion or from the loaded record.
	 */
	private JTextField jtxtAno = null;
	private JTextField jtxtPrograma = null;
	private JTextField jtxtAcaoPPA = null;
	private JTextField jtxtMetaFisicaAcao = null;
	/**
	 * Quantity is the only typed input; it is enabled only once a MetaFisicaAcao is chosen, or
	 * when editing a record of the released competência.
	 */
	private JNumberTextField jnbrQtdeUnidadeRealizada = null;
	
	/**
	 * The three selectors form a chain of program, then action, then goal; the later buttons are
	 * enabled only by the selection before them.
	 */
	private JButtonListSelection jblsPrograma = null;
	private JButtonListSelection jblsAcaoPPA = null;
	private JButtonListSelection jblsMetaFisicaAcao = null;
	
	/**
	 * Null means inclusion mode and non-null means alteration; it drives getPnlInnerInit's
	 * isAlteracao flag, the mode cancela restores, the setFocus default and the id copied into the
	 * saved bean.
	 */
	private MetaFisicaRealizada currentMetaFisicaRealizada = null;
	
	/**
	 * Current selections; downstream ones are nulled whenever an upstream one changes or is
	 * deselected, which keeps the goal tied to the chosen action and the action to the chosen
	 * program.
	 */
	private Programa programa = null;
	private AcaoPPA acaoPPA = null;
	private MetaFisicaAcao metaFisicaAcao = null;
	
	/***************************** CONSTRUTORES *****************************/
	public PnlCadMetaFisicaRealizada(FrmGeneric frmGeneric, MetaFisicaRealizada currentMetaFisicaRealizada){
		super(frmGeneric);
		this.currentMetaFisicaRealizada = currentMetaFisicaRealizada;
		this.add(getJpnlDetalhe());
	}
	
	
	/************************** METODOS ABSTRATOS ***************************/
	public void postInitialize() {
		
		
	}


	/**
	 * Tells the framework which toolbar buttons exist and which action names it fires for include,
	 * alter, remove, cancel and new; search gets no action name, and the last flag opens in
	 * alteration mode only when a record was passed in or set.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(   true,                                     // NOVA
                							 true,                                     // SALVAR
                							 true,                                     // ALTERAR
                							 false,                                    // DESFAZER
                							 true,                                     // REMOVER
                							 true,                                     // CANCELAR
                							 "INCLUIR_META_FISICA_REALIZADA", 			 // ACAO_INCLUIR
                							 "ALTERAR_META_FISICA_REALIZADA",            // ACAO_ALTERAR
                							 "REMOVER_META_FISICA_REALIZADA",            // ACAO_REMOVER
                							 "",                                         // ACAO_BUSCAR
                							 "CANCELAR",                                 // ACAO_CANCELAR
                							 "NOVO",                                     // ACAO_NOVO
                							 (currentMetaFisicaRealizada != null));      // isAlteracao
	}

	
	public void enableComponents(boolean enable) {
		
		
	}

	
	public void editableComponents(boolean editable) {
		
		
	}
	

	/****************************** ACTIONS ********************************/
	public void clearFields() {
		// Resets every display and every selection and drops the current record, which puts the
		// panel back in inclusion mode for later cancela and setFocus calls.
		getJtxtAno().setText("");
		getJtxtPrograma().setText("");
		getJtxtAcaoPPA().setText("");
		getJtxtMetaFisicaAcao().setText("");
		getJnbrQtdeUnidadeRealizada().setText("");
		
		programa = null;
		acaoPPA = null;
		metaFisicaAcao = null;
		currentMetaFisicaRealizada = null;

		// Rewrites the frame title through Util.retiraTituloCompetencia, the counterpart of the
		// Util.formataTituloCompetencia call made in carregaDados.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}
	
	
	/**
	 * Receives the row picked in a list dialog; command is the one given to the button that opened
	 * it and chooses which step of the chain is being set.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")){ // LIST_PROGRAMA_ALTERACAO_PPA

			// Only when a different program replaces an existing one are the action, goal and
			// quantity cleared and locked; the first pick, or picking the same program again,
			// keeps them.
			if(programa != null && programa.getId() != ((Programa)listTableObject).getId()){
				getJtxtAcaoPPA().setText("");
				acaoPPA = null;
				
				getJblsMetaFisicaAcao().setEnabled(false);
				getJtxtMetaFisicaAcao().setText("");
				metaFisicaAcao = null;
				
				getJnbrQtdeUnidadeRealizada().setEnabled(false);
				getJnbrQtdeUnidadeRealizada().setText("");
			}			
			
			programa = (Programa)listTableObject;
			getJtxtPrograma().setText(programa.getCodigoPrograma() + " - " + programa.getDescricaoPrograma());
			getJtxtPrograma().select(0, 0);
			getJblsAcaoPPA().setEnabled(true);
			getJblsAcaoPPA().getComponent(0).requestFocus();
			
			// Parameters set here stay with the framework for later actions; the value stored
			// under idPrograma is the program's código.
			super.addParameter("idPrograma",programa.getCodigoPrograma());
			
		}else if (command.equals("LIST_ACAO_PPA_ALTERACAO_PPA")){ //LIST_ACAO_PPA_ALTERACAO_PPA
			
			// Same rule one level down: a different action clears and locks only the goal and the
			// quantity.
			if(acaoPPA != null && acaoPPA.getId() != ((AcaoPPA)listTableObject).getId()){
				getJtxtMetaFisicaAcao().setText("");
				metaFisicaAcao = null;
				
				getJnbrQtdeUnidadeRealizada().setEnabled(false);
				getJnbrQtdeUnidadeRealizada().setText("");
			}
			
			acaoPPA = (AcaoPPA) listTableObject;
			// Display text is the action type description, a hyphen, then the action code, the
			// same format carregaDados uses.
			getJtxtAcaoPPA().setText(acaoPPA.getTipoAcao().getDescricaoTipoAcao() + " - " + acaoPPA.getCodigoAcao());
			getJtxtAcaoPPA().select(0, 0);
			getJblsMetaFisicaAcao().setEnabled(true);
			getJblsMetaFisicaAcao().getComponent(0).requestFocus();
			
			// Parametros para listar 'UnidadeMedida' em ACTION 'LIST_UNIDADE_MEDIDA_ALTERACAO_PPA'
			super.addParameter("acaoppa",acaoPPA);
			super.addParameter("tipoAtualizacao",0);
			
		}else if (command.equals("LIST_UNIDADE_MEDIDA_ALTERACAO_PPA")){ //LIST_UNIDADE_MEDIDA_ALTERACAO_PPA
			
			// Last step of the chain: only here is the quantity box unlocked and focused, so a
			// quantity can't be typed before a goal exists.
			metaFisicaAcao = (MetaFisicaAcao) listTableObject;
			getJtxtMetaFisicaAcao().setText(metaFisicaAcao.getDescricaounidademedida());
			getJtxtMetaFisicaAcao().select(0, 0);
			
			getJnbrQtdeUnidadeRealizada().setEnabled(true);
			getJnbrQtdeUnidadeRealizada().requestFocus();
			
		}
	}
	
	
	/**
	 * Undoes a selection: clearing a step also clears and locks every step after it, while the
	 * button of the cleared step stays enabled so it can be picked again.
	 */
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_PROGRAMA_ALTERACAO_PPA")){ // LIST_PROGRAMA_ALTERACAO_PPA
			getJtxtPrograma().setText("");
			programa = null;
			
			getJblsAcaoPPA().setEnabled(false);	
			getJtxtAcaoPPA().setText("");
			acaoPPA = null;
			
			getJblsMetaFisicaAcao().setEnabled(false);
			getJtxtMetaFisicaAcao().setText("");
			metaFisicaAcao = null;
			
			getJnbrQtdeUnidadeRealizada().setEnabled(false);
			getJnbrQtdeUnidadeRealizada().setText("");
			
		}else if (command.equals("LIST_ACAO_PPA_ALTERACAO_PPA")){ //LIST_ACAO_PPA_ALTERACAO_PPA			
			getJtxtAcaoPPA().setText("");
			acaoPPA = null;
			
			getJblsMetaFisicaAcao().setEnabled(false);
			getJtxtMetaFisicaAcao().setText("");
			metaFisicaAcao = null;
			
			getJnbrQtdeUnidadeRealizada().setEnabled(false);
			getJnbrQtdeUnidadeRealizada().setText("");
			
		}else if (command.equals("LIST_UNIDADE_MEDIDA_ALTERACAO_PPA")){ //LIST_UNIDADE_MEDIDA_ALTERACAO_PPA
			getJtxtMetaFisicaAcao().setText("");
			metaFisicaAcao = null;
			
			getJnbrQtdeUnidadeRealizada().setEnabled(false);
			getJnbrQtdeUnidadeRealizada().setText("");
		}
	}
	
	/**************************** INICIALIZACAO ****************************/
	private JPanel getJpnlDetalhe(){ //return jpnlDetalhe
		// Built once and cached; removeAll reaches the same instance through this getter.
		if (jpnlDetalhe != null) {
			return jpnlDetalhe;
		}
		
		jpnlDetalhe = new JPanel(new GridBagLayout());
		
		
		// One constraints object is reused for every cell, so each block sets every property it
		// relies on before add, which takes a copy of the constraints.
		GridBagConstraints constraints = new GridBagConstraints();
		
		// 'Ano' Label
		constraints.anchor = GridBagConstraints.WEST;
		// Grid layout: column 0 holds labels, column 1 text boxes and column 2 selector buttons;
		// rows 0 to 4 are year, program, action, goal and quantity.
		constraints.insets = new Insets(5, 5, 3, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 0;
		constraints.gridx = 0;	
		jpnlDetalhe.add(getJLabel("PnlCadMetaFisicaRealizada.0"), constraints);

		//'Ano' TextField
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 3, 5);
		// Year spans columns 1 and 2 because its row has no button; the quantity row does the
		// same.
		constraints.gridwidth = 2;
		constraints.gridy = 0;
		constraints.gridx = 1;
		jpnlDetalhe.add(getJtxtAno(), constraints);
		
//////////////////////////////////////////////////////////////////////////////////////
	
		// 'Programa' Label
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(1, 5, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 1;
		constraints.gridx = 0;
		jpnlDetalhe.add(getJLabel("PnlCadMetaFisicaRealizada.1"), constraints);
		
		// 'Programa' TextField
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(1, 5, 0, 0);
		constraints.gridwidth = 1;
		constraints.gridy = 1;
		constraints.gridx = 1;
		jpnlDetalhe.add(getJtxtPrograma(), constraints);
		
		// 'Programa' Button
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(0, 0, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 1;
		constraints.gridx = 2;
		jpnlDetalhe.add(getJblsPrograma(), constraints);
		
////////////////////////////////////////////////////////////////////////////////////////

		// 'AcaoPPA' Label
		constraints.anchor = GridBagConstraints.WEST;
		// Negative top insets shrink the gap to the row above; the buttons use -4 against the text
		// boxes' -3.
		constraints.insets = new Insets(-3, 5, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 2;
		constraints.gridx = 0;
		jpnlDetalhe.add(getJLabel("PnlCadMetaFisicaRealizada.2"), constraints);
		
		// 'AcaoPPA' TextField
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(-3, 5, 0, 0);
		constraints.gridwidth = 1;
		constraints.gridy = 2;
		constraints.gridx = 1;
		jpnlDetalhe.add(getJtxtAcaoPPA(), constraints);
		
		// 'AcaoPPA' Button
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(-4, 0, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 2;
		constraints.gridx = 2;
		jpnlDetalhe.add(getJblsAcaoPPA(), constraints);
		
//////////////////////////////////////////////////////////////////////////////////////

		// 'MetaFisicaAcao' Label
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(-3, 5, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 3;
		constraints.gridx = 0;
		jpnlDetalhe.add(getJLabel("PnlCadMetaFisicaRealizada.3"), constraints);

		// 'MetaFisicaAcao' TextField
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(-3, 5, 0, 0);
		constraints.gridwidth = 1;
		constraints.gridy = 3;
		constraints.gridx = 1;
		jpnlDetalhe.add(getJtxtMetaFisicaAcao(), constraints);
		
		// 'MetaFisicaAcao' Button
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(-4, 0, 0, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 3;
		constraints.gridx = 2;
		jpnlDetalhe.add(getJblsMetaFisicaAcao(), constraints);

//////////////////////////////////////////////////////////////////////////////////////
	
		// 'QtdeUnidadeRealizada' Label
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(4, 5, 5, 5);
		constraints.gridwidth = 1;
		constraints.gridy = 4;
		constraints.gridx = 0;
		jpnlDetalhe.add(getJLabel("PnlCadMetaFisicaRealizada.4"), constraints);

		// 'QtdeUnidadeRealizada' NumberTextField
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(4, 5, 5, 5);
		constraints.gridwidth = 2;
		constraints.gridy = 4;
		constraints.gridx = 1;
		jpnlDetalhe.add(getJnbrQtdeUnidadeRealizada(), constraints);
		return jpnlDetalhe;
	}
	
	
	/**
	 * Creates a new label on each call, with its text looked up in MessagesApplication by the
	 * given key.
	 */
	private JLabel getJLabel(String idLabel){ //return label
		return new JLabel(MessagesApplication.getString(idLabel));
	}
	
	public JButtonListSelection getJblsAcaoPPA(){ //return jblsAcaoPPA
		if (jblsAcaoPPA == null) {
			// The program and action buttons pass their command and an int array to
			// getListRequiredActionListener, while the goal button uses the no-argument form; the
			// last constructor argument is the command that comes back to recieveObjectFromTable
			// and deselectObjectFromTable.
			jblsAcaoPPA = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_ACAO_PPA_ALTERACAO_PPA", new int[] {300,100,600}),
					"Pesquisa Ação PPA",
					"LIST_ACAO_PPA_ALTERACAO_PPA");
		}
		return jblsAcaoPPA;
	}
	
	public JButtonListSelection getJblsMetaFisicaAcao() { //return jblsMetaFisicaAcao
		if (jblsMetaFisicaAcao == null) {
			jblsMetaFisicaAcao = new JButtonListSelection(
					super.getListRequiredActionListener(),
					"Pesquisa Meta Fisíca Ação",
					"LIST_UNIDADE_MEDIDA_ALTERACAO_PPA");
		}
		return jblsMetaFisicaAcao;
	}

	public JButtonListSelection getJblsPrograma() { //return jblsPrograma
		if (jblsPrograma == null) {
			jblsPrograma = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_PROGRAMA_ALTERACAO_PPA", new int[] {100,800}),
					"Pesquisa Programa",
					"LIST_PROGRAMA_ALTERACAO_PPA");
		}
		return jblsPrograma;
	}

	public JNumberTextField getJnbrQtdeUnidadeRealizada() { //return jnbrQtdeUnidadeRealizada
		if (jnbrQtdeUnidadeRealizada == null) {
			// Created disabled and empty; only a goal pick or setStatus in alteration mode enables
			// it.
			jnbrQtdeUnidadeRealizada = new JNumberTextField(JNumberTextField.DECIMAL, 19, 4);
			jnbrQtdeUnidadeRealizada.setPreferredSize(new Dimension(130, 20));
			jnbrQtdeUnidadeRealizada.setEnabled(false);
			jnbrQtdeUnidadeRealizada.setText("");
		}
		return jnbrQtdeUnidadeRealizada;
	}

	public JTextField getJtxtAcaoPPA() { //return jtxtAcaoPPA
		if (jtxtAcaoPPA == null) {
			jtxtAcaoPPA = new JTextField();
			jtxtAcaoPPA.setPreferredSize(new Dimension(310, 20));
			jtxtAcaoPPA.setEnabled(false);
			jtxtAcaoPPA.setText("");
		}
		return jtxtAcaoPPA;
	}

	public JTextField getJtxtAno() { //return jtxtAno
		if (jtxtAno == null) {
			jtxtAno = new JTextField();
			jtxtAno.setPreferredSize(new Dimension(110, 20));
			jtxtAno.setEnabled(false);
			jtxtAno.setText("");
		}
		return jtxtAno;
	}
	
	public JTextField getJtxtMetaFisicaAcao() { //return jtxtMetaFisicaAcao
		if (jtxtMetaFisicaAcao == null) {
			jtxtMetaFisicaAcao = new JTextField();
			jtxtMetaFisicaAcao.setPreferredSize(new Dimension(310, 20));
			jtxtMetaFisicaAcao.setEnabled(false);
			jtxtMetaFisicaAcao.setText("");
		}
		return jtxtMetaFisicaAcao;
	}

	public JTextField getJtxtPrograma() { //return jtxtPrograma
		if (jtxtPrograma == null) {
			jtxtPrograma = new JTextField();
			jtxtPrograma.setPreferredSize(new Dimension(310, 20));
			jtxtPrograma.setEnabled(false);
			jtxtPrograma.setText("");
		}
		return jtxtPrograma;
	}

	
	/***************************** GETTERS AND SETTERS ***************************/
	public MetaFisicaRealizada getCurrentMetaFisicaRealizada() {
		return currentMetaFisicaRealizada;
	}
	
	
	public void setCurrentMetaFisicaRealizada(MetaFisicaRealizada currentMetaFisicaRealizada) {
		this.currentMetaFisicaRealizada = currentMetaFisicaRealizada;
	}
	

	/**
	 * Builds a new bean on each call instead of updating currentMetaFisicaRealizada; only the id
	 * is carried over, so an id is set only in alteration mode.
	 */
	public MetaFisicaRealizada getObjMetaFisicaRealizada() {
		MetaFisicaRealizada metaFisicaRealizada = new MetaFisicaRealizada();
				
		if(currentMetaFisicaRealizada != null){
			metaFisicaRealizada.setId(currentMetaFisicaRealizada.getId());
		}
		
		try{
			// A blank or non-numeric year skips setAnoRealizacao, leaving the bean's default
			// value; the year box is filled only by setStatus or carregaDados.
			metaFisicaRealizada.setAnoRealizacao(Integer.parseInt(getJtxtAno().getText().trim()));
		}catch(NumberFormatException e){
			//não faz nada    
        }
		
		metaFisicaRealizada.setMetaFisicaAcao(this.metaFisicaAcao);
		
		try{
			// If the number box can't be parsed, setQuantidadeUnidadeRealizada is skipped in the
			// same way.
			metaFisicaRealizada.setQuantidadeUnidadeRealizada(getJnbrQtdeUnidadeRealizada().getNumber().doubleValue());
		}catch(ParseException e){
			//não faz nada 
		}
		
		// Competência always comes from the released one, not from the loaded record; setStatus
		// allows alteration only when the two match.
		metaFisicaRealizada.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		
		// Missing selections are replaced by empty Programa and AcaoPPA objects so the parameters
		// are never null; these empty objects stay in the fields afterwards, so a later program
		// pick finds programa non-null and goes through the id comparison.
		if(this.programa == null)
			this.programa = new Programa();
		if(this.acaoPPA == null)
			this.acaoPPA = new AcaoPPA();
		
		super.addParameter("programa",this.programa);
		super.addParameter("acaoPPA",this.acaoPPA);
		
		return metaFisicaRealizada;
	}

	
	/********************************* UTILITY ********************************/
	public void setStatus(boolean isAlteracao) { 	
			
		// Everything is locked first, then only what the mode and competência allow is unlocked
		// again.
		getJblsPrograma().setEnabled(false);
		getJblsAcaoPPA().setEnabled(false);
		getJblsMetaFisicaAcao().setEnabled(false);
		getJnbrQtdeUnidadeRealizada().setEnabled(false);
		
		if(!isAlteracao){//Inclusao
			
			clearFields();		
			
			// Retirando bimestre e ano da competencia liberada, para obter o ano atual de inclusao			
			String numeroCompetencia = Long.toString(super.getCompetenciaLiberada().getNumeroCompetencia());			
			String anoCompetencia = numeroCompetencia.substring(0, 4);
			String bimCompetencia = numeroCompetencia.substring(4,6);
			
			// Verificando bimestre do ano atual para permitir INCLUSOES
			if(bimCompetencia.equals("06")){//BIMESTRE = 6 (Dezembro)
				
				// Apresentando o ano atual
				getJtxtAno().setText(anoCompetencia);
				
				
				// Only the program selector opens here; the rest of the chain opens step by step
				// through recieveObjectFromTable.
				getJblsPrograma().setEnabled(true);
				
				// Mandando ano para fazer a consulta do PPA vigente para esse ano
				try {
					// The year is parsed again from the int competência, giving the same value as
					// anoCompetencia, and is sent for the PPA_VIGENTE action.
					super.addParameter("anoCompetencia", Integer.parseInt(Integer.toString(super.getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4)));
					// The result of PPA_VIGENTE is cast to RetornoOKIdPPA; if the action throws
					// SfingeScreenException, the trace is printed and idPPA is not updated, while
					// anoRealizacao below is still set.
					PlanoPluriAnual ppa  = ((RetornoOKIdPPA) super.executeAction("PPA_VIGENTE")).getPPA();
					super.addParameter("idPPA", ppa.getId()); 
					
				} catch (SfingeScreenException e) {
					e.printStackTrace();
				} 
				
				super.addParameter("anoRealizacao", Integer.parseInt(anoCompetencia));
			}else{
				// Outside bimester "06", inclusion is blocked: every toolbar action is switched
				// off and the inputs stay locked.
				super.setNovaEnable(false);
				super.setIncluirEnable(false);
                super.setAlterarEnable(false);
                super.setRemoverEnable(false);
                super.setCancelarEnable(false);
                protegeCampos();
			}	
		}else{//Alteracao
			//carregando dados no formulario
			carregaDados(this.currentMetaFisicaRealizada);
			
			// carregaDados has already filled the form; the quantity is editable only when the
			// record's competência equals the released one, otherwise the form is read-only with
			// all toolbar actions off. currentMetaFisicaRealizada must be non-null here.
			if(this.currentMetaFisicaRealizada.getCompetencia() == super.getCompetenciaLiberada().getNumeroCompetencia()){
				getJnbrQtdeUnidadeRealizada().setEnabled(true);
			}else{
                super.setIncluirEnable(false);
                super.setAlterarEnable(false);
                super.setRemoverEnable(false);
                super.setCancelarEnable(false);
                super.setNovaEnable(false);
                protegeCampos();
            }
		}		
	}
	
	
	public void cancela() {
		// Restores the state of the current mode; clearFields nulls the record, so a cancel during
		// inclusion stays in inclusion.
		setStatus(this.currentMetaFisicaRealizada!=null);
	}
	
	
	private void carregaDados(MetaFisicaRealizada metaFisicaRealizada) {
		// Rebuilds the selection chain from the record's goal upward so the fields match what a
		// user would have picked; the goal, its action and its program must all be non-null or a
		// NullPointerException follows.
		this.programa = metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA().getPrograma();
		this.acaoPPA = metaFisicaRealizada.getMetaFisicaAcao().getAcaoPPA();
		this.metaFisicaAcao = metaFisicaRealizada.getMetaFisicaAcao();
		
		getJtxtAno().setText(Integer.toString(metaFisicaRealizada.getAnoRealizacao()));
		getJtxtPrograma().setText(programa.getCodigoPrograma() + " - " + programa.getDescricaoPrograma());
		getJtxtPrograma().select(0, 0);
		getJtxtAcaoPPA().setText(acaoPPA.getTipoAcao().getDescricaoTipoAcao() + " - " + acaoPPA.getCodigoAcao());
		getJtxtAcaoPPA().select(0, 0);
		getJtxtMetaFisicaAcao().setText(metaFisicaRealizada.getMetaFisicaAcao().getDescricaounidademedida());
		getJtxtMetaFisicaAcao().select(0, 0);
		getJnbrQtdeUnidadeRealizada().setText(Util.formataDouble(metaFisicaRealizada.getQuantidadeUnidadeRealizada(), 4));
		
		// Adds the record's competência to the frame title; clearFields takes it out again.
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), 
				metaFisicaRealizada.getCompetencia()));
	}
	
	/**
	 * Moves focus to the input tied to an error code: 7005 to 7008 follow the chain order of
	 * program, action, goal and quantity, and any other code focuses the first input of the
	 * current mode.
	 */
	public void setFocus(long erro){
		if(erro == 7005){
			// Focus goes to the selector's first child component, not to the selector itself.
			getJblsPrograma().getComponent(0).requestFocus();
		}else if(erro == 7006){
			getJblsAcaoPPA().getComponent(0).requestFocus();
		}else if(erro == 7007){
			getJblsMetaFisicaAcao().getComponent(0).requestFocus();
		}else if(erro == 7008){
			getJnbrQtdeUnidadeRealizada().requestFocus();
		}else{
			if(this.currentMetaFisicaRealizada == null){
				// Focus para novo
				getJblsPrograma().getComponent(0).requestFocus();
			}else{
				// Focus para alteracao
				getJnbrQtdeUnidadeRealizada().requestFocus();
			}
		}
	}
	
	/************************* REMOVENDO LISTENERS *************************/
	public void removeAll(){
		// The panel's own children are cleared first, then listeners and children are stripped
		// from each widget; the getters return the cached instances, and only a widget never
		// created would be built here on the spot.
		super.removeAll();
		
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getJpnlDetalhe());
		SwingUtils.removeAllListeners(getJtxtAno());
		SwingUtils.removeAllListeners(getJtxtPrograma());
		SwingUtils.removeAllListeners(getJtxtAcaoPPA());
		SwingUtils.removeAllListeners(getJtxtMetaFisicaAcao());
		SwingUtils.removeAllListeners(getJnbrQtdeUnidadeRealizada());
		
		SwingUtils.removeAllListeners(getJblsPrograma());
		SwingUtils.removeAllListeners(getJblsAcaoPPA());
		SwingUtils.removeAllListeners(getJblsMetaFisicaAcao());
		
		getJpnlDetalhe().removeAll();
		getJtxtAno().removeAll();
		getJtxtPrograma().removeAll();
		getJtxtAcaoPPA().removeAll();
		getJtxtMetaFisicaAcao().removeAll();
		getJnbrQtdeUnidadeRealizada().removeAll();
		
		getJblsPrograma().removeAll();
		getJblsAcaoPPA().removeAll();
		getJblsMetaFisicaAcao().removeAll();
	}
	
	/************************************ PROTEGE CAMPOS ****************************************/
	public void protegeCampos(){	
		// Locks every user input; the year and display boxes are created disabled and never
		// enabled, so only these four need it.
		getJnbrQtdeUnidadeRealizada().setEnabled(false);			
		getJblsPrograma().setEnabled(false);
		getJblsAcaoPPA().setEnabled(false);
		getJblsMetaFisicaAcao().setEnabled(false);
	}
}
