/*
 * Edits one AcaoLDO: shows the LDO year and the chosen PPA action, and keeps the picked AcaoPPA,
 * its id and the working competence in fields. FrmCadAcaoLDO reads these fields through getAcaoLDO
 * and getAcaoLDOID. A selection arrives through recieveObjectFromTable under the "LIST_ACAO_PPA"
 * command and is dropped by deselectObjectFromTable or clearFields. The owning frame sets
 * identificadorLDO, then calls getCompetenciaProg and getAnoLDO, which fill numCompetencia and the
 * year field. numCompetencia must be set before getAcaoLDO, because it becomes the new record's
 * competence. Several methods compare numCompetencia with the record's own competence and turn the
 * editing buttons off when they differ.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.acaoLDO;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.AcaoLDO;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ppa.beans.AcaoPPA;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadAcaoLDO extends PnlInner {

	private JPanel jpnlAcoesLDO = null;
	private JTextField jtxtAcaoPpa = null;
	private JButtonListSelection jbtnPesqPpa = null;
	private JTextField jtxtAnoLDO = null;	
	/**
	 * Set when a PPA action is loaded or picked, reset to 0 when cleared; getAcaoLDO does not read
	 * it, it uses acaoPPA.
	 */
	public long identificadorPPA = 0;
	/**
	 * Released competence number, 0 until getCompetenciaProg runs.
	 */
	public long numCompetencia = 0;
	/**
	 * Never null after construction, because the constructor and clearFields replace null with a
	 * new AcaoLDO; an id of 0 means not yet saved.
	 */
	private AcaoLDO acaoLDO;
	private LeiDiretrizesOrcamentaria ldo = null;
	/**
	 * Set only by recieveObjectFromTable, so it stays null until the user picks from the list.
	 */
	private AcaoPPA acaoPPA = null;
	private boolean isAlteracao = false;
	/**
	 * Written by FrmCadAcaoLDO; matched in getAnoLDO and sent as the LDO id in getAcaoLDO.
	 */
	public long identificadorLDO;
	
	/**
	 * For an existing record, reads its PPA id and appends its competence to the frame title; for
	 * null, starts a blank AcaoLDO.
	 */
	public PnlCadAcaoLDO(FrmGeneric frmGeneric, AcaoLDO acaoLDO, boolean isAlteracao, LeiDiretrizesOrcamentaria ldo) {
		super( frmGeneric );
		this.ldo = ldo;
		this.acaoLDO = acaoLDO;
		if(acaoLDO == null)
			this.acaoLDO  = new AcaoLDO();
		else{
			identificadorPPA =  acaoLDO.getAcaoPPA().getId();
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), acaoLDO.getCompetencia()));
		}
		// Must be set before the layout is built on the next step, since getJtxtAcaoPpa and
		// getJbtnPesqPpa read it when first created.
		this.isAlteracao = isAlteracao;


		this.add(getPnlAcoesLDO());
	}

	private void initialize() {
	}

	@Override
	public void postInitialize(){
		if(ldo != null){
			// New is turned off when the LDO's competence is lower than the released one, e.g.
			// 202301 against 202302.
			if(ldo.competencia  < super.getCompetenciaLiberada().getNumeroCompetencia() )
				super.setNovaEnable(false);
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Wires the command strings that FrmCadAcaoLDO.actionPerformed compares against, passing
		// isAlteracao through.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_ACAO_LDO", "ALTERAR_ACAO_LDO", "EXCLUIR_ACAO_LDO", "", "CANCELAR_ACAO_LDO", "NOVA_ACAO_LDO", isAlteracao);

	}

	@Override
	public void enableComponents(boolean enable) {

	}

	@Override
	public void editableComponents(boolean editable) {

	}


	/**
	 * numCompetencia and the year field are left untouched, so a following include still uses the
	 * current competence.
	 */
	@Override
	public void clearFields() {
		acaoLDO = new AcaoLDO();
		this.getJtxtAcaoPpa().setText("");		
		identificadorPPA = 0;
		acaoPPA = null;
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * A saved record refills the PPA text, and if its competence differs from numCompetencia the
	 * editing buttons are turned off; an unsaved record falls back to clearFields.
	 */
	public void carregaDados(){
		if (acaoLDO.getId()!= 0){
			this.jtxtAcaoPpa.setText( acaoLDO.getAcaoPPA().getTipoAcao().getDescricaoTipoAcao() + " - "+  acaoLDO.getAcaoPPA().getCodigoAcao());
			this.jtxtAcaoPpa.select(0, 0);
			identificadorPPA = acaoLDO.getAcaoPPA().getId();
			// verificar competencia programada , verificar se foi inserido na competência em que está se trabalhando !!!!
			if ( numCompetencia != acaoLDO.getCompetencia() ){
				super.setAlterarEnable( false );			
				super.setIncluirEnable( false );			
				super.setRemoverEnable( false );
				super.setCancelarEnable( false );			
			}
		}else{
			clearFields();
		}
	}

	/**
	 * The search button's first child is cast to JButton and given focus.
	 */
	public void posicionaFocusInicial() {
		( ( JButton ) ( this.jbtnPesqPpa.getComponent( 0 ) ) ).requestFocus();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// The text joins the action type description and the code with " - ", and select(0, 0)
		// leaves the caret at the start with nothing selected.
		if(command.equals("LIST_ACAO_PPA")){
			this.getJtxtAcaoPpa().setText( ( (AcaoPPA) listTableObject).getTipoAcao().getDescricaoTipoAcao() + " - "+((AcaoPPA) listTableObject).getCodigoAcao() );
			this.getJtxtAcaoPpa().select(0, 0);
			identificadorPPA = ( (AcaoPPA) listTableObject).getId();
			acaoPPA = ( (AcaoPPA) listTableObject); 
		}
	}

	@Override
	public void deselectObjectFromTable( String command ) {
		if ( command.equals("LIST_ACAO_PPA") ) {
			this.getJtxtAcaoPpa().setText("");
			identificadorPPA = 0;
			acaoPPA = null;
		}
	}

	/**
	 * Two left-aligned rows with 5-pixel insets: the year label and field, then the PPA label,
	 * field and search button. One constraints object is reused and reset for each add.
	 */
	private JPanel getPnlAcoesLDO() {
		if (jpnlAcoesLDO == null) {

			jpnlAcoesLDO = new JPanel();
			jpnlAcoesLDO.setLayout(new GridBagLayout());
			JLabel jlblLdo = new JLabel(MessagesApplication
					.getString("PnlCadastroAcoesLDO.1"));
			JLabel jlblAcaoPpa = new JLabel(MessagesApplication
					.getString("PnlCadastroAcoesLDO.3"));

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAcoesLDO.add(jlblLdo, gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAcoesLDO.add(getJtxtAnoLDO(), gridBagConstraints);


			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAcoesLDO.add(jlblAcaoPpa, gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAcoesLDO.add(getJtxtAcaoPpa(), gridBagConstraints);
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			jpnlAcoesLDO.add(getJbtnPesqPpa(), gridBagConstraints);
		}
		return jpnlAcoesLDO;
	}

	public JTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JTextField();
			// Read-only display, filled by getAnoLDO.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
			jtxtAnoLDO.setText("");
		}
		return jtxtAnoLDO;
	}

	private JTextField getJtxtAcaoPpa() {
		if (jtxtAcaoPpa == null) {
			jtxtAcaoPpa = new JTextField();
			jtxtAcaoPpa.setEnabled(false);
			jtxtAcaoPpa.setPreferredSize(new Dimension(310, 20));
			// In edit mode acaoLDO must already carry an AcaoPPA with a type, or the prefill
			// throws NullPointerException.
			if(isAlteracao){
				jtxtAcaoPpa.setText( acaoLDO.getAcaoPPA().getTipoAcao().getDescricaoTipoAcao()
						+ " - "+ acaoLDO.getAcaoPPA().getCodigoAcao());
				jtxtAcaoPpa.select(0, 0);
			}
			else
				jtxtAcaoPpa.setText("");
		}
		return jtxtAcaoPpa;
	}

	public String getAcaoPpa(){
		return getJtxtAcaoPpa().getText();
	}

	public JButtonListSelection getJbtnPesqPpa() {
		if (jbtnPesqPpa == null) {
			// The "LIST_ACAO_PPA" command here is the one recieveObjectFromTable and
			// deselectObjectFromTable match. The button is disabled in edit mode, so an existing
			// record's PPA action cannot be re-picked.
			jbtnPesqPpa = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_ACAO_PPA", new int[] { 300, 100, 600 } ), "Pesquisa Ação Ppa", "LIST_ACAO_PPA");
			if(isAlteracao)
				jbtnPesqPpa.setEnabled( false );
			else
				jbtnPesqPpa.setEnabled( true );
		}
		return jbtnPesqPpa;
	}

	public void setAcaoLDO(AcaoLDO acaoLDO) {
		this.acaoLDO = acaoLDO;
	}

	/**
	 * Lists every LDO through "PRI_LIST_LDO" and writes the year of the one whose id equals
	 * identificadorLDO. If none matches, the field keeps its text; jtxtAnoLDO is used directly and
	 * exists once the constructor has built the layout.
	 */
	public void getAnoLDO(){
		List ldos = new ArrayList();
		try 
		{
			RetornoOKLeiDiretrizesOrcamentaria retornoLDO = ( RetornoOKLeiDiretrizesOrcamentaria ) 
				super.executeAction( "PRI_LIST_LDO" );
			
			Iterator itLDO = retornoLDO.getLDO().iterator();
			
			while( itLDO.hasNext() )
			{
				ldos.add( itLDO.next() );
			}
		
			for ( int i = 0; i < ldos.size(); i++ )
			{
				if ( ( ( LeiDiretrizesOrcamentaria )  ldos.get( i ) ).getId() == identificadorLDO )
				{
					jtxtAnoLDO.setText( Integer.toString( ( ( LeiDiretrizesOrcamentaria )  ldos.get( i ) ).getAnoLDO() ) );
					// Setting i to the size ends the loop after the first match.
					i = ldos.size();
				}
			}
		} 
		catch ( SfingeScreenException e ) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stores the released competence and returns whether editing is allowed for it; every editing
	 * button is turned off when it is not.
	 */
	public boolean getCompetenciaProg() throws SfingeValidateException
	{
		// Validar a entrada em funcao da competencia liberada do sistema
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		String competencia = Long.toString( numCompetencia );
		// Takes characters 4 and 5 of the decimal form: 202301 yields "01" and passes, 202305
		// yields "05" and fails. A number shorter than six digits makes substring throw
		// StringIndexOutOfBoundsException.
		competencia = competencia.substring(4,6);
		if ( ! ("01".equals(competencia)) ){
			super.setAlterarEnable( false );	
			super.setIncluirEnable( false );			
			super.setRemoverEnable( false );
			super.setCancelarEnable( false );
			super.setNovaEnable( false );
			return false;
		}
		else{
			// Within the allowed period, a saved record from another competence is still locked.
			if ( acaoLDO.getId() != 0 && numCompetencia != acaoLDO.getCompetencia() ){
				super.setAlterarEnable( false );	
				super.setIncluirEnable( false );			
				super.setRemoverEnable( false );
				super.setCancelarEnable( false );
				super.setNovaEnable( false );
			}			
			return true;
		}
		
	}

	/**
	 * Returns a fresh bean instead of the stored one: only the LDO id, the selected acaoPPA and
	 * numCompetencia are set before validate runs.
	 */
	public AcaoLDO getAcaoLDO() throws SfingeValidateException {
		
		AcaoLDO acaoLDO = new AcaoLDO();
		AcaoPPA acaoPPA = new AcaoPPA();
		LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = new LeiDiretrizesOrcamentaria(); 
		leiDiretrizesOrcamentaria.setId( identificadorLDO ); 
		acaoPPA = this.acaoPPA;
		// numCompetencia is narrowed to int through its decimal text; a value above
		// Integer.MAX_VALUE makes parseInt throw NumberFormatException.
		acaoLDO.setCompetencia( Integer.parseInt( Long.toString( numCompetencia ) ) );
		acaoLDO.setLeiDiretrizesOrcamentaria( leiDiretrizesOrcamentaria );
		acaoLDO.setAcaoPPA( acaoPPA );
		acaoLDO.validate();
		return acaoLDO;
	}

	/**
	 * Carries only the id, which is 0 for an unsaved record.
	 */
	public AcaoLDO getAcaoLDOID() throws SfingeValidateException {
		AcaoLDO acaoLDO = new AcaoLDO();
		acaoLDO.setId( this.acaoLDO.getId() );
		return acaoLDO;
		
	}

	@Override
	public void removeAll() {
		
		// Beyond the base removal, strips listeners and children from the inner panel, text field
		// and button; these are all created by the constructor's layout call.
		super.removeAll();
		SwingUtils.removeAllListeners( this );
		SwingUtils.removeAllListeners( this.jpnlAcoesLDO );
		SwingUtils.removeAllListeners( this.jtxtAcaoPpa );
		SwingUtils.removeAllListeners( this.jbtnPesqPpa );
		this.jpnlAcoesLDO.removeAll();
		this.jtxtAcaoPpa.removeAll();
		this.jbtnPesqPpa.removeAll();
	}
	
	/**
	 * Called after an include, once the returned record has been stored through setAcaoLDO, so the
	 * title shows its competence.
	 */
	public void mostraCompetencia() {
		super.getFrmGeneric().setTitle( Util.formataTituloCompetencia( super.getFrmGeneric().getTitle(), acaoLDO.getCompetencia() ) );
	}
}
