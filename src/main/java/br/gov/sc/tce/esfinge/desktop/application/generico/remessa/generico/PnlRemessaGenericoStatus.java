/*
 * Status panel that starts either package generation or rule validation, then polls the shared
 * RemessaControleArquivo instance until the export is finished. postInitialize starts a Swing
 * Timer before firing the action. On each tick the timer reads the singleton and copies its
 * current message into the status label. Once isExportacaoFinalizada is true, the tick calls
 * finalizarDektop, stops the timer and switches to the log frame. Subclasses choose the mode
 * through isGeracaoPacote, which decides both the action name sent and how the log frame's buttons
 * are set up.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.remessa.generico;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.remessa.FrmLogImpExp;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.generico.application.RemessaControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public abstract class PnlRemessaGenericoStatus extends PnlInner
{
	/**
	 * Polling interval in milliseconds; 330 gives about three status checks per second.
	 */
	private static final int TEMPO_VERIFICACAO = 330;
	
	/* ******* Construtores e Métodos abertos ****************************************/
	
	protected abstract boolean isGeracaoPacote();
	
	public PnlRemessaGenericoStatus(FrmGeneric frmGeneric)
	{
		super(frmGeneric);
		initialize();		
	}
	
	/* ******* Métodos privados ******************************************************/
	
	private void initialize()
	{
		this.add(getPnlRemessaStatus());
	}

	private JPanel pnlRemessaStatus;
	private Component getPnlRemessaStatus() 
	{
		if (pnlRemessaStatus == null) 
		{			
			pnlRemessaStatus = new JPanel();
			pnlRemessaStatus.setLayout(new BorderLayout());
			pnlRemessaStatus.add(getPnlCampos(), BorderLayout.CENTER);
		}
		
		return pnlRemessaStatus;
	}

	private JPanel pnlCampos;
	private JPanel getPnlCampos()
	{
		// Grid positions: the description label sits at column 0 and the status label at column 1
		// of the same row, 10 pixels to its right.
		int y=0, x=0;
		
		if (pnlCampos == null)
		{			
			pnlCampos = new JPanel(new GridBagLayout());
			GridBagConstraints gbConstraints = new GridBagConstraints();
						
			gbConstraints.gridy = y;
			gbConstraints.gridx = x;	
			gbConstraints.insets = new Insets(0, 0, 0, 0);
			pnlCampos.add(getLblDescricao(), gbConstraints);
			
			x++;
			gbConstraints.gridx=x;
			gbConstraints.insets = new Insets(0, 10, 0, 0);
			pnlCampos.add(getLblStatus(), gbConstraints);
		}
		
		return pnlCampos;
	}
	
	private JLabel lblDescricao;
	private JLabel getLblDescricao()
	{
		if (lblDescricao == null)
		{
			lblDescricao = new JLabel();			
			lblDescricao.setText("Verificando regra para o arquivo: ");
		}
		
		return lblDescricao;
	}
	
	private JLabel lblStatus;
	private JLabel getLblStatus()
	{
		if (lblStatus == null)
		{
			// Starts empty; the timer fills it with the controller's message on each tick until
			// the export ends.
			lblStatus = new JLabel();						
		}
		
		return lblStatus;
	}
	
	private Timer timer;
	@Override
	/**
	 * Verifica periodicamente se a exportação foi finalizada.
	 * Enquanto não termina, mostra na tela a mensagem atual do controle de arquivos;
	 * ao terminar, finaliza o banco de desktop e vai para a tela de log.
	 *
	 */
	public void postInitialize()
	{		
		// A Swing Timer fires on the event dispatch thread, so updating the label and changing
		// frames from this listener stays on the UI thread.
		timer = new Timer(TEMPO_VERIFICACAO, new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) 
			{
				RemessaControleArquivo remControleArquivo = RemessaControleArquivo.getInstance(); 
				if (remControleArquivo.isExportacaoFinalizada())
				{					
					remControleArquivo.finalizarDektop(); //finaliza o banco de desktop
					
					// Stopping here ends polling, so the finalization and frame change run from a
					// single tick.
					timer.stop();
					irParaTelaLog(remControleArquivo); 
				} 
				else
					getLblStatus().setText(remControleArquivo.getMensagem());
			}
		});
				
		// The timer is already running when executeAction is called, so polling is active as soon
		// as the action begins; a failing action is printed, the timer is stopped and the window
		// can be closed again.
		timer.start();
		
		try 
		{
			if (isGeracaoPacote())
				super.executeAction("INICIA_REMESSA"); //inicia remessa para exportação dos arquivos
			else
				super.executeAction("INICIA_VALIDA_REGRA");
		} 
		catch (SfingeScreenException e) 
		{
			timer.stop();
			e.printStackTrace();
			// The frame locks closing in its own postInitialize, which runs after this one.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setFecharEnable(true);
					getFrmGeneric().setClosable(true);
				}
			});
		}
	}

	@Override
	public void enableComponents(boolean opcao)	{}

	@Override
	public void clearFields() {}

	@Override
	public void deselectObjectFromTable(String parameter) {}

	@Override
	public void editableComponents(boolean opcao) {}

	@Override
	public GenericPnlInit getPnlInnerInit()
	{
		return null;
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String parameter) {}
	
	/**
	 * Chama a tela de Tabela de "Log de Importar(ou exportar) Arquivos" dependendo de como está a situação da regra:
	 * 	Se houver pelo menos um erro IMPEDITIVO, o botão GERAR PACOTE fica desabilitado e oculto;
	 * 	caso contrário, fica habilitado e visível.
	 * @param remControleArquivo
	 */
	private void irParaTelaLog(RemessaControleArquivo remControleArquivo) 
	{
		FrmLogImpExp frmLogImpExp = null;
		// Type 0 marks a blocking error and type 1 an alert. Any blocking log hides and disables
		// GERAR_PACOTE; otherwise the button is shown and enabled, whether or not alerts exist.
		// Example: logs with types 1 and 0 set both flags, and the blocking branch wins.
		boolean isAlerta = false, isImpeditivo = false; 
		
		if (isGeracaoPacote())
		{
			frmLogImpExp = new FrmLogImpExp("LIST_LOG_REMESSA");
				
			List retorno = remControleArquivo.getListaLog();
			// When the controller returns no log list, no flag is read and GERAR_PACOTE keeps
			// whatever state the LIST_LOG_REMESSA frame gave it.
			if(retorno != null) 
			{
				Iterator iter = retorno.iterator();
				while (iter.hasNext())
				{
					Log log = (Log) iter.next();
					
					// 1 = alerta
					if (log.getTipoErro() == Log.TIPO_ERRO_ALERTA)
						isAlerta = true;
					
					// 0 = impeditivo
					if (log.getTipoErro() == Log.TIPO_ERRO_IMPEDITIVO)
						isImpeditivo = true;
				}								
			
				if (isImpeditivo)
				{
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setEnabled(false);
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setVisible(false);
				}
				else if(isAlerta)
				{
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setEnabled(true);
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setVisible(true);
				}
				else
				{
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setEnabled(true);
					frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setVisible(true);
				}
			}
		}
		else
		{
			// Validation-only runs use the default log frame and hide both the package generation
			// and the summary report buttons.
			frmLogImpExp = new FrmLogImpExp();
			frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setEnabled(false);
			frmLogImpExp.getAdditionalButton("GERAR_PACOTE").setVisible(false);
			frmLogImpExp.getAdditionalButton("VISUALIZAR_RELATORIO_RESUMO").setEnabled(false); 
			frmLogImpExp.getAdditionalButton("VISUALIZAR_RELATORIO_RESUMO").setVisible(false);
		}		
		
		// Hands the screen over to the log frame built above.
		changeFrame(frmLogImpExp);		
	}	
	
}
