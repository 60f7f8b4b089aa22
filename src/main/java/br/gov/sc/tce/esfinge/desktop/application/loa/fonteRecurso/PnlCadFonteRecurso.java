/*
 * Swing form panel for entering or editing one FonteRecurso record. It shows read-only context
 * fields (Orcamento year, budgetary unit, project/activity and dotacao), four lookup fields filled
 * from selection lists, and one editable amount field. Each lookup button raises a list action
 * keyed by an action command. The chosen row comes back through recieveObjectFromTable, which
 * stores its id and code in fields and shows "code - description" text; deselectObjectFromTable
 * resets them. getFonteRecurso later rebuilds a fresh bean from those fields and texts and
 * validates it. postInitialize supplies numCompetencia and, for an existing record, fills the form
 * and locks the lookups.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.fonteRecurso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Dotacao;
import br.gov.sc.tce.esfinge.common.application.loa.beans.FonteRecurso;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form state lives in plain fields shared by the lookup callbacks, carregarDados, clearFields and
 * getFonteRecurso. Several of these fields are public and can be read or set from outside the
 * panel.
 */
public class PnlCadFonteRecurso extends PnlInner {
	/**
	 * Set by getCompetenciaProg. getFonteRecurso narrows it to int through Integer.parseInt of its
	 * decimal text, so a value outside int range throws NumberFormatException there.
	 */
	public long numCompetencia;
	
	private JPanel jPanel = null;
	
	/**
	 * Grid that holds every label, field and lookup button; built once by getJpnlFonte.
	 */
	private JPanel jpnlFonte = null;
	
	private JTextField jtxtAnoOrcamento = null;
	private JTextField jtxtUnidadeOrcamentaria = null;
	private JTextField jtxtProjetoAtividade = null;
	/**
	 * Public, and filled by getDotacao with the dotted code of the dotacao whose id equals
	 * identificadorDotacao.
	 */
	public    JTextField jtxtDotacao = null;
	private JTextField                     jtxtIndicadorUso = null;
	private JTextField                     jtxtGrupoFontesRecursos = null;
	private JTextField                     jtxtEspecificacaoFonteRecurso = null;
	private JTextField                     jtxtDestinacaoRecurso = null;
	/**
	 * The only input the user types into; getFonteRecurso reads it through getNumber.
	 */
	public  JNumberTextField               jnbrValorOrcado = null;
	private JButtonListSelection           jbtnPesqIndicadorUso = null;
	private JButtonListSelection           jbtnPesqGrupoFontesRecursos = null;
	private JButtonListSelection           jbtnPesqEspecificacaoFonteRecurso = null;
	private JButtonListSelection           jbtnPesqDestinacaoRecurso = null;
	/**
	 * Record being edited. Both constructors replace null with a blank bean, and an id of 0 marks
	 * a new record.
	 */
	private FonteRecurso                fonteRecurso;

	/**
	 * Codes of the current selections, kept beside the ids so getFonteRecurso can copy them into
	 * the nested beans. 0 means nothing chosen.
	 */
	private int codigoIndicadoruso                         = 0;
	private int codigoGrupoFontesRecursos                  = 0;
	/**
	 * Holds the formatted code as text; getFonteRecurso parses it with Integer.parseInt, so it
	 * must be empty or parse as an int.
	 */
	private String      codigoEspecificacaoFonteRecurso           = new String();
	/**
	 * -1 means no destinacao detail chosen, matching the reset in deselectObjectFromTable.
	 */
	private int codigoDetalhamentoDestinacaoRecurso        = -1;
	/**
	 * Ids of the current selections. getFonteRecurso treats 0 as "none" for the indicator and
	 * group, and -1 as "none" for the specification and destinacao detail.
	 */
	public long idIndicadorUso                    = 0;
	public long idGrupoFontesRecursos             = 0;
	public long idEspecificacaoFonteRecurso       = -1;
	public int idDetalhamentoDestinacaoRecurso    = -1;
	/**
	 * Ids of the context rows to display; getAnoOrcamento, getUnidadeOrcamentaria,
	 * getProjetoAtividade and getDotacao search their lists for them, and identificadorDotacao is
	 * also copied into the saved bean.
	 */
	public long identificadorOrcamento;
	public long    identificadorOrcamentaria;
	public long    identificadorProjetoAtividade;
	public long    identificadorDotacao;
	/**
	 * True when an existing record was loaded. It is set in postInitialize and read by
	 * getPnlInnerInit and posicionaFocusInicial, so it is false before postInitialize runs.
	 */
	boolean isAlterar;
	
	
	public PnlCadFonteRecurso(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// Guarantees a non-null record, so later getId calls in postInitialize and
		// getFonteRecursoID have an object to call.
		if (this.fonteRecurso == null) this.fonteRecurso = new FonteRecurso();
		initialize();
	}

	
	public PnlCadFonteRecurso(FrmGeneric frmGeneric, FonteRecurso fonteRecurso) {
		super(frmGeneric);
		this.fonteRecurso = fonteRecurso;
		if (this.fonteRecurso == null) this.fonteRecurso = new FonteRecurso();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The whole layout is built here during construction, so every component exists before
		// postInitialize runs.
		add(getJPanel());
		
	}


   @Override
   public void postInitialize() {
	   // Loads numCompetencia. On failure the exception is only printed and numCompetencia keeps
	   // its previous value, which is 0 on first use.
	   try {
			getCompetenciaProg();
		} catch (SfingeValidateException e) {
			e.printStackTrace();
		}
		// A non-zero id means an existing record, so its values are copied into the form and the
		// lookups are locked.
		if (fonteRecurso.getId() != 0){
			   carregarDados();
			   isAlterar = true;
			   
		   }else{
			   isAlterar = false;
		   }
   }


	/**
	 * Passes isAlterar as read at call time, so the result depends on whether postInitialize has
	 * already run.
	 */
	@Override
	public GenericPnlInit getPnlInnerInit() {
		
		/*
		 * habilitar/desabilitar botoes padroes e
		 * prefixos dos commands das principais acoes (incluir, alterar, excluir, cancelar)
		 */
		return new GenericPnlInit(true, true, true, false, true, true, 
				"INCLUIR_FONTE_RECURSO", "ALTERAR_FONTE_RECURSO", "EXCLUIR_FONTE_RECURSO", "", "CANCELAR_FONTE_RECURSO", "NOVO_REGISTRO", isAlterar);
	}

	/**
	 * Does nothing; enabling is done instead by protegeCampos, desprotegeCampos and
	 * desabilitaCampos.
	 */
	@Override
	public void enableComponents(boolean enable) {
		
	}
	
	@Override
	public void editableComponents(boolean editable) {
		
	}

	@Override
	public void clearFields() {
		
		// Resets ids to the "none" values that getFonteRecurso tests for. The codigo fields are
		// not touched here and keep their last values.
		idIndicadorUso = 0;
		idGrupoFontesRecursos = 0;
		idEspecificacaoFonteRecurso = -1;
		idDetalhamentoDestinacaoRecurso = -1;
		jtxtIndicadorUso.setText("");
		jtxtGrupoFontesRecursos.setText("");
		jtxtEspecificacaoFonteRecurso.setText("");
		jnbrValorOrcado.setText("");
		getJtxtDestinacaoRecurso().setText("");
		
		// Strips the competence part that carregarDados adds to the frame title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	
	/**
	 * The action command tells which lookup answered, and the object is cast to that lookup's
	 * type. A command and object that do not match would throw ClassCastException. The text is
	 * written as "code - description", for example code 12 and "Livre" give "12 - Livre", and
	 * getFonteRecurso later recovers the description from that text. select(0, 0) puts the caret
	 * at the start, so a long text shows its beginning.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject object,
			String actionCommand) {
		if (actionCommand.equals("LIST_INDICADOR_USO")){
			getJtxtIndicadorUso().setText(((IndicadorUso) object).getCodigoIndicadorUso()+" - "+((IndicadorUso) object).getDescricaoIndicadorUso());
			getJtxtIndicadorUso().select(0, 0);
			idIndicadorUso = ((IndicadorUso) object).getId();
			codigoIndicadoruso = ((IndicadorUso) object).getCodigoIndicadorUso();
			
		}	
		if (actionCommand.equals("LIST_GRUPO_FONTE_RECURSO")){
			getJtxtGrupoFontesRecursos().setText(((GrupoFontesRecursos) object).getCodigoGrupoFontesRecursos()+" - "+((GrupoFontesRecursos) object).getDescricaoGrupoFontesRecursos());
			getJtxtGrupoFontesRecursos().select(0, 0);
			idGrupoFontesRecursos = ((GrupoFontesRecursos) object).getId();
			codigoGrupoFontesRecursos = ((GrupoFontesRecursos) object).getCodigoGrupoFontesRecursos();
			
		}	
		// The specification keeps its formatted code as the stored code, which is the string
		// getFonteRecurso later parses.
		if (actionCommand.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")){
			getJtxtEspecificacaoFonteRecurso().setText(((EspecificacaoFonteRecurso) object).getCodigoEspecificacaoFonteRecursoFormatado()+" - "+((EspecificacaoFonteRecurso) object).getDescricaoEspecificacaoFonteRecurso());
			getJtxtEspecificacaoFonteRecurso().select(0, 0);
			idEspecificacaoFonteRecurso = ((EspecificacaoFonteRecurso) object).getId();
			codigoEspecificacaoFonteRecurso = ((EspecificacaoFonteRecurso) object).getCodigoEspecificacaoFonteRecursoFormatado();
			
		}	
		// Shows the formatted code but stores the numeric one.
		if (actionCommand.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")){
			getJtxtDestinacaoRecurso().setText(((DetalhamentoDestinacaoRecurso) object).getCodigoDetalhamentoDestinacaoRecursoFormatado()+" - "+((DetalhamentoDestinacaoRecurso) object).getDescricaoDetalhamentoDestinacaoRecurso());
			getJtxtDestinacaoRecurso().select(0, 0);
			idDetalhamentoDestinacaoRecurso = ((DetalhamentoDestinacaoRecurso) object).getId();
			codigoDetalhamentoDestinacaoRecurso = ((DetalhamentoDestinacaoRecurso) object).getCodigoDetalhamentoDestinacaoRecurso();
			
		}	
	}

	/**
	 * Resets each lookup to the same sentinel values getFonteRecurso treats as "nothing chosen".
	 */
	@Override
	public void deselectObjectFromTable(String actionCommand) {
		if (actionCommand.equals("LIST_INDICADOR_USO")){
			getJtxtIndicadorUso().setText("");
			idIndicadorUso = 0;
			codigoIndicadoruso = 0;
			
			
		}	
		if (actionCommand.equals("LIST_GRUPO_FONTE_RECURSO")){
			getJtxtGrupoFontesRecursos().setText("");
			idGrupoFontesRecursos = 0;
			codigoGrupoFontesRecursos = 0;
			
		}	
		if (actionCommand.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")){
			getJtxtEspecificacaoFonteRecurso().setText("");
			idEspecificacaoFonteRecurso = -1;
			codigoEspecificacaoFonteRecurso = new String();
			
		}	
		if (actionCommand.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")){
			getJtxtDestinacaoRecurso().setText("");
			idDetalhamentoDestinacaoRecurso = -1;
			codigoDetalhamentoDestinacaoRecurso = -1;
			
		}
		
	}

	
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Built lazily; later calls return the same panel, which removeAll relies on.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(getJpnlFonte());
		}
		return jPanel;
	}


	/**
	 * This method initializes jpnlFonte	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJpnlFonte() {
		// Grid row counter; each block below fills one row and then advances it.
		int i = 0;
		if (jpnlFonte == null) {
			jpnlFonte = new JPanel();
			jpnlFonte.setLayout(new GridBagLayout());
			
			JLabel jlblAnoOrcamento = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.1")); //$NON-NLS-1$
			JLabel jlblUnidadeOrcamentaria = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.2")); //$NON-NLS-1$
			JLabel jlblProjeto = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.3")); //$NON-NLS-1$
			JLabel jlblDotacao = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.4")); //$NON-NLS-1$
			JLabel jlblIndicadorUso = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.5")); //$NON-NLS-1$
			JLabel jlblGrupo = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.6")); //$NON-NLS-1$
			
			JLabel jlblEspecificacao = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.7")); //$NON-NLS-1$
			JLabel jlblValorOrcado = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.8")); //$NON-NLS-1$
			JLabel jlblDestinacaoRecurso = new JLabel(MessagesApplication.getString("PnlCadFonteRecurso.16")); //$NON-NLS-1$
      
      // One constraints object is reused for every add. This works because GridBagLayout stores a
      // copy of the constraints on each add.
      java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		
			// Column 0 holds labels, column 1 holds fields and column 2 holds lookup buttons.
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblAnoOrcamento, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtAnoOrcamento(), gridBagConstraints1);
      i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblUnidadeOrcamentaria, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtUnidadeOrcamentaria(), gridBagConstraints1);
			i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblProjeto, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtProjetoAtividade(), gridBagConstraints1);
      i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblDotacao, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtDotacao(), gridBagConstraints1);
			i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblIndicadorUso, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtIndicadorUso(), gridBagConstraints1);
			
			// Buttons use a smaller left inset (10) so they sit close to their field.
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 10, 5, 5);
			jpnlFonte.add(this.getJbtnPesqIndicadorUso(), gridBagConstraints1);
		    i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblGrupo, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtGrupoFontesRecursos(), gridBagConstraints1);
			
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 10, 5, 5);
			jpnlFonte.add(this.getJbtnPesqGrupoFontesRecursos(), gridBagConstraints1);
      i++;
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblEspecificacao, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJtxtEspecificacaoFonteRecurso(), gridBagConstraints1);
			
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 10, 5, 5);
			jpnlFonte.add(this.getJbtnPesqEspecificacaoFonteRecurso(), gridBagConstraints1);
      i++;
      // Row 6 is left without components before the optional destinacao row.
      i++; // pula uma linha
			// The destinacao row is shown when isMaiorIgual2007 holds, unless isMaiorIgual2010 and
			// isEsferaMunicipal are both true; getFonteRecurso uses the same test. For example,
			// with all three true the row is skipped and the amount goes on row 7. Otherwise
			// destinacao takes row 7 and the amount takes row 8. When the row is skipped, the
			// destinacao button is never built here.
			if ( (super.isMaiorIgual2007()) && (!super.isMaiorIgual2010() || !isEsferaMunicipal())) {
				
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.gridy = i;
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
				jpnlFonte.add(jlblDestinacaoRecurso, gridBagConstraints1);
				
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = i;
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
				jpnlFonte.add(this.getJtxtDestinacaoRecurso(), gridBagConstraints1);
				
				gridBagConstraints1.gridx = 2;
				gridBagConstraints1.gridy = i;
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				gridBagConstraints1.insets = new Insets(5, 10, 5, 5);
				jpnlFonte.add(this.getJbtnPesqDestinacaoRecurso(), gridBagConstraints1);
				i++;
			}
			// The amount row always comes last, at whatever row the optional block left.
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(jlblValorOrcado, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = i;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 30, 5, 5);
			jpnlFonte.add(this.getJnbrValorOrcado(), gridBagConstraints1);
			
	  }
		return jpnlFonte;
	}

	/**
	 * This method initializes jtxtAnoOrcamento	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtAnoOrcamento() {
		if (jtxtAnoOrcamento == null) {
			jtxtAnoOrcamento = new JTextField();
			// Disabled so it cannot be typed into; getAnoOrcamento fills it.
			jtxtAnoOrcamento.setEnabled(false);
			jtxtAnoOrcamento.setPreferredSize(new Dimension(110, 20));
			jtxtAnoOrcamento.setText(""); //$NON-NLS-1$
		} 
		return jtxtAnoOrcamento;
	}

	/**
	 * This method initializes jtxtUnidadeOrcamentaria	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtUnidadeOrcamentaria() {
		if (jtxtUnidadeOrcamentaria == null) {
			jtxtUnidadeOrcamentaria = new JTextField();
			jtxtUnidadeOrcamentaria.setEnabled(false);
			jtxtUnidadeOrcamentaria.setPreferredSize(new Dimension(310, 20));
			jtxtUnidadeOrcamentaria.setText(""); //$NON-NLS-1$
		} 
		return jtxtUnidadeOrcamentaria;
	}


	/**
	 * This method initializes jtxtProjetoAtividade	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtProjetoAtividade() {
		if (jtxtProjetoAtividade == null) {
			jtxtProjetoAtividade = new JTextField();
			jtxtProjetoAtividade.setEnabled(false);
			jtxtProjetoAtividade.setPreferredSize(new Dimension(310, 20));
			jtxtProjetoAtividade.setText(""); //$NON-NLS-1$
		} 
		return jtxtProjetoAtividade;
	}


	/**
	 * This method initializes jtxtDotacao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtDotacao() {
		if (jtxtDotacao == null) {
			jtxtDotacao = new JTextField();
			jtxtDotacao.setEnabled(false);
			jtxtDotacao.setPreferredSize(new Dimension(110, 20));
			jtxtDotacao.setText(""); //$NON-NLS-1$
		} 
		return jtxtDotacao;
	}

	/**
	 * This method initializes jtxtIndicadorUso	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtIndicadorUso() {
		if (jtxtIndicadorUso == null) {
			jtxtIndicadorUso = new JTextField();
			// Disabled so the value can only come from recieveObjectFromTable or carregarDados,
			// which keeps the text consistent with idIndicadorUso.
			jtxtIndicadorUso.setEnabled(false);
			jtxtIndicadorUso.setPreferredSize(new Dimension(310, 20));
			jtxtIndicadorUso.setText(""); //$NON-NLS-1$
		} 
		return jtxtIndicadorUso;
	}

	/**
	 * Returns the "code - description" display text, not the id.
	 */
	public String getIndicadorUso() {
		return getJtxtIndicadorUso().getText();
	}
	/**
	 * This method initializes jtxtGrupoFontesRecursos	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtGrupoFontesRecursos() {
		if (jtxtGrupoFontesRecursos == null) {
			jtxtGrupoFontesRecursos = new JTextField();
			jtxtGrupoFontesRecursos.setEnabled(false);
			jtxtGrupoFontesRecursos.setPreferredSize(new Dimension(310, 20));
			jtxtGrupoFontesRecursos.setText(""); //$NON-NLS-1$
		} 
		return jtxtGrupoFontesRecursos;
	}
	
	public String getGrupoFontesRecursos() {
		return getJtxtGrupoFontesRecursos().getText();
	}

	/**
	 * This method initializes jtxtEspecificacaoFonteRecurso	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtEspecificacaoFonteRecurso() {
		if (jtxtEspecificacaoFonteRecurso == null) {
			jtxtEspecificacaoFonteRecurso = new JTextField();
			jtxtEspecificacaoFonteRecurso.setEnabled(false);
			jtxtEspecificacaoFonteRecurso.setPreferredSize(new Dimension(310, 20));
			jtxtEspecificacaoFonteRecurso.setText(""); //$NON-NLS-1$
		} 
		return jtxtEspecificacaoFonteRecurso;
	}
	
	public String getEspecificacaoFonteRecurso() {
		return getJtxtEspecificacaoFonteRecurso().getText();
	}

	/**
	 * This method initializes jtxtDestinacaoRecurso	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJtxtDestinacaoRecurso() {
		if (jtxtDestinacaoRecurso == null) {
			jtxtDestinacaoRecurso = new JTextField();
			// Built on first call even when its row is hidden, because clearFields, protegeCampos
			// and removeAll reach it through this getter.
			jtxtDestinacaoRecurso.setEnabled(false);
			jtxtDestinacaoRecurso.setPreferredSize(new Dimension(310, 20));
			jtxtDestinacaoRecurso.setText(""); //$NON-NLS-1$
		} 
		
		return jtxtDestinacaoRecurso;
	}

	/**
	 * This method initializes jnbrValorOrcado	
	 * 	
	 * @return JNumberTextField	
	 */
	private JNumberTextField getJnbrValorOrcado() {
		if (jnbrValorOrcado == null) {
			jnbrValorOrcado = new JNumberTextField(JNumberTextField.MOEDA);
			// The only component this panel creates enabled; desabilitaCampos is the only code
			// here that turns it off.
			jnbrValorOrcado.setEnabled(true);
			jnbrValorOrcado.setPreferredSize(new Dimension(145, 20));
			jnbrValorOrcado.setText(""); //$NON-NLS-1$
		} 
		return jnbrValorOrcado;
	}
	
	/**
	 * Returns the raw field text, which is empty when no amount was typed.
	 */
	public String getValorOrcado() {
		return getJnbrValorOrcado().getText();
	}

	/**
	 * This method initializes jbtnPesqIndicadorUso	
	 * 	
	 * @return JButtonListSelection	
	 */
	private JButtonListSelection getJbtnPesqIndicadorUso() {
		if (jbtnPesqIndicadorUso == null) {
			// The command string LIST_INDICADOR_USO is passed both to the superclass listener and
			// to the button. It must equal the one tested in recieveObjectFromTable and
			// deselectObjectFromTable, or the selection will not be stored.
			jbtnPesqIndicadorUso = new JButtonListSelection(super.getListRequiredActionListener("LIST_INDICADOR_USO", new int[] {200,800}), "Pesquisa Indicador de Uso", "LIST_INDICADOR_USO"); 
			jbtnPesqIndicadorUso.setEnabled(true);
		}
		return jbtnPesqIndicadorUso;
	}
	
	
	/**
	 * This method initializes jbtnPesqGrupoFontesRecursos	
	 * 	
	 * @return JButtonListSelection	
	 */
	private JButtonListSelection getJbtnPesqGrupoFontesRecursos() {
		if (jbtnPesqGrupoFontesRecursos == null) {
			jbtnPesqGrupoFontesRecursos = new JButtonListSelection(super.getListRequiredActionListener("LIST_GRUPO_FONTE_RECURSO", new int[] {200,800}), "Pesquisa Grupo Fonte Recurso", "LIST_GRUPO_FONTE_RECURSO"); 
			jbtnPesqGrupoFontesRecursos.setEnabled(true);
		}
		return jbtnPesqGrupoFontesRecursos;
	}
	
	
	/**
	 * This method initializes jbtnPesqEspecificacaoFonteRecurso	
	 * 	
	 * @return JButtonListSelection	
	 */
	private JButtonListSelection getJbtnPesqEspecificacaoFonteRecurso() {
		if (jbtnPesqEspecificacaoFonteRecurso == null) {
			// Same wiring as the other lookups, under the LIST_ESPECIFICACAO_FONTE_RECURSO
			// command.
			jbtnPesqEspecificacaoFonteRecurso = new JButtonListSelection(super.getListRequiredActionListener("LIST_ESPECIFICACAO_FONTE_RECURSO", new int[] {200,800}), "Pesquisa Especificacao Fonte Recurso", "LIST_ESPECIFICACAO_FONTE_RECURSO"); 
			jbtnPesqEspecificacaoFonteRecurso.setEnabled(true);
		}
		return jbtnPesqEspecificacaoFonteRecurso;
	}
	
	
	/**
	 * This method initializes jbtnPesqDestinacaoRecurso	
	 * 	
	 * @return JButtonListSelection	
	 */
	private JButtonListSelection getJbtnPesqDestinacaoRecurso() {
		if (jbtnPesqDestinacaoRecurso == null) {
			// Only created here when something first asks for it, since getJpnlFonte adds it
			// only for the shown destinacao row.
			jbtnPesqDestinacaoRecurso = new JButtonListSelection(super.getListRequiredActionListener("LIST_DETALHAMENTO_DESTINACAO_RECURSO", new int[] {200,800}), "Pesquisa Detalhamento Destinacao Recurso", "LIST_DETALHAMENTO_DESTINACAO_RECURSO"); 
			jbtnPesqDestinacaoRecurso.setEnabled(true);
		}
		return jbtnPesqDestinacaoRecurso;
	}
	
	/**
	 * Builds a new bean on every call from the panel fields. Only the id is taken from the loaded
	 * record, so anything not held in the form is not carried over. It ends with validate, which
	 * may throw SfingeValidateException.
	 */
	public  FonteRecurso getFonteRecurso() throws SfingeValidateException {

		FonteRecurso                       fonteRecurso = new FonteRecurso();
		if (this.fonteRecurso != null) fonteRecurso.setId(this.fonteRecurso.getId());
		IndicadorUso            indicadorUso = new IndicadorUso();
		EspecificacaoFonteRecurso     especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
		GrupoFontesRecursos      grupoFontesRecursos      = new GrupoFontesRecursos();
		Dotacao dotacao = new Dotacao();
		DetalhamentoDestinacaoRecurso      destinacaoRecurso   = new DetalhamentoDestinacaoRecurso();
			
		// Converts through text, so a numCompetencia beyond int range throws
		// NumberFormatException.
		if (numCompetencia == 0) getCompetenciaProg();
		fonteRecurso.setCompetencia(Integer.parseInt(Long.toString(numCompetencia)));
		// A blank amount is saved as 0.0. When parsing fails, the error is printed and the amount
		// is left unset.
		if (jnbrValorOrcado.getText().trim().equals("")){
			fonteRecurso.setValorOrcado(0.0);
		}	
		else{
			try {
				fonteRecurso.setValorOrcado(jnbrValorOrcado.getNumber().doubleValue());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}	
        
		// The bean's idIndicadorUso field gets only a 0 or 1 presence flag; the real id goes on
		// the nested IndicadorUso.
		if (idIndicadorUso == 0){
			fonteRecurso.idIndicadorUso = 0l;
		}	
		else{
			indicadorUso.setId(idIndicadorUso);
			fonteRecurso.idIndicadorUso = 1l;
		}
		indicadorUso.setCodigoIndicadorUso(codigoIndicadoruso);
		// The description is everything after the first "-" plus one space. For "12 - Livre",
		// indexOf gives 3, and 3 + 2 = 5 yields "Livre".
		if (getJtxtIndicadorUso().getText() != null && !getJtxtIndicadorUso().getText().equals("")){
			indicadorUso.setDescricaoIndicadorUso(getJtxtIndicadorUso().getText().substring(getJtxtIndicadorUso().getText().indexOf("-")+2));
		}
		fonteRecurso.setIndicadorUso(indicadorUso);
		
		// Same presence flag pattern as the indicator: 0 when nothing is chosen, otherwise 1 with
		// the id on the nested bean.
		if (idGrupoFontesRecursos == 0){
			fonteRecurso.idGrupoFontesRecursos = 0l;
		}	
		else{
			grupoFontesRecursos.setId(idGrupoFontesRecursos);
			fonteRecurso.idGrupoFontesRecursos = 1l;
		}	
		grupoFontesRecursos.setCodigoGrupoFontesRecursos(codigoGrupoFontesRecursos);
		if(getJtxtGrupoFontesRecursos().getText() != null && !getJtxtGrupoFontesRecursos().getText().equals("")){
			grupoFontesRecursos.setDescricaoGrupoFontesRecursos(
					getJtxtGrupoFontesRecursos().getText()
					.substring(getJtxtGrupoFontesRecursos()
							.getText().indexOf("-")+2));
		}
		fonteRecurso.setGrupoFontesRecursos(grupoFontesRecursos);
		
		// sem especificacao selecionada o codigo fica vazio
		if (!codigoEspecificacaoFonteRecurso.equals("")){
			// Parses the formatted code kept by recieveObjectFromTable or carregarDados; text that
			// is not a plain integer throws NumberFormatException here.
			especificacaoFonteRecurso.setCodigoEspecificacaoFonteRecurso(Integer.parseInt(codigoEspecificacaoFonteRecurso));
		}
	    if (getJtxtEspecificacaoFonteRecurso().getText() != null && !getJtxtEspecificacaoFonteRecurso().getText().equals("")){
	        especificacaoFonteRecurso.setDescricaoEspecificacaoFonteRecurso(
	        		getJtxtEspecificacaoFonteRecurso()
	        		.getText()
	        		.substring(getJtxtEspecificacaoFonteRecurso()
	        				.getText().indexOf("-")+2));
		}
		// With no specification chosen, the nested bean is dropped (set to null) rather than sent
		// with an empty id.
		if (idEspecificacaoFonteRecurso == -1){
			fonteRecurso.idEspecificacaoFonteRecurso = -1;
			fonteRecurso.setEspecificacaoFonteRecurso(null);
		}	
		else{
			especificacaoFonteRecurso.setId(idEspecificacaoFonteRecurso);
			fonteRecurso.idEspecificacaoFonteRecurso = 1l;
			fonteRecurso.setEspecificacaoFonteRecurso(especificacaoFonteRecurso);
		}
		
		// When isMaiorIgual2007 is false, no destinacao detail is set at all.
		if (super.isMaiorIgual2007()) {
			if (super.isMaiorIgual2010() && isEsferaMunicipal()) { 
				// For the hidden-row case, id 1 is sent regardless of any earlier selection, with
				// no code or description.
				destinacaoRecurso.setId(1);
			}else {
				// Copies the current selection, which may still be -1 when nothing was chosen;
				// validate decides whether that is accepted.
				destinacaoRecurso.setId(idDetalhamentoDestinacaoRecurso);
				destinacaoRecurso.setCodigoDetalhamentoDestinacaoRecurso(codigoDetalhamentoDestinacaoRecurso);
				if (!getJtxtDestinacaoRecurso().getText().equals("")) {
					destinacaoRecurso.setDescricaoDetalhamentoDestinacaoRecurso(getJtxtDestinacaoRecurso().getText().substring(getJtxtDestinacaoRecurso().getText().indexOf("-")+2));
				}	
			}
			fonteRecurso.setDetalhamentoDestinacaoRecurso(destinacaoRecurso);
		
		}
		
		// Only the id of the dotacao is sent; it comes from the public identificadorDotacao.
		dotacao.setId(identificadorDotacao);
		fonteRecurso.setDotacao(dotacao);
		
		fonteRecurso.validate();
		return fonteRecurso;
	}
	
	/**
	 * Has a side effect: it stores the released competence number in numCompetencia. The return
	 * value is that competence's final date, formatted by Util.formataDataAAAAMMDD.
	 */
	public String getCompetenciaProg() throws SfingeValidateException {
		numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		return (Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia()));
	}	
	/**
	 * Copies the PRI_LIST_ORCAMENTO result into a list and shows the year of the first entry whose
	 * id equals identificadorOrcamento. If nothing matches, the text is left unchanged, and an
	 * action failure is only printed. It writes to jtxtAnoOrcamento directly, so the layout must
	 * already be built.
	 */
	public void getAnoOrcamento(){
		
		List orcamentos = new ArrayList();
		RetornoOKOrcamento retorno;
		try {
			retorno = (RetornoOKOrcamento) super.executeAction("PRI_LIST_ORCAMENTO");
			Iterator it = retorno.getListOrcamento().iterator();	
			while (it.hasNext())
				orcamentos.add(it.next());
			for(int i=0;i<orcamentos.size();i++){
				if (((Orcamento) orcamentos.get(i)).getId() == identificadorOrcamento ){
					jtxtAnoOrcamento.setText(Integer.toString(((Orcamento) orcamentos.get(i)).getDataAno()));
					// Setting i to the list size ends the loop after the first match.
					i = orcamentos.size();
				}
			}	
		} 
		catch (SfingeScreenException e) {
			e.printStackTrace();
		}	
	}
	public void getUnidadeOrcamentaria(){
		List list = new ArrayList();
		RetornoOKUnidadeOrcamentaria retorno;
		try {
			retorno = (RetornoOKUnidadeOrcamentaria) super.executeAction("LIST_UNIDADE_ORCAMENTARIA");
			Iterator it = retorno.getListUnidadeOrcamentaria().iterator();	
			while (it.hasNext())list.add(it.next());
			for(int i=0;i<list.size();i++){
				if (((UnidadeOrcamentaria) list.get(i)).getId() == identificadorOrcamentaria ){
					// Shown as "code - description", matching the lookup fields' format.
					jtxtUnidadeOrcamentaria.setText(Integer.toString(((UnidadeOrcamentaria) list.get(i)).getCodigoUnidadeOrcamentaria()) + " - " + ((UnidadeOrcamentaria) list.get(i)).getDescricaoUnidadeOrcamentaria());
					jtxtUnidadeOrcamentaria.select(0, 0);
					i = list.size();
				}
			}
		} 
		catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}
	public void getProjetoAtividade(){
		List list = new ArrayList();
		RetornoOKProjetoAtividade retorno;
		try {
			retorno = (RetornoOKProjetoAtividade) super.executeAction("LIST_PROJETO_ATIVIDADE");
			Iterator it = retorno.getListProjetoAtividade().iterator();	
			while (it.hasNext())list.add(it.next());
			for(int i=0;i<list.size();i++){
				if (((ProjetoAtividade) list.get(i)).getId() == identificadorProjetoAtividade ){
					// Shown as the action type description, then " - ", then the project number.
					jtxtProjetoAtividade.setText(((ProjetoAtividade) list.get(i)).getTipoAcao().getDescricaoTipoAcao() + " - " + Integer.toString(((ProjetoAtividade) list.get(i)).getNumeroProjetoAtividade()));
					jtxtProjetoAtividade.select(0, 0);
					i = list.size();
				}
			}		
		} 
		catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows the dotacao whose id equals identificadorDotacao as a dotted code.
	 */
	public void getDotacao(){
		List list = new ArrayList();
		
		ListTableRetornoOK retorno;
		try {
			
			retorno = (ListTableRetornoOK) super.executeAction("LIST_DOTACAO");
			Iterator it = retorno.getListResults().iterator();
			while (it.hasNext())list.add(it.next());
			for(int i=0;i<list.size();i++){
				if (((Dotacao) list.get(i)).getId() == identificadorDotacao){
					NumberFormat nFormat = null;
					nFormat = NumberFormat.getInstance();
					nFormat.setMinimumIntegerDigits(2);
					nFormat.setMaximumIntegerDigits(2);
					String strDotacao = String.valueOf(((Dotacao) list.get(i)).getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica()) + '.';
					strDotacao += String.valueOf(((Dotacao) list.get(i)).getGrupoNaturezaDespesa().getCodigoGrupoNatureza()) + '.';
					strDotacao += String.valueOf(nFormat.format (((Dotacao) list.get(i)).getModalidadeAplicacao().getCodigoModalidadeAplicacao())); 
					if( ((Dotacao) list.get(i)).getElementoDespesa() != null) {
						strDotacao += '.' + String.valueOf(nFormat.format (((Dotacao) list.get(i)).getElementoDespesa().getCodigoElemento()));
					}
					jtxtDotacao.setText(strDotacao);
					i = list.size();
				}
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}		
	 /**
	  * Only for new records, since edited records have their lookups locked. It assumes the
	  * button's first child is a JButton, or the cast throws ClassCastException.
	  */
	 public void posicionaFocusInicial(){
		 if (!isAlterar){
		 ((JButton) jbtnPesqIndicadorUso.getComponent(0)).requestFocus();
		 }
	 }
	 public void pocisionaFocusPosErro(long codigoErro){
   	  // Maps a validation error code to the field to focus. Codes not listed here leave the focus
   	  // where it is.
   	  if (codigoErro == 2001L){
   		  ((JButton) jbtnPesqIndicadorUso.getComponent(0)).requestFocus();
   	  }else if (codigoErro == 2002L){
   		  ((JButton) jbtnPesqGrupoFontesRecursos.getComponent(0)).requestFocus();
   	  }else if (codigoErro == 2003L){
   		  ((JButton) jbtnPesqEspecificacaoFonteRecurso.getComponent(0)).requestFocus();
   	  }else if (codigoErro == 51301L){
   		  ((JButton) jbtnPesqDestinacaoRecurso.getComponent(0)).requestFocus();
   	  }else if (codigoErro == 2004L) {
   		  jnbrValorOrcado.requestFocus();
   	  }
     }
	
	 /**
	  * Tears the panel down. It strips listeners from this panel and its components, then empties
	  * each child container. The getters return the existing components, except any not yet built,
	  * which they create first.
	  */
	 @Override
	 public void removeAll(){
		 super.removeAll();
		 SwingUtils.removeAllListeners(this);
		 SwingUtils.removeAllListeners(getJbtnPesqDestinacaoRecurso());
		 SwingUtils.removeAllListeners(getJbtnPesqEspecificacaoFonteRecurso());
		 SwingUtils.removeAllListeners(getJbtnPesqGrupoFontesRecursos());
		 SwingUtils.removeAllListeners(getJbtnPesqIndicadorUso());
		 SwingUtils.removeAllListeners(getJnbrValorOrcado());
		 
		 SwingUtils.removeAllListeners(getJPanel());
		 SwingUtils.removeAllListeners(getJtxtAnoOrcamento());
		 SwingUtils.removeAllListeners(getJtxtDotacao());
		 SwingUtils.removeAllListeners(getJtxtDestinacaoRecurso());
		 SwingUtils.removeAllListeners(getJtxtEspecificacaoFonteRecurso());
		 SwingUtils.removeAllListeners(getJtxtGrupoFontesRecursos());
		 SwingUtils.removeAllListeners(getJtxtIndicadorUso());
		 SwingUtils.removeAllListeners(getJtxtProjetoAtividade());
		 SwingUtils.removeAllListeners(getJtxtUnidadeOrcamentaria());
		 SwingUtils.removeAllListeners(getJpnlFonte());

		 getJbtnPesqDestinacaoRecurso().removeAll();
		 getJbtnPesqEspecificacaoFonteRecurso().removeAll();
		 getJbtnPesqGrupoFontesRecursos().removeAll();
		 getJbtnPesqIndicadorUso().removeAll();
		 getJnbrValorOrcado().removeAll();
		 getJbtnPesqIndicadorUso().removeAll();
		 getJPanel().removeAll();
		 getJtxtAnoOrcamento().removeAll();
		 getJtxtDotacao().removeAll();
		 getJtxtDestinacaoRecurso().removeAll();
		 getJtxtEspecificacaoFonteRecurso().removeAll();
		 getJtxtGrupoFontesRecursos().removeAll();
		 getJtxtIndicadorUso().removeAll();
		 getJtxtProjetoAtividade().removeAll();
		 getJtxtUnidadeOrcamentaria().removeAll();
		 getJpnlFonte().removeAll();
		 
	 }
/**
 * Locks the lookups of a loaded record. The destinacao button goes through its getter because
 * getJpnlFonte may never have built it, while the other three are always built during layout.
 */
public void protegeCampos (){
	jbtnPesqEspecificacaoFonteRecurso.setEnabled(false);
	getJbtnPesqDestinacaoRecurso().setEnabled(false);
	jbtnPesqIndicadorUso.setEnabled(false);
	jbtnPesqGrupoFontesRecursos.setEnabled(false);	
}
/**
 * Reverses protegeCampos; it uses the getter for the destinacao button for the same reason.
 */
public void desprotegeCampos (){
	jbtnPesqEspecificacaoFonteRecurso.setEnabled(true);
	getJbtnPesqDestinacaoRecurso().setEnabled(true);
	jbtnPesqIndicadorUso.setEnabled(true);
	jbtnPesqGrupoFontesRecursos.setEnabled(true);		
}
	/**
	 * Método para carregar os dados na tela, quando a função é alterar.
	 * 
	 */
	public void carregarDados(){
	    // Fills the form from fonteRecurso, then locks the lookups first. The nested indicator,
	    // group and specification beans must not be null, while the destinacao detail is optional.
	    // Each text is written only when the field is empty, so text already shown is kept.
	    if (fonteRecurso.getId()!=0){
	 		protegeCampos();
	 		codigoEspecificacaoFonteRecurso = fonteRecurso.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecursoFormatado();
			codigoIndicadoruso = fonteRecurso.getIndicadorUso().getCodigoIndicadorUso();
			codigoGrupoFontesRecursos = fonteRecurso.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos();
			idIndicadorUso = fonteRecurso.getIndicadorUso().getId();
			idGrupoFontesRecursos = fonteRecurso.getGrupoFontesRecursos().getId();
			idEspecificacaoFonteRecurso = fonteRecurso.getEspecificacaoFonteRecurso().getId();
			if (fonteRecurso.getDetalhamentoDestinacaoRecurso() != null){
				idDetalhamentoDestinacaoRecurso = fonteRecurso.getDetalhamentoDestinacaoRecurso().getId();
				codigoDetalhamentoDestinacaoRecurso = fonteRecurso.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecurso();
			}	
			if (jtxtIndicadorUso.getText() ==null || jtxtIndicadorUso.getText().equals("")){
				jtxtIndicadorUso.setText(fonteRecurso.getIndicadorUso().getCodigoIndicadorUso()+" - "+fonteRecurso.getIndicadorUso().getDescricaoIndicadorUso());
				jtxtIndicadorUso.select(0, 0);
			}		
			if (jtxtGrupoFontesRecursos.getText() ==null || jtxtGrupoFontesRecursos.getText().equals("")){
				jtxtGrupoFontesRecursos.setText(
						fonteRecurso.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos()+
						" - "+
						fonteRecurso.getGrupoFontesRecursos().getDescricaoGrupoFontesRecursos());
				jtxtGrupoFontesRecursos.select(0, 0);
			}		
			if (jtxtEspecificacaoFonteRecurso.getText() ==null || jtxtEspecificacaoFonteRecurso.getText().equals("")){
				jtxtEspecificacaoFonteRecurso.setText(fonteRecurso.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecursoFormatado()+" - "+fonteRecurso.getEspecificacaoFonteRecurso().getDescricaoEspecificacaoFonteRecurso());
				jtxtEspecificacaoFonteRecurso.select(0, 0);
			}		
			if ((getJtxtDestinacaoRecurso().getText() ==null || getJtxtDestinacaoRecurso().getText().equals(""))
				&& fonteRecurso.getDetalhamentoDestinacaoRecurso() !=null){			
				getJtxtDestinacaoRecurso().setText(fonteRecurso.getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecursoFormatado()+" - "+fonteRecurso.getDetalhamentoDestinacaoRecurso().getDescricaoDetalhamentoDestinacaoRecurso() );
				getJtxtDestinacaoRecurso().select(0, 0);
			}
			// Shows the stored amount through Util.formataCurrency.
			jnbrValorOrcado.setText(Util.formataCurrency(fonteRecurso.getValorOrcado()));
			// Adds the record's competence to the frame title; clearFields removes it again.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),fonteRecurso.getCompetencia()));
	    }else{
	    	// For a new record the form is cleared instead.
	    	clearFields();
	    }	
	}
	
	/**
	 * Only replaces the reference; the form is not refreshed until carregarDados runs.
	 */
	public void setFonteRecurso(FonteRecurso fonteRecurso){
		this.fonteRecurso = fonteRecurso;
	}
	public FonteRecurso getfonteRecurso(){
		return this.fonteRecurso;
	}	
	public long getNumcompetencia(){
		return numCompetencia;
	}
	
	
	/**
	 * True when the loaded record's competence differs from numCompetencia. For example, a record
	 * with competence 5 and numCompetencia 6 gives true.
	 */
	public boolean testaCompetencia(){

		if (fonteRecurso.getCompetencia()!=numCompetencia)
			return true;	    	
		return false;
	}
	
	/**
	 * Carries only the id of the loaded record, without form values and without calling validate.
	 */
	public FonteRecurso getFonteRecursoID() throws SfingeValidateException {
		FonteRecurso  fonteRecurso = new FonteRecurso();
		fonteRecurso.setId( this.fonteRecurso.getId()    );
		return fonteRecurso;
		
	}
	
	/**
	 * Disables every field and button, including the amount field. Any component whose row was
	 * hidden is created by its getter first.
	 */
	public void desabilitaCampos(){
		
		this.getJtxtAnoOrcamento().setEnabled(false);
		this.getJtxtUnidadeOrcamentaria().setEnabled(false);
		this.getJtxtProjetoAtividade().setEnabled(false);
		this.getJtxtDotacao().setEnabled(false);
		this.getJtxtIndicadorUso().setEnabled(false);
		this.getJtxtGrupoFontesRecursos().setEnabled(false);
		this.getJtxtEspecificacaoFonteRecurso().setEnabled(false);
		this.getJtxtDestinacaoRecurso().setEnabled(false);
		this.getJnbrValorOrcado().setEnabled(false);
				
		this.getJbtnPesqIndicadorUso().setEnabled(false);
		this.getJbtnPesqGrupoFontesRecursos().setEnabled(false);
		this.getJbtnPesqEspecificacaoFonteRecurso().setEnabled(false);
		this.getJbtnPesqDestinacaoRecurso().setEnabled(false);
		
	} 
	
}
