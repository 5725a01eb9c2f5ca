import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Erzeugung der grafischen Benutzeroberflaeche (GUI)
 */

public class Labyrinth_app extends JFrame {
		  
	  /**
	   * The maze is built when this field is initialised, before the constructor body runs.
	   */
	  private Labyrinth Laby=new Labyrinth();
	  private JButton Suche=new JButton();
	  private JButton Zug=new JButton();
	  
	  /**
	   * Fenster mittig zentrieren
	   * Konstruktor, der alle Komponenten in das Fenster einfuegt und anzeigt
	   */
	  public Labyrinth_app(String title) {
	    super(title);
	    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    //Groesse des Fenster
		int frameWidth=640; 
		int frameHeight=477;
		
		setSize(frameWidth, frameHeight);			
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		
		// Centres the frame. On a 1920x1080 screen: x=(1920-640)/2=640, y=(1080-477)/2=301.
		int x= (d.width-getSize().width)/2;
		int y= (d.height-getSize().height)/2;		
		setLocation(x,y);			
		
		// Frame darf nicht manuell verändert werden
		setResizable(false);

		// Container fuer die graphischen Elemente
		Container cp = this.getContentPane();

		// Without a layout manager the preferred size of the panel is ignored. Every component
		// needs explicit bounds from setBounds.
		cp.setLayout(null);

		// Labyrinth repräsentieren und anzeigen
		cp.add(Laby);
		Laby.setBounds(8, 24, 529, 505);

		// Button Loesung, der die Pfadsuche startet
		Suche.setBounds(552, 264, 73, 33);
		cp.add(Suche);
		Suche.setText("Lösung");
		Suche.setMargin(new Insets(2, 2, 2, 2));
		Suche.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Suche_ActionPerformed(evt);
			}
		});
		// Button Zug, der einen einzelnen Suchschritt ausfuehrt
		Zug.setBounds(552, 328, 73, 33);
		cp.add(Zug);
		Zug.setText("Zug");
	    Zug.setMargin(new Insets(2,2,2,2));	    
	    Zug.addActionListener(new ActionListener(){
	      public void actionPerformed(ActionEvent evt){
	    	Zug_ActionPerformed(evt);
	      }
	    });
	    //Anzeigen fuer graphische Elemente
	    setVisible(true);
	  }
	  /**
	   * Aufruf der Methode sucheLoesung bei Klick auf den "Lösungs"-Button
	   * Labyrinth Loesung in sucheLoesung()
	   * Neuzeichnen des Frame
	   * @param evt Buttonereignis
	   */
	  public void Suche_ActionPerformed(ActionEvent evt){
	        Laby.sucheLoesung();
	        repaint();
	  }
	  /**
	     * Aufruf von sucheZug bei Klick auf "Zug"
	     * Neuzeichnen des Frame
	     * 
	     * @param evt Ereignis der Komponenten
	     */
      public void Zug_ActionPerformed(ActionEvent evt){
	        Laby.sucheZug();
	        // Repainting the frame also repaints the maze panel.
	        repaint();
	        //Ausgang wurde gefunden
	        if (Laby.standort==Laby.ausgang)
	            Zug.setEnabled(false);
      }
	
	  public static void main(String []args){
	  	new Labyrinth_app("Labyrinth_app");
	  }
}
