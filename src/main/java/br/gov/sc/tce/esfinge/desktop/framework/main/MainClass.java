/*
 * Opens the main application window for a user who already has a session. main installs the
 * configured Plastic look-and-feel, builds AppMain from the user name and session key in args,
 * shows it and then adjusts its competence number. AppMain is kept in a static field so that
 * update can paint it, which means update can only run after process has assigned it.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.common.util.XMLReaderException;
import br.gov.sc.tce.esfinge.desktop.framework.config.UserConfig;

import com.jgoodies.plaf.plastic.Plastic3DLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.theme.DesertBluer;

import java.awt.Graphics;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Classe principal.
 *
 */
public class MainClass {

   public static AppMain appMain;

   private String userName;

   private String sessionKey;

   /**
    * Entry-point.
    *
    */
   public static void main(String[] args) {
      setLookAndFeel();
      MainClass main = new MainClass();
      // args must hold at least two entries, the user name and then the session key; with fewer,
      // main throws before any window is built.
      main.userName = args[0];
      main.sessionKey = args[1];
      main.process();
   }

   private void process() {
      try {
    	  appMain = new AppMain(this.userName, this.sessionKey);
          appMain.initialize();
          appMain.setVisible(true);
          
          // The year is the first four digits of the competence number: for example, 202103 gives
          // "2021", so the number is replaced by 999999. This runs after setVisible, so the window
          // is already showing.
          int anoCompetencia = Integer.parseInt(String.valueOf(appMain.competencia.getNumeroCompetencia()).substring(0, 4));
          
          /*
           * Competência do ano 2021 é reiniciada para 999999
           */
          if (anoCompetencia == 2021) {
        	  appMain.competencia.setNumeroCompetencia(999999);
          }
          
      } catch (XMLReaderException e) {
         e.printStackTrace();
         JOptionPane.showMessageDialog(null, "Erro ao ler a configuração: " + e.getMessage(),
               "Erro", JOptionPane.ERROR_MESSAGE);
         System.exit(1);
      }
   }

   public static void update(Graphics g) {
      appMain.paintComponents(g);
   }

   /**
    * Works like FrmLogon's version but has no font-size step, and its fallbacks are a DesertBluer
    * theme and a Plastic3DLookAndFeel instance.
    */
   public static void setLookAndFeel() {
      try {
         String themeClass = UserConfig.getValue("THEME_CLASS_NAME");
         String lookClass = UserConfig.getValue("LOOK_CLASS_NAME");
         if (themeClass != null && !themeClass.trim().equals("")) {
            PlasticLookAndFeel.setCurrentTheme((MetalTheme) Class.forName(themeClass).newInstance());
         } else {
            PlasticLookAndFeel.setCurrentTheme(new DesertBluer());
         }
         if (lookClass != null && !lookClass.trim().equals("")) {
            UIManager.setLookAndFeel(lookClass);
         } else {
            UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
