/*
 * Creates a unit's working folder under the current working directory, together with six fixed
 * subfolders. createFolderUG refuses to run if anything already exists at that path.
 * recreateFolderUG skips that check and only adds the folders that are missing. The result of
 * mkdir is not checked, so a folder that fails to be created raises no error.
 */
package br.gov.sc.tce.esfinge.model.framework.chave;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.File;

public class CreateFolderUtils {
	private File file = null;
	/**
	 * 
	 * @param folderName -
	 *            Nome do diretório a ser criado
	 * @throws SfingeBusinessException 
	 */
	public void createFolderUG(String folderName) throws SfingeBusinessException {
		
		// The path is relative to the working directory. For example, "UG01" becomes "./UG01" on
		// Unix.
		String path = new StringBuilder(".").append(java.io.File.separator).append(folderName).toString();

		String[] pathNames = {"dados",
                              "exporta",
							  "remessa",
							  "zip",
							  "transmissao",
							  "textos"}; //Constantes de caminhos criados dentro do diretório UG			
		
		// Runs before any folder is created, so an existing path stops the method with nothing
		// changed. A plain file at that path also counts as existing.
		validateFolderUg(path);
        
        File file01 = getFile(path);
		if (!file01.isDirectory())
		    file01.mkdir();
		
		for(int i=0; i<pathNames.length; i++){
			File file02 = getFile(new StringBuilder(path).append(File.separator).append(pathNames[i]).toString());
			if (!file02.isDirectory())				
				file02.mkdir();				
		}		
	}
	
	private File getFile(String path){
		// Every call overwrites the shared field, so it only ever holds the most recently built
		// File.
		file = new File(path);
		return file;
	}
	
	private void validateFolderUg(String path) throws SfingeBusinessException{		
		File file01 = getFile(path);
		
		if (file01.exists()){
			throw new SfingeBusinessException(51474L, new String[]{path});
		}		
	}
	
	public void recreateFolderUG(String folderName) throws SfingeBusinessException {
		String path = new StringBuilder(".").append(java.io.File.separator).append(folderName).toString();

		String[] pathNames = {"dados",
				  "exporta",
				  "remessa",
				  "zip",
				  "transmissao",
				  "textos"}; //Constantes de caminhos criados dentro do diretório UG			

		File file01 = getFile(path);
		if (!file01.isDirectory())
			file01.mkdir();

		for(int i=0; i<pathNames.length; i++){
			// Concatenating file01 uses its path string, which yields the same paths as
			// createFolderUG.
			File file02 = getFile(file01 + File.separator + pathNames[i]);
			if (!file02.isDirectory())				
				file02.mkdir();				
		}
	}	
}
