/*
 * Period choice of the fiscal components: the year chooser and the period combo (period types of
 * the fiscal report, "LIST_TIPO_PERIODO_PRI" with codigoSelect 2) and a read-only text with the
 * chosen period. The arrows move the year, never past the competência's year, and list its periods
 * again; the first period listed starts chosen. FrmComponenteFiscalPri reads the choice when its
 * button opens the components.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.componenteFiscal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.PnlFrameAno;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.PnlFramePeriodo;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlComponenteFiscalPri extends PnlInner {

	private JPanel pnlPeriodo = null;
	private PnlFrameAno pnlFrameAno = null;
	private PnlFramePeriodo pnlFramePeriodo = null;
	private JTextField jtxtPeriodo = null;
	/**
	 * Competência number the year chooser starts from; anoCompetencia, its first four digits, is
	 * the latest year the forward arrow may reach.
	 */
	private long competencia;
	private int anoCompetencia;

	public PnlComponenteFiscalPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		ICompetencia atual = super.getCompetenciaLiberada();
		// A released competência numbered 999999 is swapped for the last used one, the same rule
		// PnlFramePeriodo.ultimoMesDoAno applies, so both agree on which year is the latest.
		if (atual.getNumeroCompetencia() == 999999) {
			atual = super.getUltimaCompetenciaUtilizada();
		}
		competencia = atual.getNumeroCompetencia();
		// For example, a competência 202403 gives anoCompetencia 2024.
		anoCompetencia = Integer.parseInt(String.valueOf(competencia).substring(0, 4));
		// The competência dates are added only here; populaPeriodo, in postInitialize and in
		// mudaAno, adds codigoSelect and codigoTipoPeriodo itself but not these dates.
		addParameter("dataInicioCompetencia", Util.formataDataAAAAMMDD(atual.getInicioCompetencia()));
		addParameter("dataFimCompetencia", Util.formataDataAAAAMMDD(atual.getFinalCompetencia()));
		this.add(getPnlPeriodo());
	}

	public void postInitialize() {
		// The combo has to be filled before a period is chosen, because populaPeriodo ends with no
		// entry selected.
		getPnlFramePeriodo().populaPeriodo();
		escolhePrimeiroPeriodo();
	}

	/**
	 * Escolhe o primeiro periodo listado, para que o botao do frame sempre leia um periodo.
	 */
	private void escolhePrimeiroPeriodo() {
		// A year with no period listed, as when the action fails, leaves nothing selected and the
		// period text empty.
		if (getPnlFramePeriodo().getJcboPeriodo().getItemCount() > 0) {
			// Selecting fires the combo's listeners: the one added here fills jtxtPeriodo, while
			// PnlFramePeriodo's own listener acts only for PnlRelatorioGestaoFiscal.
			getPnlFramePeriodo().getJcboPeriodo().setSelectedIndex(0);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		// Every flag is false and every action name empty, so this panel offers no insert, alter,
		// delete or cancel action of its own.
		return new GenericPnlInit(false, false, false, false, false, false, "", "", "", "", "", "", false);
	}

	private JPanel getPnlPeriodo() {
		if (pnlPeriodo == null) {
			pnlPeriodo = new JPanel(new GridBagLayout());
			pnlPeriodo.setBorder(SwingUtils.getDefaultTitledBorder("PnlComponenteFiscalPri.0"));
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(5, 5, 5, 5);
			c.gridx = 0;
			c.gridy = 0;
			pnlPeriodo.add(new JLabel(MessagesApplication.getString("PnlFrameAno.0")), c);
			c.gridx = 1;
			pnlPeriodo.add(getPnlFrameAno(), c);
			c.gridx = 0;
			c.gridy = 1;
			pnlPeriodo.add(new JLabel(MessagesApplication.getString("PnlComponenteFiscalPri.1")), c);
			c.gridx = 1;
			pnlPeriodo.add(getPnlFramePeriodo(), c);
			c.gridx = 0;
			c.gridy = 2;
			pnlPeriodo.add(new JLabel(MessagesApplication.getString("PnlComponenteFiscalPri.2")), c);
			c.gridx = 1;
			pnlPeriodo.add(getJtxtPeriodo(), c);
		}
		return pnlPeriodo;
	}

	public PnlFrameAno getPnlFrameAno() {
		if (pnlFrameAno == null) {
			pnlFrameAno = new PnlFrameAno(competencia);
			pnlFrameAno.getJbtnVoltar().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mudaAno(-1);
				}
			});
			pnlFrameAno.getJbtnAvancar().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mudaAno(1);
				}
			});
		}
		return pnlFrameAno;
	}

	/**
	 * The back arrow has no lower bound; the forward arrow stays enabled only while the new year
	 * is below anoCompetencia, so with anoCompetencia 2024, pressing > at 2023 shows 2024 and
	 * disables it.
	 */
	private void mudaAno(int passo) {
		int ano = Integer.parseInt(getPnlFrameAno().getJtxtAno().getText().trim()) + passo;
		getPnlFrameAno().getJtxtAno().setText(Integer.toString(ano));
		getPnlFrameAno().getJbtnAvancar().setEnabled(ano < anoCompetencia);
		getPnlFramePeriodo().populaPeriodo();
		// The text is cleared first, so it stays empty when the new year lists no period, and
		// otherwise is filled again by the selection below.
		getJtxtPeriodo().setText("");
		escolhePrimeiroPeriodo();
	}

	public PnlFramePeriodo getPnlFramePeriodo() {
		if (pnlFramePeriodo == null) {
			// codigoSelect 2 and codigoTipoPeriodo 0 are what populaPeriodo sends with
			// LIST_TIPO_PERIODO_PRI; the year chooser is shared, so the combo lists periods for
			// the year shown in it.
			pnlFramePeriodo = new PnlFramePeriodo(this, 2, 0, getPnlFrameAno());
			pnlFramePeriodo.getJcboPeriodo().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object item = pnlFramePeriodo.getJcboPeriodo().getSelectedItem();
					// The text joins the item's own text and the year, e.g. "1º Bimestral/2024",
					// and is empty when the combo has no selection.
					getJtxtPeriodo().setText(item == null ? "" : item + "/" + getPnlFrameAno().getJtxtAno().getText());
				}
			});
		}
		return pnlFramePeriodo;
	}

	public JTextField getJtxtPeriodo() {
		if (jtxtPeriodo == null) {
			jtxtPeriodo = new JTextField();
			jtxtPeriodo.setEditable(false);
			jtxtPeriodo.setPreferredSize(new Dimension(200, 20));
		}
		return jtxtPeriodo;
	}

	/**
	 * These framework hooks are left empty because the panel has no editable fields or tables to
	 * enable, clear or receive objects.
	 */
	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String tableName) {
	}

	public void deselectObjectFromTable(String tableName) {
	}
}
