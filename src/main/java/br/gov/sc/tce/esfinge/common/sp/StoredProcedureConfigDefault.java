/*
 * Builds a stored-procedure call step by step: each add method appends a value and its
 * java.sql.Types code to two parallel lists, which must stay the same length. From those lists it
 * derives the call text "? = name (?,?,...)", plus value and type arrays shifted by one so that
 * slot 0 belongs to the integer return value. It also renders a literal, comma-separated text of
 * the arguments for display. The base class uses the type array for direction flags and reads the
 * return code after execution.
 */
package br.gov.sc.tce.esfinge.common.sp;

import br.gov.sc.tce.esfinge.util.number.NumberUtils;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoredProcedureConfigDefault extends AbstractStoredProcedureConfig {

    /**
     * Prepended by montarNomeStoredProcedure so that position 1 of the call is the return value
     * later read by carregarSaida.
     */
    private static final String PREFIXO_SP = "? = ";
    private String nomeStoredProcedure;
    /**
     * Raw parallel lists: index i of listaValores pairs with index i of listaTipo, which holds an
     * Integer Types code, and the add methods are the only writers.
     */
    private List listaValores;
    private List listaTipo;

    public StoredProcedureConfigDefault(String nome) {
        setNomeStoredProcedure(nome);
        listaValores = new ArrayList();
        listaTipo = new ArrayList();
    }

    public Object[] getValoresEntrada() {
        return montarValoresEntrada();
    }

	/**
	 * Renders each argument as a literal: null as null, VARCHAR and DATE quoted, BIT as 0 or 1,
	 * DOUBLE and FLOAT through NumberUtils, anything else via toString, each followed by a comma;
	 * addInteger(7), addString("ab"), addBoolean(true) gives 7,'ab',1.
	 */
	public String getStringValoresEntrada() {
		StringBuffer retorno = new StringBuffer();
		int i = 0;
		for (i = 0; i < listaValores.size(); i++) {
			try{
				if (listaValores.get(i) == null)
					retorno.append("null,");
				else{
					if (((Integer) listaTipo.get(i)).intValue()==Types.VARCHAR || ((Integer) listaTipo.get(i)).intValue()==Types.DATE){
						if (((Integer) listaTipo.get(i)).intValue()==Types.VARCHAR && listaValores.get(i)==null){
							retorno.append(listaValores.get(i));
							retorno.append(",");
						}else{
							retorno.append("'");
							retorno.append(listaValores.get(i));
							retorno.append("',");
						}
					}
					else {
						if (((Integer) listaTipo.get(i)).intValue()==Types.BIT){
							if ((Boolean) listaValores.get(i) == false)
								retorno.append("0");
							else
								retorno.append("1");
						}
						else if (((Integer) listaTipo.get(i)).intValue() == Types.DOUBLE 
								|| ((Integer) listaTipo.get(i)).intValue() == Types.FLOAT ){
							retorno.append(NumberUtils.formatDoubleSemVirgula(listaValores.get(i).toString()));
						}
						else
							retorno.append(listaValores.get(i));
						retorno.append(",");
					}
				}
			}catch(RuntimeException ex){
				// A value whose cast fails is logged and only a comma is added, leaving its slot
				// empty so later arguments keep their positions.
				ex.printStackTrace();
				System.err.println("Erro ao processar o parâmetro: " + i);
				System.err.print(listaValores.toString());
				retorno.append(",");
			}
		}

		// Drops the trailing comma; with no arguments the empty string is returned.
		return retorno.toString().length() >= 1 ? retorno.toString().substring(0,retorno.toString().length() - 1) : retorno.toString();
	}
	
	/**
	 * Same rendering as the no-argument overload, but over caller-supplied lists, which must be
	 * parallel and hold Integer type codes.
	 */
	public String getStringValoresEntrada(List listaValores, List listaTipo) {
		StringBuffer retorno = new StringBuffer();
		int i = 0;
		for (i = 0; i < listaValores.size(); i++) {
			try{
				if (listaValores.get(i) == null)
					retorno.append("null,");
				else{
					if (((Integer) listaTipo.get(i)).intValue()==Types.VARCHAR || ((Integer) listaTipo.get(i)).intValue()==Types.DATE){
						if (((Integer) listaTipo.get(i)).intValue()==Types.VARCHAR && listaValores.get(i)==null){
							retorno.append(listaValores.get(i));
							retorno.append(",");
						}else{
							retorno.append("'");
							retorno.append(listaValores.get(i));
							retorno.append("',");
						}
					}
					else {
						if (((Integer) listaTipo.get(i)).intValue()==Types.BIT){
							if ((Boolean) listaValores.get(i) == false)
								retorno.append("0");
							else
								retorno.append("1");
						}
						else if (((Integer) listaTipo.get(i)).intValue() == Types.DOUBLE 
								|| ((Integer) listaTipo.get(i)).intValue() == Types.FLOAT ){
							retorno.append(NumberUtils.formatDoubleSemVirgula(listaValores.get(i).toString()));
						}
						else
							retorno.append(listaValores.get(i));
						retorno.append(",");
					}
				}
			}catch(RuntimeException ex){
				ex.printStackTrace();
				System.err.println("Erro ao processar o parâmetro: " + i);
				System.err.print(listaValores.toString());
				retorno.append(",");
			}
		}

		return retorno.toString().length() >= 1 ? retorno.toString().substring(0,retorno.toString().length() - 1) : retorno.toString();
	}

    public int[] getTipo() {
        return montarTipo();
    }

    public String getQueryStoredProcedure() {
        return montarNomeStoredProcedure();
    }

    /**
     * Slot 0 stays null for the return value and argument i moves to slot i+1, so two added values
     * yield a length-3 array.
     */
    private Object[] montarValoresEntrada() {
        Object[] retorno = new Object[listaValores.size() + 1];
        retorno[0] = null;
        for (int i = 0; i < retorno.length - 1; i++) {
            retorno[i + 1] = listaValores.get(i);
        }
        return retorno;
    }

    private int[] montarTipo() {
        int[] retorno = new int[listaTipo.size() + 1];
        // Slot 0 declares the return value as INTEGER, matching the null in montarValoresEntrada
        // and the direction flag 2 set by the base class.
        retorno[0] = java.sql.Types.INTEGER;
        for (int i = 0; i < retorno.length - 1; i++) {
            Integer tipo = (Integer) listaTipo.get(i);
            retorno[i + 1] = tipo.intValue();
        }
        return retorno;
    }

    public String getNomeStoredProcedure() {
        return nomeStoredProcedure;
    }

    /**
     * Strips the first five characters when the name has at least six; shorter or null names are
     * returned unchanged.
     */
    public String getNomeStoredProcedureSemPrefixo() {
        return nomeStoredProcedure != null && nomeStoredProcedure.length() >= 6 ?
            nomeStoredProcedure.substring(5) :
			nomeStoredProcedure;
    }

    private void setNomeStoredProcedure(String nomeStoredProcedure) {
        this.nomeStoredProcedure = nomeStoredProcedure;
    }

    public void addLong(long valor) {
        listaValores.add(new Long(valor));
        listaTipo.add(new Integer(Types.BIGINT));
    }

    public void addInteger(int valor) {
        listaValores.add(new Integer(valor));
        listaTipo.add(new Integer(Types.INTEGER));
    }

    /**
     * Bytes are sent with the SMALLINT type code.
     */
    public void addByte(byte valor) {
        listaValores.add(new Byte(valor));
        listaTipo.add(new Integer(Types.SMALLINT));
    }

    public void addDouble(double valor) {
        listaValores.add(new Double(valor));
        listaTipo.add(new Integer(Types.DOUBLE));
    }

    public void addFloat(float valor) {
        listaValores.add(new Float(valor));
        listaTipo.add(new Integer(Types.FLOAT));
    }

    public void addBoolean(boolean valor) {
        listaValores.add(new Boolean(valor));
        listaTipo.add(new Integer(Types.BIT));
    }

    /**
     * The boxed overloads may store null, but the type code is still recorded so positions stay
     * aligned.
     */
    public void addInteger(Integer valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.INTEGER));
    }

    public void addByte(Byte valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.SMALLINT));
    }

    public void addDouble(Double valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.DOUBLE));
    }

    public void addFloat(Float valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.FLOAT));
    }

    public void addBoolean(Boolean valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.BIT));
    }

    public void addString(String valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.VARCHAR));
    }

    public void addDate(Date valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.DATE));
    }

    public void addTimestamp(Timestamp valor) {
        listaValores.add(valor);
        listaTipo.add(new Integer(Types.TIMESTAMP));
    }

    /**
     * Joins the full call text with the bare placeholder list, so two arguments yield "? = name
     * (?,?)?,?".
     */
    public String tosString() {
        return montarNomeStoredProcedure() + montarParametros();
    }

    private String montarNomeStoredProcedure() {
        StringBuffer retorno = new StringBuffer();
        // For name P and three arguments this yields "? = P (?,?,?)", and with none "? = P ()".
        retorno.append(PREFIXO_SP).append(getNomeStoredProcedure()).append(" (").append(montarParametros()).append(")");
        return retorno.toString();
    }

    private String montarParametros() {
        StringBuffer retorno = new StringBuffer();
        for (int i = 0; i < listaValores.size(); i++) {
            retorno.append("?,");
        }
        // Removes the last comma; an empty list yields an empty string.
        return retorno.toString().length() >= 1 ? retorno.toString().substring(0, retorno.toString().length() - 1) : retorno.toString();
    }

}
