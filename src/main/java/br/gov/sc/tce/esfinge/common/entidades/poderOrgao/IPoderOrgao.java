/*
 * The poder or orgao a unidade gestora represents. TAMANHO_COLUNAS gives the widths of the code and
 * description columns of its list.
 */
package br.gov.sc.tce.esfinge.common.entidades.poderOrgao;

public interface IPoderOrgao {

	public static final int[] TAMANHO_COLUNAS = { 200, 800 };

	public int getIdentificador();

	public int getCodigoPoderOrgao();

	public void setCodigoPoderOrgao(int codigoPoderOrgao);

	public String getDescricaoPoderOrgao();

	public void setDescricaoPoderOrgao(String descricaoPoderOrgao);
}
