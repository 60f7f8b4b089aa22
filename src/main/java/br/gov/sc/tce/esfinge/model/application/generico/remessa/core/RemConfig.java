/*
 * Prepares the files of a remessa for one unidade gestora. The constructor fixes the zip name as
 * unit code plus competência, and every later step depends on that name. Callers zip a folder with
 * criarZip, encrypt it and delete the plain zip with criptografar, then produce the MD5 file with
 * gerarAssinaturaDigital. All three steps work on paths derived from the unit's sigla.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.util.file.zip.SfingeZipUtils;
import br.gov.sc.tce.esfinge.util.file.zip.exception.SfingeZipException;

import java.io.File;

public class RemConfig extends SfingeBusinessBO {

	private CompetenciaBO competenciaBO;
	private String nomeArquivoZip;
	private int competencia;
	private String siglaUG;
	private ICompetencia iCompetencia;
	/**
	 * When true, a company-type unit uses its last used competência instead of the released one.
	 */
	private boolean isTransmissao;

	public RemConfig(String sessionID, int identificadorUnidadeGestora) {
		this(sessionID, identificadorUnidadeGestora, false);
	}
	
	public RemConfig(String sessionID, int identificadorUnidadeGestora, boolean isTransmissao) {
		super(sessionID, identificadorUnidadeGestora);
		this.isTransmissao = isTransmissao;
		// The competência is resolved once, here. A RemConfig created before a change in the
		// released competência keeps the old name.
		criarNomeZip();
	}
	
	public void criarZip(String dir, String dest) throws SfingeZipException {
		// dest is joined to the file name directly, so it must end with a path separator.
		SfingeZipUtils sfingeZipUtils = new SfingeZipUtils(dest + nomeArquivoZip);
		File file = new File(dir);
		sfingeZipUtils.createZip(file);
		file = null;
	}
	
	public void criptografar() throws RuntimeException {
		RemCriptografiaBO  remCriptografiaBO = new RemCriptografiaBO(getSiglaUnidade(), nomeArquivoZip);
		remCriptografiaBO.runTask();
		// Runs after the encryption task so that only the encrypted output stays in the remessa
		// folder.
		new File(Constants.getPathRemessaZip(getSiglaUnidade()), nomeArquivoZip).delete(); // apagando arquivo zip
	}
		
	public void gerarAssinaturaDigital() {
		// Any MD5 file left from an earlier run is removed before a new one is made. The path is
		// joined with a backslash.
		File f = new File(Constants.getPathRemessaZip(getSiglaUnidade()) + File.separator + getNomeArquivoZip() + ".eSfinge.md5");
		if (f.exists())
			f.delete();

		GeracaoMD5 geracaoMD5 = new GeracaoMD5(getSiglaUnidade());
		geracaoMD5.runTask();
	}
		
	public void criarNomeZip() {
		try {
			IUnidadeGestora unGestora = getUnidadeGestoraBO().get(super.getIdentificadorUnidadeGestora());
			// A unit code of 123 and competência 201812 give "123_201812.zip". If the lookup
			// fails, an IllegalStateException is thrown and no name is set.
			this.nomeArquivoZip = unGestora.getCodigoUnidade() + "_" + this.getCompetenciaLiberada()+ ".zip";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	protected UnidadeGestoraBO unidadeGestoraBO = null;
	
	protected UnidadeGestoraBO getUnidadeGestoraBO() {
		if (unidadeGestoraBO == null)
			unidadeGestoraBO = new UnidadeGestoraBO(super.getSessionID());
		return unidadeGestoraBO;
	}

	public String getNomeArquivoZip() {
		return this.nomeArquivoZip;
	}
	
	
	/**
	 * Computed only on the first successful call. If a lookup throws, competenciaBO is cleared so a
	 * later call retries, and an IllegalStateException is thrown.
	 */
	private int getCompetenciaLiberada() {
		
		if (this.competenciaBO == null) {
			try {
				this.competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

				this.iCompetencia = this.competenciaBO.getCompetenciaLiberado();
				
				if(isTransmissao && isUnidadeGestoraTipoEmpresa()) {
					this.iCompetencia	= this.competenciaBO.getUltimaCompetenciaUsadaByUG(super.getIdentificadorUnidadeGestora());
					this.competencia = this.iCompetencia.getNumeroCompetencia();	
				}else{				
					// A locked released competência falls back to the last one the unit used.
					if (!this.iCompetencia.isCompetenciaTravada())
						this.competencia = this.competenciaBO.getCompetenciaLiberada();
					else {
						this.iCompetencia = this.competenciaBO.getUltimaCompetenciaUsadaByUG(super.getIdentificadorUnidadeGestora());
						this.competencia 	= this.iCompetencia.getNumeroCompetencia();
					}
				}			
			} catch (SfingeApplicationException e) {
				this.competenciaBO = null;
				throw new IllegalStateException(e);
			} catch (SfingeBusinessException e) {
				this.competenciaBO = null;
				throw new IllegalStateException(e);
			} catch (SfingeHibernateException e) {
				this.competenciaBO = null;
				throw new IllegalStateException(e);
			}
		}
				
		return this.competencia;
	}
	
	private boolean isUnidadeGestoraTipoEmpresa() throws SfingeApplicationException, SfingeHibernateException {
		IUnidadeGestora	ug	= this.getUnidadeGestoraBO().get(super.getIdentificadorUnidadeGestora());
		// códigos de tipo de unidade considerados empresa
		if(ug.getTipoUnidade().getCodigoTipoUnidade() == 14 || ug.getTipoUnidade().getCodigoTipoUnidade() == 5) {
			return true;
		}
		return false;
	}
	
	private String getSiglaUnidade() {
		// Builds a fresh UnidadeGestoraBO on every call instead of using the cached one. Returns
		// null when the lookup fails.
		String siglaUnidade = new String();
		try {
			siglaUnidade = new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
		} catch (SfingeApplicationException e) {
			siglaUnidade = null;
		} catch (SfingeHibernateException e) {
			siglaUnidade = null;
		}
		return siglaUnidade;
	}

}
