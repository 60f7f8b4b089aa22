/*
 * Holds the form for one social-inclusion record, with a read-only LDO year and an editable
 * beneficiary name. The owning frame sets identificadorLDO and then calls getAnoLDO and
 * getCompetenciaProg. The latter stores numCompetencia, which getInclusaoSocial copies into every
 * record it builds. isAlterar chooses between insert mode, with an empty enabled name field and id
 * 0, and alter mode, which shows the stored record with the name locked; carregaDados applies
 * whichever mode is set.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.inclusaoSocial;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.InclusaoSocial;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.RetornoOKLeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadInclusaoSocial extends PnlInner{
	
	/**
	 * Set only by getCompetenciaProg; it stays 0 until that runs, and getInclusaoSocial uses it as
	 * it stands.
	 */
	public long numCompetencia;
	private JPanel jPanel = null;
	private JPanel pnlCadastro = null;
	private JTextField jtxtEnteBenef = null;
	private InclusaoSocial inclusaoSocial;
	private LeiDiretrizesOrcamentaria	ldo		= null;
	private JTextField jtxtAnoLDO = null;

	private boolean isAlterar 					= false;
	/**
	 * 0 means a new record, and getInclusaoSocial then leaves the bean's id unset.
	 */
	private long	idInclusaoSocial			= 0;
	public long identificadorLDO;
	
	
	public PnlCadInclusaoSocial(FrmGeneric frmGeneric, InclusaoSocial inclusaoSocial, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		this.inclusaoSocial = inclusaoSocial;
		this.ldo = ldo;
		// A null record is replaced by an empty one so postInitialize can read its id.
		if (inclusaoSocial == null) this.inclusaoSocial = new InclusaoSocial();
		this.initialize();
	}

	private void initialize() {
		this.add(getJPanel());
	}

	@Override
	public void postInitialize() {
		// A nonzero id means an existing record was passed in, so the panel opens in alter mode
		// and shows it.
		if (inclusaoSocial.getId() != 0l) {
			this.setAlterar(true);
			this.carregaDados();
		} else {
			this.setAlterar(false);			
		}		
	}
    
	public boolean isAlterar() {
    	return this.isAlterar;
    }
    
    public void setAlterar(boolean isAlterar){
    	this.isAlterar = isAlterar;
    }
    
	public void carregaDados() {
		if (this.isAlterar()) {
			this.idInclusaoSocial = inclusaoSocial.getId();
			this.jtxtEnteBenef.setText(inclusaoSocial.getNomeEnteBeneficiado());
			this.jtxtEnteBenef.setEnabled(false);
			// An existing record from a competence other than the released one is shown read-only,
			// with every edit button switched off; without an LDO this check is skipped.
			if (
												ldo != null
					&& 
					inclusaoSocial.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()
			   ) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
			}
			// Util.formataTituloCompetencia adds the record's competence to the title, and
			// clearFields strips it again with retiraTituloCompetencia.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), inclusaoSocial.getCompetencia()));
		} else {
			this.idInclusaoSocial = 0;
			this.clearFields();
			this.jtxtEnteBenef.setEnabled(true);
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// These command strings are the ones FrmCadInclusaoSocial.actionPerformed switches on;
		// isAlterar is passed as it stands at the time of the call.
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_INCLUSAOSOCIAL", "ALTERAR_INCLUSAOSOCIAL", "EXCLUIR_INCLUSAOSOCIAL", "", "CANCELAR_INCLUSAOSOCIAL", "NOVO_REGISTRO", this.isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
		
	}

	@Override
	public void editableComponents(boolean editable) {

	}

	@Override
	public void clearFields() {
		this.jtxtEnteBenef.setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {

	}
	
    private JPanel getJPanel(){
    	if(jPanel == null){
    		jPanel = new JPanel();
    		jPanel.setLayout(new GridBagLayout());
    		jPanel.add(this.getPnlCadastro());
    	}
    	return jPanel;
    }
    
    private JPanel getPnlCadastro(){
		if(pnlCadastro == null){
			
			pnlCadastro = new JPanel();
			pnlCadastro.setLayout(new GridBagLayout());
			
			JLabel jlblLDO = new JLabel(MessagesApplication.getString("PnlCadInclusaoSocial.1")); //$NON-NLS-1$	
			JLabel jlblEnteBenefic = new JLabel(MessagesApplication.getString("PnlCadInclusaoSocial.2")); //$NON-NLS-1$

			GridBagConstraints constraintsLDO = new GridBagConstraints();
			GridBagConstraints constraintsEnteBenefic = new GridBagConstraints();
			GridBagConstraints constraintsAnoLDO = new GridBagConstraints();
			GridBagConstraints constraintsTxtEnteBenefic = new GridBagConstraints();
			
			constraintsLDO.gridx = 0;
			constraintsLDO.gridy = 0;
			constraintsLDO.anchor = GridBagConstraints.WEST;
			constraintsLDO.insets = new Insets(5,5,5,5);
			pnlCadastro.add(jlblLDO,constraintsLDO);
			
			constraintsEnteBenefic.gridx = 0;
			constraintsEnteBenefic.gridy = 1;
			constraintsEnteBenefic.anchor = GridBagConstraints.WEST;
			constraintsEnteBenefic.insets = new Insets(5,5,5,5);
			pnlCadastro.add(jlblEnteBenefic,constraintsEnteBenefic);
			
			constraintsAnoLDO.gridx = 1;
			constraintsAnoLDO.gridy = 0;
			constraintsAnoLDO.anchor = GridBagConstraints.WEST;
			constraintsAnoLDO.insets = new Insets(5,5,5,5);
			pnlCadastro.add(this.getJtxtAnoLDO(),constraintsAnoLDO);
			
			constraintsTxtEnteBenefic.gridx = 1;
			constraintsTxtEnteBenefic.gridy = 1;
			constraintsTxtEnteBenefic.weightx = 1.0;
			constraintsTxtEnteBenefic.fill = GridBagConstraints.HORIZONTAL;			
			constraintsTxtEnteBenefic.anchor = GridBagConstraints.WEST;
			constraintsTxtEnteBenefic.insets = new Insets(5,5,5,5);
			pnlCadastro.add(this.getTxtEnteBenefic(),constraintsTxtEnteBenefic);

		}
		return pnlCadastro;
	}
    
    public JTextField getJtxtAnoLDO() {
		if ( jtxtAnoLDO == null ) {
			jtxtAnoLDO = new JTextField();
			// Disabled because the year is filled only by getAnoLDO.
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
			jtxtAnoLDO.setText("");
		}
		return jtxtAnoLDO;
	}	
    
    private JTextField getTxtEnteBenefic(){
		if(jtxtEnteBenef == null){
			jtxtEnteBenef = new JLengthTextField(30);
			jtxtEnteBenef.setEnabled(true);
			jtxtEnteBenef.setPreferredSize(new Dimension(195, 20));
			jtxtEnteBenef.setText("");
		}
		return jtxtEnteBenef;
	}
    
    public String getEnteBenefic(){
    	return this.getTxtEnteBenefic().getText();
    }    
    
    public void getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		
    	// The characters at index 4 and 5 of the decimal number are compared with "01". For
    	// example, 201501 gives "01" and leaves the buttons alone, while 201502 gives "02" and
    	// disables every button. A number with fewer than six digits makes substring throw
    	// StringIndexOutOfBoundsException.
    	String competencia = Long.toString(numCompetencia);
		competencia = competencia.substring(4, 6);
    	
    	if (!competencia.equals("01")) {
    		super.setNovaEnable(false);
    		super.setAlterarEnable(false);
    		super.setIncluirEnable(false);
    		super.setRemoverEnable(false);
    		super.setCancelarEnable(false);
    	}
	}
    
	public void getAnoLDO() {
		List ldos = new ArrayList();
		
		try {
			// Lists every LDO through the PRI_LIST_LDO action and shows the year of the one whose
			// id equals identificadorLDO. With no match the field keeps its empty text, and a
			// screen error is only printed.
			RetornoOKLeiDiretrizesOrcamentaria retornoLDO = (RetornoOKLeiDiretrizesOrcamentaria)super.executeAction("PRI_LIST_LDO");
			
			Iterator itLDO = retornoLDO.getLDO().iterator();
			
			while(itLDO.hasNext()) {
				ldos.add(itLDO.next());
			}
			
			for(int i = 0; i < ldos.size(); i++) {
				if (((LeiDiretrizesOrcamentaria)ldos.get(i)).getId() == identificadorLDO) {
					getJtxtAnoLDO().setText(Integer.toString(((LeiDiretrizesOrcamentaria)ldos.get(i)).getAnoLDO()));
					// Setting i to the size ends the loop after the first match.
					i = ldos.size();
				}				
			}
			
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}	
    
    public void setInclusaoSocial(InclusaoSocial inclusaoSocial) {
		this.inclusaoSocial = inclusaoSocial;
	}

	public InclusaoSocial getInclusaoSocial() throws SfingeValidateException {
		// A new bean is built on each call instead of editing the stored record, so a failed
		// validate leaves the panel's record unchanged. The LDO reference carries only the id.
		InclusaoSocial inclusaoSocial = new InclusaoSocial();
		LeiDiretrizesOrcamentaria leiDiretrizOrcamentaria = new LeiDiretrizesOrcamentaria();
		leiDiretrizOrcamentaria.setId(this.identificadorLDO);
		
		if (this.idInclusaoSocial != 0) {
			inclusaoSocial.setId(this.idInclusaoSocial);
		}
		
		// The long reaches an int through its decimal text, so a value beyond int range makes
		// parseInt throw NumberFormatException.
		inclusaoSocial.setCompetencia(Integer.parseInt(Long.toString(this.numCompetencia)));
		inclusaoSocial.setLeiDiretrizesOrcamentaria(leiDiretrizOrcamentaria);
		inclusaoSocial.setNomeEnteBeneficiado(this.getEnteBenefic().trim());
		// May throw SfingeValidateException; the caller shows its error code and passes that code
		// to pocisionaFocusPosErro.
		inclusaoSocial.validate();
		
		return inclusaoSocial;
	}
	
    public void pocisionaFocusPosErro(long codigoErro) {
		// Only codes 1809 and 1811 move focus to the name field; any other code leaves focus where
		// it is.
		if(codigoErro == 1809 || codigoErro == 1811) {
			this.jtxtEnteBenef.requestFocus();
		}
	}
    
    public void posicionaFocusInicial() {
		this.jtxtEnteBenef.requestFocus();
	}
    
    @Override
    public void removeAll() {
    	// Besides detaching the children, this strips listeners from the panel and its inner
    	// components. jPanel, pnlCadastro and jtxtEnteBenef exist here because the constructor
    	// builds them through initialize.
    	super.removeAll();
    	
    	SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(jPanel);
		SwingUtils.removeAllListeners(pnlCadastro);	
		SwingUtils.removeAllListeners(jtxtEnteBenef);
		
		jPanel.removeAll();
		pnlCadastro.removeAll();
		jtxtEnteBenef.removeAll();
    }

    @Override
	public void deselectObjectFromTable(String command) {

	}
    
}
