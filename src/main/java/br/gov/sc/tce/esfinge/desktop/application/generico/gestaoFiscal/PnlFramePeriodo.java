/*
 * Period chooser of the fiscal screens: a combo with one entry per period of each period type
 * ("1º Bimestral", "2º Bimestral", ...). populaPeriodo asks the owner panel for the period types
 * ("LIST_TIPO_PERIODO_PRI" with codigoSelect and codigoTipoPeriodo; the owner has already added
 * the competência dates) and lists, for the year in the year chooser, the periods begun by the end
 * of the competência (all of them for an earlier year). Nothing is selected after a reload.
 * Choosing an entry on the fiscal report screen refills its tables.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPeriodo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.generico.gestaoFiscal.relatorioGestaoFiscal.PnlRelatorioGestaoFiscal;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PnlFramePeriodo extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox jcboPeriodo = null;
	private PnlInner pnlInner;
	private PnlFrameAno pnlFrameAno;
	private int codigoSelect;
	private long codigoTipoPeriodo;
	/** Verdadeiro enquanto o combo e preenchido, para que a selecao automatica nao conte. */
	private boolean populando = false;

	/**
	 * Um periodo de um tipo: numero e tipo, mostrado como "numeroº descricao".
	 */
	private static class ItemPeriodo {
		private final TipoPeriodo tipoPeriodo;
		private final int numero;

		ItemPeriodo(TipoPeriodo tipoPeriodo, int numero) {
			this.tipoPeriodo = tipoPeriodo;
			this.numero = numero;
		}

		public String toString() {
			return numero + "\u00ba " + tipoPeriodo.getDescricaoTipoPeriodo();
		}
	}

	public PnlFramePeriodo(PnlInner pnlInner, int codigoSelect, long codigoTipoPeriodo, PnlFrameAno pnlFrameAno) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pnlInner = pnlInner;
		this.codigoSelect = codigoSelect;
		this.codigoTipoPeriodo = codigoTipoPeriodo;
		this.pnlFrameAno = pnlFrameAno;
		add(getJcboPeriodo());
	}

	public JComboBox getJcboPeriodo() {
		if (jcboPeriodo == null) {
			jcboPeriodo = new JComboBox();
			jcboPeriodo.setPreferredSize(new Dimension(200, 20));
			jcboPeriodo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!populando && pnlInner instanceof PnlRelatorioGestaoFiscal) {
						((PnlRelatorioGestaoFiscal) pnlInner).preencheGrids();
					}
				}
			});
		}
		return jcboPeriodo;
	}

	public void setCodigoSelect(int codigoSelect) {
		this.codigoSelect = codigoSelect;
	}

	public void setCodigoTipoPeriodo(long codigoTipoPeriodo) {
		this.codigoTipoPeriodo = codigoTipoPeriodo;
	}

	/**
	 * Le de novo os tipos de periodo e monta as entradas do ano escolhido.
	 */
	public void populaPeriodo() {
		populando = true;
		try {
			getJcboPeriodo().removeAllItems();
			pnlInner.addParameter("codigoSelect", codigoSelect);
			pnlInner.addParameter("codigoTipoPeriodo", codigoTipoPeriodo);
			Collection lstTipoPeriodo = ((ListTableRetornoOK) pnlInner.executeAction("LIST_TIPO_PERIODO_PRI")).getListResults();
			int ultimoMes = ultimoMesDoAno();
			for (Iterator it = lstTipoPeriodo.iterator(); it.hasNext();) {
				TipoPeriodo tipoPeriodo = (TipoPeriodo) it.next();
				int meses = mesesDoPeriodo(tipoPeriodo.getCodigoTipoPeriodo());
				for (int numero = 1; numero * meses <= 12; numero++) {
					if ((numero - 1) * meses + 1 <= ultimoMes) {
						getJcboPeriodo().addItem(new ItemPeriodo(tipoPeriodo, numero));
					}
				}
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		} finally {
			getJcboPeriodo().setSelectedIndex(-1);
			populando = false;
		}
	}

	/**
	 * Meses de um periodo pelo codigo do tipo, que e o numero de periodos no ano
	 * (12 mensal, 6 bimestral, 4 trimestral, 3 quadrimestral, 2 semestral, 1 anual).
	 */
	private static int mesesDoPeriodo(long codigoTipoPeriodo) {
		return 12 / (int) codigoTipoPeriodo;
	}

	/**
	 * Ultimo mes da competencia quando o ano escolhido e o dela; 12 para um ano anterior.
	 */
	private int ultimoMesDoAno() {
		ICompetencia competencia = pnlInner.getCompetenciaLiberada();
		if (competencia.getNumeroCompetencia() == 999999) {
			competencia = pnlInner.getUltimaCompetenciaUtilizada();
		}
		String numero = String.valueOf(competencia.getNumeroCompetencia());
		int ano = Integer.parseInt(numero.substring(0, 4));
		int bimestre = Integer.parseInt(numero.substring(4, 6));
		int anoEscolhido = Integer.parseInt(pnlFrameAno.getJtxtAno().getText().trim());
		return anoEscolhido < ano ? 12 : bimestre * 2;
	}

	/**
	 * Numero do periodo escolhido, ou 0 sem escolha.
	 */
	public int obtemCodigoSelecionado() {
		ItemPeriodo item = (ItemPeriodo) getJcboPeriodo().getSelectedItem();
		return item == null ? 0 : item.numero;
	}

	/**
	 * Tipo do periodo escolhido, ou null sem escolha.
	 */
	public TipoPeriodo obtemObjetoSelecionado() {
		ItemPeriodo item = (ItemPeriodo) getJcboPeriodo().getSelectedItem();
		return item == null ? null : item.tipoPeriodo;
	}
}
