import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Line2D;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JPanel;

/**
* Darstellung eines rechteckigen (30x40) Labyrinths mit Wand zwischen 
* den einzelnen Zellen, erzeugt mit dem Algorithmus "Backtracking" 
*/
public class Labyrinth extends JPanel {
	private int breite=1; // Breite des Labyrinth-Panel
	private int hoehe=1; // Hoehe des Labyrinth-Panel

	final int ANZAHL_ZEILEN=30;
	final int ANZAHL_SPALTEN=40;
	
	//Hauptdatenstruktur für das Labyrinth
	Zelle[][] labyrinthfeld= new Zelle[ANZAHL_ZEILEN][ANZAHL_SPALTEN];
	
	// Arbeitspfad zum temporären hinterlegen unverarbeiteter Zellen
	Stack<Zelle> arbeitspfad=new Stack<Zelle>();
	
	// Vector zur Speicherung der Zellen, die noch nicht verarbeitet worden sind
	Vector<Zelle> restlicheZellen=new Vector<Zelle>();
	
	// Labyrinth-Lösung
	Stack<Zelle> loesung= new Stack<Zelle>();
	
	// Start- und Ziel-Zelle
	Zelle eingang; //Eingang=Quelle
	Zelle ausgang; //Ausgang= Senke
	Zelle standort; //Aktueller Standort
	Zelle Ziel; //Ziel des nächsten Such-Schrittes

	public Labyrinth() {	
	    addComponentListener(new ComponentAdapter(){
	        public void componentResized(ComponentEvent evt){
	        	grafikPanelResized(evt);
	        }
	    });
	    setPreferredSize(new Dimension(breite,hoehe));
 
 	  // Zellen vorbereiten, Labyrinth bauen, Einstieg bauen
 	  zellenVorbereiten();
 	  baueGaenge();
	  baueAusgaenge();
      repaint();
	}
	  /**
	   * Zustandsaenderung der Zeichenflaeche
	   * Groeße des Panel-Objektes wird gespeichert
	   * @param evt Komponentenereignis
	   */
	    private void grafikPanelResized(ComponentEvent evt)
	    {	    
	    	 breite=getWidth();
	         hoehe=getHeight();
	    }
	    
	  /**
	   * Alle Zellen des Labyrinths anlegen (alle Waende vorhanden, nicht besucht)
	   * und in die Liste der noch unverarbeiteten Zellen aufnehmen
	   */
	  private void zellenVorbereiten() {	  		  
		  for (int i=0; i<ANZAHL_ZEILEN; i++) {	    
			    for (int j=0; j<ANZAHL_SPALTEN; j++) {	
			    	labyrinthfeld[i][j]=new Zelle(i, j);
			    	// The builder tracks progress through restlicheZellen and never touches
			    	// status, so every cell still has status 0 when the solver starts.
			    	labyrinthfeld[i][j].status=0; // nicht besucht
			    	//Verbundene Stuktur zum Bau des Labyrinths aufbauen
			    	restlicheZellen.add(labyrinthfeld[i][j]);			    	
			    }
		  }	  
		
	  }
	  /**
	   * Labyrinth wird mit Hilfe eines Stapels (Arbeitspfad) gebaut.
	   * Die Methode baut vom Ursprungspartikel aus:
	   * Schritt 1: beginne in den Ursprungspartikel
	   * Schritt 2: Wähle einen beliebigen Nachbar aus, der noch nicht besucht wurde ->Weg
	   * wenn es keinen Nachbar mehr gibt, der nicht besucht wurde:
	   * gehe einen Schritt zurück -> neuer Ursprung-> gehe zu Schritt 2
	   */
	  private void baueGaenge() {
		  Zelle aktuelleZelle;
		  // The start cell is random. Every cell leaves restlicheZellen exactly once, and each
		  // move opens exactly one wall. So the 1200 cells are joined by 1199 openings, and there
		  // is exactly one path between any two cells.
		  int zeile=zufall(ANZAHL_ZEILEN); 
		  int spalte= zufall(ANZAHL_SPALTEN); 
		  aktuelleZelle=labyrinthfeld[zeile][spalte]; //Wähle zufälliges Feld aus
		  arbeitspfad.push(aktuelleZelle);
		  restlicheZellen.remove(aktuelleZelle);
		  // Solange unverarbeitete Zellen existieren
		  while(restlicheZellen.size()>0){	  
			  // Peek, not pop: the cell stays on the stack until none of its neighbours is left in
			  // restlicheZellen. Only then does the else branch step back.
			  aktuelleZelle=arbeitspfad.peek();
			  // Vektor mit unverarbeiteten Nachbarn der letzten Zelle im Arbeitspfad erzeugen
			  Vector<Zelle> nachbarn=findeUnverarbeiteteNachbarn(aktuelleZelle);
			  //Falls es noch unverarbeitete Nachbarzellen gibt		  
			  //Waehle Zufals ein Feld aus
			  if(nachbarn.size()>0) {
				  // zufall(n) yields 0..n-1, so any index into the non-empty neighbour list is
				  // valid.
				  Zelle zufaelligerNachbar = nachbarn.get(zufall(nachbarn.size()));
				  entferneZwischenwand(aktuelleZelle, zufaelligerNachbar);		  
		 		// Setze temporaer Startzelle Arbeitspfad auf aktuelle Zelle
			 		aktuelleZelle = zufaelligerNachbar;
					arbeitspfad.push(aktuelleZelle);
					// Removing the neighbour here stops it being chosen again, so no cell is
					// opened from two sides.
					restlicheZellen.remove(aktuelleZelle);				  
				  
			  }else {
				  // Entferne letzte Zelle als Startzelle des Arbeitspfads				  
					arbeitspfad.pop();				  				  
			  }
		
	  }
		  
	  }	  
	  /**
	   * Mit dieser Methode werden nicht besuchte Nachbarn in einem Vector ermittelt
	   * Mit dieser Methode können die Routen gebildet werden
	   * @param zelle Zelle für die Nachbarn gefunden werden sollen
	   * @return Vector mit Nachbarzellen
	   */
	  private Vector<Zelle> findeUnverarbeiteteNachbarn(Zelle zelle) {
	    int zeile = zelle.zeilenposition;
	    int spalte = zelle.spaltenposition;
	    
	    // create a vector to store the neighbours.
	    Vector<Zelle> nachbarn = new Vector<>(); 

	    // Norden
	    if (zeile > 0) {
	      // Being in restlicheZellen means the cell has not been carved into yet. contains() scans
	      // the whole vector, so each check costs up to 1200 comparisons.
	      Zelle noerdlicherNachbar = labyrinthfeld[zeile-1][spalte]; 
	      
	      //Nachbar nur aufnehmen, wenn er noch in restlicheZellen enthalten ist
	      if (restlicheZellen.contains(noerdlicherNachbar)) 
	        nachbarn.add(noerdlicherNachbar);
	    }
	    
	    //Sueden
	    // Array begrenzung nach unten überprüfen
	    if (zeile < ANZAHL_ZEILEN - 1) { 
	      Zelle suedlicherNachbar = labyrinthfeld[zeile+1][spalte];
	      
	      //Nachbar nur aufnehmen, wenn er noch in restlicheZellen enthalten ist
	      if (restlicheZellen.contains(suedlicherNachbar)) 
	        nachbarn.add(suedlicherNachbar);
	    }
	    
	    //Westen
	    if (spalte > 0) {
	      Zelle westlicherNachbar = labyrinthfeld[zeile][spalte-1];
	      
	      //Nachbar nur aufnehmen, wenn er noch in restlicheZellen enthalten ist
	      if (restlicheZellen.contains(westlicherNachbar)) 
	        nachbarn.add(westlicherNachbar);	      
	    }
	    // Osten
	    if (spalte < ANZAHL_SPALTEN-1) {
	      Zelle oestlicherNachbar = labyrinthfeld[zeile][spalte+1];
	      //Nachbar nur aufnehmen, wenn er noch in restlicheZellen enthalten ist
	      if (restlicheZellen.contains(oestlicherNachbar)) 
	        nachbarn.add(oestlicherNachbar);
	    }	    
	    // return vector of unvisited neighbour cells.
	    return nachbarn;
	  }
	  /**
	   * findeWeg bestimmt in welche Richtungen gegangen werden
	   * kann. Wenn keine Pfade möglich sind, dann ist das Ziel "null". 
	   * Ansonsten wird ein zufälliger Weg genommen.
	   * 
	   * @param zelle Eine Zelle bei der der Weg gefunden werden muss
	   * @return Ziel Die Zelle, welche nun begangen wird
	   */	   
	  private Zelle findeWeg(Zelle zelle) {
	    int zeile = zelle.zeilenposition;
	    int spalte = zelle.spaltenposition;
	    // A move needs an open wall and a target with status 0. Cells on the current path (1) and
	    // dead ends (2) are never entered again. The bounds checks stop a move out through the
	    // opened north wall of the entrance or south wall of the exit.
	    Vector<Zelle> ziele=new Vector<>();
	    //Nord
	    if(zeile > 0 && zelle.wand_nord==false && labyrinthfeld[zeile-1][spalte].status==0)
	    	ziele.add(labyrinthfeld[zeile-1][spalte]);
	    //Sueden
	    if(zeile < ANZAHL_ZEILEN-1 && zelle.wand_sued==false && labyrinthfeld[zeile+1][spalte].status==0)
	    	ziele.add(labyrinthfeld[zeile+1][spalte]);
	    // Westen
	    if(spalte > 0 && zelle.wand_west==false && labyrinthfeld[zeile][spalte-1].status==0)
	    	ziele.add(labyrinthfeld[zeile][spalte-1]);
	    // Osten
	    if(spalte < ANZAHL_SPALTEN-1 && zelle.wand_ost==false && labyrinthfeld[zeile][spalte+1].status==0)
	    	ziele.add(labyrinthfeld[zeile][spalte+1]);
	    if (!ziele.isEmpty()) {
	    	return ziele.elementAt(zufall(ziele.size()));
	    }	     
	    return null;
	  }
		  /**
		   * Eingang wird auf Start gesetzt, Ausgang auf Senke promoted 
		   */
		  private void baueAusgaenge() {
		    // Oben ist STARTpunkt, unten ist SENKE
			eingang = labyrinthfeld[0][zufall(ANZAHL_SPALTEN)]; // Verbinde die obere Wand mit einer zufaelligen Zelle
		    eingang.wand_nord = false; 
		    // Marking the entrance 1 colours it as part of the path and keeps the solver from
		    // stepping back into it.
		    eingang.status=1;
		    ausgang = labyrinthfeld[ANZAHL_ZEILEN-1][zufall(ANZAHL_SPALTEN)];	// Verbinde die untere Wand mit einer zufaelligen Zelle	  
		    ausgang.wand_sued = false;	  
	        standort = eingang;
	        // The entrance is the bottom of the solution stack, and standort is always its top
	        // element.
	        loesung.push(standort);
		  }  
	  /**
	   * Zufallsgenerator
	   * @param max Obergrenze
	   * @return Ergebnis
	   */  public int zufall(int max){
		  // Math.random() is below 1, so the result is in 0..max-1. For example, max=40 gives
		  // 0..39.
		  return (int)(Math.random()*max);
	 }
	  /**
	   * Wand zwischen zwei Zellen 'gebrochen'.
	   * Es spielt keine Rolle, wenn zuerst Zelle eins und dann Zelle zwei gebrochen wird, 
	   * oder anders herum.
	   * @param zelle1 Erste Zelle
	   * @param zelle2 Zweite Zelle
	   */
	  private void entferneZwischenwand(Zelle zelle1, Zelle zelle2) {
	    // Erste Zelle ist unter der zweiten 
		    if (zelle1.zeilenposition > zelle2.zeilenposition) { 
		        // For adjacent cells exactly one of the four branches applies. Both sides are
		        // cleared so the flags of the two cells never disagree.
		        zelle1.wand_nord = false; //entferne obere wand von der ersten
		        zelle2.wand_sued = false; // entferne die untere Wand der zweiten
		    }
		    
		    //Erste Zelle ist ueber der zweiten
		    if (zelle1.zeilenposition < zelle2.zeilenposition) {
		        zelle1.wand_sued = false; // entferne untere wand von der ersten
		        zelle2.wand_nord = false;  // entferne obere Wand von der zweiten          
		    }
		    //Erste Zelle ist rechts von der zweiten
		    if (zelle1.spaltenposition > zelle2.spaltenposition) {
		        zelle1.wand_west = false; // entferne linke Wand von der ersten
		        zelle2.wand_ost = false; // entferne rechte Wand von der zweiten            
		    }
		    
		    //Erste Zelle ist links von der zweiten
		    if (zelle1.spaltenposition < zelle2.spaltenposition) {
		        zelle1.wand_ost = false; // entferne rechte Wand von der erste 
		        zelle2.wand_west= false;  // entferne linke Wand von der zweiten     
		    }
	  }    
	    
	  /**
	   * Pfadsuche erfolgt durch Backtracking mit einem Stapel (loesung).
	   * Algorithmus geht in das Labyrinth und wenn ein Schritt in eine Sackgasse fuehrt, geht er eine Position zurück.
	   * Der Algorithmus behandelt das Labyrinth wie ein Netzwerk aus Knoten (Zellen) und deren Verbindungen.
	   * Er testet am aktuellen Knoten jeden Nachbar. Besteht eine Verbindung zu einem 
	   * der Nachbarknoten und dieser wurde noch nicht besucht, wird dorthin gegangen.
	   * Immer wenn es keinen möglichen Pfad mehr gibt, kehren wir zum vorhergehenden Knoten zurück.
	   * Die Suche endet, wenn der Ausgang erreicht ist.
	   */ 
	  public void sucheLoesung() {
	    // Once the exit is reached, a second click on "Lösung" changes nothing.
	    if (standort == ausgang) {
	    	return;
	    }
		  
	    // The loop ends because every cell is connected, so the exit is reachable. The entrance
	    // therefore never becomes a dead end, and the stack never empties before the exit is
	    // found.
	    do {
	    	Ziel = findeWeg(standort);
	    	if (Ziel==null) {
	    		// Status 2 excludes this cell from findeWeg for good. The peek returns to the
	    		// previous cell on the path.
	    		standort.status=2; // Sackgasse
	            loesung.pop();
	            standort=loesung.peek();
	            }
	        else {
	            loesung.push(Ziel);
	            standort=Ziel;
	            standort.status=1; // auf dem aktuellen Weg
	        }	    
	    }while (Ziel!=ausgang);
	    
	  } 
	  /**
	   * Eine einzelner Zug von Aktuellem Standort zum Ziel
	   * Solange der Ausgang nicht erreicht ist, geht die Suche weiter
	   */      
	  public void sucheZug() {  
	    // Uses the same state as sucheLoesung, so single steps and a full solve can be mixed.
	    if ( standort != ausgang) { //Solange nicht am Ausgang angekommen, dann nachfolgende Bearbeitung
	    	Ziel = findeWeg(standort);
	        if (Ziel==null) {
	            standort.status=2; // Sackgasse
	            loesung.pop();
	            standort=loesung.peek();
	        } 
	        else {
	            loesung.push(Ziel);
	            standort=Ziel;
	            standort.status=1; // auf dem aktuellen Weg
	        }
	    }
	  }
	    
	  /* Zeichnet Labyrinth auf den Bildschirm.
	   * Farblegende,  in welcher Darstellung der Fortschritt verläuft
	   * Grau= besucht, Sackgasse
	   * Gelb= aktueller Weg
	   * Rot= Ausgang
	   * Hellgrau=unbesuchte Zelle
	   * Grün= Eingang
	   */
	  @Override
	  protected void paintComponent(Graphics g) {	  	     
	       Graphics2D g2=(Graphics2D)g;
	       super.paintComponent(g2);
	       
	       g2.setStroke(new BasicStroke(2.0f));	  
	       
	       // 40 columns times 12 px plus origin 10 gives a right edge at 490. 30 rows give a
	       // bottom edge at 370.
	       int zellgroesse = 12; // width of a Maze-Cell
	       int ursprungX = 10; // x-coordinate of the maze's origin
	       int ursprungY = 10; // y-coordinate of the maze's origin
		   for (int i=0; i<ANZAHL_ZEILEN; i++) {	
			    for (int j=0; j<ANZAHL_SPALTEN; j++) {	
			    	//Position der Zelle berechnen
			    	int y=ursprungY+(i*zellgroesse);
			    	int x=ursprungX+(j*zellgroesse);
			    	//Zelle holen
			    	Zelle zelle=labyrinthfeld[i][j];
			    	/*Nach Statuswert Hintegrundfarbe bestimmen
			    	 * Sonst wird die Vorgabefarbe verwendet*/
			    	switch(zelle.status) {
			    	case 0:
			    		g2.setColor(Color.LIGHT_GRAY);
			    		break;
			    	case 1:
			    		 g2.setColor(Color.YELLOW);
			    		break;
			    	case 2:
			    		g2.setColor(Color.GRAY);
			    		break; 
			    	}  
			    		// Size 13 makes neighbouring fills overlap by one pixel, so no gaps
			    		// appear. A cell's fill covers its west neighbour's east line, which stays
			    		// visible only because this cell redraws the same line as its own west
			    		// wall.
			    		g2.fill3DRect(x, y, zellgroesse+1, zellgroesse+1, false);
			    		// Ausgang anzeigen
			    		if (zelle==ausgang) {
			    			// Exit and entrance paint over the status colour, so their progress is
			    			// not shown.
			    			g2.setColor(Color.RED);
			    			g2.fill3DRect(x, y, zellgroesse+1, zellgroesse+1, false);			    			
			    		}
			    		// Eingang anzeigen
			    		if (zelle==eingang) {
			    			g2.setColor(Color.GREEN);
			    			g2.fill3DRect(x, y, zellgroesse+1, zellgroesse+1, false);
			    			
			    		}	            
	            	//Zeichnen von schwarzer Linie für eine Wand
	            	g2.setColor(Color.BLACK);

			        //  1.Linie - Nordseite
			        if (zelle.wand_nord) {
					       // Walls are drawn after the fill with a stroke 2 px wide, on top of the
					       // cell colour.
					       g2.draw(new Line2D.Float(x, y,x+zellgroesse,y));
			        }
			        //  2.Linie - Westseite
			        if (zelle.wand_west) {
					       g2.draw(new Line2D.Float(x, y,x,y+zellgroesse));
			        }
			        //  3.Linie - Suedseite
			        if (zelle.wand_sued) {
						       g2.draw(new Line2D.Float(x, y+zellgroesse,x+zellgroesse,y+zellgroesse));
				    }
			        //  4.Linie - Ostseite
			        if (zelle.wand_ost) {
						       g2.draw(new Line2D.Float(x+zellgroesse,y,x+zellgroesse,y+zellgroesse));
			        }
			    }
		   }	
	         		    
	   }

}
