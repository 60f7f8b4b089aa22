/*
 * Panel for editing server settings: session timeout in minutes, database user, database password
 * and database URL. The constructor builds the component tree through lazy getters, each of which
 * creates its widget once and returns the cached instance afterwards. postInitialize hides or
 * disables the change and remove buttons, runs "FRAMEWORK_LOAD_CONFIG" and copies the returned
 * values into the fields. getConfigurations copies the field texts back into one reused
 * Configurations object and validates it. getPnlInnerInit supplies "FRAMEWORK_SAVE_CONFIG" as the
 * command string.
 */
package br.gov.sc.tce.esfinge.desktop.framework.administration;

import br.gov.sc.tce.esfinge.common.model.beans.configurations.Configurations;
import br.gov.sc.tce.esfinge.common.model.beans.configurations.RetornoOKConfigurations;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlConfigurations extends PnlInner
{
	private JPanel pnlMain = null;
	private JPanel pnlClient = null;
	private JNumberTextField txtSessionTimeout = null;
	private JTextField txtDBUrl = null;
	private JTextField txtDBUser = null;
	private JTextField txtDBPass = null;
	/**
	 * Created on the first getConfigurations call and reused afterwards, so every returned
	 * reference is the same object.
	 */
	private Configurations configs;
	
	public PnlConfigurations(FrmGeneric frmGeneric)
	{
		super(frmGeneric);
		// initialize must follow super so the panel exists before pnlMain is added; adding pnlMain
		// triggers the whole lazy chain down to the text fields.
		initialize();
	}

	private void initialize()
	{
		this.add(getPnlMain(), null);
	}

	
	@Override
	public void postInitialize()
	{
		// Only the save path is meant for this panel, so change is disabled and hidden and remove
		// is disabled before loading.
		super.setRemoverEnable(false);
		super.setAlterarEnable(false);
		super.setAlterarVisible(false);
		
		try
		{
			// The result is cast to RetornoOKConfigurations. A result of another type throws
			// ClassCastException, which the SfingeScreenException handler below does not catch.
			RetornoOKConfigurations retorno = (RetornoOKConfigurations)super.executeAction("FRAMEWORK_LOAD_CONFIG");
			
			// Each field is filled from the same returned configuration; if loading fails partway,
			// fields set before the failure keep their new text.
			getTxtDBUrl().setText(retorno.getConfigurations().getDbUrl());
			getTxtSessionTimeout().setText(retorno.getConfigurations().getSessionTimeOut());
			getTxtDBPass().setText(retorno.getConfigurations().getDbPass());
			getTxtDBUser().setText(retorno.getConfigurations().getDbUser());
		}
		catch (SfingeScreenException e)
		{
			//falha ao carregar: os campos ficam vazios
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit()
	{
		// Of the six command strings only the second is non-empty, so "FRAMEWORK_SAVE_CONFIG" is
		// the one command this panel supplies.
		return new GenericPnlInit(false, true, false, false, false,false,"", "FRAMEWORK_SAVE_CONFIG", "", "", "", "",true);
	}

	@Override
	public void enableComponents(boolean enable)
	{
		//Não utilizado neste painel
	}

	@Override
	public void editableComponents(boolean editable)
	{
		//Não utilizado neste painel
	}

	@Override
	public void clearFields()
	{
		//Não utilizado neste painel
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command)
	{
		//Não utilizado, não há tabela
	}

	@Override
	public void deselectObjectFromTable(String command)
	{
		//Não utilizado, não há tabela
	}
	
	/**
	 * Valida os campos que estão associados ao objeto e retorna-o com os valores.
	 * 
	 * @return Configurations - objeto com as configurações.
	 * @throws SfingeValidateException
	 *                 lançada quando algum campo não for preenchido corretamente.
	 */
	public Configurations getConfigurations() throws SfingeValidateException
	{
		// Because configs is reused, a caller holding an earlier return value sees the values from
		// later calls.
		if (this.configs == null)
			this.configs = new Configurations();
		
	
		configs.setDbUrl(getTxtDBUrl().getText());
		// The timeout is passed on as the raw field text; checking it is left to validate.
		configs.setSessionTimeOut(getTxtSessionTimeout().getText());
		configs.setDbUser(getTxtDBUser().getText());
		configs.setDbPass(getTxtDBPass().getText());
		
		// validate runs only after all four setters, so it checks the complete set. If it throws,
		// configs still holds the new values and the exception reaches the caller.
		configs.validate();
		
		return configs;
	}

	
	/**
	 * This method initializes pnlMain
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlMain()
	{
		if (pnlMain == null)
		{
			pnlMain = new JPanel();
			pnlMain.setLayout(new BorderLayout());
			// The client panel fills the CENTER region, so it takes all space BorderLayout gives
			// pnlMain.
			pnlMain.add(getPnlClient(), BorderLayout.CENTER);
		}
		return pnlMain;
	}

	
	/**
	 * This method initializes pnlClient
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlClient()
	{
		if (pnlClient == null)
		{
		    pnlClient = new JPanel();
		    pnlClient.setLayout(new GridBagLayout());
			// One constraints object is reused for every cell, which works because GridBagLayout
			// stores its own copy of the constraints on each add.
			GridBagConstraints grid = new GridBagConstraints();
			
			// The timeout label joins two localized strings, giving text of the form "label
			// (minutes)".
			JLabel jlblTempoSessao = new JLabel(MessagesFramework.getString("FRAMEWORK_SESSION_TIMEOUT") + " (" + MessagesFramework.getString("FRAMEWORK_MINUTES") + ")");
			
			JLabel jlblUser = new JLabel(MessagesFramework.getString("FRAMEWORK_DB_USER"));
			
			JLabel jlblPassword = new JLabel(MessagesFramework.getString("FRAMEWORK_DB_PASS"));
			
			JLabel jlblUrlBD = new JLabel(MessagesFramework.getString("FRAMEWORK_DB_URL"));
			
			
			// Set once, the WEST anchor applies to every cell. Labels sit in column 0 and fields
			// in column 1, in rows 0 to 3: timeout, user, password, URL.
			grid.anchor = GridBagConstraints.WEST;
			
			grid.gridx = 0;
			grid.gridy = 0;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(jlblTempoSessao, grid);
		    
		    grid.gridx = 1;
			grid.gridy = 0;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(getTxtSessionTimeout(), grid);
		    
		    grid.gridx = 0;
			grid.gridy = 1;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(jlblUser, grid);
		    
		    grid.gridx = 1;
			grid.gridy = 1;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	
			pnlClient.add(getTxtDBUser(), grid);

			grid.gridx = 0;
			grid.gridy = 2;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(jlblPassword, grid);
		    
		    grid.gridx = 1;
			grid.gridy = 2;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	
			pnlClient.add(getTxtDBPass(), grid);
		    
		    grid.gridx = 0;
			grid.gridy = 3;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(jlblUrlBD, grid);
		    
		    grid.gridx = 1;
			grid.gridy = 3;
			grid.gridwidth = 1;
			grid.gridheight = 1;
			grid.insets = new Insets(5,5,5,5);	    
		    pnlClient.add(getTxtDBUrl(), grid);
		    
		    
		    
		    
		    // The titled border wraps all four rows.
		    pnlClient.setBorder(SwingUtils.getDefaultTitledBorder("FRAMEWORK_CONFIG_SERVER"));
		}
		return pnlClient;
	}

	
	/**
	 * This method initializes txtSessionTimeout
	 * 
	 * @return JNumberTextField
	 */
	private JNumberTextField getTxtSessionTimeout()
	{
		if (txtSessionTimeout == null)
		{
			txtSessionTimeout = new JNumberTextField(JNumberTextField.INTEIRO);
			// Only the width is forced to 200 pixels; the height keeps the field's own preferred
			// height. The other three fields do the same, so all four line up at equal width.
			txtSessionTimeout.setPreferredSize(new Dimension(200,(int)txtSessionTimeout.getPreferredSize().getHeight()));
		}
		return txtSessionTimeout;
	}

	
	/**
	 * This method initializes txtDBUrl
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBUrl()
	{
		if (txtDBUrl == null)
		{
			txtDBUrl = new JTextField();
			// Same sizing as the timeout field: 200 pixels wide, default height.
			txtDBUrl.setPreferredSize(new Dimension(200,(int)txtDBUrl.getPreferredSize().getHeight()));
		}
		return txtDBUrl;
	}

	
	/**
	 * This method initializes txtDBUser
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBUser()
	{
		if (txtDBUser == null)
		{
			txtDBUser = new JTextField();
			txtDBUser.setPreferredSize(new Dimension(200,(int)txtDBUser.getPreferredSize().getHeight()));
		}
		return txtDBUser;
	}

	
	/**
	 * This method initializes txtDBPass
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtDBPass()
	{
		if (txtDBPass == null)
		{
			txtDBPass = new JTextField();
			txtDBPass.setPreferredSize(new Dimension(200,(int)txtDBPass.getPreferredSize().getHeight()));
		}
		return txtDBPass;
	}
	
	/* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner#removeAll()
     */
    @Override
    public void removeAll()
    {
        super.removeAll();
        
        SwingUtils.removeAllListeners(this);
                
        // The four fields and both panels are dereferenced without null checks; the constructor's
        // initialize has already created them all through the getters.
        SwingUtils.removeAllListeners(txtDBPass);
        
        SwingUtils.removeAllListeners(txtDBUser);
        
        SwingUtils.removeAllListeners(txtDBUrl);
        
        SwingUtils.removeAllListeners(txtSessionTimeout);
        
        // Listeners are removed before the children are detached, first from the two panels and
        // then from each field.
        pnlMain.removeAll();
        pnlClient.removeAll();
        txtSessionTimeout.removeAll();
        txtDBUrl.removeAll();
        txtDBPass.removeAll();
        txtDBUser.removeAll();
        
    }
}
