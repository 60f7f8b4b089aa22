/*
 * Writes text log files under a relative logSP folder, split by the current date in the
 * Brazil/East zone, and keeps an in-memory map of per-session info strings. The file-writing
 * methods are static synchronized, so they serialize on the class lock. All of them build the
 * folder first through getBaseDirToLog, creating it if needed. Write failures are printed to
 * standard error rather than thrown.
 */
package br.gov.sc.tce.esfinge.util;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Log {

	/**
	 * Keyed by session ID; an entry stays until remove is called for that session.
	 */
	public static HashMap infoLogs = new HashMap();
	
	public synchronized static String getInfoLog(String sessionID){
		String log = (String)infoLogs.get(sessionID);
		// A session with no entry reads as an empty string rather than null.
		if(log == null)
			return "";
		return log;
	}
	
	public synchronized static void remove(String sessionID){
		infoLogs.remove(sessionID);
	}	
	
	public synchronized static void setInfoLog(String sessionID, String infoLog){
		infoLogs.put(sessionID, infoLog);
	}	
	

	public static String log(String usuario) {				
		// Login attempts go to the shared logins.log file with a time prefix.
		return logInFileLogins("Tentativa " + usuario);
	}
	
	public synchronized static String logBaseDir(){
		String fileName = "";
		try {
			Date agora = new Date(System.currentTimeMillis());					
			return getBaseDirToLog(agora);
		} catch (Exception e) {
			System.err.println("ERRO WSeO.java.log:" + e.getMessage());
			return fileName;
		}
	}
	
	public synchronized static String log(String file, String msg) {
		String fileName = "";
		try {
			Date agora = new Date(System.currentTimeMillis());					
			String baseDir = getBaseDirToLog(agora);					
			SimpleDateFormat formatador = new SimpleDateFormat("HHmmss", new Locale("pt", "BR"));
			formatador.setTimeZone(TimeZone.getTimeZone("Brazil/East"));
			// The message is appended as given, with no timestamp or line break; logln adds the
			// CRLF.
			fileName = baseDir + file + ".log";					
			FileWriter out = new FileWriter(new File(fileName), true);
			try {
				out.write(msg);
			} finally {
				out.close();
			}
			
		} catch (Exception e) {
			System.err.println("ERRO WSeO.java.log:" + e.getMessage());
		}
		// Returns the full path written, or an empty string if the failure came before the path
		// was built.
		return fileName;
	}	
	
	public synchronized static String logln(String file, String msg) {
		return log(file, msg + "\r\n");
	}	

	private synchronized static String logInFileLogins(String msg) {
		String fileName = "";
		try {
			Date agora = new Date(System.currentTimeMillis());					
			String baseDir = getBaseDirToLog(agora);					
			SimpleDateFormat formatador = new SimpleDateFormat("HHmmss", new Locale("pt", "BR"));
			formatador.setTimeZone(TimeZone.getTimeZone("Brazil/East"));
			fileName = baseDir + "logins.log";					
			FileWriter out = new FileWriter(new File(fileName), true);
			// Each line starts with the HHmmss time in the Brazil/East zone, followed by the
			// message and a CRLF.
			try {
				out.write(formatador.format(agora) + ": " + msg + "\r\n");
			} finally {
				out.close();
			}
			
		} catch (Exception e) {
			System.err.println("ERRO WSeO.java.log:" + e.getMessage());
		}
		return fileName;
	}

	private synchronized static String getBaseDirToLog(Date agora) {
		SimpleDateFormat formatador = new SimpleDateFormat("yyyy/MM/dd", new Locale("Brazil/East"));
		formatador.setTimeZone(TimeZone.getTimeZone("Brazil/East"));	
		// The path is relative to the working directory, with the yyyy/MM/dd date placed between
		// path separators, so each day's files land in their own nested folder that mkdirs creates on
		// first use.
		String baseDir = "logSP" + File.separator + formatador.format(agora) + File.separator;	
		File f = new File(baseDir);	
		if(!f.exists()){
			f.mkdirs();
		}
		return baseDir;
	}
	
}
