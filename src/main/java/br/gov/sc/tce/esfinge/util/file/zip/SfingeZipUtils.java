/*
 * Writes one zip file at the path given to the constructor. createZip(File) stores a single file
 * under its own name, or the whole content of a folder (sub folders included) under names relative
 * to that folder, with '/' between folder names. The zip file itself is skipped when it lies inside
 * the folder being zipped. abort, called from another thread, makes a running createZip stop;
 * after an abort or a failure the partial zip is deleted and a SfingeZipException is thrown.
 */
package br.gov.sc.tce.esfinge.util.file.zip;

import br.gov.sc.tce.esfinge.util.file.zip.exception.SfingeZipException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SfingeZipUtils {

	private static final int BUFFER_SIZE = 4096;

	private String zipPath;

	private volatile boolean stop = false;

	/**
	 * @param zipPath caminho completo do arquivo zip a ser criado
	 */
	public SfingeZipUtils(String zipPath) {
		this.zipPath = zipPath;
	}

	/**
	 * Compacta o arquivo ou o conteudo da pasta informada no arquivo zip.
	 * 
	 * @param source arquivo ou pasta de origem
	 * @throws SfingeZipException
	 */
	public void createZip(File source) throws SfingeZipException {
		if (source == null || !source.exists()) {
			throw new SfingeZipException("Arquivo ou diretorio de origem nao encontrado: ["
					+ (source == null ? null : source.getPath()) + "]");
		}

		File zipFile = new File(this.zipPath);
		ZipOutputStream zos = null;
		boolean ok = false;
		try {
			File zipCanonical = zipFile.getCanonicalFile();
			zos = new ZipOutputStream(new FileOutputStream(zipFile));

			if (source.isDirectory()) {
				addDirectory(zos, source, "", zipCanonical);
			} else {
				addFile(zos, source, source.getName());
			}

			zos.close();
			zos = null;
			ok = true;
		} catch (IOException e) {
			throw new SfingeZipException("Erro ao criar o arquivo zip [" + this.zipPath + "]", e);
		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					// o erro original e mais importante
				}
			}
			if (!ok) {
				zipFile.delete();
			}
		}
	}

	/**
	 * Interrompe a compactacao em andamento.
	 */
	public void abort() {
		this.stop = true;
	}

	private void addDirectory(ZipOutputStream zos, File dir, String prefix, File zipCanonical)
			throws IOException, SfingeZipException {
		File[] files = dir.listFiles();
		if (files == null) {
			throw new SfingeZipException("Nao foi possivel listar o diretorio [" + dir.getPath() + "]");
		}

		for (int i = 0; i < files.length; i++) {
			checkStop();
			File file = files[i];
			String name = prefix + file.getName();

			if (file.isDirectory()) {
				zos.putNextEntry(new ZipEntry(name + "/"));
				zos.closeEntry();
				addDirectory(zos, file, name + "/", zipCanonical);
			} else if (!file.getCanonicalFile().equals(zipCanonical)) {
				addFile(zos, file, name);
			}
		}
	}

	private void addFile(ZipOutputStream zos, File file, String name)
			throws IOException, SfingeZipException {
		ZipEntry entry = new ZipEntry(name);
		entry.setTime(file.lastModified());
		zos.putNextEntry(entry);

		BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			byte[] buf = new byte[BUFFER_SIZE];
			int numRead;
			while ((numRead = in.read(buf)) != -1) {
				checkStop();
				zos.write(buf, 0, numRead);
			}
		} finally {
			in.close();
		}
		zos.closeEntry();
	}

	private void checkStop() throws SfingeZipException {
		if (this.stop) {
			throw new SfingeZipException("Compactacao interrompida [" + this.zipPath + "]");
		}
	}
}
