/*
 * Describes one data table: its name, description, flags marking it basic, exportable or
 * updatable, last update date, owning Pacote, and a numeroPrecedencia used for ordering. Ordering
 * and equality both rest solely on numeroPrecedencia. compareTo sorts ascending by it,
 * orderByNumeroPrecedencia applies that to a list, and equals treats any two tables with the same
 * number as equal. Precedencia depends on this ordering to keep its table list sorted. The
 * identifier accessors use IObjectIdentifier's method names, but the class does not implement that
 * interface.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * <b>Title:</b> Tabela
 * </p>
 * <p>
 * <b>Description:</b> bean para tabela com a descrição das tabelas.
 * </p>
 */
public class Tabela implements Serializable, Comparable {
	private long id;
	private String nome;
	private String descricao;
	/**
	 * Boolean wrappers, so each flag is null until set. Unboxing a null flag into a boolean throws
	 * NullPointerException.
	 */
	private Boolean indicativoBasica;
	private Boolean indicativoExportacao;
	private Boolean indicativoAtualizavel;
	private Date dataAtualizacao;
	/**
	 * Drives both compareTo and equals, and lower numbers sort first.
	 */
	private int numeroPrecedencia;
	private Pacote pacote;

	/**
	 * Dados foram excluídos com sucesso.
	 */
	public static final long MSG_DADOS_EXCLUIDOS_COM_SUCESSO = 30002L;


	public int getIdentificador() {
		return (int) this.id;
	}

    public void setIdentificador( int identificador ) {
		this.id = identificador;
	}

    public String getIdentificadorAttributeName() {
		return "id";
	}

	/**
	 * Retorna o id.
	 *
	 * @return O id
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * Guarda o id.
	 *
	 * @param id O id a ser guardado
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Retorna o indicativoAtualizavel.
	 *
	 * @return O indicativoAtualizavel
	 */
	public Boolean getIndicativoAtualizavel() {
		return this.indicativoAtualizavel;
	}

	/**
	 * Guarda o indicativoAtualizavel.
	 *
	 * @param tabElementoIndicativoAtualizavel O indicativoAtualizavel a ser guardado
	 */
	public void setIndicativoAtualizavel(Boolean tabElementoIndicativoAtualizavel) {
		this.indicativoAtualizavel = tabElementoIndicativoAtualizavel;
	}

	/**
	 * Retorna o indicativoBasica.
	 *
	 * @return O indicativoBasica
	 */
	public Boolean getIndicativoBasica() {
		return this.indicativoBasica;
	}

	/**
	 * Guarda o indicativoBasica.
	 *
	 * @param tabElementoIndicativoBasica O indicativoBasica a ser guardado
	 */
	public void setIndicativoBasica(Boolean tabElementoIndicativoBasica) {
		this.indicativoBasica = tabElementoIndicativoBasica;
	}

	/**
	 * Retorna o indicativoExportacao.
	 *
	 * @return O indicativoExportacao
	 */
	public Boolean getIndicativoExportacao() {
		return this.indicativoExportacao;
	}

	/**
	 * Guarda o indicativoExportacao.
	 *
	 * @param tabElementoIndicativoExportacao O indicativoExportacao a ser guardado
	 */
	public void setIndicativoExportacao(Boolean tabElementoIndicativoExportacao) {
		this.indicativoExportacao = tabElementoIndicativoExportacao;
	}

	/**
	 * Retorna o nome.
	 *
	 * @return O nome
	 */
	public String getNome() {
		return this.nome;
	}

	/**
	 * Guarda o nome.
	 *
	 * @param nome O nome a ser guardado
	 */
	public void setNome( String nome ) {
		this.nome = nome;
	}

	/**
	 * Retorna o pacote.
	 *
	 * @return O pacote
	 */
	public Pacote getPacote() {
		return this.pacote;
	}

	/**
	 * Guarda o pacote.
	 *
	 * @param pacote O pacote a ser guardado
	 */
	public void setPacote( Pacote pacote ) {
		this.pacote = pacote;
	}

	public int getNumeroPrecedencia() {
		return this.numeroPrecedencia;
	}

	public void setNumeroPrecedencia(int numeroPrecedencia) {
		this.numeroPrecedencia = numeroPrecedencia;
	}
	
	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao( Date dataAtualizacao ) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Ordena a lista que foi recebida como parâmetro pelo número de precedência.<br>
	 * É utilizado o método "sort" da classe "Collections".
	 *
	 * @param list Lista a ser ordenada
	 */
	public static void orderByNumeroPrecedencia(List list) {
		// Sorts in place. The list must hold only Tabela objects; any other element makes
		// compareTo throw ClassCastException.
		Collections.sort(list);
	}

	/**
	 * Compara a igualdade de uma tabela pelo número de precedência.
	 *
	 * @param obj Objeto a ser comparado
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof Tabela) ) {
			return false;
		}
		// Name and id are ignored, so two different tables that share precedence 4 are equal.
		if (((Tabela) obj).getNumeroPrecedencia() == this.getNumeroPrecedencia()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(Object o) {
		Tabela tabela1 = (Tabela) o;
		// Example: precedence 1 against 3 gives -2, so the table with 1 comes first.
		return this.getNumeroPrecedencia() - tabela1.getNumeroPrecedencia();
	}
	
}
