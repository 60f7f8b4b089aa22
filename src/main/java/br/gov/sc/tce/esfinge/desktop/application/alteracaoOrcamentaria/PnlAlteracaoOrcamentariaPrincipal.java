/*
 * Lays out the budget-amendment screen as a grid of five lazily built frames and coordinates them:
 * orcamento and texto juridico on the first row, projeto atividade and unidade orcamentaria on the
 * second, and the alteracao frame spanning both columns on the third. Every frame gets the
 * liberated competencia number and this panel as its caller, and the caller is what the frames use
 * to reach the popula methods here. Each popula method first empties the alteracao table and then
 * refreshes one frame. populaAlteracaoOrcamentaria reads the three current selections and hands
 * them to the alteracao frame. removeAll tears all frames down and detaches their listeners.
 */
package br.gov.sc.tce.esfinge.desktop.application.alteracaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.loa.orcamento.PnlFrameOrcamento;
import br.gov.sc.tce.esfinge.desktop.application.loa.projetoAtividade.PnlFrameProjetoAtividade;
import br.gov.sc.tce.esfinge.desktop.application.loa.unidadeOrcamentaria.PnlFrameUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class PnlAlteracaoOrcamentariaPrincipal extends PnlInner {
	// competencia atual
	private ICompetencia competenciaAtual = null;
	
	//pnlPrincipal e seus objetos de trabalho
	private PnlFrameOrcamento pnlOrcamento = null;
	private PnlFrameTextoJuridico pnlFrameTextoJuridico = null;
	private PnlFrameUnidadeOrcamentaria pnlUnidadeOrcamentaria = null;
	private PnlFrameProjetoAtividade pnlProjetoAtividade = null;
	private PnlFrameAlteracaoOrcamentaria pnlAlteracaoOrcamentaria = null;
	/**
	 * Container holding the five frames in a GridBagLayout; getPnlFrames builds it once and later
	 * calls return the same instance.
	 */
	private JPanel pnlFrames = null;
	
	public PnlAlteracaoOrcamentariaPrincipal(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
	}

	private void initialize() {
		// This must run before getPnlFrames, because every frame getter reads competenciaAtual and
		// would fail while it is still null.
		this.competenciaAtual = super.getCompetenciaLiberada();
		this.setLayout(new BorderLayout());
	    
		this.add(getPnlFrames(), BorderLayout.CENTER);
	}
	
	public JPanel getPnlFrames() {
		// One constraints object is reused for every add. GridBagLayout copies the constraints
		// when a component is added, so changing the object afterwards does not move components
		// already placed.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		if (pnlFrames == null) {
			pnlFrames = new JPanel();
			pnlFrames.setLayout(new GridBagLayout());
			this.buildConstraints(gbConstraints, 0, 0, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFrames.add(getPnlOrcamento(), gbConstraints);
			
			this.buildConstraints(gbConstraints, 1, 0, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFrames.add(getPnlTextoJuridico(), gbConstraints);
			
			this.buildConstraints(gbConstraints, 0, 1, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFrames.add(getPnlProjetoAtividade(), gbConstraints);
			
			this.buildConstraints(gbConstraints, 1, 1, 1, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFrames.add(getPnlUnidadeorcamentaria(), gbConstraints);
			
			// Gridwidth 2 makes the alteracao frame fill the whole third row under the four
			// selection frames.
			this.buildConstraints(gbConstraints, 0, 2, 2, 1, 1, 1);
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlFrames.add(getPnlAlteracaoOrcamentaria(), gbConstraints);
			
		}
		
		return pnlFrames;
	}
	
	/**
	 * Every frame getter follows this pattern: build the frame once with competenciaAtual's number
	 * and this panel as the caller, then return the cached instance.
	 */
	public PnlFrameOrcamento getPnlOrcamento() {
		if (pnlOrcamento == null) {
			pnlOrcamento = new PnlFrameOrcamento(competenciaAtual.getNumeroCompetencia(), this);
		}
		return pnlOrcamento;
	}
	
	public PnlFrameTextoJuridico getPnlTextoJuridico() {
		if (pnlFrameTextoJuridico == null) {
			pnlFrameTextoJuridico = new PnlFrameTextoJuridico(competenciaAtual.getNumeroCompetencia(), this);
		}
		return pnlFrameTextoJuridico;
	}
	
	public PnlFrameUnidadeOrcamentaria getPnlUnidadeorcamentaria() {
		if (pnlUnidadeOrcamentaria == null) {
			pnlUnidadeOrcamentaria = new PnlFrameUnidadeOrcamentaria(competenciaAtual.getNumeroCompetencia(), this);
		}
		return pnlUnidadeOrcamentaria;
	}
	
	public PnlFrameProjetoAtividade getPnlProjetoAtividade() {
		if (pnlProjetoAtividade == null) {
			pnlProjetoAtividade = new PnlFrameProjetoAtividade(competenciaAtual.getNumeroCompetencia(), this);
		}
		return pnlProjetoAtividade;
	}
	
	public PnlFrameAlteracaoOrcamentaria getPnlAlteracaoOrcamentaria() {
		if (pnlAlteracaoOrcamentaria == null) {
			pnlAlteracaoOrcamentaria = new PnlFrameAlteracaoOrcamentaria(competenciaAtual.getNumeroCompetencia(), this);
		}
		return pnlAlteracaoOrcamentaria;
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	@Override
	public void enableComponents(boolean yes) {
	}

	@Override
	public void editableComponents(boolean yes) {
	}

	@Override
	public void clearFields() {
		
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String function) {
		
	}

	@Override
	public void deselectObjectFromTable(String function) {
		
	}
	
	/**
	 * Sets only grid position, span and weights, and only whole-number weights. Callers set anchor
	 * and fill after each call, since the shared object otherwise keeps the values from the
	 * previous add.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	/**
	 * The alteracao table is emptied before the unidade list is refilled, so rows from an earlier
	 * selection do not stay visible beside the new list.
	 */
	public void populaUnidadeOcamentaria(Orcamento orcamento) {
		getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		getPnlUnidadeorcamentaria().populaTblUnidadeOrcamentaria(orcamento);
	}
	
	public void populaTextoJuridico() {
		int anoCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		// The year passed on comes from the orcamento selected in the orcamento frame. That frame
		// must have a selection, because the result is dereferenced here.
		anoCompetencia = getPnlOrcamento().getOrcamentoSelecionado().getDataAno();
		getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		getPnlTextoJuridico().populaTblTextoJuridico(anoCompetencia, 3L);
	}
	
	public void populaProjetoAtividade(Orcamento orcamento) {
		getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		getPnlProjetoAtividade().populaTblProjetoAtividade(orcamento);
	}
	
	/**
	 * Order matters here. The three selections must be stored before populaTblAlteracao, which
	 * sends them as query parameters. The competencia check must come after it, because
	 * populaTblAlteracao re-enables the button. A texto juridico must be selected, since its
	 * result is dereferenced. Example: a texto juridico of competencia 7 viewed while competencia
	 * 8 is liberated leaves the table filled but the button disabled.
	 */
	public void populaAlteracaoOrcamentaria() {
		getPnlAlteracaoOrcamentaria().limpaTblAlteracao();
		getPnlAlteracaoOrcamentaria().setTextoJuridico(getPnlTextoJuridico().getTextoJuridicoSelecionado());
		getPnlAlteracaoOrcamentaria().setProjetoAtividade(getPnlProjetoAtividade().getProjetoSelecionado());
		getPnlAlteracaoOrcamentaria().setUnidadeOrcamentaria(getPnlUnidadeorcamentaria().getUnidadeSelecionada());
		getPnlAlteracaoOrcamentaria().populaTblAlteracao();
		if (getPnlTextoJuridico().getTextoJuridicoSelecionado().getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
			getPnlAlteracaoOrcamentaria().desabilitaBotao();
		}
	}
	
	@Override
	public void removeAll() {
		// Clears this panel first, then each child frame and the grid container, and finally
		// strips listeners from all of them. The getters return the instances already built during
		// initialize, so no new frames are created here.
		super.removeAll();
		
		getPnlAlteracaoOrcamentaria().removeAll();
		getPnlFrames().removeAll();
		getPnlOrcamento().removeAll();
		getPnlProjetoAtividade().removeAll();
		getPnlUnidadeorcamentaria().removeAll();
		getPnlTextoJuridico().removeAll();
		
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlAlteracaoOrcamentaria());
		SwingUtils.removeAllListeners(getPnlFrames());
		SwingUtils.removeAllListeners(getPnlOrcamento());
		SwingUtils.removeAllListeners(getPnlProjetoAtividade());
		SwingUtils.removeAllListeners(getPnlUnidadeorcamentaria());
		SwingUtils.removeAllListeners(getPnlTextoJuridico());
	}
}
