/*
 * Marca o adaptador do lado do cliente que repassa as chamadas a um servidor Sfinge
 * (SfingeServerController). As operacoes sao as de IRemoteSfingeServer; nenhum chamador usa esta
 * interface como tipo, por isso ela nao declara membros.
 */
package br.gov.sc.tce.esfinge.controller;

public interface IESfingeServerController {

}
