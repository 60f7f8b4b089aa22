/*
 * Holds one funding-source line attached to a Dotacao, with a use indicator, a group of funding
 * sources, a specification, a destination detail and the budgeted value. Competencia 200701 is a
 * threshold shared by validate(), getColumnNamesForTable() and getValuesForTable(). At or above it
 * the destination detail is validated and shown as an extra column before the value. Below it the
 * table has four columns instead of five. The budgeted value is shown through
 * Util.formataCurrency, and the long id is also exposed as an int identifier.
 */
package br.gov.sc.tce.esfinge.common.application.loa.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.beans.IValidator;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
* Bean da entidade FonteRecurso
*
*/
public class FonteRecurso implements Serializable, IListTableObject, IValidator, IObjectIdentifier, IFonteRecurso
{
	private long 								id;
	private double 							valorOrcado;
	private int 								competencia;
	private Dotacao						 		dotacao;	
	private IndicadorUso						indicadorUso;
	private EspecificacaoFonteRecurso			especificacaoFonteRecurso;
	
	private GrupoFontesRecursos					grupoFontesRecursos;
	private DetalhamentoDestinacaoRecurso		detalhamentoDestinacaoRecurso;
	
	public long idIndicadorUso;
	public long idGrupoFontesRecursos;
	public long idEspecificacaoFonteRecurso;

	private int identificadorUnidadeGestora;

	public long getId()
	{
		return this.id;
	}
	public void setId(long value)
	{
		this.id = value;
	}
	
	public double getValorOrcado()
	{
		return this.valorOrcado;
	}
	public void setValorOrcado(double value)
	{
		this.valorOrcado = value;
	}
	
	public int getCompetencia()
	{
		return this.competencia;
	}
	public void setCompetencia(int value)
	{
		this.competencia = value;
	}
	
	public Dotacao getDotacao()
	{
		return this.dotacao;
	}
	public void setDotacao(Dotacao value)
	{
		this.dotacao = value;
	}
	
	public IndicadorUso getIndicadorUso()
	{
		return this.indicadorUso;
	}
	public void setIndicadorUso(IndicadorUso value)
	{
		this.indicadorUso = value;
	}
	
	public EspecificacaoFonteRecurso getEspecificacaoFonteRecurso()
	{
		return this.especificacaoFonteRecurso;
	}
	public void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso value)
	{
		this.especificacaoFonteRecurso = value;
	}
	
	public GrupoFontesRecursos getGrupoFontesRecursos()
	{
		return this.grupoFontesRecursos;
	}
	public void setGrupoFontesRecursos(GrupoFontesRecursos value)
	{
		this.grupoFontesRecursos = value;
	}

	/**
	 * Método responsável por validar os dados inseridos no bean
	 */
	public void validate() throws SfingeValidateException {
		// indicadorUso and grupoFontesRecursos must be non-null, since their getId is called; an
		// id of 0 is rejected with 2001 or 2002.
		if(indicadorUso.getId() == 0)
			throw new SfingeValidateException(2001);
		
		if(grupoFontesRecursos.getId() == 0)
			throw new SfingeValidateException(2002);
		
		// The specification is only checked for null, unlike the two checks above that look at an
		// id.
		if(especificacaoFonteRecurso == null)
			throw new SfingeValidateException(2003);
		
		// Only an exact zero is rejected; negative values pass.
		if(valorOrcado == 0)
			throw new SfingeValidateException(2004);
		// At 200612 the detail is not checked; at 200701 a detail with id -1 fails with 51301,
		// while id 0 passes.
		if(getCompetencia() >= 200701)
			if(detalhamentoDestinacaoRecurso.getId() < 0)
				throw new SfingeValidateException(51301);
	}
	
	/**
	 * Método que retorna os nomes das colunas que devem ser apresentados na tabela.
	 */
	public String[] getColumnNamesForTable()
	{
		// From 200701 key ".4" goes before ".3", so the value column stays last, matching
		// getValuesForTable.
		if(getCompetencia() >= 200701)
			return new String[]{"FontedeRecursoTableModel.0",
					"FontedeRecursoTableModel.1",
					"FontedeRecursoTableModel.2",
					"FontedeRecursoTableModel.4",
					"FontedeRecursoTableModel.3"};
		else
			return new String[]{"FontedeRecursoTableModel.0",
					"FontedeRecursoTableModel.1",
					"FontedeRecursoTableModel.2",
					"FontedeRecursoTableModel.3"};
	}
	/**
	 * Método que retorna os valores dos atributos que devem ser apresentados na tabela.
	 */
	public String[] getValuesForTable()
	{
		// Each branch returns as many strings as its column counterpart. From 200701 the detail
		// must be non-null, and its formatted code goes at index 3, for example five strings with
		// the currency last.
		if(getCompetencia() >= 200701)
			return new String[]{Integer.toString(getIndicadorUso().getCodigoIndicadorUso()),
					Integer.toString(getGrupoFontesRecursos().getCodigoGrupoFontesRecursos()),
					Integer.toString(getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso()),
					getDetalhamentoDestinacaoRecurso().getCodigoDetalhamentoDestinacaoRecursoFormatado(),
					Util.formataCurrency(getValorOrcado())};
		else
			return new String[]{Integer.toString(getIndicadorUso().getCodigoIndicadorUso()),
					Integer.toString(getGrupoFontesRecursos().getCodigoGrupoFontesRecursos()),
					Integer.toString(getEspecificacaoFonteRecurso().getCodigoEspecificacaoFonteRecurso()),
					Util.formataCurrency(getValorOrcado())};
	}
	
	/**
	 * Narrows the long id to int; ids outside the int range wrap around.
	 */
	public int getIdentificador()
	{
		return (int)this.id;
	}
	public void setIdentificador(int value)
	{
		this.id = value;
	}
	public String getIdentificadorAttributeName()
	{
		return "id";
	}
	public int getIdentificadorUnidadeGestora()
	{
		return this.identificadorUnidadeGestora;
	}
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora)
	{
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
	/**
	 * Required non-null from competencia 200701 on, by both validate() and getValuesForTable().
	 */
	public DetalhamentoDestinacaoRecurso getDetalhamentoDestinacaoRecurso() {
		return detalhamentoDestinacaoRecurso;
	}
	public void setDetalhamentoDestinacaoRecurso(
			DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso) {
		this.detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecurso;
	}
}
