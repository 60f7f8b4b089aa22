/*
 * Form of one legal text (TextoJuridico): text type and nature chosen from lists, legislation
 * number, ementa, original-law flag, authorizing law and its date, and, for a saved text, the
 * tables of its publications and text files. The calling screen's name (strTela) decides the
 * nature (PPA, LDO or LOA texts get nature 1, 2 or 3 and the original-law flag of that screen) and
 * the removal context sent on delete (strTelaExclusao). FrmCadTextoJuridico drives it: it reads the
 * text with getTextoJuridico (validated) or getClasseTextoJuridico, hands back the saved text in
 * textojuridico, and resets the form with clearFields, desativaCampos, verificaTela and
 * desabilitaCampos. With a new form only the number is enabled; typing a number enables the rest.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNatureza;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model.ArquivoTextoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.model.PublicidadeTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JScrollPaneTab;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Construction only builds the components and sets the competência parameters. The form's state
 * (fixed nature, which fields are enabled, loaded tables) is set later by postInitialize, so a
 * getter may depend only on competenciaAtual, which initialize sets before it builds anything.
 */
public class PnlCadTextoJuridico extends PnlInner {

	/** Command of the nature list button. */
	private static final String LIST_TIPO_NATUREZA = "LIST_TIPO_NATUREZA";

	/** Nature codes of the plan, LDO and LOA laws (TipoNatureza.codigoNatureza). */
	private static final int NATUREZA_PPA = 1;
	private static final int NATUREZA_LDO = 2;
	private static final int NATUREZA_LOA = 3;

	/**
	 * Text shown in the form; a new TextoJuridico (id 0) means a new text. FrmCadTextoJuridico
	 * replaces it with the text the server returns.
	 */
	public TextoJuridico textojuridico = null;

	/** Name of the screen that opened the form. */
	public String strTela = "";

	/** Removal context sent as "telaExclusao": "", PPA, LDO, LOA, AtoJuridico or AtoRelativoPessoal. */
	public String strTelaExclusao = "";

	/** Command that lists the text types for this caller. */
	private String strPesqTipoTexto;

	private long idTextoJuridico;

	/**
	 * Plan id given to a new text by getTextoJuridico; 0 leaves the new text without one. A saved
	 * text keeps the plan id it already has.
	 */
	private long idPPA;

	/**
	 * Number of the released competência. A saved text from any other competência opens read-only,
	 * and both table models receive this number.
	 */
	private long competenciaAtual;

	/**
	 * Text type chosen in the list, or read from the saved text; null when none is chosen.
	 * getTextoJuridico then sends an empty TipoTextoJuridico in its place.
	 */
	private TipoTextoJuridico tipoTextoJuridico = null;

	/**
	 * Nature chosen in the list, fetched by verificaTela for a screen that fixes it, or read from
	 * the saved text; null when none is set.
	 */
	private TipoNatureza tipoNatureza = null;

	/** Nature fixed by the calling screen; 0 lets the user choose it. */
	private int codigoNaturezaTela = 0;

	/** Original-law flag fixed by the calling screen, when codigoNaturezaTela is not 0. */
	private boolean leiOriginalTela = false;

	/**
	 * The containers below are built once by their getters.
	 */
	private JPanel pnlContent = null;
	private JPanel pnlCadastro = null;
	private JPanel pnlTabelas = null;
	private JPanel pnlPublicidade = null;
	private JPanel pnlArquivoTexto = null;

	private JTextField jtxtTipoTexto = null;
	private JButtonListSelection jbtnTipoTexto = null;
	/**
	 * postInitialize reads this field directly. It is already set at that point because
	 * getPnlCadastro built it during initialize.
	 */
	public JTextField jtxtNumero = null;
	private JTextField jtxtNatureza = null;
	private JButtonListSelection jbtnNatureza = null;
	private JLengthTextArea jtxtEmenta = null;
	private JScrollPane scrlEmenta = null;
	private JCheckBox jchkLeiOriginal = null;
	private JTextField jtxtLeiAutoriza = null;
	private PnlDateChooser pnlDataLeiAutorizativa = null;

	private JTextField jtxtIdPublicidade = null;
	private JTableCompetencia jtblPublicidade = null;
	private JScrollPaneTab scrlPublicidade = null;
	private PublicidadeTableModel publicidadeTableModel = null;

	private JTextField jtxtIdArquivoTexto = null;
	private JTableCompetencia jtblArquivoTexto = null;
	private JScrollPaneTab scrlArquivoTexto = null;
	private ArquivoTextoTableModel arquivoTextoTableModel = null;

	public PnlCadTextoJuridico(FrmGeneric frmGeneric, String strTela, String strPesqTipoTexto,
			TextoJuridico textoJuridico, long idTextoJuridico, long idPPA) {
		super(frmGeneric);
		// A null screen name becomes "", so the trim in verificaTela never sees null and the name
		// simply matches no screen.
		this.strTela = strTela == null ? "" : strTela;
		this.strPesqTipoTexto = strPesqTipoTexto;
		this.textojuridico = textoJuridico;
		this.idTextoJuridico = idTextoJuridico;
		this.idPPA = idPPA;
		// A null text is replaced by an empty one with id 0, which isAlteracao treats as a new
		// text.
		if (this.textojuridico == null) {
			this.textojuridico = new TextoJuridico();
		}
		initialize();
	}

	private void initialize() {
		// competenciaAtual has to be set before getPnlContent runs, because that call builds the
		// table models, and they take this number.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		// The type lists read the period of the released competência.
		super.addParameter("dataCompetencia", Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia()));
		// The start date is sent with the end date, so list queries see the whole period of the
		// released competência.
		super.addParameter("dataCompetenciaInicial", Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getInicioCompetencia()));
		this.add(getPnlContent());
	}

	@Override
	public void postInitialize() {
		// verificaTela runs first so codigoNaturezaTela is known before habilitaCampos decides
		// whether the nature button and the original-law flag can be edited.
		verificaTela();
		if (isAlteracao()) {
			// carregaDados locks a text from an earlier competência; habilitaCampos then returns
			// at once for that text, so the lock holds.
			carregaDados();
			habilitaCampos();
		} else {
			desativaCampos();
			desabilitaCampos();
			// A new form starts with only the number open; the key listener on the number opens
			// the other fields.
			jtxtNumero.setEnabled(true);
		}
	}

	private boolean isAlteracao() {
		// id 0 marks a text that has not been saved, whether it came from the constructor or from
		// clearFields.
		return textojuridico != null && textojuridico.getId() != 0;
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// The five command names go to the frame's buttons; the last argument tells the framework
		// whether the form shows a saved text.
		return new GenericPnlInit("INCLUIR_TEXTOJURIDICO", "ALTERAR_TEXTOJURIDICO", "EXCLUIR_TEXTOJURIDICO",
				"CANCELAR_TEXTOJURIDICO", "NOVO_TEXTOJURIDICO", isAlteracao());
	}

	// ------------------------------------------------------------------ layout

	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.fill = GridBagConstraints.HORIZONTAL;
			// The form rows only stretch across; the weights below give all extra height to the
			// tables.
			pnlContent.add(getPnlCadastro(), c);
			c.gridy = 1;
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1;
			c.weighty = 1;
			pnlContent.add(getPnlTabelas(), c);
		}
		return pnlContent;
	}

	private JPanel getPnlCadastro() {
		if (pnlCadastro == null) {
			pnlCadastro = new JPanel();
			pnlCadastro.setLayout(new GridBagLayout());

			// Rows 0 to 6 each hold a label from its message key, the field, and an optional list
			// button in the third column.
			addLinha(0, "PnlCadTextoJuridico.0", getJtxtTipoTexto(), getJbtnTipoTexto());
			addLinha(1, "PnlCadTextoJuridico.1", getJtxtNumero(), null);
			addLinha(2, "PnlCadTextoJuridico.2", getJtxtNatureza(), getJbtnNatureza());
			addLinha(3, "PnlCadTextoJuridico.3", getScrlEmenta(), null);
			addLinha(4, "PnlCadTextoJuridico.4", getJchkLeiOriginal(), null);
			addLinha(5, "PnlCadTextoJuridico.5", getJtxtLeiAutoriza(), null);
			addLinha(6, "PnlCadTextoJuridico.6", getPnlDataLeiAutorizativa(), null);
		}
		return pnlCadastro;
	}

	/**
	 * addLinha writes into the pnlCadastro field, so it only works once getPnlCadastro has
	 * assigned that field. Reusing one constraints object for all three cells is fine because
	 * GridBagLayout stores a copy of the constraints for each component.
	 */
	private void addLinha(int linha, String chaveRotulo, java.awt.Component campo, java.awt.Component botao) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = linha;
		c.insets = new Insets(3, 5, 3, 5);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		pnlCadastro.add(new JLabel(MessagesApplication.getString(chaveRotulo)), c);
		c.gridx = 1;
		pnlCadastro.add(campo, c);
		if (botao != null) {
			c.gridx = 2;
			pnlCadastro.add(botao, c);
		}
	}

	private JPanel getPnlTabelas() {
		if (pnlTabelas == null) {
			pnlTabelas = new JPanel();
			// GridLayout(1, 2) puts the publicity table and the text-file table side by side with
			// equal widths.
			pnlTabelas.setLayout(new GridLayout(1, 2));
			pnlTabelas.add(getPnlPublicidade());
			pnlTabelas.add(getPnlArquivoTexto());
		}
		return pnlTabelas;
	}

	private JPanel getPnlPublicidade() {
		if (pnlPublicidade == null) {
			pnlPublicidade = new JPanel();
			pnlPublicidade.setLayout(new GridBagLayout());
			pnlPublicidade.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadTextoJuridico.7"));
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.WEST;
			// The read-only id field sits on top; the table below takes the extra space.
			pnlPublicidade.add(getJtxtIdPublicidade(), c);
			c.gridy = 1;
			c.weightx = 1;
			c.weighty = 1;
			c.fill = GridBagConstraints.BOTH;
			pnlPublicidade.add(getScrlPublicidade(), c);
		}
		return pnlPublicidade;
	}

	private JPanel getPnlArquivoTexto() {
		if (pnlArquivoTexto == null) {
			pnlArquivoTexto = new JPanel();
			pnlArquivoTexto.setLayout(new GridBagLayout());
			pnlArquivoTexto.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadTextoJuridico.8"));
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.WEST;
			pnlArquivoTexto.add(getJtxtIdArquivoTexto(), c);
			c.gridy = 1;
			c.weightx = 1;
			c.weighty = 1;
			c.fill = GridBagConstraints.BOTH;
			pnlArquivoTexto.add(getScrlArquivoTexto(), c);
		}
		return pnlArquivoTexto;
	}

	// ------------------------------------------------------------------ fields

	public JTextField getJtxtTipoTexto() {
		if (jtxtTipoTexto == null) {
			jtxtTipoTexto = new JTextField();
			jtxtTipoTexto.setPreferredSize(new Dimension(310, 20));
			// The type text field is display only; it is filled only through the list button or
			// from a saved text.
			jtxtTipoTexto.setEnabled(false);
		}
		return jtxtTipoTexto;
	}

	public JButtonListSelection getJbtnTipoTexto() {
		if (jbtnTipoTexto == null) {
			// The list command is given by the caller, and recieveObjectFromTable compares against
			// this same value to know a text type was picked.
			jbtnTipoTexto = new JButtonListSelection(super.getListRequiredActionListener(strPesqTipoTexto,
					new int[] { 1000 }), "PnlCadTextoJuridico.9", strPesqTipoTexto);
		}
		return jbtnTipoTexto;
	}

	public JTextField getJtxtNumero() {
		if (jtxtNumero == null) {
			jtxtNumero = new JLengthTextField(16);
			jtxtNumero.setPreferredSize(new Dimension(150, 20));
			// A number typed into a blank form opens the other fields.
			jtxtNumero.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// The disabled ementa serves as the sign that the form is still closed. For
					// example, on a new form typing "1" calls habilitaCampos once; later keys find
					// the ementa enabled and do nothing. Erasing the number does not close the
					// fields again, and a text from an earlier competência never opens.
					if (!jtxtNumero.getText().trim().equals("") && !getJtxtEmenta().isEnabled()
							&& !isCompetenciaAnterior()) {
						habilitaCampos();
					}
				}
			});
		}
		return jtxtNumero;
	}

	public JTextField getJtxtNatureza() {
		if (jtxtNatureza == null) {
			jtxtNatureza = new JTextField();
			jtxtNatureza.setPreferredSize(new Dimension(310, 20));
			// The nature field is display only; it changes only through the list, verificaTela or
			// carregaDados.
			jtxtNatureza.setEnabled(false);
		}
		return jtxtNatureza;
	}

	public JButtonListSelection getJbtnNatureza() {
		if (jbtnNatureza == null) {
			jbtnNatureza = new JButtonListSelection(super.getListRequiredActionListener(LIST_TIPO_NATUREZA,
					new int[] { 1000 }), "PnlCadTextoJuridico.10", LIST_TIPO_NATUREZA);
		}
		return jbtnNatureza;
	}

	public JLengthTextArea getJtxtEmenta() {
		if (jtxtEmenta == null) {
			jtxtEmenta = new JLengthTextArea(255);
			jtxtEmenta.setLineWrap(true);
			jtxtEmenta.setWrapStyleWord(true);
		}
		return jtxtEmenta;
	}

	private JScrollPane getScrlEmenta() {
		if (scrlEmenta == null) {
			scrlEmenta = new JScrollPane(getJtxtEmenta());
			scrlEmenta.setPreferredSize(new Dimension(310, 60));
		}
		return scrlEmenta;
	}

	public JCheckBox getJchkLeiOriginal() {
		if (jchkLeiOriginal == null) {
			jchkLeiOriginal = new JCheckBox();
		}
		return jchkLeiOriginal;
	}

	public JTextField getJtxtLeiAutoriza() {
		if (jtxtLeiAutoriza == null) {
			jtxtLeiAutoriza = new JLengthTextField(16);
			jtxtLeiAutoriza.setPreferredSize(new Dimension(150, 20));
		}
		return jtxtLeiAutoriza;
	}

	public PnlDateChooser getPnlDataLeiAutorizativa() {
		if (pnlDataLeiAutorizativa == null) {
			pnlDataLeiAutorizativa = new PnlDateChooser();
		}
		return pnlDataLeiAutorizativa;
	}

	public JTextField getJtxtIdPublicidade() {
		if (jtxtIdPublicidade == null) {
			jtxtIdPublicidade = new JTextField();
			jtxtIdPublicidade.setPreferredSize(new Dimension(130, 20));
			// Both id fields are read-only and show data of the selected row.
			jtxtIdPublicidade.setEditable(false);
		}
		return jtxtIdPublicidade;
	}

	private JScrollPaneTab getScrlPublicidade() {
		if (scrlPublicidade == null) {
			scrlPublicidade = new JScrollPaneTab();
			scrlPublicidade.setViewportView(getJtblPublicidade());
			scrlPublicidade.setPreferredSize(new Dimension(300, 100));
		}
		return scrlPublicidade;
	}

	public JTableCompetencia getJtblPublicidade() {
		if (jtblPublicidade == null) {
			// The listener reads the publicidadeTableModel field, not this local instance, so it
			// follows the model that populaTblPublicidade or desativaCampos installs later.
			publicidadeTableModel = new PublicidadeTableModel(competenciaAtual);
			jtblPublicidade = new JTableCompetencia(publicidadeTableModel);
			jtblPublicidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblPublicidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Events that are still adjusting are skipped, and so is row -1, which
					// getSelectedRow returns when nothing is selected, for example just after a
					// model change.
					if (!e.getValueIsAdjusting() && jtblPublicidade.getSelectedRow() >= 0) {
						// The id field shows the sequential number of the selected publication.
						jtxtIdPublicidade.setText(String.valueOf(publicidadeTableModel.getPublicidade(
								jtblPublicidade.getSelectedRow()).getNumeroSequencial()));
					}
				}
			});
		}
		return jtblPublicidade;
	}

	public JTextField getJtxtIdArquivoTexto() {
		if (jtxtIdArquivoTexto == null) {
			jtxtIdArquivoTexto = new JTextField();
			jtxtIdArquivoTexto.setPreferredSize(new Dimension(130, 20));
			jtxtIdArquivoTexto.setEditable(false);
		}
		return jtxtIdArquivoTexto;
	}

	private JScrollPaneTab getScrlArquivoTexto() {
		if (scrlArquivoTexto == null) {
			scrlArquivoTexto = new JScrollPaneTab();
			scrlArquivoTexto.setViewportView(getJtblArquivoTexto());
			scrlArquivoTexto.setPreferredSize(new Dimension(300, 100));
		}
		return scrlArquivoTexto;
	}

	public JTableCompetencia getJtblArquivoTexto() {
		if (jtblArquivoTexto == null) {
			// As with publications, the listener reads the field, so it follows any model
			// installed later.
			arquivoTextoTableModel = new ArquivoTextoTableModel(competenciaAtual);
			jtblArquivoTexto = new JTableCompetencia(arquivoTextoTableModel);
			jtblArquivoTexto.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblArquivoTexto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblArquivoTexto.getSelectedRow() >= 0) {
						// The id field shows the file name of the selected text file.
						jtxtIdArquivoTexto.setText(arquivoTextoTableModel.getArquivoTexto(
								jtblArquivoTexto.getSelectedRow()).getNomeArquivo());
					}
				}
			});
		}
		return jtblArquivoTexto;
	}

	// ------------------------------------------------------------------ tables

	/**
	 * Recarrega as publicidades do texto mostrado (vazia para um texto novo).
	 */
	public void populaTblPublicidade() {
		// The list starts empty, so a new text, or a listing call that throws, leaves the table
		// with no rows.
		List lista = new ArrayList();
		if (isAlteracao()) {
			try {
				// The text id is passed as the parameter of the listing action; the same parameter
				// name is used for the text-file list.
				super.addParameter("idTextoJuridico", textojuridico.getId());
				lista = new ArrayList(((ListTableRetornoOK) super.executeAction("LIST_PUBLICIDADE")).getListResults());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// A fresh model is built and wrapped in a TableSorter; the selection is lost, so the id
		// field is cleared to match.
		publicidadeTableModel = new PublicidadeTableModel(lista, competenciaAtual);
		getJtblPublicidade().setModel(new TableSorter(publicidadeTableModel));
		getJtxtIdPublicidade().setText("");
	}

	/**
	 * Recarrega os arquivos texto do texto mostrado (vazia para um texto novo).
	 */
	public void populaTblArquivoTexto() {
		List lista = new ArrayList();
		if (isAlteracao()) {
			try {
				super.addParameter("idTextoJuridico", textojuridico.getId());
				lista = new ArrayList(((ListTableRetornoOK) super.executeAction("LIST_ARQUIVO_TEXTO")).getListResults());
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		arquivoTextoTableModel = new ArquivoTextoTableModel(lista, competenciaAtual);
		getJtblArquivoTexto().setModel(new TableSorter(arquivoTextoTableModel));
		getJtxtIdArquivoTexto().setText("");
	}

	// ------------------------------------------------------------------ form state

	/**
	 * Mostra o texto guardado em textojuridico e as suas tabelas.
	 */
	public void carregaDados() {
		// With no saved text, the form is reset as a new text and the nature fixed by the screen
		// is applied again.
		if (!isAlteracao()) {
			clearFields();
			verificaTela();
			return;
		}
		// A saved text must carry a type, because its description is read below without a null
		// check; the nature may be null and then shows as an empty field.
		tipoTextoJuridico = textojuridico.getTipoTextoJuridico();
		tipoNatureza = textojuridico.getTipoNatureza();
		getJtxtTipoTexto().setText(tipoTextoJuridico.getDescricaoTipoTexto());
		getJtxtNumero().setText(textojuridico.getNumeroLegislacao());
		getJtxtNatureza().setText(tipoNatureza == null ? "" : tipoNatureza.getDescricaoNatureza());
		getJtxtEmenta().setText(textojuridico.getEmenta());
		// select(0, 0) puts the caret at the start of the ementa.
		getJtxtEmenta().select(0, 0);
		getJchkLeiOriginal().setSelected(textojuridico.getLeiOriginal());
		getJtxtLeiAutoriza().setText(textojuridico.getLeiAutoriza());
		getPnlDataLeiAutorizativa().setDate(textojuridico.getDataLeiAutorizativa());
		populaTblPublicidade();
		populaTblArquivoTexto();
		// The frame title gets the text's competência; clearFields removes it again.
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),
				textojuridico.getCompetencia()));
		if (isCompetenciaAnterior()) {
			desabilitaCampos();
		}
	}

	private boolean isCompetenciaAnterior() {
		// For example, with competenciaAtual 5, a text saved in competência 4 gives true, and a
		// new text always gives false.
		return isAlteracao() && textojuridico.getCompetencia() != competenciaAtual;
	}

	/**
	 * Fixa a natureza (e o indicativo de lei original) conforme a tela que chamou, e o contexto de
	 * exclusão.
	 */
	public void verificaTela() {
		String tela = strTela.trim();
		// The code is reset on every call, so a screen name that matches no branch leaves the
		// nature free. leiOriginalTela is not reset, but it is read only when a code is set.
		codigoNaturezaTela = 0;
		if (tela.equals("FrmCadastroIdPPA")) {
			codigoNaturezaTela = NATUREZA_PPA;
			leiOriginalTela = true;
			strTelaExclusao = "PPA";
		} else if (tela.equals("FrmPPAAlteracaoLegal") || tela.equals("FrmCadastroPrograma")
				|| tela.equals("FrmCadastroAcaoPPA") || tela.equals("FrmCadastroMetaFisicaAcao")) {
			codigoNaturezaTela = NATUREZA_PPA;
			leiOriginalTela = false;
			strTelaExclusao = "PPA";
		} else if (tela.equals("FrmCadLDO")) {
			codigoNaturezaTela = NATUREZA_LDO;
			leiOriginalTela = true;
			strTelaExclusao = "LDO";
		} else if (tela.equals("FrmCadOrcamento")) {
			codigoNaturezaTela = NATUREZA_LOA;
			leiOriginalTela = true;
			strTelaExclusao = "LOA";
		} else if (tela.equals("FrmAlteracaoOrcamentariaPrincipal")) {
			codigoNaturezaTela = NATUREZA_LOA;
			leiOriginalTela = false;
			strTelaExclusao = "LOA";
		} else if (tela.equals("FrmCadCargo") || tela.equals("FrmCadCargoGrupoReferenciaNivel")) {
			strTelaExclusao = "AtoRelativoPessoal";
		} else if (tela.equals("FrmCadProcedimentoLicitatorio")) {
			strTelaExclusao = "AtoJuridico";
		} else {
			strTelaExclusao = "";
		}

		// Only a new text receives the fixed nature; a saved text keeps its stored one. The first
		// result of the lookup by code is used; with no result, or if the call throws, the nature
		// is left as it was, but the original-law flag is still set.
		if (codigoNaturezaTela != 0 && !isAlteracao()) {
			try {
				super.addParameter("tipoNatureza", (long) codigoNaturezaTela);
				ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("GET_TIPO_NATUREZA_POR_CODIGO");
				Iterator it = retorno.getListResults().iterator();
				if (it.hasNext()) {
					tipoNatureza = (TipoNatureza) it.next();
					getJtxtNatureza().setText(tipoNatureza.getDescricaoNatureza());
				}
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
			getJchkLeiOriginal().setSelected(leiOriginalTela);
		}
	}

	/**
	 * Habilita os campos de edição; natureza e lei original ficam travadas quando a tela as fixa.
	 */
	public void habilitaCampos() {
		// A text from an earlier competência stays locked.
		if (isCompetenciaAnterior()) {
			return;
		}
		getJtxtNumero().setEnabled(true);
		getJbtnTipoTexto().setEnabled(true);
		// The nature and the original-law flag can be edited only when the screen fixes no nature.
		// For example, strTela "FrmCadLDO" gives code 2, and both stay disabled.
		getJbtnNatureza().setEnabled(codigoNaturezaTela == 0);
		getJtxtEmenta().setEnabled(true);
		getJchkLeiOriginal().setEnabled(codigoNaturezaTela == 0);
		getJtxtLeiAutoriza().setEnabled(true);
		getPnlDataLeiAutorizativa().setEnabled(true);
		getJtblPublicidade().setEnabled(true);
		getJtblArquivoTexto().setEnabled(true);
	}

	/**
	 * Desabilita todos os campos de edição (o número inclusive).
	 */
	public void desabilitaCampos() {
		// The tables are not touched here; desativaCampos empties and disables them.
		getJtxtNumero().setEnabled(false);
		getJbtnTipoTexto().setEnabled(false);
		getJbtnNatureza().setEnabled(false);
		getJtxtEmenta().setEnabled(false);
		getJchkLeiOriginal().setEnabled(false);
		getJtxtLeiAutoriza().setEnabled(false);
		getPnlDataLeiAutorizativa().setEnabled(false);
	}

	/**
	 * Esvazia as tabelas de publicidade e arquivo texto, que só existem para um texto gravado.
	 */
	public void desativaCampos() {
		// New empty models replace the old ones, and the listeners pick them up through the
		// fields. The id fields are cleared because no row is selected any more.
		publicidadeTableModel = new PublicidadeTableModel(competenciaAtual);
		getJtblPublicidade().setModel(new TableSorter(publicidadeTableModel));
		getJtblPublicidade().setEnabled(false);
		getJtxtIdPublicidade().setText("");
		arquivoTextoTableModel = new ArquivoTextoTableModel(competenciaAtual);
		getJtblArquivoTexto().setModel(new TableSorter(arquivoTextoTableModel));
		getJtblArquivoTexto().setEnabled(false);
		getJtxtIdArquivoTexto().setText("");
	}

	/**
	 * Limpa o formulário, que passa a mostrar um texto novo.
	 */
	@Override
	public void clearFields() {
		// The new TextoJuridico has id 0, so isAlteracao is false from here on. Enabled states and
		// tables are left as they are; the frame calls desativaCampos and desabilitaCampos for
		// those.
		textojuridico = new TextoJuridico();
		tipoTextoJuridico = null;
		tipoNatureza = null;
		getJtxtTipoTexto().setText("");
		getJtxtNumero().setText("");
		getJtxtNatureza().setText("");
		getJtxtEmenta().setText("");
		getJchkLeiOriginal().setSelected(false);
		getJtxtLeiAutoriza().setText("");
		getPnlDataLeiAutorizativa().setDate((Date) null);
		getJtxtIdPublicidade().setText("");
		getJtxtIdArquivoTexto().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	public void posicionaFocusInicial() {
		getJtxtNumero().requestFocus();
	}

	/**
	 * Leva o foco ao campo do erro de validação.
	 */
	public void pocisionaFocusPosErro(long codigoErro) {
		// Each validation code moves focus to the field it names; any other code leaves focus
		// where it is.
		if (codigoErro == TextoJuridico.MSG_TIPO_TEXTO_JURIDICO_OBRIGATORIO) {
			getJbtnTipoTexto().requestFocusBotao();
		} else if (codigoErro == TextoJuridico.MSG_TIPO_NATUREZA_OBRIGATORIO) {
			getJbtnNatureza().requestFocusBotao();
		} else if (codigoErro == TextoJuridico.MSG_TEXTO_LEGAL_OBRIGATORIO || codigoErro == TextoJuridico.MSG_UNICIDADE) {
			getJtxtNumero().requestFocus();
		} else if (codigoErro == TextoJuridico.MSG_EMENTA_OBRIGATORIA) {
			getJtxtEmenta().requestFocus();
		} else if (codigoErro == TextoJuridico.MSG_DATA_LEI_AUTORIZATIVA_MAIOR_DATA_COMPETENCIA) {
			getPnlDataLeiAutorizativa().requestFocus();
		}
	}

	// ------------------------------------------------------------------ bean

	/**
	 * Monta o texto a partir do formulário e o valida; a data da lei autorizativa não pode passar
	 * do fim da competência liberada.
	 */
	public TextoJuridico getTextoJuridico() throws SfingeValidateException {
		// A new bean is built, so textojuridico stays unchanged until the frame replaces it. A
		// saved text keeps its id, competência and plan id; a new one gets competenciaAtual and,
		// when idPPA is not 0, that plan id.
		TextoJuridico texto = new TextoJuridico();
		if (isAlteracao()) {
			texto.setId(textojuridico.getId());
			texto.setCompetencia(textojuridico.getCompetencia());
			texto.setIdentificadorPlanoPluriAnual(textojuridico.getIdentificadorPlanoPluriAnual());
		} else {
			texto.setCompetencia(competenciaAtual);
			if (idPPA != 0) {
				texto.setIdentificadorPlanoPluriAnual(new Long(idPPA));
			}
		}
		// A missing type or nature is sent as an empty object, not as null.
		texto.setTipoTextoJuridico(tipoTextoJuridico == null ? new TipoTextoJuridico() : tipoTextoJuridico);
		texto.setTipoNatureza(tipoNatureza == null ? new TipoNatureza() : tipoNatureza);
		texto.setNumeroLegislacao(getJtxtNumero().getText().trim());
		String ementa = getJtxtEmenta().getText().trim();
		// A blank ementa is sent as null.
		texto.setEmenta(ementa.equals("") ? null : ementa);
		texto.setLeiOriginal(getJchkLeiOriginal().isSelected());
		texto.setLeiAutoriza(getJtxtLeiAutoriza().getText().trim());
		texto.setDataLeiAutorizativa(getPnlDataLeiAutorizativa().getDate());

		// The text's own validation runs first, with the end date of the competência. The check
		// below then rejects an authorizing-law date even one day past that end, with a code that
		// pocisionaFocusPosErro maps to the date panel.
		texto.validate(Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia()));
		if (texto.getDataLeiAutorizativa() != null
				&& texto.getDataLeiAutorizativa().after(super.getCompetenciaLiberada().getFinalCompetencia())) {
			throw new SfingeValidateException(TextoJuridico.MSG_DATA_LEI_AUTORIZATIVA_MAIOR_DATA_COMPETENCIA);
		}
		return texto;
	}

	/**
	 * O texto mostrado, sem validar o formulário (usado na exclusão).
	 */
	public TextoJuridico getClasseTextoJuridico() {
		// Edits on the screen are not applied here; the result is the last text loaded or handed
		// back by the frame.
		return textojuridico;
	}

	// ------------------------------------------------------------------ list selection

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// The command tells which list the object came from, and the cast relies on that list
		// returning objects of the matching type.
		if (command.equals(LIST_TIPO_NATUREZA)) {
			tipoNatureza = (TipoNatureza) listTableObject;
			getJtxtNatureza().setText(tipoNatureza.getDescricaoNatureza());
		} else if (command.equals(strPesqTipoTexto)) {
			tipoTextoJuridico = (TipoTextoJuridico) listTableObject;
			getJtxtTipoTexto().setText(tipoTextoJuridico.getDescricaoTipoTexto());
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		// Deselecting clears both the stored choice and its display field.
		if (command.equals(LIST_TIPO_NATUREZA)) {
			tipoNatureza = null;
			getJtxtNatureza().setText("");
		} else if (command.equals(strPesqTipoTexto)) {
			tipoTextoJuridico = null;
			getJtxtTipoTexto().setText("");
		}
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void removeAll() {
		// Listeners are removed from the panel, its containers, the number field, the list buttons
		// and the tables, and then the containers are emptied. The getters return the components
		// that already exist, and build any that do not.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlCadastro());
		SwingUtils.removeAllListeners(getJtxtNumero());
		SwingUtils.removeAllListeners(getJbtnTipoTexto());
		SwingUtils.removeAllListeners(getJbtnNatureza());
		SwingUtils.removeAllListeners(getJtblPublicidade());
		SwingUtils.removeAllListeners(getJtblArquivoTexto());
		getPnlCadastro().removeAll();
		getPnlTabelas().removeAll();
		getPnlContent().removeAll();
		getScrlPublicidade().getViewport().removeAll();
		getScrlArquivoTexto().getViewport().removeAll();
	}
}
