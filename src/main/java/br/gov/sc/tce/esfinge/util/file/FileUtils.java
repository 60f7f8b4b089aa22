/*
 * File helpers. copyDirectory copies a folder with all its files and sub folders into another
 * folder, creating it when needed; each copy keeps the date of its original.
 */
package br.gov.sc.tce.esfinge.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Copia o conteudo do diretorio de origem para o diretorio de destino.
	 * 
	 * @param srcDir diretorio de origem
	 * @param destDir diretorio de destino, criado se nao existir
	 * @throws IOException se a origem nao for um diretorio ou a copia falhar
	 */
	public static void copyDirectory(File srcDir, File destDir) throws IOException {
		if (!srcDir.isDirectory()) {
			throw new IOException("Diretorio de origem nao encontrado: " + srcDir.getPath());
		}
		if (destDir.exists() && !destDir.isDirectory()) {
			throw new IOException("Destino nao e um diretorio: " + destDir.getPath());
		}
		if (!destDir.exists() && !destDir.mkdirs()) {
			throw new IOException("Nao foi possivel criar o diretorio: " + destDir.getPath());
		}

		File[] files = srcDir.listFiles();
		if (files == null) {
			throw new IOException("Nao foi possivel listar o diretorio: " + srcDir.getPath());
		}
		for (int i = 0; i < files.length; i++) {
			File dest = new File(destDir, files[i].getName());
			if (files[i].isDirectory()) {
				copyDirectory(files[i], dest);
			} else {
				copyFile(files[i], dest);
			}
		}
		destDir.setLastModified(srcDir.lastModified());
	}

	private static void copyFile(File src, File dest) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buf = new byte[BUFFER_SIZE];
				int numRead;
				while ((numRead = in.read(buf)) != -1) {
					out.write(buf, 0, numRead);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		dest.setLastModified(src.lastModified());
	}
}
