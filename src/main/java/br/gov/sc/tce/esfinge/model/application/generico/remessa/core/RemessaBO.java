/*
 * Builds a remittance for one management unit. exportar runs every export configuration supplied
 * by an ImpExpFactoryBO and writes one text file per configuration into the unit's remittance
 * folder. It collects rule violations in remLogBO, while RemessaControleArquivo and RemessaLogUtil
 * track progress and timing. gerarPacote then adds text files and INFO.TXT, and zips, encrypts and
 * signs the folder through RemConfig. It records a PacoteGerado and calls ChaveViradaBO's
 * competence turnover, and it skips every later step once one has failed. exportarThread runs
 * exportar on a SwingWorker.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.RemessaControleArquivo;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.Log;
import br.gov.sc.tce.esfinge.generico.application.importacao.beans.PacoteGerado;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.model.application.generico.GenericoBO;
import br.gov.sc.tce.esfinge.model.application.generico.arquivoTexto.ArquivoTextoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.pacoteGerado.PacoteGeradoBO;
import br.gov.sc.tce.esfinge.model.application.generico.util.TXTUtilitario;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.chave.virada.ChaveViradaBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.framework.swing.SwingWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RemessaBO extends SfingeBusinessBO {
	
	/**
	 * Passed to remLogBO at the start of every exportar call; nothing in this class assigns it.
	 */
	protected String usuario;
	/**
	 * Field initializers run after the super constructor, so the session ID seen here already
	 * carries the "_REMESSA" suffix.
	 */
	private RemLogBO remLogBO = new RemLogBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	private ArquivoTextoBO arquivoTextoBO = null;
	private CompetenciaBO competenciaBO = null;
	/**
	 * Resolved once in the constructor and used to build every remittance path; if the unit lookup
	 * throws there, it is looked up again before the remittance is exported or packaged.
	 */
	private String siglaUG;
	/**
	 * Holds the factory for RemessaSwingWorker, which reads it from this field because its
	 * constructor takes no arguments.
	 */
	private ImpExpFactoryBO fabricaBOThread;

	public static final String ARQUIVO_SALDO_CONTABIL_FONTE_RECURSO = "SaldoContabilFonteRecurso.txt";
	public static final String ARQUIVO_ESTORNO_LANCAMENTO_CONTABIL_PU = "EstornoLancamentoContabilPlanoUnico.txt";
	
	public RemessaBO(String sessionID, int identificadorUnidadeGestora) {
		// The "_REMESSA" suffix gives this BO, and every helper built from getSessionID(), a
		// session ID distinct from the caller's.
		super(sessionID + "_REMESSA", identificadorUnidadeGestora);
		try {
			this.siglaUG = new UnidadeGestoraBO(
					super.getSessionID()).get(
							super.getIdentificadorUnidadeGestora()).getSiglaUnidade();
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the accumulated log list, which holds file-level entries (record -1) and per-record
	 * entries (1-based record number), each with an error type. Files are processed in factory
	 * order, and a failure in one file never stops the next.
	 */
	public List exportar(ImpExpFactoryBO fabricaRemessaBO) throws SfingeBusinessException, HibernateException, SfingeHibernateException, SfingeApplicationException {
		String arquivoTXT = new String();
		List lstObjetos = new ArrayList();
		List lstRegistro = new ArrayList();
		List lstErro = new ArrayList();
		List lstNomeArquivo = new ArrayList();
		TXTUtilitario arq = new TXTUtilitario();
		boolean hasErro = false;

		RemessaControleArquivo remessaControleArquivo = RemessaControleArquivo.getInstance();

		getSiglaUG();

		// Clears the previous run's output first, so the folder only holds files written by this
		// call.
		limpaPasta(Constants.getPathRemessa(this.siglaUG));	
		
		lstObjetos = fabricaRemessaBO.getExportacaoBO();
		
		remLogBO.setUsuario(usuario);
		remLogBO.excluir();
		lstNomeArquivo.clear();

		RemessaLogUtil.iniciarProcesso();

		remessaControleArquivo.iniciar();
		remessaControleArquivo.setTotalArquivos(lstObjetos.size());
		
		for (int w = 0; w < lstObjetos.size(); w++) {
			ImpExpConfigBO remessaBO = (ImpExpConfigBO) lstObjetos.get(w);
			arquivoTXT = remessaBO.getNomeArquivoIntermediario();
			// Reset per configuration, so a type-0 error flags only the file in which it occurred.
			hasErro = false;
			lstNomeArquivo.add(arquivoTXT);
			
			RemessaLogUtil.iniciarArquivo(arquivoTXT);

			remessaControleArquivo.setNomeArquivo(arquivoTXT);

			try {
				// The same arq instance is reused for every file; each iteration opens its own
				// file here and closes it at the end of the try.
				arq.createFile(Constants.getPathRemessa(siglaUG), arquivoTXT);
								
				// Executa o metodo iniciar da BO específica. Ex: RemessaEmpenhoBO
				remessaBO.iniciar();
				lstRegistro = remessaBO.getListaRegistro();

				remessaControleArquivo.setTotalRegistros(lstRegistro.size());

				// Verifica se a remessa deve ser gerada
				lstErro.clear();
				// File-level checks come first and are logged with record -1.
				remessaBO.verificarRegraNegocioRem(lstErro);
				Iterator iter = lstErro.iterator();
				while (iter.hasNext()) {
					SfingeBusinessException e = (SfingeBusinessException) iter.next();
					remLogBO.listaLog(e.getErrorCode(), e.getErrorType(), -1, arquivoTXT, e.getMessageParameters());
					// Only error type 0 marks the file as failed; other types are logged without
					// affecting hasErro.
					if (e.getErrorType() == Log.TIPO_ERRO_IMPEDITIVO)
						hasErro = true;
				}
				
				// Verifica se o registro deve ser gerado
				lstErro.clear();
				// lstErro is shared by all records, so it is cleared after each record's entries
				// are logged to avoid reporting them again for the next record.
				for (int i = 0; i < lstRegistro.size(); i++) {
					remessaControleArquivo.proximoRegistro();
					Object oBean = lstRegistro.get(i);
					try {
						remessaBO.verificarRegraNegocioRem(oBean, lstErro);
						Iterator iter1 = lstErro.iterator();
						while (iter1.hasNext()) {
							SfingeBusinessException e = (SfingeBusinessException) iter1.next();
							// Records are numbered from 1: the record at index 0 is logged as
							// record 1.
							remLogBO.listaLog(e.getErrorCode(), e.getErrorType(), i + 1, arquivoTXT, e.getMessageParameters());
							if (e.getErrorType() == Log.TIPO_ERRO_IMPEDITIVO)
								hasErro = true;
						}
						lstErro.clear();
						try {
							// The line is written even when the record produced type-0 errors. A
							// configuration whose gerarLinha gives null (DotacaoImpExpBO) writes
							// no line for its records.
							String linhaRemessa = remessaBO.gerarLinha(oBean);
							if (linhaRemessa != null)
								arq.appendLine(linhaRemessa);
						} catch (Exception e){
							// A line that cannot be built is left out and logged as an alert on
							// its record; it does not block the remessa.
							remLogBO.listaLog(50017L, Log.TIPO_ERRO_ALERTA, i + 1, arquivoTXT, null);
						}						
					} catch (SfingeApplicationException e) {
						// A lookup failure inside the per-record check is logged as a type-0 error
						// on that record, and the loop continues with the next record.
						remLogBO.listaLog(e.getErrorCode(), Log.TIPO_ERRO_IMPEDITIVO, i + 1, arquivoTXT, e.getMessageParameters());
						hasErro = true;
					} catch (SfingeHibernateException e) {
						remLogBO.listaLog(e.getErrorCode(), Log.TIPO_ERRO_IMPEDITIVO, i + 1, arquivoTXT, e.getMessageParameters());
						hasErro = true;
					}
				}
				arq.closeFile();
			} catch (IOException e1) {
				// A file-level IOException is logged as 50016; the other file-level failures below
				// are all logged as 50017.
				remLogBO.listaLog(50016L, Log.TIPO_ERRO_IMPEDITIVO, -1, arquivoTXT, null);				
				hasErro = true;
			} catch (NumberFormatException e) {
				remLogBO.listaLog(50017L, Log.TIPO_ERRO_IMPEDITIVO, -1, arquivoTXT, null);				
				hasErro = true;				
			} catch (SfingeApplicationException e) {
				remLogBO.listaLog(50017L, Log.TIPO_ERRO_IMPEDITIVO, -1, arquivoTXT, null);				
				hasErro = true;				
			} catch (SfingeHibernateException e) {
				remLogBO.listaLog(50017L, Log.TIPO_ERRO_IMPEDITIVO, -1, arquivoTXT, null);
				hasErro = true;
			} finally {
				try {
					arq.closeFile();
				} catch (Exception e) {
				}
			}				
			// Any type-0 error adds a closing 50016 entry for the file, so an IOException ends up
			// logging 50016 twice for the same file.
			if (hasErro)
				remLogBO.listaLog(50016L, Log.TIPO_ERRO_IMPEDITIVO, -1, arquivoTXT, null);
			
			RemessaLogUtil.finalizarArquivo(arquivoTXT);
		}
		
		//Verifica para 2017 e 2018
		if (isMaiorIgual2017() && isUGEstadualModularAtosPessoal())
			remLogBO.listaLog(51567L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
		if (isMaiorIgual2018() && !isUGEstadualModularAtosJuridicos())
			remLogBO.listaLog(51569L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
		if (isMaiorIgual2017() && (isCIConsorcio() || isCIMunicipio()))
			remLogBO.listaLog(51568L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
		
		// The log is persisted once, after every file, and then handed to the controller before it
		// is finalized.
		remLogBO.incluir(remLogBO.getListaLog());
		
		remessaControleArquivo.setListaLog(remLogBO.getListaLog());
		remessaControleArquivo.finalizar();

		RemessaLogUtil.finalizarProcesso();

		return remLogBO.getListaLog();
	}

	/**
	 * Deletes every file under caminho, recursing into subdirectories, but leaves the directories
	 * themselves. It does nothing when caminho is missing, because listFiles then returns null.
	 */
	private void limpaPasta(String caminho) {
		File file = new File(caminho);
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {

				if (files[i].isFile()) {
					files[i].delete();
				} else {
					limpaPasta(caminho + files[i].getName() + File.separator);
				}
			}
		}
	}
	
	/**
	 * Returns the result of the competence turnover when every step succeeds, and 50019 when any
	 * step fails; the failing step's code is added to remLogBO's log.
	 */
	public long gerarPacote() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		boolean hasErro = false;
		RemConfig remConfig = null;

		//Verifica para 2017 e 2018
		if (isMaiorIgual2017() && isUGEstadualModularAtosPessoal()){
			remLogBO.listaLog(51567L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
			hasErro = true;	
		}
		if (isMaiorIgual2018() && !isUGEstadualModularAtosJuridicos()){
			remLogBO.listaLog(51569L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
			hasErro = true;	
		}
		
		try {
			if (!hasErro){
				getSiglaUG();
				remConfig = new RemConfig(super.getSessionID(), super.getIdentificadorUnidadeGestora());
				// Texts are copied and INFO.TXT is written before zipping so that both end up in
				// the archive. copyArquivoTexto and geraArqAdicionais catch their own errors, so
				// they never set hasErro.
				copyArquivoTexto();
				geraArqAdicionais(Constants.getPathRemessa(this.siglaUG));
				remConfig.criarZip(Constants.getPathRemessa(this.siglaUG), 
						Constants.getPathRemessaZip(this.siglaUG));
			}		
		} catch (Exception e1) {
			remLogBO.listaLog(50025L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
			hasErro = true;
		}

		try {
			// remConfig is non-null here whenever hasErro is false, because the first block
			// created it.
			if (!hasErro)
				remConfig.criptografar();
		} catch (RuntimeException e) {
			remLogBO.listaLog(50023L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
			hasErro = true;
		}

		try {
			if (!hasErro)
				remConfig.gerarAssinaturaDigital();
		} catch (Exception e) {
			remLogBO.listaLog(50024L, Log.TIPO_ERRO_IMPEDITIVO, -1, "", null);
			hasErro = true;
		}

		if (!hasErro) {
			// exclui os arquivos, deixando apenas o zip
			limpaPasta(Constants.getPathRemessa(this.siglaUG));
			limpaPasta(Constants.getPathTextos(this.siglaUG));
			File diretorio = new File(Constants.getPathRemessa(this.siglaUG) + Constants.PATH_TEXTOS);
			diretorio.delete();
		}

		if (!hasErro) {
			// Inclui o pacote que foi gerado
			PacoteGerado pacoteGerado = new PacoteGerado(); 
			Calendar calendar = Calendar.getInstance();
			pacoteGerado.setDataPacoteGerado(calendar.getTime());
			try {
				// Any failure while reading the competence is ignored, so the package is still
				// recorded, just without a competence identifier.
				pacoteGerado.setIdentificadorCompetencia(getCompetenciaBO().getControleCompetencia(super.getIdentificadorUnidadeGestora()).getCompetencia().getIdentificador());
			} catch (Exception e) {}
			pacoteGerado.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());

			PacoteGeradoBO pacoteGeradoBO = new PacoteGeradoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
			pacoteGeradoBO.incluirPacoteGerado(pacoteGerado);
		}
		
		if (!hasErro) {
			// Fecha a competencia automaticamente.
			ChaveViradaBO c = new ChaveViradaBO(sessionID);
			
			try {
				// The turnover's return value becomes gerarPacote's own result; its
				// HibernateException is rethrown as code 50025 instead of being logged.
				return c.viradaCompetencia(super.getIdentificadorUnidadeGestora());
			} catch (HibernateException e) {
				throw new SfingeHibernateException(50025L, e);
			}
		
		}	
		
		// Returned for every failure path, whichever step failed.
		return 50019L;
	}
	
	/**
	 * Appends to INFO.TXT rather than overwriting it. Any exception is only printed, so packaging
	 * continues without this file.
	 */
	private void geraArqAdicionais(String dirPathRemessa){
		try {  
			String osname = System.getProperty("os.name");  
				osname = osname.replaceAll(";", "");
			String osarch = System.getProperty("os.arch");
				osarch = osarch.replaceAll(";", "");
			String osversion = System.getProperty("os.version");
				osversion = osversion.replaceAll(";", "");
			String javaversion = System.getProperty("java.version");
				javaversion = javaversion.replaceAll(";", "");
			String lineseparator = System.getProperty("line.separator");
			
			Runtime runtime = Runtime.getRuntime();  
			long maxMemory = runtime.maxMemory();  
			long allocatedMemory = runtime.totalMemory();  
			long freeMemory = runtime.freeMemory();
			
			//cria arquivo para informar os dados do S.O e da JVM. 			
			FileWriter fileDescricaoSO = new FileWriter(new File(dirPathRemessa+System.getProperty("file.separator")+"INFO.TXT"), true);  
			// Writes one semicolon-separated line: OS name, arch and version, Java version, max,
			// total and free JVM memory in bytes, then "16.00". Semicolons are stripped from the
			// values so they cannot split fields.
			fileDescricaoSO.write(osname+";"+osarch+";"+osversion+";"+javaversion+";"+maxMemory+";"+allocatedMemory+";"+freeMemory+";"+"16.00"+lineseparator);
			fileDescricaoSO.close();
			
			// CARGOFULL.TXT is produced only when the current competence number is 201201.
			if (competenciaBO.getCompetenciaAtual().getNumeroCompetencia() == 201201){  
				
				//cria arquivo para informar os detalhes sobre a tabela de cargos.
				GenericoBO genericoBO = new GenericoBO(getSessionID(), super.getIdentificadorUnidadeGestora());
				ArrayList cargos = new ArrayList();
				cargos = genericoBO.getLstCargo();
				FileWriter fileCargoFull = new FileWriter(new File(dirPathRemessa+System.getProperty("file.separator")+"CARGOFULL.TXT"), true);  
				for (int i = 0; i < cargos.size(); i++){
					// Each entry is a String[] with at least 11 elements; a null element becomes
					// "<NULL>", and dashes are removed from dates, for example "2012-01-31"
					// becomes "20120131".
					String[] cargo = (String[])cargos.get(i);
					String codigoCargo             			= ((cargo[0] != null)?cargo[0].replaceAll(";", ""):"<NULL>");
					String nomeCargo               			= ((cargo[1] != null)?cargo[1].replaceAll(";", ""):"<NULL>");
					String dataInicio              			= ((cargo[2] != null)?cargo[2].replaceAll("-", ""):"<NULL>");
					String dataFim                 			= ((cargo[3] != null)?cargo[3].replaceAll("-", ""):"<NULL>");
					String quantidadeFixadaLei     			= ((cargo[4] != null)?cargo[4]:"<NULL>");
					String quantidadeVagasOcupadas 			= ((cargo[5] != null)?cargo[5]:"<NULL>");
					String cargaHoraria            			= ((cargo[6] != null)?cargo[6]:"<NULL>");
					String periodoCargaHoraria     			= ((cargo[7] != null)?cargo[7].replaceAll(";", ""):"<NULL>");
					String competencia             			= ((cargo[8] != null)?cargo[8]:"<NULL>");
					String codTipoCargo            			= ((cargo[9] != null)?cargo[9]:"<NULL>");
					String codigoTipoQuadroPessoal 			= ((cargo[10] != null)?cargo[10]:"<NULL>");
					
					// The column order differs from the array order: elements 9 and 10 follow the
					// vacancy count, then come competence (8), workload (6) and workload period
					// (7).
					fileCargoFull.write(codigoCargo +";"+ nomeCargo +";"+ dataInicio +";"+ dataFim +";"+ quantidadeFixadaLei +";"+ quantidadeVagasOcupadas +";"+ codTipoCargo +";"+ codigoTipoQuadroPessoal +";"+ competencia +";"+ cargaHoraria +";"+ periodoCargaHoraria+lineseparator);
				}
				fileCargoFull.close();  
			}
		} catch (Exception e){
			e.printStackTrace();
			System.err.println("ERRO WSeO.java.log:"+e.getMessage());
		}
	}
	
	/**
	 * Builds the texts subfolder inside the remittance folder, copies the fixed files, then copies
	 * each ArquivoTexto registered for the released competence. An IOException is logged as 50028
	 * with type 1 (not blocking) and ends the remaining copies; other exceptions are only printed.
	 */
	private void copyArquivoTexto() {
		String nomeTXT = null;
		try {
			List list = getArquivoTextoBO().getArquivoTextoCompetencia(getCompetenciaBO().getCompetenciaLiberada());
			String newPath = Constants.getPathRemessa(new UnidadeGestoraBO(
					super.getSessionID()).get(
							super.getIdentificadorUnidadeGestora()).getSiglaUnidade()) + Constants.PATH_TEXTOS;
			String textosPath = Constants.getPathTextos(new UnidadeGestoraBO(
					super.getSessionID()).get(
							super.getIdentificadorUnidadeGestora()).getSiglaUnidade());

			File newDir = new File(newPath);
			// The mkdir result is not checked; if the folder is missing, the later copy throws an
			// IOException.
			newDir.mkdir();
			
			copyArquivosTextoSemBD(textosPath, newPath);

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ArquivoTexto at = (ArquivoTexto) iter.next();
				File file = new File(textosPath + at.getNomeArquivo());
				File dir = new File(newPath);
				// Kept outside the loop so the catch block can name the file whose copy failed.
				nomeTXT = file.getName();
				copy(file, dir);
				file = null;
				dir = null;
			}
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			remLogBO.listaLog(50028L, Log.TIPO_ERRO_ALERTA, -1, nomeTXT, null);
			e.printStackTrace();
		}
	}

	/**
	 *	Copia alguns arquivos para o diretorio de remessa que devem ser gerados independente da base ou tabela no banco de dados. 
	 *  
	 */
	private void copyArquivosTextoSemBD(String textosPath, String newPath) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Stays empty in the log entry if the failure happens before a file name is assigned.
		String nomeTXT = "";

		IUnidadeGestora ug = super.getUnidadeGestora();
		ICompetencia comp = getCompetenciaBO().getCompetenciaLiberado();
		
		/* Estado 201206
		 * Excetuando UGs do tipo 5
		 */
		try {
			// Both files require competence 201206, sphere type 2 and unit type other than 5. Each
			// copy has its own try, so a failed first copy does not prevent the second.
			if (comp.getNumeroCompetencia() == 201206 && ug.getEnte().getTipoEsfera().getTipoEsfera() == 2L && ug.getTipoUnidade().getIdentificador() != 5){
				// Arquivo com o mapeamento de contas de estorno de lancamentos contabeis do plano antigo para o plano unico.
				File file = new File(textosPath + ARQUIVO_ESTORNO_LANCAMENTO_CONTABIL_PU);
				File dir = new File(newPath);
				nomeTXT = file.getName();
				copy(file, dir);
			}
		} catch (IOException e) {
			remLogBO.listaLog(50028L, Log.TIPO_ERRO_ALERTA, -1, nomeTXT, null);
			e.printStackTrace();
		}
		
		/* Estado 201206
		 * Excetuando UGs do tipo 5
		 */
		try {
			if (comp.getNumeroCompetencia() == 201206 && ug.getEnte().getTipoEsfera().getTipoEsfera() == 2L && ug.getTipoUnidade().getIdentificador() != 5){
				// Arquivo com os saldos contabeis por fonte de recurso.
				File file = new File(textosPath + ARQUIVO_SALDO_CONTABIL_FONTE_RECURSO);
				File dir = new File(newPath);
				nomeTXT = file.getName();				
				copy(file, dir);
			}
		} catch (IOException e) {
			remLogBO.listaLog(50028L, Log.TIPO_ERRO_ALERTA, -1, nomeTXT, null);
			e.printStackTrace();
		}		
	}
	
	/**
	 * Streams src into a file of the same name inside dst in 1 KB chunks; the loop ends when read
	 * returns -1 at end of file.
	 */
	private void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
		OutputStream out = new FileOutputStream(dst + File.separator + src.getName());
		try {

		byte[] buf = new byte[1024];
		int len;

		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}

		} finally {
			out.close();
		}
		} finally {
			in.close();
		}
	}

	/**
	 * Created on first use and reused afterwards.
	 */
	private ArquivoTextoBO getArquivoTextoBO() {
		if (this.arquivoTextoBO == null)
			this.arquivoTextoBO = new ArquivoTextoBO(getSessionID(), super.getIdentificadorUnidadeGestora());

		return this.arquivoTextoBO;
	}

	/**
	 * Created on first use and shared by gerarPacote, copyArquivoTexto and copyArquivosTextoSemBD.
	 */
	private CompetenciaBO getCompetenciaBO() throws SfingeHibernateException {
		if (this.competenciaBO == null)
			this.competenciaBO = new CompetenciaBO(getSessionID(), super.getIdentificadorUnidadeGestora());

		return this.competenciaBO;
	}

	private String getSiglaUG() throws SfingeApplicationException, SfingeHibernateException {
		if (this.siglaUG == null)
			this.siglaUG = new UnidadeGestoraBO(super.getSessionID()).get(
					super.getIdentificadorUnidadeGestora()).getSiglaUnidade();

		return this.siglaUG;
	}

	/**
	 * The factory goes through a field because the worker cannot take arguments. exportar then
	 * runs on the worker's thread, inside RemessaSwingWorker's constructor, and its returned log
	 * list is discarded.
	 */
	protected void exportarThread(ImpExpFactoryBO fabricaBO) { 
    	this.fabricaBOThread = fabricaBO;
		SwingWorker worker = new SwingWorker(){
               public Object construct(){
            	   return new RemessaSwingWorker();
               
            }
        };
        worker.start();
	}

	/**
	 * All the work happens in the constructor: it runs exportar and only prints any exception it
	 * throws.
	 */
	class RemessaSwingWorker {

		public RemessaSwingWorker(){
	        try {
				exportar(fabricaBOThread);
			} catch (SfingeBusinessException e) {
				e.printStackTrace();
			} catch (HibernateException e) {
				e.printStackTrace();
			} catch (SfingeHibernateException e) {
				e.printStackTrace();
			} catch (SfingeApplicationException e) {
				e.printStackTrace();
			}
		}
	}	
	
}
