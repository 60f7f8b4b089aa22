/*
 * Builds the catalogue of import/export text files for a unit. It registers each file's numeric
 * id, its file name, the class that handles it, a set of flags from addBimestre and a code list
 * from addTipoAplicacao through the ImpExpFactoryBO base. The constructor asks MenuBO whether the
 * non-municipal menu applies, then fills the catalogue once through either initEstadual or
 * initMunicipal. The two branches share most files but differ in id numbering, in which entries
 * carry code 20, and in which extra files appear. The municipal branch also drops three
 * responsible-party files when competencia is at or above 201601.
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
import br.gov.sc.tce.esfinge.model.application.impexp.ldo.RenunciaReceitaAumentoDespesaImpExpBO;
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

/**
 * Adds no fields or public methods of its own, so its whole effect is the set of add calls made
 * while it is being constructed.
 */
public class ImpExpFactoryCIBO extends ImpExpFactoryBO {

    /**
     * competencia is used only on the municipal path, where it decides whether entries 26–28 are
     * registered. The state path ignores it. The declared exceptions propagate from the calls
     * below.
     */
    public ImpExpFactoryCIBO(final String sessionID, final int identificadorUnidadeGestora, final int competencia) throws SfingeHibernateException, SfingeApplicationException {

        super(sessionID, identificadorUnidadeGestora);

        // A separate MenuBO for the same session and unit chooses the branch. It is used only for
        // this one check and then discarded.
        MenuBO menuBO = new MenuBO(sessionID, identificadorUnidadeGestora);
        // Exactly one init method runs, so the catalogue is never a mix of the state and municipal
        // entries.
        if (menuBO.exibeMenuParaTipoEsferaNaoMunicipal()) {
            this.initEstadual();
        } else {
            this.initMunicipal(competencia);
        }
    }

    /**
     * The state catalogue uses ids 1–19 and 21–30, and id 20 is never registered here. Its code
     * lists hold only 5 and 6, never 20.
     */
    private void initEstadual() {

        // Each add call passes the entry id, the file name, the handling class, the flags from
        // addBimestre and the code list from addTipoAplicacao. Most entries pass a single true to
        // addBimestre. Entries 8, 24 and 25 pass six explicit flags instead.
        super.add(1, "TEXTOJURIDICO.TXT", TextoJuridicoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(2, "ARQUIVOTEXTO.TXT", ArquivoTextoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(3, "PUBLICIDADE.TXT", PublicidadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(4, "PLANOPLURIANUAL.TXT", PlanoPluriAnualImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(5, "PROGRAMA.TXT", ProgramaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(6, "ACAOPPA.TXT", AcaoPPAImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(7, "METAFISICAACAO.TXT", MetaFisicaAcaoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // Six flags with only the last one set, unlike the single true of its neighbours. The
        // municipal list repeats this for the same file.
        super.add(8, "METAFISICAREALIZADA.TXT", MetaFisicaRealizadaImpExpBO.class, super.addBimestre(false, false, false, false, false, true), super.addTipoAplicacao("5,6"));
        super.add(9, "LEIDIRETRIZESORCAMENTARIA.TXT", LeiDiretrizesOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(10, "ACAOLDO.TXT", AcaoLDOImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(11, "METAPRIORIDADE.TXT", MetaPrioridadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(12, "METAFISCAL.TXT", MetaFiscalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(13, "ALIENACAOBEM.TXT", AlienacaoBemImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(14, "APLICACAOALIENACAOBEM.TXT", AplicacaoAlienacaoBemImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(15, "RENUNCIARECEITAAUMENTODESPESA.TXT", RenunciaReceitaAumentoDespesaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(16, "COMPENSACAORENUNCIA.TXT", CompensacaoRenunciaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(17, "PASSIVOCONTINGENTE.TXT", PassivoContingenteImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // INCLUSAOSOCIAL and PATRIMONIOLIQUIDO take only code "6", as do entries 29 and 30. Every
        // other state entry takes "5,6".
        super.add(18, "INCLUSAOSOCIAL.TXT", InclusaoSocialImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("6"));
        super.add(19, "PATRIMONIOLIQUIDO.TXT", PatrimonioLiquidoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("6"));
        // Numbering resumes at 21 after 19, so each budget file here has an id three higher than
        // in initMunicipal. For example, ORCAMENTO.TXT is 21 here and 18 there. The same id
        // therefore names different files in the two branches: 18 is INCLUSAOSOCIAL here but
        // ORCAMENTO in the municipal list.
        super.add(21, "ORCAMENTO.TXT", OrcamentoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(22, "PROJETOATIVIDADE.TXT", ProjetoAtividadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(23, "UNIDADEORCAMENTARIA.TXT", UnidadeOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // PREVISAORECEITA and FONTERECURSO set only the first of the six flags, the mirror image
        // of METAFISICAREALIZADA.
        super.add(24, "PREVISAORECEITA.TXT", PrevisaoReceitaImpExpBO.class, super.addBimestre(true, false, false, false, false, false), super.addTipoAplicacao("5,6"));
        super.add(25, "FONTERECURSO.TXT", FonteRecursoImpExpBO.class, super.addBimestre(true, false, false, false, false, false), super.addTipoAplicacao("5,6"));
        super.add(26, "AUDIENCIA.TXT", AudienciaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(27, "ALTERACAOORCAMENTARIA.TXT", AlteracaoOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(28, "FONTERECURSOCREDITOADICIONAL.TXT", FonteRecursoCreditoAdicionalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // Only the state branch registers the two credit-release note files, and both take only
        // code "6".
        super.add(29, "NOTALIBERACAOCREDITOORCAMENTARIO.TXT", NotaLiberacaoCreditoOrcamentarioImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("6"));
        super.add(30, "NOTAANULACAOLIBERACAOCREDITOORCAMENTARIO.TXT", NotaAnulacaoLiberacaoCreditoOrcamentarioImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("6"));
    }

    /**
     * Registers ids 1–25 always and 26–28 only when competencia is below 201601, then 34–36. Ids
     * 29–33 are never used in this branch. Text, budget, revenue, audience and amendment files add
     * code 20 to "5,6", while the PPA, LDO and fiscal files keep "5,6".
     */
    private void initMunicipal(int competencia) {

        super.add(1, "TEXTOJURIDICO.TXT", TextoJuridicoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(2, "ARQUIVOTEXTO.TXT", ArquivoTextoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(3, "PUBLICIDADE.TXT", PublicidadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        // From here through PASSIVOCONTINGENTE the code list drops 20, so these entries match the
        // state branch except in their ids.
        super.add(4, "PLANOPLURIANUAL.TXT", PlanoPluriAnualImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(5, "PROGRAMA.TXT", ProgramaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(6, "ACAOPPA.TXT", AcaoPPAImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(7, "METAFISICAACAO.TXT", MetaFisicaAcaoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // Same six-flag pattern as the state entry for this file: only the last flag is set.
        super.add(8, "METAFISICAREALIZADA.TXT", MetaFisicaRealizadaImpExpBO.class, super.addBimestre(false, false, false, false, false, true), super.addTipoAplicacao("5,6"));
        super.add(9, "LEIDIRETRIZESORCAMENTARIA.TXT", LeiDiretrizesOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(10, "ACAOLDO.TXT", AcaoLDOImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(11, "METAPRIORIDADE.TXT", MetaPrioridadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(12, "METAFISCAL.TXT", MetaFiscalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(13, "ALIENACAOBEM.TXT", AlienacaoBemImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(14, "APLICACAOALIENACAOBEM.TXT", AplicacaoAlienacaoBemImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(15, "RENUNCIARECEITAAUMENTODESPESA.TXT", RenunciaReceitaAumentoDespesaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(16, "COMPENSACAORENUNCIA.TXT", CompensacaoRenunciaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(17, "PASSIVOCONTINGENTE.TXT", PassivoContingenteImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        // From ORCAMENTO through FONTERECURSOCREDITOADICIONAL, code 20 returns. This is the main
        // difference from the state entries for the same files.
        super.add(18, "ORCAMENTO.TXT", OrcamentoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(19, "PROJETOATIVIDADE.TXT", ProjetoAtividadeImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(20, "UNIDADEORCAMENTARIA.TXT", UnidadeOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        // As in the state list, these two files set only the first of the six flags.
        super.add(21, "PREVISAORECEITA.TXT", PrevisaoReceitaImpExpBO.class, super.addBimestre(true, false, false, false, false, false), super.addTipoAplicacao("5,6,20"));
        super.add(22, "FONTERECURSO.TXT", FonteRecursoImpExpBO.class, super.addBimestre(true, false, false, false, false, false), super.addTipoAplicacao("5,6,20"));
        super.add(23, "AUDIENCIA.TXT", AudienciaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(24, "ALTERACAOORCAMENTARIA.TXT", AlteracaoOrcamentariaImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        super.add(25, "FONTERECURSOCREDITOADICIONAL.TXT", FonteRecursoCreditoAdicionalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
        
		// The test is strict. A competencia of 201512 registers the three responsible-party files,
		// while 201601 or any larger value does not. The comparison is on the raw int, so callers
		// must pass competencia in the same numeric form as 201601.
		if(competencia < 201601){
			// Ids 26–28 appear only in this branch and only under the condition above. With
			// competencia at or past 201601, the municipal ids jump straight from 25 to 34.
			super.add(26, "RESPONSAVEL.TXT", ResponsavelImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
			super.add(27, "RESPONSAVELCONTROLEINTERNO.TXT", ResponsavelControleInternoImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
			super.add(28, "RESPONSAVELUNIDADEGESTORA.TXT", ResponsavelUnidadeGestoraImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6,20"));
		}
        
        // The fiscal-management files keep ids 34–36 whatever the competencia, so their ids do not
        // depend on whether 26–28 were added.
        super.add(34, "COMPONENTEFISCAL.TXT", ComponenteFiscalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(35, "PUBLICIDADERELATORIOFISCAL.TXT", PublicidadeRelatorioFiscalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
        super.add(36, "RESPONSABILIDADEFISCAL.TXT", ResponsabilidadeFiscalImpExpBO.class, super.addBimestre(true), super.addTipoAplicacao("5,6"));
    }

}
