/*
 * STAND-IN FOR THE AUDIT COURT'S FTP SERVER, NOTHING ELSE.
 *
 * The transmission (TransmissaoBO, FTPCliente) sends the package to the court's FTP server named in
 * ./config/transmissaoConfig.properties. This stand-in runs Apache FtpServer on this machine with the
 * user, password and folder (ftp_change) of that file, on the port of its ftp_host ("host:port",
 * default 21), and stores what it receives under the root folder given as first argument
 * (default ./ftp-tribunal).
 */
package br.gov.sc.tce.esfinge.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Properties;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class CourtFtpServer {

	private CourtFtpServer() {
	}

	public static FtpServer start(Properties config, File root) throws Exception {
		String host = config.getProperty("ftp_host");
		int port = host.indexOf(':') < 0 ? 21 : Integer.parseInt(host.substring(host.indexOf(':') + 1));
		String change = config.getProperty("ftp_change");
		new File(root, change == null ? "" : change).mkdirs();
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(port);
		serverFactory.addListener("default", listenerFactory.createListener());
		BaseUser user = new BaseUser();
		user.setName(config.getProperty("ftp_user"));
		user.setPassword(config.getProperty("ftp_pass"));
		user.setHomeDirectory(root.getPath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		serverFactory.getUserManager().save(user);
		FtpServer server = serverFactory.createServer();
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Properties config = new Properties();
		FileInputStream in = new FileInputStream("./config/transmissaoConfig.properties");
		try {
			config.load(in);
		} finally {
			in.close();
		}
		File root = new File(args.length > 0 ? args[0] : "ftp-tribunal");
		start(config, root);
		System.out.println("FTP stand-in on 127.0.0.1, storing under " + root.getAbsolutePath());
	}
}
