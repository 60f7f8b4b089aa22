/*
 * Registers, for one session and identifier, the import/export text files this factory handles,
 * and binds each file to the class that processes it. The constructor passes sessionID and
 * identificadorUnidadeGestora to ImpExpFactoryBO. It then asks MenuBO whether
 * exibeMenuParaTipoEsferaNaoMunicipal holds and fills the registry through exactly one of
 * initEstadual or initMunicipal. Every entry goes through the inherited add with a sequence
 * number, a file name, a handler class, an addBimestre result and an addTipoAplicacao result. The
 * two lists share most files but differ in which files they hold, in their numbering and in the
 * lists passed to addTipoAplicacao.
 */
package br.gov.sc.tce.esfinge.model.application.impexp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ComponenteFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.PublicidadeRelatorioFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ResponsabilidadeFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.ResponsavelControleInternoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.ResponsavelImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.ResponsavelUnidadeGestoraImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.ArquivoTextoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.PublicidadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.TextoJuridicoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.menu.MenuBO;
import br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria.AlteracaoOrcamentariaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria.FonteRecursoCreditoAdicionalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria.NotaAnulacaoLiberacaoCreditoOrcamentarioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.alteracaoOrcamentaria.NotaLiberacaoCreditoOrcamentarioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.generico.AudienciaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.AcaoLDOImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.AlienacaoBemImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.AplicacaoAlienacaoBemImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.CompensacaoRenunciaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.InclusaoSocialImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.LeiDiretrizesOrcamentariaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.MetaFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.MetaPrioridadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.PassivoContingenteImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.PatrimonioLiquidoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.PercentualParticipacaoPoderesImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.RenunciaReceitaAumentoDespesaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.DotacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.FonteRecursoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.OrcamentoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.PrevisaoReceitaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.ProjetoAtividadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.loa.UnidadeOrcamentariaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ppa.AcaoPPAImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ppa.MetaFisicaAcaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ppa.MetaFisicaRealizadaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ppa.PlanoPluriAnualImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ppa.ProgramaImpExpBO;

public class RemFactoryCIBO extends ImpExpFactoryBO {

  /**
   * Both checked exceptions are only declared here and propagate to the caller. If the super
   * constructor or the MenuBO construction throws, neither init method runs, so no file is
   * registered.
   */
  public RemFactoryCIBO(String sessionID, int identificadorUnidadeGestora) throws SfingeHibernateException,
      SfingeApplicationException {
    // Java requires this call first, and it must come before the add calls. Those calls write into
    // state the base class owns, which its constructor sets up.
    super(sessionID, identificadorUnidadeGestora);

    // A new MenuBO is built from the same session and identifier just to make this decision, and
    // it is not kept. When the check returns true the estadual list is loaded, otherwise the
    // municipal one. Because only one branch runs, an instance never mixes entries from both
    // lists.
    if (new MenuBO(sessionID, identificadorUnidadeGestora).exibeMenuParaTipoEsferaNaoMunicipal()) {
      initEstadual();
    } else {
      initMunicipal();
    }
  }

  /**
   * Registers 34 entries numbered 1 to 34 without gaps, in the order of the group comments.
   * Compared with initMunicipal it adds INCLUSAOSOCIAL, PATRIMONIOLIQUIDO,
   * PERCENTUALPARTICIPACAOPODERES and the two credit-release note files, and it omits the Gestao
   * Fiscal group. Since both lists start at 1, a number means different files per branch. For
   * example, 18 is INCLUSAOSOCIAL.TXT here but ORCAMENTO.TXT in initMunicipal.
   */
  private void initEstadual() {
    // textoJuridico
    super.add(1, "TEXTOJURIDICO.TXT", TextoJuridicoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // Every entry in this method passes "5,6" to addTipoAplicacao, except entries 29 and 30.
    super.add(2, "ARQUIVOTEXTO.TXT", ArquivoTextoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(3, "PUBLICIDADE.TXT", PublicidadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

    // ppa
    super.add(4, "PLANOPLURIANUAL.TXT", PlanoPluriAnualImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(5, "PROGRAMA.TXT", ProgramaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(6, "ACAOPPA.TXT", AcaoPPAImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(7, "METAFISICAACAO.TXT", MetaFisicaAcaoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // Unlike most entries, which call addBimestre with a single true, this one passes six flags
    // and sets only the last one. Whatever the base class derives from these flags therefore
    // differs from the one-argument form used elsewhere.
    super.add(8, "METAFISICAREALIZADA.TXT", MetaFisicaRealizadaImpExpBO.class,
        addBimestre(false, false, false, false, false, true), addTipoAplicacao("5,6"));

    // ldo
    super.add(9, "LEIDIRETRIZESORCAMENTARIA.TXT", LeiDiretrizesOrcamentariaImpExpBO.class, addBimestre(true),
        addTipoAplicacao("5,6"));
    super.add(10, "ACAOLDO.TXT", AcaoLDOImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(11, "METAPRIORIDADE.TXT", MetaPrioridadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(12, "METAFISCAL.TXT", MetaFiscalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(13, "ALIENACAOBEM.TXT", AlienacaoBemImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(14, "APLICACAOALIENACAOBEM.TXT", AplicacaoAlienacaoBemImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(15, "RENUNCIARECEITAAUMENTODESPESA.TXT", RenunciaReceitaAumentoDespesaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(16, "COMPENSACAORENUNCIA.TXT", CompensacaoRenunciaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(17, "PASSIVOCONTINGENTE.TXT", PassivoContingenteImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(18, "INCLUSAOSOCIAL.TXT", InclusaoSocialImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(19, "PATRIMONIOLIQUIDO.TXT", PatrimonioLiquidoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // Entries 18 to 20 exist only in this branch. Because of them, every later estadual number is
    // three higher than the municipal number for the same file, for example ORCAMENTO.TXT is 21
    // here and 18 there.
    super.add(20, "PERCENTUALPARTICIPACAOPODERES.TXT", PercentualParticipacaoPoderesImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

    // loa
    super.add(21, "ORCAMENTO.TXT", OrcamentoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(22, "PROJETOATIVIDADE.TXT", ProjetoAtividadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(23, "UNIDADEORCAMENTARIA.TXT", UnidadeOrcamentariaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(24, "PREVISAORECEITA.TXT", PrevisaoReceitaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // FONTERECURSO.TXT uses the six-flag form with only the first flag set, the mirror of
    // METAFISCAREALIZADA.TXT at entry 8. The municipal list registers it the same way.
    super.add(25, "FONTERECURSO.TXT", FonteRecursoImpExpBO.class, addBimestre(true, false, false, false, false, false), addTipoAplicacao("5,6"));
    super.add(26, "AUDIENCIA.TXT", AudienciaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

    // alteracaoOrcamentaria
    super.add(27, "ALTERACAOORCAMENTARIA.TXT", AlteracaoOrcamentariaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(28, "FONTERECURSOCREDITOADICIONAL.TXT", FonteRecursoCreditoAdicionalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // This entry and entry 30 pass "6" alone to addTipoAplicacao instead of "5,6". Neither file is
    // registered in initMunicipal.
    super.add(29, "NOTALIBERACAOCREDITOORCAMENTARIO.TXT", NotaLiberacaoCreditoOrcamentarioImpExpBO.class, addBimestre(true), addTipoAplicacao("6"));
    super.add(30, "NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO.TXT", NotaAnulacaoLiberacaoCreditoOrcamentarioImpExpBO.class, addBimestre(true),
        addTipoAplicacao("6"));

    // processoFuncional
    super.add(31, "RESPONSAVEL.TXT", ResponsavelImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(32, "RESPONSAVELCONTROLEINTERNO.TXT", ResponsavelControleInternoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(33, "RESPONSAVELUNIDADEGESTORA.TXT", ResponsavelUnidadeGestoraImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

    // DOTACAO.TXT sits outside the group comments but keeps the sequence going. It takes 34, the
    // last number, so a new file added after it would take 35.
    super.add(34, "DOTACAO.TXT", DotacaoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
  }

  /**
   * Registers 32 entries numbered 1 to 32 without gaps. Several groups pass "5,6,20" to
   * addTipoAplicacao where initEstadual passes "5,6": textoJuridico, loa, alteracaoOrcamentaria,
   * processoFuncional and DOTACAO. The ppa, ldo and Gestao Fiscal entries keep "5,6".
   */
  private void initMunicipal() {
    // textoJuridico
    super.add(1, "TEXTOJURIDICO.TXT", TextoJuridicoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    // Entries 1 to 3 carry the same handlers and addBimestre flags as in initEstadual, and only
    // the addTipoAplicacao list differs.
    super.add(2, "ARQUIVOTEXTO.TXT", ArquivoTextoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    super.add(3, "PUBLICIDADE.TXT", PublicidadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));

    // ppa
    super.add(4, "PLANOPLURIANUAL.TXT", PlanoPluriAnualImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // The ppa entries 4 to 8 match initEstadual in number, handler, flags and list, so both
    // branches assign the same numbers to these five files.
    super.add(5, "PROGRAMA.TXT", ProgramaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(6, "ACAOPPA.TXT", AcaoPPAImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(7, "METAFISICAACAO.TXT", MetaFisicaAcaoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // This entry uses the same six-flag pattern as in initEstadual, with only the last flag set.
    super.add(8, "METAFISICAREALIZADA.TXT", MetaFisicaRealizadaImpExpBO.class,
        addBimestre(false, false, false, false, false, true), addTipoAplicacao("5,6"));

    // ldo
    super.add(9, "LEIDIRETRIZESORCAMENTARIA.TXT", LeiDiretrizesOrcamentariaImpExpBO.class, addBimestre(true),
        addTipoAplicacao("5,6"));
    super.add(10, "ACAOLDO.TXT", AcaoLDOImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(11, "METAPRIORIDADE.TXT", MetaPrioridadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(12, "METAFISCAL.TXT", MetaFiscalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(13, "ALIENACAOBEM.TXT", AlienacaoBemImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(14, "APLICACAOALIENACAOBEM.TXT", AplicacaoAlienacaoBemImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(15, "RENUNCIARECEITAAUMENTODESPESA.TXT", RenunciaReceitaAumentoDespesaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(16, "COMPENSACAORENUNCIA.TXT", CompensacaoRenunciaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    super.add(17, "PASSIVOCONTINGENTE.TXT", PassivoContingenteImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

    // loa
    super.add(18, "ORCAMENTO.TXT", OrcamentoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    // From the loa group onward the numbers sit three below their estadual counterparts, because
    // the three estadual-only ldo files are missing here. Code that stores or compares these
    // numbers must know which branch produced them.
    super.add(19, "PROJETOATIVIDADE.TXT", ProjetoAtividadeImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    super.add(20, "UNIDADEORCAMENTARIA.TXT", UnidadeOrcamentariaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    super.add(21, "PREVISAORECEITA.TXT", PrevisaoReceitaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    // Only the first of the six flags is set here, as in the estadual entry for the same file. The
    // list passed to addTipoAplicacao gains "20".
    super.add(22, "FONTERECURSO.TXT", FonteRecursoImpExpBO.class, addBimestre(true, false, false, false, false, false), addTipoAplicacao("5,6,20"));
    super.add(23, "AUDIENCIA.TXT", AudienciaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));

    // alteracaoOrcamentaria
    super.add(24, "ALTERACAOORCAMENTARIA.TXT", AlteracaoOrcamentariaImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    // The alteracaoOrcamentaria group ends at 25. The two credit-release note files that
    // initEstadual registers as 29 and 30 have no municipal entry.
    super.add(25, "FONTERECURSOCREDITOADICIONAL.TXT", FonteRecursoCreditoAdicionalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));

    // processoFuncional
    super.add(26, "RESPONSAVEL.TXT", ResponsavelImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    super.add(27, "RESPONSAVELCONTROLEINTERNO.TXT", ResponsavelControleInternoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));
    super.add(28, "RESPONSAVELUNIDADEGESTORA.TXT", ResponsavelUnidadeGestoraImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));

    // DOTACAO.TXT is 29 here and 34 in initEstadual. It is not the last entry here, because the
    // Gestao Fiscal group follows.
    super.add(29, "DOTACAO.TXT", DotacaoImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6,20"));

    // Gestao Fiscal
    super.add(30, "COMPONENTEFISCAL.TXT", ComponenteFiscalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // Entries 30 to 32 exist only in the municipal branch, and they reuse the numbers that
    // initEstadual gives to the two note files and RESPONSAVEL.TXT.
    super.add(31, "PUBLICIDADERELATORIOFISCAL.TXT", PublicidadeRelatorioFiscalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));
    // RESPONSABILIDADEFISCAL.TXT closes the list at 32. Like the other Gestao Fiscal entries, it
    // passes "5,6" without "20".
    super.add(32, "RESPONSABILIDADEFISCAL.TXT", ResponsabilidadeFiscalImpExpBO.class, addBimestre(true), addTipoAplicacao("5,6"));

  }
}
