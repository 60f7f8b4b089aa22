/*
 * Builds the main window's header strip: a logo row of three images above a details bar that shows
 * unit, user, competência and version labels, plus an image on the application's glass pane. Each
 * constructor passes its values through the setters, which store the field and rewrite the
 * matching label text, then calls initialize to lay out the panels. setCompetencia may ask
 * ActionController for the competência and version to show, using identificadorUG, so that field
 * must be set before it runs.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.navigation;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.competencia.RetornoCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.controller.ActionController;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesFramework;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PnlNavagation extends JPanel {

	private JPanel pnlLogo = null;
	private JPanel pnlDetails = null;
	private String nomeUsuario;
	private String nomeUnidade;
	private String competencia;
	private String versao;
	/**
	 * Unit id passed to the controller queries in setCompetencia; it stays 0 unless the
	 * five-argument constructor sets it.
	 */
	private int identificadorUG;

	/**
	 * Labels are created with the object so the setters can write their text before initialize
	 * places them in pnlDetails.
	 */
	private JLabel lblNomeUnidade = new JLabel();
	private JLabel lblNomeUsuario = new JLabel();
	private JLabel lblCompetencia = new JLabel();
	private JLabel lblVersao = new JLabel();

	/**
	 * Constrói o componente de navegação
	 */
	public PnlNavagation(String nomeUsuario, String nomeUnidade, String competencia) {
		this.setNomeUnidade(nomeUnidade);
		this.setNomeUsuario(nomeUsuario);
		this.setCompetencia(competencia);

		this.initialize();
	}

	/**
	 * Constrói o componente de navegação, e informa a versão da aplicação
	 */
	public PnlNavagation(String nomeUsuario, String nomeUnidade, String competencia, String versao) {
		this.setNomeUnidade(nomeUnidade);
		this.setNomeUsuario(nomeUsuario);
		this.setCompetencia(competencia);
		// Runs after setCompetencia, so the given versao replaces any version that call set from
		// the controller.
		this.setVersao(versao);

		this.initialize();
	}

	/**
	 * Constrói o componente de navegação, e informa a versão da aplicação
	 */
	public PnlNavagation(String nomeUsuario, String nomeUnidade, String competencia, String versao, int identificadorUG) {

        // Assigned first because setCompetencia, called below, passes it to the controller
        // queries.
        this.identificadorUG = identificadorUG;
		
		this.setNomeUnidade(nomeUnidade);
		this.setNomeUsuario(nomeUsuario);
		this.setCompetencia(competencia);
		// setCompetencia may already have set versao from the controller; that value is kept, and
		// the argument is used only when versao is still null.
		this.setVersao((this.versao == null ? versao : this.versao));

		this.initialize();
	}


	/**
	 * Adds the logo panel, which holds the details bar, and places an image on the main window's
	 * glass pane; MainClass.appMain must exist and its glass pane must be a JPanel, or the cast
	 * fails.
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		this.add(getPnlLogo(), BorderLayout.CENTER);

		JPanel glassPanel = (JPanel) MainClass.appMain.getGlassPane();
		GridBagConstraints bagConstraints = new GridBagConstraints();
		GridBagConstraints bagConstraints1 = new GridBagConstraints();
		bagConstraints1.gridx = 1;
		bagConstraints1.gridy = 0;
		bagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;

		// Adds to the shared glass pane each time a navigation panel is built, then shows the pane
		// so the image paints above the window.
		glassPanel.add(new ImageDisplayPanel("top_letras.gif", false, true), BorderLayout.WEST);
		MainClass.appMain.getGlassPane().setVisible(true);
	}

	/**
	 * This method initializes pnlLogo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlLogo() {
		// Built once; later calls return the same panel, so removeAll can reach it through the
		// field.
		if (pnlLogo == null) {
			pnlLogo = new JPanel();
			pnlLogo.setLayout(new BorderLayout());
			pnlLogo.add(new ImageDisplayPanel("top_l.jpg", false, false), BorderLayout.WEST);
			// Only the middle image stretches, filling the space between the fixed left and right
			// images.
			pnlLogo.add(new ImageDisplayPanel("top_m.gif", true, false), BorderLayout.CENTER);
			pnlLogo.add(new ImageDisplayPanel("top_r.jpg", false, false), BorderLayout.EAST);
			pnlLogo.add(getPnlDetails(), BorderLayout.SOUTH);
		}
		return pnlLogo;
	}

	/**
	 * This method initializes pnlDetails
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDetails() {
		if (pnlDetails == null) {

			// User, competência and version sit in one row in columns 0 to 2 on the EAST side; the
			// unit name takes the WEST side.
			JPanel pnlDireita = new JPanel();
			pnlDireita.setLayout(new GridBagLayout());
			pnlDireita.setBackground(new Color(147, 231, 252));
			GridBagConstraints gdc = new GridBagConstraints();
			// primeira linha
			gdc.gridx = 0;
			gdc.gridy = 0;
			gdc.insets = new Insets(0, 5, 0, 5);
			pnlDireita.add(lblNomeUsuario, gdc);
			gdc.gridx = 1;
			pnlDireita.add(lblCompetencia, gdc);
			gdc.gridx = 2;
			pnlDireita.add(lblVersao, gdc);

			gdc.insets = new Insets(0, 8, 0, 5);

			pnlDetails = new JPanel();
			pnlDetails.setBackground(new Color(147, 231, 252));
			pnlDetails.setLayout(new BorderLayout(0, 0));
			pnlDetails.add(lblNomeUnidade, BorderLayout.WEST);
			pnlDetails.add(pnlDireita, BorderLayout.EAST);
		}
		return pnlDetails;
	}

	public void setNomeUnidade(String nomeUnidade) {
		// The label reads the localized caption, " : " and the value; a null name shows as "null".
		this.nomeUnidade = nomeUnidade;
		lblNomeUnidade.setText(MessagesFramework.getString("FRAMEWORK_NOME_UNIDADE") + " : " + nomeUnidade);
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
		lblNomeUsuario.setText(MessagesFramework.getString("FRAMEWORK_NOME_USUARIO") + " : " + nomeUsuario);
	}

	/**
	 * competencia must not be null, and when it is not "999999" it must have at least 14
	 * characters with digits at indexes 10 to 13, or substring or parseInt throws.
	 */
	public void setCompetencia(String competencia) {
		// "999999" marca uma competência bloqueada; a última utilizada é buscada no controlador
		if (competencia.equals("999999")){
            ActionController.controller = ActionController.getController();
            try {
                ActionController.controller.initialize();
            } catch (Exception e) {}
            // The label becomes the description of the released number from the controller plus "
            // - Bloqueada", and the version label is refreshed from the same reply.
            RetornoCompetencia retornoCompetencia = (RetornoCompetencia) ActionController.controller.getUltimaCompetenciaUtilizada(this.identificadorUG);
            FrameworkCompetencia frameworkCompetencia = new FrameworkCompetencia();
            frameworkCompetencia.setNumeroCompetencia(retornoCompetencia.getCompetenciaLiberada());

            this.competencia = frameworkCompetencia.getDescricaoCompetencia()+" - Bloqueada";
            this.versao = retornoCompetencia.getCompetencia().getVersao();
            this.setVersao(retornoCompetencia.getCompetencia().getVersao());
        }else if(Integer.parseInt(String.valueOf(competencia).substring(10, 14)) == 2021){
			ActionController.controller = ActionController.getController();
			try {
				ActionController.controller.initialize();
			} catch (Exception e) {}
			RetornoCompetencia retornoCompetencia = (RetornoCompetencia) ActionController.controller.getCompetenciaLiberado(this.identificadorUG);
			FrameworkCompetencia frameworkCompetencia = new FrameworkCompetencia();
			frameworkCompetencia.setNumeroCompetencia(retornoCompetencia.getCompetencia().getNumeroCompetencia());

			this.competencia = frameworkCompetencia.getDescricaoCompetencia()+" - Bloqueada";
			this.versao = retornoCompetencia.getCompetencia().getVersao();
			this.setVersao(retornoCompetencia.getCompetencia().getVersao());
		}else{
			this.competencia = competencia;            
        }
		
		// Built from this.competencia, not the argument, so the replaced text is what appears.
		lblCompetencia.setText(MessagesFramework.getString("FRAMEWORK_COMPETENCIA") + " : " + this.competencia);
	}

	private void setVersao(String versao) {
		this.versao = versao;
		// Appends the running JVM version from the java.version system property.
		lblVersao.setText(MessagesFramework.getString("FRAMEWORK_VERSAO") + " : " + versao + " (JVM "
				+ System.getProperty("java.version") + ")");
	}

	/**
	 * This method removeAll panel pnlLogo
	 * 
	 * @return void
	 */
	public void removeAll() {
		// Listeners are removed first, then the children of both inner panels, then this panel's
		// own children.
		SwingUtils.removeAllListeners(this);
		this.pnlLogo.removeAll();
		this.pnlDetails.removeAll();
		super.removeAll();
	}

	/**
	 * Draws one image loaded through SwingUtils in one of three modes: glass overlay, horizontally
	 * stretched, or natural size.
	 */
	class ImageDisplayPanel extends JComponent {
		Image image;
		boolean stretch;
		boolean isGlass;

		public ImageDisplayPanel(String name, boolean stretch, boolean isGlass) {
			this.stretch = stretch;
			this.isGlass = isGlass;
			this.loadImage(name);
		}

		public void paint(Graphics g) {

			super.paint(g);
			int x = 0, y = 0;

			if (isGlass) {
				// Worked example: a 1920-pixel-wide screen gives 1920 - 300 = 1620 and an offset
				// of 16, so the component is resized to image width + 16 by height + 25 and the
				// image is drawn at (16, 15).
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
				int width = (int) dim.getWidth();
				width = width - 200 - 100;

				int widthIncrement = width * 1 / 100;
				this.setSize(this.image.getWidth(this) + widthIncrement, this.image.getHeight(this) + 25);
				g.drawImage(this.image, x + widthIncrement, y + 15, this);
			} else {
				if (this.stretch) {
					// Scaled to a fixed 2000-pixel width at its own height; the part beyond the
					// component's bounds is clipped.
					g.drawImage(this.image, x, y, 2000, this.image.getHeight(this), this);
				} else {
					g.drawImage(this.image, x, y, this);
				}
			}

		}

		public void update(Graphics g) {
			// Calls paint directly, skipping the background clear that the default update
			// performs.
			this.paint(g);
		}

		private void loadImage(String fileName) {
			this.image = SwingUtils.loadImage(fileName);
		}

		public Dimension getPreferredSize() {
			// Natural image size; Image.getWidth and getHeight return -1 while the size is still
			// unknown.
			return new Dimension(this.image.getWidth(this), this.image.getHeight(this));
		}
	}

}
