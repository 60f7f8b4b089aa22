/*
 * Hosts the application's internal windows on a desktop pane. Adding a generic frame shows it
 * maximized, while adding a menu frame first disposes every open frame so the menu stands alone
 * and cannot be closed. Frames are later looked up by component name, and only those implementing
 * IEntidadeLogado are returned.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmMenu;
import br.gov.sc.tce.esfinge.desktop.framework.frames.IEntidadeLogado;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

@SuppressWarnings("serial")
public class AppDesktop extends JDesktopPane{
	
	public AppDesktop(){
		super();
		initialize();
	}

	private void initialize(){
		this.setSize(300, 200);
		this.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
	}
	
	public void addInternalFrame(FrmGeneric frame){
		this.add(frame);
		// A proportion of 1.0 moves the divider to the far end, so the split pane's second
		// component starts hidden.
		frame.getJSplitPane().setDividerLocation(1.0);
		try{
			// A vetoed maximize is ignored and the frame keeps its own size.
			frame.setMaximum(true);
		}catch (PropertyVetoException pvex) {};
		frame.setVisible(true);
		// postInitialize runs only after the frame is added, maximized and visible.
		frame.postInitialize();
	}
	
	public void addInternalFrame(FrmMenu frame){
		// Every existing internal frame is disposed first, so the menu is the only frame left.
		JInternalFrame[] allFrames =  getAllFrames();
		for(int i=0; i<allFrames.length; i++)
			allFrames[i].dispose();
		
		this.add(frame);
		frame.setVisible(true);
		frame.setClosable(false);
		try{
			frame.setMaximum(true);
		}catch (PropertyVetoException pvex) {};
	}
	
	public void removeAll(){
		SwingUtils.removeAllListeners(this);		
		super.removeAll();
		
	}
	
	public IEntidadeLogado getFrame(String name) throws FrameNotFoundException{
		
		// A null or blank name fails at once with an empty-name exception, without scanning.
		if(name==null || name.trim().equals(""))
			throw new FrameNotFoundException("");
		JInternalFrame[] frames = getAllFrames();
		
		for(int i=0; i<frames.length; i++){	
			// Unnamed frames are skipped. A frame whose name matches but that is not an
			// IEntidadeLogado is also skipped, so a later frame with the same name can still
			// match.
			if(frames[i]==null || frames[i].getName()==null)
				continue;
			if(frames[i].getName().equals(name) && frames[i] instanceof IEntidadeLogado){
				return (IEntidadeLogado) frames[i];
			}
		}
		
		throw new FrameNotFoundException(name);
	}
}
