/*
 * Builds a Swing form for creating or editing one PrevisaoReceita of a budget unit. The
 * constructor copies ids from an existing record. It then lazily builds a scroll pane around a
 * grid whose optional rows depend on year and sphere checks inherited from PnlInner. Each lookup
 * button sends a command string to the framework, which calls back recieveObjectFromTable or
 * deselectObjectFromTable with the same string to fill a text field and store an id or object.
 * getPrevisaoReceita later turns that stored state into a new, validated bean, and numCompetencia
 * must first be set through getCompetenciaProg or getCompetenciaBim.
 */
package br.gov.sc.tce.esfinge.desktop.application.loa.previsaoReceita;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.loa.beans.Orcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.PrevisaoReceita;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKOrcamento;
import br.gov.sc.tce.esfinge.common.application.loa.beans.RetornoOKUnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.loa.beans.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Relies on PnlInner for lookup listeners, action-button toggles and the year and sphere checks.
 * Every widget is created lazily by its getter and cached in the fields below.
 */
public class PnlCadPrevisaoReceita extends PnlInner {

	private JPanel jPanel = null;

	private JPanel pnlCadastro = null;

	private JTextField jtxtAnoOrcam = null;

	private JTextField jtxtUnidade = null;

	private JTextField jtxtEspecReceita = null;

	private JTextField jtxtIndicador = null;

	private JTextField jtxtGrupoFonte = null;

	private JTextField jtxtEspecFonte = null;
	
	private JTextField jtxtDetalheDestinacaoRecurso = null;

	private JNumberTextField jtxtValorReceita = null;
	
	private JButtonListSelection jbtnEspecReceita = null;

	private JButtonListSelection jbtnIndicador = null;

	private JButtonListSelection jbtnGrupoFonte = null;

	private JButtonListSelection jbtnEspecFonte = null;
	
	private JButtonListSelection jbtnDetalheDestinacaoRecurso;

	/**
	 * Record being edited. It is never null after the constructor, and a getId() of 0 marks a new,
	 * unsaved record everywhere in the class.
	 */
	private PrevisaoReceita previsaoReceita;
	
	/**
	 * Yes/no pair for a deducting revenue. From 2008 on, getPnlTipoDeducao builds it with labels.
	 * Before that it is created bare and never shown, so setBotoes and clearFields can still call
	 * it.
	 */
	private JRadioButton deducaoSim;
	private JRadioButton deducaoNao;
	private ButtonGroup receitaDeducaoGroup;
	private JTextField jtxtTipoDeducao;
	private JButtonListSelection jbtnTipoDeducao;
	private JPanel pnlTipoDeducao;

	/**
	 * Number of the released competência, set only by getCompetenciaProg and getCompetenciaBim.
	 * getPrevisaoReceita stores it in the bean and carregaDados compares it with the record's own
	 * period. It stays 0 until one of those two methods runs.
	 */
	public long numCompetencia;
	
	private boolean isAlteracao = false;
	
	/**
	 * Selected lookup ids, where 0 means nothing is chosen. The constructor,
	 * recieveObjectFromTable, deselectObjectFromTable and clearFields keep them in step, and
	 * getPrevisaoReceita reads them.
	 */
	public long idEspecReceita = 0;
	
	public long idIndicador = 0;
	
	public long idGrupoFonte = 0;
	
	/**
	 * Unlike the other ids, this one uses -1 rather than 0 to mean no choice. Every reset and
	 * every check for this field must use -1.
	 */
	public long idEspecFonte = -1;

	private JScrollPane scrollPanel;

	/**
	 * Ids of the budget and the budget unit. getAnoOrcamento and getUnidadeOrcamentaria search for
	 * them to fill the read-only year and unit fields.
	 */
	public long identificadorOrcamento = 0;
	
	public long identificadorOrcamentaria = 0;

	/**
	 * These three are kept as whole objects, not ids, because their text is rebuilt from them.
	 * especificacaoReceita and tipoDeducaoReceita together feed montaTextoEspecificacao.
	 */
	private DetalhamentoDestinacaoRecurso detalheDestinacaoRecurso;

	private TipoDeducaoReceita tipoDeducaoReceita;

	private EspecificacaoReceita especificacaoReceita;

	/**
	 * A null record starts a new one. Otherwise every nested object read below must be non-null,
	 * or the constructor throws NullPointerException. isAlteracao must be set before initialize,
	 * because building the grid calls carregaDados when it is true.
	 */
	public PnlCadPrevisaoReceita(FrmGeneric frmGeneric, PrevisaoReceita previsaoReceita, boolean isAlteracao) {
		super(frmGeneric);
		this.previsaoReceita=previsaoReceita;
		
		if(previsaoReceita == null){
			this.previsaoReceita=new PrevisaoReceita();
		}else{
			identificadorOrcamento = previsaoReceita.getUnidadeOrcamentaria().getOrcamento().getId();
			identificadorOrcamentaria = previsaoReceita.getUnidadeOrcamentaria().getId();
			idEspecReceita = previsaoReceita.getEspecificacaoReceita().getId();
			idIndicador = previsaoReceita.getIndicadorUso().getId();
			idGrupoFonte = previsaoReceita.getGrupoFontesRecursos().getId();
			idEspecFonte = previsaoReceita.getEspecificacaoFonteRecurso().getId();
		}
		this.isAlteracao = isAlteracao;
		// Builds the whole widget tree now, so later methods can use fields such as jtxtAnoOrcam
		// and jbtnEspecReceita directly.
		initialize();
	}

	private void initialize() {
		add(this.getJScrollPanel(), null);
	}

	/**
	 * Scrolls vertically only; content wider than the view is clipped rather than scrolled.
	 */
	private JScrollPane getJScrollPanel() {
		if(scrollPanel == null){
			scrollPanel = new JScrollPane(this.getJPanel(),
					         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return scrollPanel;
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Gives the framework the command names for this screen's action buttons and whether it
		// opens in edit mode. GenericPnlInit interprets the six booleans and the empty fourth
		// name.
		return new GenericPnlInit(true, true, true, false, true, true,
				"INCLUIR_PREVISAO_RECEITA", "ALTERAR_PREVISAO_RECEITA", 
				"EXCLUIR_PREVISAO_RECEITA", "",	"CANCELAR_PREVISAO_RECEITA", 
				"NOVA_PREVISAO_RECEITA", isAlteracao);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		// A fresh bean has getId() 0, so later saves create a record rather than update one. Each
		// id returns to its own empty marker: -1 for idEspecFonte, 0 for the others. The year and
		// unit fields keep their text.
		this.previsaoReceita= new PrevisaoReceita();
		this.jtxtEspecReceita.setText("");
		idEspecReceita=0;
		this.jtxtIndicador.setText("");
		idIndicador=0;
		this.jtxtGrupoFonte.setText("");
		idGrupoFonte=0;
		this.jtxtEspecFonte.setText("");
		idEspecFonte=-1;
		this.jtxtValorReceita.setText("");
		this.getJtxtDetalheDestincaoRecurso().setText("");
		this.getJtxtTipoDeducao().setText("");
		this.detalheDestinacaoRecurso = null;
		this.tipoDeducaoReceita = null;
		this.especificacaoReceita = null;
		// deducaoNao exists in every year because getPnlCadastro creates a bare pair before 2008.
		// setSelected fires no action listener, so the deduction-type button is disabled
		// explicitly on the next line.
		this.deducaoNao.setSelected(true);
		this.getJbtnTipoDeducao().setEnabled(false);
		// Re-enables the lookup buttons that carregaDados locks for a loaded record.
		this.setBotoes(true);
		
		// Strips the competência suffix that carregaDados adds to the window title.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

  @Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// The command is the string each lookup button was built with, and it picks which field to
		// fill. For the revenue specification the object itself is kept, because
		// montaTextoEspecificacao needs it again when a deduction type is picked or cleared.
		// select(0,0) scrolls long text back to its start.
		if (command.equals("LIST_ESPECIFICACAO_RECEITA")) {
			this.especificacaoReceita=(EspecificacaoReceita) listTableObject;
			this.getTxtEspecReceita().setText(montaTextoEspecificacao());
			this.getTxtEspecReceita().select(0,0);
			this.idEspecReceita=((EspecificacaoReceita)listTableObject).getId();
		}

		// For use indicator, source group and source specification, only the id is kept; the text
		// shows code and description.
		if (command.equals("LIST_INDICADOR_USO")) {
			this.getTxtIndicador().setText(
					((IndicadorUso) listTableObject).getCodigoIndicadorUso() + " - "
							+ ((IndicadorUso) listTableObject).getDescricaoIndicadorUso());
			this.getTxtIndicador().select(0,0);
			this.idIndicador=((IndicadorUso)listTableObject).getId();
		}

		if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
			this.getTxtGrupoFonte().setText(
					((GrupoFontesRecursos) listTableObject).getCodigoGrupoFontesRecursos() + " - "
							+ ((GrupoFontesRecursos) listTableObject)
									.getDescricaoGrupoFontesRecursos());
			this.getTxtGrupoFonte().select(0,0);
			this.idGrupoFonte=((GrupoFontesRecursos)listTableObject).getId();
		}
		if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
			this.getTxtEspecFonte().setText(
					((EspecificacaoFonteRecurso) listTableObject).getCodigoEspecificacaoFonteRecursoFormatado()
						+ " - "
						+ ((EspecificacaoFonteRecurso) listTableObject)
								.getDescricaoEspecificacaoFonteRecurso());
			this.getTxtEspecFonte().select(0,0);
			this.idEspecFonte=((EspecificacaoFonteRecurso)listTableObject).getId();
		}
		else if(command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")){
			this.detalheDestinacaoRecurso = (DetalhamentoDestinacaoRecurso)listTableObject;
			this.getJtxtDetalheDestincaoRecurso().setText(detalheDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado() + " - "
					+ detalheDestinacaoRecurso.getDescricaoDetalhamentoDestinacaoRecurso());
			this.getJtxtDetalheDestincaoRecurso().select(0, 0);
			((JButton)this.getJbtnDetalheDestincaoRecurso().getComponent(0)).requestFocus();
		}
		else if(command.equals("LIST_TIPO_DEDUCAO_RECEITA")){
			this.tipoDeducaoReceita = (TipoDeducaoReceita)listTableObject;
			this.getJtxtTipoDeducao().setText(tipoDeducaoReceita.getCodigoFormatado() + " - "
					+ tipoDeducaoReceita.getDescricao());
			this.getJtxtTipoDeducao().select(0, 0);
			this.getTxtEspecReceita().setText(montaTextoEspecificacao());
			this.getTxtEspecReceita().select(0, 0);
			((JButton)this.getJbtnTipoDeducao().getComponent(0)).requestFocus();
		}
	}
  
  /**
   * <p>Método que monta o texto a ser exibido de acordo com as seleções feitas pelo usuário.
   * Se o Tipo de Dedução não for selecionado será concatenado o código e a descrição da especificação
   * da receita tirando "Deducao da receita" pois a receita não é Dedução. Caso contrário, será montado
   * Deducao da Receita + Descrição da Especificação de Receita.</p>
   * 
   * @return Texto montado
   */
  private String montaTextoEspecificacao(){
	  // Yields an empty string when no specification is chosen, for example after clearFields, so
	  // callers can always use the result as field text.
	  String retorno = "";
	  if(especificacaoReceita==null){
			retorno = "";
		}
		else{
			if(tipoDeducaoReceita==null){
				// o tipo de deducao eh nulo, logo a receita nao eh dedutora
				retorno = Util.formataNatureza(especificacaoReceita.getCodigoEspecificacaoReceita()) + " - " +
				especificacaoReceita.getDescricaoEspecificacaoReceita(); 
			}
			else{
				// o tipo de deducao eh valido, logo essa receita eh uma receita dedutora
				retorno = Util.formataNatureza(especificacaoReceita.getCodigoEspecificacaoReceita()) + " - " +
				"Deducao da Receita - " +
				especificacaoReceita.getDescricaoEspecificacaoReceita();
			}
		}
	  return retorno;
  }

  @Override
	public void deselectObjectFromTable(String command) {
		// Undoes one lookup choice. It resets the same state recieveObjectFromTable set for that
		// command, using the same empty markers as clearFields.
		if (command.equals("LIST_ESPECIFICACAO_RECEITA")) {
			this.especificacaoReceita = null;
			this.getTxtEspecReceita().setText("");
			this.idEspecReceita=0;
		}
		if (command.equals("LIST_INDICADOR_USO")) {
			this.getTxtIndicador().setText("");
			this.idIndicador=0;
		}
		if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
			this.getTxtGrupoFonte().setText("");
			this.idGrupoFonte=0;
		}
		if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
			this.getTxtEspecFonte().setText("");
			this.idEspecFonte=-1;
		}
		if(command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")){
			this.detalheDestinacaoRecurso = null;
			this.getJtxtDetalheDestincaoRecurso().setText("");
		}
		// Clearing the deduction type rebuilds the specification text without the deduction
		// prefix.
		if (command.equals("LIST_TIPO_DEDUCAO_RECEITA")) {
			this.getJtxtTipoDeducao().setText("");
			this.tipoDeducaoReceita = null;
			this.getTxtEspecReceita().setText(montaTextoEspecificacao());
			this.getTxtEspecReceita().select(0, 0);
		}
	}

	private JPanel getJPanel() {
		// Wrapper with default GridBagLayout constraints, so the form sits centered inside the
		// scroll pane.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.add(this.getPnlCadastro());
		}
		return jPanel;
	}

	private JPanel getPnlCadastro() {
		// Lays out the form in two passes that share the row counter i: labels go in column 0,
		// then fields in column 1 and lookup buttons in column 2. The conditions for optional rows
		// must match in both passes, or labels and fields land on different rows. Example for 2008
		// or later and not a municipal 2010+ entity: year 0, unit 1, deduction radio 2, deduction
		// type 3, specification 4, use 5, group 6, source 7, detail 8, value 9.
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel();
			pnlCadastro.setLayout(new GridBagLayout());
			
			JLabel jlblAno = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.1"));
			JLabel jlblUnidade = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.2"));
			JLabel jlblEspecReceita = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.3"));
			JLabel jlblIndicador = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.4"));
			JLabel jlblGrupoFonte = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.5"));
			JLabel jlblEspecFonte = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.6"));
			JLabel jlblValorReceita = new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.7"));
			JLabel jlblDetalheDestinacaoRecurso =  new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.10"));
			JLabel jlblIndicadorDeducao =  new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.11"));
			JLabel jlblDeducao =  new JLabel(MessagesApplication
					.getString("PnlCadPrevisaoReceita.12"));

			int i = 0;
			// One constraints object is reused for every add. GridBagLayout copies it when a
			// component is added, so any field changed afterwards affects only later components.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			pnlCadastro.add(jlblAno, gridBagConstraints);
			
			i++;
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(jlblUnidade, gridBagConstraints);
			
			
			// Rows for the deduction radio pair and the deduction type exist only from 2008 on.
			if(isMaiorIgual2008()){
				i++;
				
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = i;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(5, 5, 0, 5);
				pnlCadastro.add(jlblIndicadorDeducao, gridBagConstraints);
				
				i++;
				
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = i;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(5, 5, 0, 5);
				pnlCadastro.add(jlblDeducao, gridBagConstraints);
			}
			
			i++;
				
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(jlblEspecReceita, gridBagConstraints);
			
			i++;

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			pnlCadastro.add(jlblIndicador, gridBagConstraints);
			
			i++; 
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(jlblGrupoFonte, gridBagConstraints);
			
			i++; 
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(jlblEspecFonte, gridBagConstraints);
			
			// The detail row appears from 2007 on, except for municipal entities from 2010. For
			// those, getPrevisaoReceita fills the detail itself.
			if(super.isMaiorIgual2007()){
				if(!(super.isMaiorIgual2010() && isEsferaMunicipal())){
					i++;
					
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = i;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(5, 5, 5, 5);
					pnlCadastro.add(jlblDetalheDestinacaoRecurso, gridBagConstraints);
				}
			}

			i++; 
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			pnlCadastro.add(jlblValorReceita, gridBagConstraints);

			// The second pass restarts at row 0 so each field lines up with its label.
			i = 0; 
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			pnlCadastro.add(this.getTxtAnoOrcam(), gridBagConstraints);

			i++; 
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtUnidade(), gridBagConstraints);
			
			if(isMaiorIgual2008()){
				i++; 
				
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = i;
				gridBagConstraints.gridwidth = 4;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(5, 5, 0, 5);
				pnlCadastro.add(getPnlTipoDeducao(), gridBagConstraints);
				
				i++; 
				
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = i;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(5, 5, 0, 5);
				pnlCadastro.add(this.getJtxtTipoDeducao(), gridBagConstraints);
				
				gridBagConstraints.gridx = 2;
				gridBagConstraints.gridy = i;
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				gridBagConstraints.insets = new Insets(5, 5, 0, 5);
				pnlCadastro.add(this.getJbtnTipoDeducao(), gridBagConstraints);
			}
			else{
				deducaoNao = new JRadioButton();
				deducaoSim = new JRadioButton();
			}

			i++; 
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtEspecReceita(), gridBagConstraints);
			
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getJbtnEspecReceita(), gridBagConstraints);

			i++; 
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtIndicador(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getJbtnIndicador(), gridBagConstraints);
			
			i++;
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtGrupoFonte(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getJbtnGrupoFonte(), gridBagConstraints);
			
			i++;
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtEspecFonte(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getJbtnEspecFonte(), gridBagConstraints);
			
			if(super.isMaiorIgual2007()){
				if(!(super.isMaiorIgual2010() && isEsferaMunicipal())){
					i++;
					
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = i;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(5, 5, 0, 5);
					pnlCadastro.add(this.getJtxtDetalheDestincaoRecurso(), gridBagConstraints);
					
					gridBagConstraints.gridx = 2;
					gridBagConstraints.gridy = i;
					gridBagConstraints.anchor = GridBagConstraints.EAST;
					gridBagConstraints.insets = new Insets(5, 5, 5, 5);
					pnlCadastro.add(this.getJbtnDetalheDestincaoRecurso(), gridBagConstraints);
				}
			}

			i++;
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = i;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			pnlCadastro.add(this.getTxtValorReceita(), gridBagConstraints);

			// In edit mode the loaded record fills the fields as soon as they exist. validaBotoes
			// is false because numCompetencia is still 0 during construction.
			if(isAlteracao){
				carregaDados(false);
			}
		}
		return pnlCadastro;
	}
	
	private Component getPnlTipoDeducao() {
		// Puts the yes/no pair in one ButtonGroup, so exactly one stays selected, starting on no
		// with the type lookup disabled. deducaoSim unlocks the type lookup and deducaoNao clears
		// any chosen type.
		if(pnlTipoDeducao == null){
			pnlTipoDeducao = new JPanel(new GridLayout(1, 2, 20, 0));
			receitaDeducaoGroup = new ButtonGroup();
			
			deducaoSim = new JRadioButton(MessagesApplication.getString("PnlCadResponsavelUnidadeGestora.7"));
			deducaoSim.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					deducaoSimActionPerformed(e);
				}
			});
			
			deducaoNao = new JRadioButton(MessagesApplication.getString("PnlCadResponsavelUnidadeGestora.8"));
			deducaoNao.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					deducaoNaoActionPerformed(e);
				}
			});
			
			receitaDeducaoGroup.add(deducaoSim);
			receitaDeducaoGroup.add(deducaoNao);
			
			pnlTipoDeducao.add(deducaoSim);
			pnlTipoDeducao.add(deducaoNao);
			deducaoNao.setSelected(true);
			this.getJbtnTipoDeducao().setEnabled(false);
		}
		return pnlTipoDeducao;
	}

	private JTextField getTxtAnoOrcam() {
		// The text fields are read-only. Lookups, getAnoOrcamento or getUnidadeOrcamentaria fill
		// them.
		if (jtxtAnoOrcam == null) {
			jtxtAnoOrcam = new JTextField();
			jtxtAnoOrcam.setEnabled(false);
			jtxtAnoOrcam.setPreferredSize(new Dimension(110, 20));
			jtxtAnoOrcam.setText("");
		}
		return jtxtAnoOrcam;
	}

	public String getAnoOrcam() {
		return getTxtAnoOrcam().getText();
	}

	private JTextField getTxtUnidade() {
		if (jtxtUnidade == null) {
			jtxtUnidade = new JTextField();
			jtxtUnidade.setEnabled(false);
			jtxtUnidade.setPreferredSize(new Dimension(310, 20));
			jtxtUnidade.setText("");
		}
		return jtxtUnidade;
	}

	public String getUnidade() {
		return getTxtUnidade().getText();
	}

	private JTextField getTxtEspecReceita() {
		if (jtxtEspecReceita == null) {
			jtxtEspecReceita = new JTextField();
			jtxtEspecReceita.setEnabled(false);
			jtxtEspecReceita.setPreferredSize(new Dimension(310, 20));
			jtxtEspecReceita.setText("");
		}
		return jtxtEspecReceita;
	}

	public String getEspecReceita() {
		return getTxtEspecReceita().getText();
	}

	private JTextField getTxtIndicador() {
		if (jtxtIndicador == null) {
			jtxtIndicador = new JTextField();
			jtxtIndicador.setEnabled(false);
			jtxtIndicador.setPreferredSize(new Dimension(310, 20));
			jtxtIndicador.setText("");
		}
		return jtxtIndicador;
	}

	public String getIndicador() {
		return getTxtIndicador().getText();
	}

	private JTextField getTxtGrupoFonte() {
		if (jtxtGrupoFonte == null) {
			jtxtGrupoFonte = new JTextField();
			jtxtGrupoFonte.setEnabled(false);
			jtxtGrupoFonte.setPreferredSize(new Dimension(310, 20));
			jtxtGrupoFonte.setText("");
		}
		return jtxtGrupoFonte;
	}

	public String getGrupoFonte() {
		return getTxtGrupoFonte().getText();
	}

	private JTextField getTxtEspecFonte() {
		if (jtxtEspecFonte == null) {
			jtxtEspecFonte = new JTextField();
			jtxtEspecFonte.setEnabled(false);
			jtxtEspecFonte.setPreferredSize(new Dimension(310, 20));
			jtxtEspecFonte.setText("");
		}
		return jtxtEspecFonte;
	}

	public String getEspecFonte() {
		return getTxtEspecFonte().getText();
	}

	private JNumberTextField getTxtValorReceita() {
		// The only field the user types into. getPrevisaoReceita reads it through getNumber, and
		// carregaDados writes it with a decimal comma.
		if (jtxtValorReceita == null) {
			jtxtValorReceita = new JNumberTextField(JNumberTextField.MOEDA_SINAL);
			jtxtValorReceita.setEnabled(true);
			jtxtValorReceita.setPreferredSize(new Dimension(145, 20));
			jtxtValorReceita.setText("");
		}
		return jtxtValorReceita;
	}

	public String getValorReceita() {
		return getTxtValorReceita().getText();
	}
	
	private JButtonListSelection getJbtnEspecReceita() {
		// Each lookup button gets a PnlInner listener built from its command string. The same
		// string later arrives in recieveObjectFromTable or deselectObjectFromTable, so every copy
		// of it must stay identical.
		if (jbtnEspecReceita == null) {
			jbtnEspecReceita = new JButtonListSelection(
					super.getListRequiredActionListener(
							"LIST_ESPECIFICACAO_RECEITA",  new int[] { 200, 800 } ), 
					"Pesquisa Especificação da Receita", 
					"LIST_ESPECIFICACAO_RECEITA");
		}
		return jbtnEspecReceita;
	}

	private JButtonListSelection getJbtnIndicador() {
		if (jbtnIndicador == null) {
			jbtnIndicador = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_INDICADOR_USO",  new int[] { 200, 800 }), 	
					"Pesquisa Indicador de Uso", 
					"LIST_INDICADOR_USO");
		}
		return jbtnIndicador;
	}

	private JButtonListSelection getJbtnGrupoFonte() {
		if (jbtnGrupoFonte == null) {
			jbtnGrupoFonte = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_GRUPO_FONTE_RECURSO",  new int[] { 200, 800 }), 	
					"Pesquisa Grupo de Fonte de Recursos", 	
					"LIST_GRUPO_FONTE_RECURSO");
		}
		return jbtnGrupoFonte;
	}

	private JButtonListSelection getJbtnEspecFonte() {
		if (jbtnEspecFonte == null) {
			jbtnEspecFonte = new JButtonListSelection(
					super.getListRequiredActionListener(
							"LIST_ESPECIFICACAO_FONTE_RECURSO", new int[] { 200, 800 }),
					"Pesquisa Especificação da Fonte de Recurso", "LIST_ESPECIFICACAO_FONTE_RECURSO");
		}
		return jbtnEspecFonte;
	}

	/**
	 * Copies the loaded record into the form. Lookup fields are filled only when empty, so a
	 * choice already made is not overwritten. The value is always rewritten with a comma
	 * separator: 1500.5 becomes "1500,5". A record with id 0 clears the form instead.
	 */
	public void carregaDados(boolean validaBotoes) {
		if (previsaoReceita.getId()!=0) {
			// Kept so montaTextoEspecificacao can rebuild the text when the deduction type is
			// applied below.
			especificacaoReceita = previsaoReceita.getEspecificacaoReceita();
			if(this.getTxtEspecReceita().getText()==null ||  this.getTxtEspecReceita().getText().equals("")){
				this.idEspecReceita = previsaoReceita.getEspecificacaoReceita().getId();
				this.getTxtEspecReceita().setText(montaTextoEspecificacao());
				this.getTxtEspecReceita().select(0,0);				
			}
			if(this.getTxtIndicador().getText() ==null || this.getTxtIndicador().getText().equals("")){
				this.idIndicador = previsaoReceita.getIndicadorUso().getId();
				this.getTxtIndicador().setText(previsaoReceita.getIndicadorUso().getCodigoIndicadorUso() + " - " + previsaoReceita.getIndicadorUso().getDescricaoIndicadorUso());  
				this.getTxtIndicador().select(0,0); 
			}
			if(this.getTxtGrupoFonte().getText()==null || this.getTxtGrupoFonte().getText().equals("")){
				this.idGrupoFonte = previsaoReceita.getGrupoFontesRecursos().getId();
				this.getTxtGrupoFonte().setText(previsaoReceita.getGrupoFontesRecursos().getCodigoGrupoFontesRecursos() + " - " + previsaoReceita.getGrupoFontesRecursos().getDescricaoGrupoFontesRecursos());
				this.getTxtGrupoFonte().select(0,0);
			}
			if(this.getTxtEspecFonte().getText()==null || this.getTxtEspecFonte().getText().equals("")){
				this.idEspecFonte = previsaoReceita.getEspecificacaoFonteRecurso().getId();
				this.getTxtEspecFonte().setText(previsaoReceita.getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecursoFormatado() + " - " + previsaoReceita.getEspecificacaoFonteRecurso().getDescricaoEspecificacaoFonteRecurso());
				this.getTxtEspecFonte().select(0,0);
			}
			this.getTxtValorReceita().setText(BigDecimal.valueOf(previsaoReceita.getValorReceitaOrcada()).toPlainString().replace('.', ','));
			// A loaded record's lookups stay locked until clearFields re-enables them.
			this.setBotoes(false);
            
			// With validaBotoes true, a record from a period other than numCompetencia cannot be
			// altered, included, removed or cancelled. numCompetencia must already be set; while
			// it is 0, every record with a non-zero period is locked.
			if(validaBotoes){
				if(numCompetencia!=previsaoReceita.getCompetencia()){
					super.setAlterarEnable(false);
			        super.setIncluirEnable(false);
			        super.setRemoverEnable(false);
			        super.setCancelarEnable(false);
				}
			}
			
			// Detail and deduction type are copied even when their rows are hidden, so
			// getPrevisaoReceita sends back what was loaded unless the municipal 2010 rule
			// replaces the detail.
			this.detalheDestinacaoRecurso = previsaoReceita.getDetalhamentoDestinacaoRecurso();
			if(super.isMaiorIgual2007() && detalheDestinacaoRecurso != null){
				this.getJtxtDetalheDestincaoRecurso().setText(detalheDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado() + " - "
						+ detalheDestinacaoRecurso.getDescricaoDetalhamentoDestinacaoRecurso());
				this.getJtxtDetalheDestincaoRecurso().select(0, 0);
			}
			
			// A stored deduction type marks the record as deducting, so the type text, the
			// prefixed specification text and the yes option are set together. setSelected fires
			// no action listener, so the type button stays as setBotoes left it.
			this.tipoDeducaoReceita = previsaoReceita.getTipoDeducaoReceita();
			if(isMaiorIgual2008() && tipoDeducaoReceita != null){
				this.getJtxtTipoDeducao().setText(tipoDeducaoReceita.getCodigoFormatado() + " - "
						+ tipoDeducaoReceita.getDescricao());
				this.getJtxtTipoDeducao().select(0, 0);
				this.getTxtEspecReceita().setText(montaTextoEspecificacao());
				this.getTxtEspecReceita().select(0, 0);
				this.deducaoSim.setSelected(true);
			}
			
			// Appends the record's period to the window title; clearFields strips it again.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), previsaoReceita.getCompetencia()));
			
		} else {
			this.clearFields();
		}
	}

	/**
	 * Toggles every lookup button and the radio pair, but not the deduction-type button, which
	 * follows the radio choice instead.
	 */
	public void setBotoes(boolean estado) {
		this.getJbtnEspecReceita().setEnabled(estado);
		this.getJbtnIndicador().setEnabled(estado);
		this.getJbtnGrupoFonte().setEnabled(estado);
		this.getJbtnEspecFonte().setEnabled(estado);
		this.getJbtnDetalheDestincaoRecurso().setEnabled(estado);
		this.deducaoNao.setEnabled(estado);
		this.deducaoSim.setEnabled(estado);
	}

	/**
	 * Stores the released period number in numCompetencia as a side effect. It returns that
	 * period's end date formatted by Util.formataDataAAAAMMDD.
	 */
	public String getCompetenciaProg() throws SfingeValidateException {
		this.numCompetencia = super.getCompetenciaLiberada()
				.getNumeroCompetencia();

		return Util.formataDataAAAAMMDD(super
				.getCompetenciaLiberada().getFinalCompetencia());
	}

	/**
	 * Also sets numCompetencia, then reads its fifth and sixth digits. For 200801 the slice is
	 * "01" and editing may go on; for 200803 it is "03", the whole form is disabled and false is
	 * returned. A number shorter than six digits makes substring throw. For an existing record
	 * from another period the form is disabled, yet true is still returned.
	 */
	public boolean getCompetenciaBim() throws SfingeValidateException {
		this.numCompetencia = super.getCompetenciaLiberada()
				.getNumeroCompetencia();

		String competencia = Long.toString(this.numCompetencia);

		competencia = competencia.substring(4, 6);

		if (!"01".equals(competencia)) {
			this.desabilitaCampos();
			return false;
		}

		if (previsaoReceita.getId() != 0) {
			if (previsaoReceita.getCompetencia() != this.numCompetencia) {
				this.desabilitaCampos();
			}
		}

		return true;
	}

	/**
	 * Fetches every budget through the PRI_LIST_ORCAMENTO action and shows the year of the one
	 * whose id equals identificadorOrcamento. Setting i to the list size ends the loop at the
	 * first match. With no match, or when the framework throws, the field keeps its text and the
	 * error is only printed.
	 */
	public void getAnoOrcamento() {
		List orcamentos = new ArrayList();

		try {
			RetornoOKOrcamento retorno = (RetornoOKOrcamento) super
					.executeAction("PRI_LIST_ORCAMENTO");

			Iterator it = retorno.getListOrcamento().iterator();

			while (it.hasNext()) {
				orcamentos.add(it.next());
			}

			for (int i = 0; i < orcamentos.size(); i++) {
				if (((Orcamento) orcamentos.get(i)).getId() == identificadorOrcamento) {
					this.jtxtAnoOrcam.setText(Integer
							.toString(((Orcamento) orcamentos.get(i)).getDataAno()));
					i = orcamentos.size();
				}
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same search over budget units through LIST_UNIDADE_ORCAMENTARIA, showing the code and
	 * description of the unit matching identificadorOrcamentaria.
	 */
	public void getUnidadeOrcamentaria() {
		List list = new ArrayList();

		try {
			RetornoOKUnidadeOrcamentaria retorno = (RetornoOKUnidadeOrcamentaria) super
					.executeAction("LIST_UNIDADE_ORCAMENTARIA");

			Iterator it = retorno.getListUnidadeOrcamentaria().iterator();

			while (it.hasNext()) {
				list.add(it.next());
			}

			for (int i = 0; i < list.size(); i++) {
				if (((UnidadeOrcamentaria) list.get(i)).getId() == identificadorOrcamentaria) {
					this.jtxtUnidade.setText(Integer.toString(((UnidadeOrcamentaria) list.get(i)).getCodigoUnidadeOrcamentaria()) + " - " + ((UnidadeOrcamentaria) list.get(i)).getDescricaoUnidadeOrcamentaria());
					this.jtxtUnidade.select(0, 0);
					i = list.size();
				}
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the first character, discards '$' and '.', and turns ',' into the decimal point. So
	 * "R$1.234,56" becomes "$1.234,56" and then 1234.56. An empty string leaves numero empty, so
	 * Double.parseDouble throws NumberFormatException; null fails at equals.
	 */
	public double pegaDouble(String texto) {
		String numero = "";

		if (!texto.equals("")) {
			texto = texto.substring(1, texto.length());

			for (int k = 0; k < texto.length(); k++) {
				if ((texto.charAt(k) == ',') || texto.charAt(k) == '$'
						|| texto.charAt(k) == '.') {
					if (texto.charAt(k) == ',') {
						numero += '.';
					}
				} else {
					numero += texto.charAt(k);
				}
			}
		}
		return Double.parseDouble(numero);
	}

	/**
	 * Builds a new bean from the form state instead of changing the stored record. Only ids
	 * travel, inside fresh lookup objects, and a public flag on the bean tells whether each choice
	 * exists. validate runs before the deduction check below, so its errors are reported first.
	 */
	public PrevisaoReceita getPrevisaoReceita() throws SfingeValidateException {
		PrevisaoReceita previsaoReceita = new PrevisaoReceita();
		EspecificacaoFonteRecurso especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
		GrupoFontesRecursos grupoFontesRecursos = new GrupoFontesRecursos();
		IndicadorUso indicadorUso = new IndicadorUso();
		EspecificacaoReceita especificacaoReceita = new EspecificacaoReceita();
		UnidadeOrcamentaria unidadeOrcamentaria = new UnidadeOrcamentaria();

		unidadeOrcamentaria.setId(identificadorOrcamentaria);
		previsaoReceita.setUnidadeOrcamentaria(unidadeOrcamentaria);

		// numCompetencia must fit an int: 200801 passes, but a value above Integer.MAX_VALUE makes
		// parseInt throw NumberFormatException.
		previsaoReceita.setCompetencia(Integer.parseInt(Long.toString(this.numCompetencia)));

		// Copying a non-zero id makes this an update of the loaded record; a zero id leaves the
		// bean as a new record.
		if (this.previsaoReceita.getId() != 0) {
			previsaoReceita.setId(this.previsaoReceita.getId());
		}

		// A blank value is saved as 0.00. If getNumber cannot parse the text, the stack trace is
		// printed and the value is not set on the new bean.
		if (getTxtValorReceita().getText().trim().equals("")) {
			previsaoReceita.setValorReceitaOrcada(0.00);
		} else {
			try {
				previsaoReceita.setValorReceitaOrcada(getTxtValorReceita()
						.getNumber().doubleValue());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// Each flag is 0 (-1 for the source specification) when nothing is chosen and 1 otherwise.
		// The lookup object is set either way, carrying an id only when a choice exists.
		if(idEspecReceita==0){
			previsaoReceita.idEspecReceita=0;
		}
		else{
			especificacaoReceita.setId(idEspecReceita);
			previsaoReceita.idEspecReceita=1;
		}
		previsaoReceita.setEspecificacaoReceita(especificacaoReceita);
		
		if(idIndicador==0){
			previsaoReceita.idIndicador=0;
		}
		else{
			indicadorUso.setId(idIndicador);
			previsaoReceita.idIndicador=1;
		}
		previsaoReceita.setIndicadorUso(indicadorUso);
		
		if(idGrupoFonte==0){
			previsaoReceita.idGrupoFonte=0;
		}
		else{
			grupoFontesRecursos.setId(idGrupoFonte);
			previsaoReceita.idGrupoFonte=1;
		}
		previsaoReceita.setGrupoFontesRecursos(grupoFontesRecursos);
		
		if(idEspecFonte==-1){
			previsaoReceita.idEspecFonte=-1;
		}
		else{
			especificacaoFonteRecurso.setId(idEspecFonte);
			previsaoReceita.idEspecFonte=1;
		}
		previsaoReceita.setEspecificacaoFonteRecurso(especificacaoFonteRecurso);
		
		// Municipal entities from 2010 never see the detail row, so a detail with id 1 is sent in
		// its place. Otherwise the chosen object is sent, which may be null.
		if(super.isMaiorIgual2010() && isEsferaMunicipal()){
			DetalhamentoDestinacaoRecurso dt = new DetalhamentoDestinacaoRecurso();
			dt.setId(1);
			previsaoReceita.setDetalhamentoDestinacaoRecurso(dt);
		}
		else{
			previsaoReceita.setDetalhamentoDestinacaoRecurso(detalheDestinacaoRecurso);
		}
		
		// Sent as chosen; it is null whenever the no option is selected or no type was picked.
		previsaoReceita.setTipoDeducaoReceita(tipoDeducaoReceita);
		previsaoReceita.validate();
		
		// Se receita deducao está marcado como sim porém o usuário não selecionou um tipo de deducao,
		// deve ser validado.
		if (this.deducaoSim.isSelected() && this.tipoDeducaoReceita == null) {
			throw new SfingeValidateException(51314);
		}
		
		return previsaoReceita;
	}

	/**
	 * Returns a bean carrying only the current record's id, for actions that identify the record
	 * by id alone.
	 */
	public PrevisaoReceita getPrevisaoReceitaID() throws SfingeValidateException {
		PrevisaoReceita previsaoReceita = new PrevisaoReceita();
		previsaoReceita.setId(this.previsaoReceita.getId());
		return previsaoReceita;
	}

	/**
	 * Replaces the stored record without touching the fields; call carregaDados afterwards to show
	 * it.
	 */
	public void setPrevisaoReceita(PrevisaoReceita previsaoReceita) {
		this.previsaoReceita = previsaoReceita;
	}

	/**
	 * Focus goes to the specification lookup only for a new record. This assumes the lookup
	 * component's first child is its JButton.
	 */
	public void posicionaFocusInicial() {
		if(this.previsaoReceita.getId()== 0){
			((JButton) this.jbtnEspecReceita.getComponent(0)).requestFocus();
		}

	}
	
	/**
	 * Moves focus to the component tied to a validation error code. Codes not listed here leave
	 * focus where it is, and only one code can match.
	 */
	public void pocisionaFocusPosErro(long codigoErro) {
		if(codigoErro == 1853){
			((JButton) this.jbtnEspecReceita.getComponent(0)).requestFocus();
		}
		if(codigoErro == 1854){
			((JButton) this.jbtnIndicador.getComponent(0)).requestFocus();
		}
		if(codigoErro == 1855){
			((JButton) this.jbtnGrupoFonte.getComponent(0)).requestFocus();
		}
		if(codigoErro == 1856){
			((JButton) this.jbtnEspecFonte.getComponent(0)).requestFocus();
		}
		if(codigoErro == 1857){
			this.jtxtValorReceita.requestFocus();
		}
		if(codigoErro == 51301){
			((JButton) this.getJbtnDetalheDestincaoRecurso().getComponent(0)).requestFocus();
		}

	}
	
	/**
	 * Detaches listeners and children from this panel and from each widget, parent first. The
	 * getters build any widget not yet created. The radio pair, its panel and the deduction-type
	 * and detail text fields are not included.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		 
		 SwingUtils.removeAllListeners(this);
		 SwingUtils.removeAllListeners(this.getTxtAnoOrcam());
		 SwingUtils.removeAllListeners(this.getTxtEspecFonte());
		 SwingUtils.removeAllListeners(this.getTxtEspecReceita());
		 SwingUtils.removeAllListeners(this.getTxtGrupoFonte());
		 SwingUtils.removeAllListeners(this.getTxtIndicador());
		 SwingUtils.removeAllListeners(this.getTxtUnidade());
		 SwingUtils.removeAllListeners(this.getTxtValorReceita());
		 SwingUtils.removeAllListeners(this.getPnlCadastro());
		 SwingUtils.removeAllListeners(this.getJbtnEspecFonte());
		 SwingUtils.removeAllListeners(this.getJbtnEspecReceita());
		 SwingUtils.removeAllListeners(this.getJbtnGrupoFonte());
		 SwingUtils.removeAllListeners(this.getJbtnIndicador());
		 SwingUtils.removeAllListeners(this.getJPanel());
		 SwingUtils.removeAllListeners(this.getJbtnDetalheDestincaoRecurso());
		 SwingUtils.removeAllListeners(this.getJbtnTipoDeducao());
		 
		 this.getTxtAnoOrcam().removeAll();
		 this.getTxtEspecFonte().removeAll();
		 this.getTxtEspecReceita().removeAll();
		 this.getTxtGrupoFonte().removeAll();
		 this.getTxtIndicador().removeAll();
		 this.getTxtUnidade().removeAll();
		 this.getTxtValorReceita().removeAll();
		 this.getPnlCadastro().removeAll();
		 this.getJbtnEspecFonte().removeAll();
		 this.getJbtnEspecReceita().removeAll();
		 this.getJbtnGrupoFonte().removeAll();
		 this.getJbtnIndicador().removeAll();
		 this.getJbtnDetalheDestincaoRecurso().removeAll();
		 this.getJbtnTipoDeducao().removeAll();
		 
		 this.getJPanel().removeAll();
	}
	
	/**
	 * Locks the inputs and turns off every framework action, including nova. In this class only
	 * clearFields re-enables the lookup buttons; the value field and the actions are never
	 * re-enabled.
	 */
	public void desabilitaCampos(){
		this.getTxtAnoOrcam().setEnabled(false);
		this.getTxtEspecFonte().setEnabled(false);
		this.getTxtEspecReceita().setEnabled(false);
		this.getTxtGrupoFonte().setEnabled(false);
		this.getTxtIndicador().setEnabled(false);
		this.getTxtUnidade().setEnabled(false);
		this.getTxtValorReceita().setEnabled(false);
		this.getPnlCadastro().setEnabled(false);
		this.getJbtnEspecFonte().setEnabled(false);
		this.getJbtnEspecReceita().setEnabled(false);
		this.getJbtnGrupoFonte().setEnabled(false);
		this.getJbtnIndicador().setEnabled(false);
		this.getJbtnDetalheDestincaoRecurso().setEnabled(false);
		this.getJbtnTipoDeducao().setEnabled(false);

		super.setNovaEnable(false);
		super.setAlterarEnable(false);
		super.setIncluirEnable(false);
		super.setRemoverEnable(false);
		super.setCancelarEnable(false);
	}
	
	/**
	 * Public getters built lazily like the private ones. These text fields are read-only and
	 * filled only through their lookups.
	 */
	public JTextField getJtxtDetalheDestincaoRecurso() {
		if(jtxtDetalheDestinacaoRecurso == null){
			jtxtDetalheDestinacaoRecurso = new JTextField();
			jtxtDetalheDestinacaoRecurso.setPreferredSize((new Dimension(310, 20)));
			jtxtDetalheDestinacaoRecurso.setEnabled(false);
			jtxtDetalheDestinacaoRecurso.setText("");
		}
		return jtxtDetalheDestinacaoRecurso;
	}
	
	public JButtonListSelection getJbtnDetalheDestincaoRecurso() {
		if(jbtnDetalheDestinacaoRecurso == null){
			jbtnDetalheDestinacaoRecurso = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_DETALHAMENTO_DESTINACAO_RECURSO", new int[] { 200, 800 }),
					"Pesquisa Detalhamento Destinacao Recurso", "LIST_DETALHAMENTO_DESTINACAO_RECURSO");
		}
		return jbtnDetalheDestinacaoRecurso;
	}
	
	public JTextField getJtxtTipoDeducao() {
		if (this.jtxtTipoDeducao == null) {
			this.jtxtTipoDeducao = new JTextField();
			this.jtxtTipoDeducao.setPreferredSize((new Dimension(310, 20)));
			this.jtxtTipoDeducao.setEnabled(false);
			this.jtxtTipoDeducao.setText("");
		}
		return this.jtxtTipoDeducao;
	}
	
	public JButtonListSelection getJbtnTipoDeducao() {
		if (this.jbtnTipoDeducao == null) {
			this.jbtnTipoDeducao = new JButtonListSelection(
					super.getListRequiredActionListener("LIST_TIPO_DEDUCAO_RECEITA", new int[] { 200, 800 }),
					"Pesquisa Tipo de Dedução", "LIST_TIPO_DEDUCAO_RECEITA");
		}
		return this.jbtnTipoDeducao;
	}
	
	/**
	 * Runs when the yes option is chosen and only unlocks the deduction-type lookup. The type
	 * stays empty until picked, and getPrevisaoReceita rejects yes without a type.
	 */
	private void deducaoSimActionPerformed(ActionEvent e) {
		this.getJbtnTipoDeducao().setEnabled(true);
	}

	/**
	 * Runs when the no option is chosen. It drops any picked type, locks its lookup and rebuilds
	 * the specification text without the deduction prefix.
	 */
	private void deducaoNaoActionPerformed(ActionEvent e) {
		this.tipoDeducaoReceita = null;
		this.getJtxtTipoDeducao().setText("");
		this.getJbtnTipoDeducao().setEnabled(false);
		this.getTxtEspecReceita().setText(montaTextoEspecificacao());
		this.getTxtEspecReceita().select(0,0);
	}	
	
}
