/*
 * Swing detail panel for creating, editing and deleting one record that links a power or body,
 * chosen through a lookup button, to a percentage over the RLD for the budget guidelines law
 * (LDO). The record passed to the constructor decides the mode: postInitialize switches to edit
 * mode when it has a non-zero id and fills the fields through carregaDados. The lookup result
 * arrives in recieveObjectFromTable and is kept in idPoderOrgao and codigoPoderOrgao.
 * getPercentualParticipacaoPoderes then builds a fresh, validated bean from that state and the
 * typed text. The idLDO and numeroCompetencia setters must be called before beans are built,
 * because both go into them.
 */
package br.gov.sc.tce.esfinge.desktop.application.ldo.percentualParticipacaoPoderes;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.LeiDiretrizesOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.ldo.beans.PercentualParticipacaoPoderes;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.IPoderOrgao;
import br.gov.sc.tce.esfinge.common.entidades.poderOrgao.PoderOrgao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadastroPercentualParticipacaoPoderes extends PnlInner
{
	/**
	 * -1 means no power or body is selected; it is paired with the "0" code below and reset
	 * together with it on deselection.
	 */
	private long idPoderOrgao = -1;
	private String codigoPoderOrgao = "0";
	private long idLDO;
	private long numeroCompetencia;
	private long competenciaPercentualParticipacaoPoderes = 0;;
	
	/**
	 * Zero marks a new record: the bean builders copy this id only when it is non-zero.
	 */
	private long idPercentualParticipacaoPoderes = 0;

	JPanel paneDetalhe = null;

	private JTextField jtxtAnoLDO = null;
	private JTextField jtxtPoderOrgao = null;
	private JNumberTextField jnbrPercentualSobreRLD = null;

	private JButtonListSelection jbtnPesqPoderOrgao	= null;

	private PercentualParticipacaoPoderes percentualParticipacaoPoderes = null;
	private LeiDiretrizesOrcamentaria ldo = null;
	private boolean isAlterar = false;

	/**
	 * A null record is replaced by an empty bean, so later code can read its id without a null
	 * check; the id 0 of that bean leads postInitialize into insert mode.
	 */
	public PnlCadastroPercentualParticipacaoPoderes(FrmGeneric frmGeneric, PercentualParticipacaoPoderes percentualParticipacaoPoderes, LeiDiretrizesOrcamentaria ldo) {
		super(frmGeneric);
		this.percentualParticipacaoPoderes = percentualParticipacaoPoderes;
		this.ldo = ldo;
		if(this.percentualParticipacaoPoderes == null) {
			this.percentualParticipacaoPoderes = new PercentualParticipacaoPoderes();
		}
		add(getPainelDetalhe());
	}

	/**
	 * A non-zero id means a stored record is being opened, so edit mode is set before
	 * carregaDados, which checks that flag.
	 */
	@Override
	public void postInitialize() {

		if (percentualParticipacaoPoderes.getId() != 0)
		{
			setAlterar(true);
			carregaDados();
		}
		else
			setAlterar(false);
	}

	public boolean isAlterar() {
		return isAlterar;
	}

	public void setAlterar(boolean isAlterar) {
		this.isAlterar = isAlterar;
	}

	public long getCompetenciaPercentualParticipacaoPoderes() {
		return competenciaPercentualParticipacaoPoderes;
	}

	public void setCompetenciaPercentualParticipacaoPoderes(long competenciaPercentualParticipacaoPoderes) {
		this.competenciaPercentualParticipacaoPoderes = competenciaPercentualParticipacaoPoderes;
	}

	/**
	 * In edit mode, copies the record into the fields and locks the lookup button so the power or
	 * body cannot change; otherwise resets the id and fields for a new entry.
	 */
	public void carregaDados()
	{

		if (isAlterar())
		{
			this.idPercentualParticipacaoPoderes = this.percentualParticipacaoPoderes.getId();
			jtxtPoderOrgao.setText(percentualParticipacaoPoderes.getPoderOrgao().getCodigoPoderOrgao() + " - " + percentualParticipacaoPoderes.getPoderOrgao().getDescricaoPoderOrgao());
			// An empty selection at position 0 puts the caret at the start, so the beginning of
			// the text stays visible in the field.
			jtxtPoderOrgao.select(0, 0);
			this.idPoderOrgao = percentualParticipacaoPoderes.getPoderOrgao().getIdentificador();
			this.codigoPoderOrgao = Integer.toString(percentualParticipacaoPoderes.getPoderOrgao().getCodigoPoderOrgao());
			jnbrPercentualSobreRLD.setText(Util.formataDouble(percentualParticipacaoPoderes.getValorPercentualRLD()));
			jbtnPesqPoderOrgao.setEnabled(false);

			setCompetenciaPercentualParticipacaoPoderes(percentualParticipacaoPoderes.getCompetencia());

			// When the record's competência differs from the released one, every action and the
			// percentage field are disabled, leaving the record read-only.
			if(ldo != null) {
				if(percentualParticipacaoPoderes.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){
					super.setNovaEnable(false);
					super.setAlterarEnable(false);
					super.setRemoverEnable(false);
					super.setCancelarEnable(false);
					jnbrPercentualSobreRLD.setEnabled(false);
				}
			}
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), percentualParticipacaoPoderes.getCompetencia()));		
		} else {
			this.idPercentualParticipacaoPoderes = 0;
			clearFields();
			 jbtnPesqPoderOrgao.setEnabled(true);
		}
	}

	/**
	 * The final argument is the current mode flag, so the result depends on whether setAlterar has
	 * already run.
	 */
	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(true, true, true, false, true, true, "INCLUIR_PERCENTUALPARTICIPACAOPODERES", "ALTERAR_PERCENTUALPARTICIPACAOPODERES" , "EXCLUIR_PERCENTUALPARTICIPACAOPODERES", "", "CANCELAR_PERCENTUALPARTICIPACAOPODERES" , "NOVO_REGISTRO", isAlterar);
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	/**
	 * Only the id is reset to -1; the title is also stripped of the competência that carregaDados
	 * added.
	 */
	@Override
	public void clearFields() {
		this.idPoderOrgao = -1;

		getJtxtPoderOrgao().setText("");
		getJnbrPercentualSobreRLD().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * Fired for the lookup opened by the button below, which uses the same command string; the
	 * text is built as "code - description", the form that getPercentualParticipacaoPoderes splits
	 * apart again.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,String command) {
		if (command.equals("LIST_PODER_ORGAO")){
			getJtxtPoderOrgao().setText(((PoderOrgao)listTableObject).getCodigoPoderOrgao() + " - " + ((PoderOrgao)listTableObject).getDescricaoPoderOrgao() );
			getJtxtPoderOrgao().select(0, 0);
			this.idPoderOrgao = ((PoderOrgao)listTableObject).getIdentificador();
			this.codigoPoderOrgao = Integer.toString(((PoderOrgao)listTableObject).getCodigoPoderOrgao());
		} 
	}

	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_PODER_ORGAO")) {
			getJtxtPoderOrgao().setText("");
			this.idPoderOrgao = -1;
			this.codigoPoderOrgao = "0";
		}
	}

	/**
	 * Builds a three-row grid: labels in column 0; the year and percentage fields span columns 1
	 * and 2; the power or body row puts its text field in column 1 and the lookup button in column
	 * 2. One constraints object is reused, since GridBagLayout copies it on add, so each value set
	 * earlier stays in effect until it is reset.
	 */
	private JPanel getPainelDetalhe(){
		paneDetalhe = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		paneDetalhe.setLayout(layout);

		// Ano LDO
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJLabel("PnlCadastroPercentualParticipacaoPoderes.1"), constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJtxtAnoLDO(), constraints);

		// Poder Orgao
		constraints.gridx = 0;
		constraints.gridy = 1;
		// Reset after the year row set gridwidth to 2; without this the text field would also span
		// the button's column.
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJLabel("PnlCadastroPercentualParticipacaoPoderes.2"), constraints);

		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJtxtPoderOrgao(), constraints);

		constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(0, 0, 5, 5);
		paneDetalhe.add(getJbtnPesqPoderOrgao(), constraints);

		//Percentual sobre a RLD
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJLabel("PnlCadastroPercentualParticipacaoPoderes.3"), constraints);

		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth =2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 10, 5);
		paneDetalhe.add(getJnbrPercentualSobreRLD(), constraints);

		// Reformats the typed number through Util.formataDouble whenever focus enters or leaves;
		// text that cannot be parsed is left as typed, since the ParseException is ignored.
		jnbrPercentualSobreRLD.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					jnbrPercentualSobreRLD.setText(Util.formataDouble(jnbrPercentualSobreRLD.getNumber().doubleValue()));
				} catch (ParseException e1) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				try {
					jnbrPercentualSobreRLD.setText(Util.formataDouble(jnbrPercentualSobreRLD.getNumber().doubleValue()));
				} catch (ParseException e1) {
				}
			}
		});

		return paneDetalhe;
	}

	private JLabel getJLabel(String idLabel){		
		return new JLabel(MessagesApplication.getString(idLabel));
	}

	/**
	 * Disabled display field; in this panel it is only ever set to an empty string.
	 */
	public JTextField getJtxtAnoLDO() {
		if (jtxtAnoLDO == null) {
			jtxtAnoLDO = new JTextField();
			jtxtAnoLDO.setEnabled(false);
			jtxtAnoLDO.setPreferredSize(new Dimension(110, 20));
			jtxtAnoLDO.setText("");
		}
		return jtxtAnoLDO;
	}

	public JTextField getJtxtPoderOrgao() {
		if (jtxtPoderOrgao == null) {
			jtxtPoderOrgao = new JTextField();
			jtxtPoderOrgao.setPreferredSize(new Dimension(310, 20));
			jtxtPoderOrgao.setEnabled(false);
			jtxtPoderOrgao.setText("");
		}
		return jtxtPoderOrgao;
	}

	public JButtonListSelection getJbtnPesqPoderOrgao() {
		if (jbtnPesqPoderOrgao == null) {
			// The command "LIST_PODER_ORGAO" ties this button to recieveObjectFromTable and
			// deselectObjectFromTable.
			jbtnPesqPoderOrgao = new JButtonListSelection( super.getListRequiredActionListener("LIST_PODER_ORGAO", IPoderOrgao.TAMANHO_COLUNAS), "Pesquisa Poder Org\u00e3o", "LIST_PODER_ORGAO");
		}
		return jbtnPesqPoderOrgao;
	}

	public JNumberTextField getJnbrPercentualSobreRLD() {
		if (jnbrPercentualSobreRLD == null) {
			// the public field is read and written by reflection in the key listener below
			jnbrPercentualSobreRLD = new JNumberTextField(JNumberTextField.MOEDA) {
				// Holds the last accepted text, restored when a keystroke makes the value too
				// long.
				public String ultimoValorValido = "";
			};
			jnbrPercentualSobreRLD.setPreferredSize(new Dimension(130, 20));
			jnbrPercentualSobreRLD.setText("");
			jnbrPercentualSobreRLD.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyReleased(java.awt.event.KeyEvent evt) {
					JNumberTextField origem = (JNumberTextField)evt.getSource();
					String valor = origem.getText();

					// Length limit on the raw text: 3 characters without a comma, 6 with one.
					// Example: "100" is accepted, and typing a fourth digit ("1000", length 4)
					// restores "100"; "100,00" (length 6) is accepted, while "100,000" reverts.
					int length = (valor.indexOf(",")) > -1 ? 6 : 3;

					// Only digit keys, on the main row or the numeric keypad, are checked; other
					// keys neither save nor restore the last valid value.
					if ((evt.getKeyCode() >= KeyEvent.VK_0 && evt.getKeyCode() <= KeyEvent.VK_9) || (evt.getKeyCode() >= KeyEvent.VK_NUMPAD0 && evt.getKeyCode() <= KeyEvent.VK_NUMPAD9)) {
						try {
							// getField finds the public field declared on the anonymous subclass
							// above; any reflection failure is swallowed and leaves the text as
							// typed.
							Field field = evt.getSource().getClass().getField("ultimoValorValido");
							if (valor.length() > length)
								origem.setText((String) field.get(evt.getSource()));
							else
								field.set(evt.getSource(), origem.getText());
						}
						catch (Exception e) {
						}
					}
				}
			});
		}
		return jnbrPercentualSobreRLD;
	}

	/**
	 * Returns the raw field text, unformatted and unparsed.
	 */
	public String getPercentualSobreRLD()
	{
		return getJnbrPercentualSobreRLD().getText();
	}

	public void setIdLDO(long idLDO) {
		this.idLDO = idLDO;
	}

	public void setNumeroCompetencia(long numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	public void setPercentualParticipacaoPoderes(PercentualParticipacaoPoderes percentualParticipacaoPoderes) {
		this.percentualParticipacaoPoderes = percentualParticipacaoPoderes;
	}

	/**
	 * Builds a minimal bean for deletion that carries only the record id, when one is set, and the
	 * LDO id; it is not validated.
	 */
	public PercentualParticipacaoPoderes getExcluiPercentualParticipacaoPoderes() throws SfingeValidateException
	{
		PercentualParticipacaoPoderes percentualParticipacaoPoderes = new PercentualParticipacaoPoderes();
		LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = new LeiDiretrizesOrcamentaria();

		leiDiretrizesOrcamentaria.setId(this.idLDO);
		if (this.idPercentualParticipacaoPoderes != 0)
			percentualParticipacaoPoderes.setId(this.idPercentualParticipacaoPoderes);
		percentualParticipacaoPoderes.setLeiDiretrizesOrcamentaria(leiDiretrizesOrcamentaria);

		return percentualParticipacaoPoderes;
	}

	
	/**
	 * Builds a new bean from the panel state rather than returning the loaded record, then
	 * validates it; validate() may throw SfingeValidateException.
	 */
	public PercentualParticipacaoPoderes getPercentualParticipacaoPoderes() throws SfingeValidateException
	{
		PercentualParticipacaoPoderes percentualParticipacaoPoderes = new PercentualParticipacaoPoderes();
		LeiDiretrizesOrcamentaria leiDiretrizesOrcamentaria = new LeiDiretrizesOrcamentaria();
		PoderOrgao poderOrgao = new PoderOrgao();

		leiDiretrizesOrcamentaria.setId(this.idLDO);
		// Converts through a string; -1 (no selection) stays -1 and is left to validate() to
		// handle.
		poderOrgao.setIdentificador(Integer.valueOf(Long.toString(this.idPoderOrgao)));
		poderOrgao.setCodigoPoderOrgao(Integer.parseInt(this.codigoPoderOrgao));
		// For text "12 - Saude", indexOf("-") is 3, so the description starts at index 5 ("Saude")
		// and the code taken below is substring(0, 2) = "12".
		if (jtxtPoderOrgao.getText() != null && !jtxtPoderOrgao.getText().equals(""))
			poderOrgao.setDescricaoPoderOrgao(jtxtPoderOrgao.getText().substring((jtxtPoderOrgao.getText().indexOf("-")+2)));

		// When the field has text, this code replaces the one set from codigoPoderOrgao above.
		if (jtxtPoderOrgao.getText() != null && !jtxtPoderOrgao.getText().equals(""))
			poderOrgao.setCodigoPoderOrgao(Integer.parseInt(jtxtPoderOrgao.getText().substring(0, (jtxtPoderOrgao.getText().indexOf("-")-1))));

		if (idPercentualParticipacaoPoderes != 0)
			percentualParticipacaoPoderes.setId(idPercentualParticipacaoPoderes);
		
		// Blank text becomes 0. On a ParseException the value is left unset and only the stack
		// trace is printed.
		if(getJnbrPercentualSobreRLD().getText().trim().equals(""))
		{
			percentualParticipacaoPoderes.setValorPercentualRLD(Double.valueOf(0));
		}
		else
		{
			try {
				percentualParticipacaoPoderes.setValorPercentualRLD(Double.valueOf(getJnbrPercentualSobreRLD().getNumber().doubleValue()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// The raw trimmed text is stored alongside the parsed number.
		percentualParticipacaoPoderes.setNumeroPercentualRLDAux(getJnbrPercentualSobreRLD().getText().trim());
		// Goes through a string, so a competência outside the int range throws
		// NumberFormatException.
		percentualParticipacaoPoderes.setCompetencia(Integer.parseInt(Long.toString(numeroCompetencia)));
		percentualParticipacaoPoderes.setLeiDiretrizesOrcamentaria(leiDiretrizesOrcamentaria);
		percentualParticipacaoPoderes.setPoderOrgao(poderOrgao);
		percentualParticipacaoPoderes.validate();

		return percentualParticipacaoPoderes;
	}
	
	/**
	 * Maps each error code to the field it concerns: 1528 focuses the lookup button; 1529, 1536
	 * and 1537 focus the percentage field; any other code leaves focus unchanged.
	 */
	public void posicionaFocusPosErro(long codErro)
	{
		if (codErro == 1528){
			((JButton)getJbtnPesqPoderOrgao().getComponent(0)).requestFocus();
		} else if (codErro == 1529 || codErro == 1537 || codErro == 1536){
			getJnbrPercentualSobreRLD().requestFocus();
		}
	}
	
	/**
	 * Assumes the first child of the lookup component is its JButton, as in posicionaFocusPosErro.
	 */
	public void posicionaFocusInicial()
	{
		((JButton)getJbtnPesqPoderOrgao().getComponent(0)).requestFocus();
	}

	/**
	 * Detaches listeners and children from the panel and its fields. The field references are not
	 * cleared, so the getters return the same emptied instances afterwards.
	 */
	@Override
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(paneDetalhe);		
		SwingUtils.removeAllListeners(getJtxtPoderOrgao());		
		SwingUtils.removeAllListeners(getJnbrPercentualSobreRLD());	

		
		paneDetalhe.removeAll();
		getJtxtPoderOrgao().removeAll();
		getJnbrPercentualSobreRLD().removeAll();		
	}

}
