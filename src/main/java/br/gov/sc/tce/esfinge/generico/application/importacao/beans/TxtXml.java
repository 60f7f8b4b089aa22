/*
 * Links one Tabela to one ArquivoTxt, with its own long id and the management unit it belongs to,
 * through the shared IObjectIdentifier accessors. The int identifier pair and getId/setId read and
 * write the same id field.
 */
package br.gov.sc.tce.esfinge.generico.application.importacao.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
* <p>
* <b>Title:</b> TxtXml
* </p>
* <p>
* <b>Description:</b> Bean que associa uma tabela a um arquivo txt.
* </p>
*/
public class TxtXml implements Serializable, IObjectIdentifier {
   private long id;
   /**
    * Both links are plain references with no null check, and each stays null until its setter
    * runs.
    */
   private Tabela tabela;
   private ArquivoTxt arquivoTxt;
   private int identificadorUnidadeGestora;

   @Override
   public int getIdentificador() {
       return (int) this.id;
   }

   @Override
   public void setIdentificador( int identificador ) {
       this.id = identificador;
   }

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		// Kept in its own field, not taken from the linked table or file.
		return this.identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;		
	}

   /**
    * @return Retorna o arquivoTxt.
    */
   public ArquivoTxt getArquivoTxt() {
       return this.arquivoTxt;
   }

   /**
    * @param arquivoTxt O arquivoTxt a ser setado.
    */
   public void setArquivoTxt( ArquivoTxt arquivoTxt ) {
       this.arquivoTxt = arquivoTxt;
   }

   /**
    * @return Retorna o id.
    */
   public long getId() {
       return this.id;
   }

   /**
    * @param id O id a ser setado.
    */
   public void setId( long id ) {
       this.id = id;
   }

   /**
    * @return Retorna o tabela.
    */
   public Tabela getTabela() {
       return this.tabela;
   }

   /**
    * @param tabela O tabela a ser setado.
    */
   public void setTabela( Tabela tabela ) {
       this.tabela = tabela;
   }
}
