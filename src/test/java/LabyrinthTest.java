/*
 * Checks the maze model on a 30 by 40 grid of Zelle objects. A new Labyrinth must form a perfect
 * maze, sucheLoesung must mark exactly the path from eingang to ausgang, and clicks on the Zug
 * button of a Labyrinth_app must walk there one open wall at a time. The helper offen judges
 * walls, pruefeWeg judges the finished path, and finde locates components in an application
 * window. Both app windows are disposed in a finally block, so a failed assertion does not leave
 * frames open.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Je ein Test fuer die drei Aufgaben: neues Labyrinth, "Lösung" und "Zug"
 */
public class LabyrinthTest {

	/** Offene Wand zwischen zwei benachbarten Zellen, von beiden Seiten gesehen */
	static boolean offen(Zelle a, Zelle b) {
		// The offset from a to b picks the shared wall; for b directly north (dz=-1, ds=0) a's
		// north flag and b's south flag must both be false. Cells that are not orthogonal
		// neighbours, including a==b, yield false.
		int dz=b.zeilenposition-a.zeilenposition;
		int ds=b.spaltenposition-a.spaltenposition;
		if (dz==-1 && ds==0) return !a.wand_nord && !b.wand_sued;
		if (dz==1 && ds==0) return !a.wand_sued && !b.wand_nord;
		if (dz==0 && ds==-1) return !a.wand_west && !b.wand_ost;
		if (dz==0 && ds==1) return !a.wand_ost && !b.wand_west;
		return false;
	}

	/** Der Weg laeuft vom Eingang zum Ausgang, Wand fuer Wand, und nur er hat Status 1 */
	static void pruefeWeg(Labyrinth l) {
		// Requires a finished search: the current position must already be the exit.
		assertSame(l.ausgang, l.standort);
		assertSame(l.eingang, l.loesung.firstElement());
		assertSame(l.ausgang, l.loesung.lastElement());
		for (int k=1; k<l.loesung.size(); k++)
			assertTrue(offen(l.loesung.get(k-1), l.loesung.get(k)));
		// Counting every status-1 cell in the field and comparing that count with the path length
		// ensures that no cell off the path is still marked.
		int weg=0;
		for (Zelle[] zeile : l.labyrinthfeld)
			for (Zelle z : zeile)
				if (z.status==1) weg++;
		for (Zelle z : l.loesung)
			assertEquals(1, z.status);
		assertEquals(l.loesung.size(), weg);
	}

	@Test
	public void neuesLabyrinthIstPerfekt() {
		Labyrinth l=new Labyrinth();
		Zelle[][] f=l.labyrinthfeld;
		int oeffnungen=0;
		for (int i=0; i<30; i++) {
			for (int j=0; j<40; j++) {
				Zelle z=f[i][j];
				if (j<39) {
					assertEquals(z.wand_ost, f[i][j+1].wand_west);
					if (!z.wand_ost) oeffnungen++;
				}
				if (i<29) {
					assertEquals(z.wand_sued, f[i+1][j].wand_nord);
					if (!z.wand_sued) oeffnungen++;
				}
				if (j==0) assertTrue(z.wand_west);
				if (j==39) assertTrue(z.wand_ost);
				if (i==0) assertEquals(z!=l.eingang, z.wand_nord);
				if (i==29) assertEquals(z!=l.ausgang, z.wand_sued);
			}
		}
		// A 30 by 40 grid has 1200 cells, and a maze whose cells are all connected with no loops
		// has exactly 1199 internal openings; this is checked together with full reachability
		// below.
		assertEquals(1199, oeffnungen);
		assertEquals(0, l.eingang.zeilenposition);
		assertEquals(29, l.ausgang.zeilenposition);

		// Alle Zellen vom Eingang aus erreichbar
		Set<Zelle> erreicht=new HashSet<>();
		ArrayDeque<Zelle> offenListe=new ArrayDeque<>();
		offenListe.add(l.eingang);
		erreicht.add(l.eingang);
		// Breadth-first search from the entrance over open walls; erreicht.add returns false for
		// cells already seen, so each cell is queued only once.
		int[][] schritte={{-1,0},{1,0},{0,-1},{0,1}};
		while (!offenListe.isEmpty()) {
			Zelle z=offenListe.poll();
			for (int[] s : schritte) {
				int zi=z.zeilenposition+s[0], sp=z.spaltenposition+s[1];
				if (zi<0 || zi>=30 || sp<0 || sp>=40) continue;
				Zelle n=f[zi][sp];
				if (offen(z, n) && erreicht.add(n)) offenListe.add(n);
			}
		}
		assertEquals(1200, erreicht.size());

		// Eingang gruen, Ausgang rot gezeichnet (fill3DRect vertieft dunkelt die Farbe ab)
		BufferedImage bild=new BufferedImage(529, 505, BufferedImage.TYPE_INT_RGB);
		l.setSize(529, 505);
		l.paint(bild.getGraphics());
		assertEquals(Color.GREEN.darker().getRGB(), bild.getRGB(16+12*l.eingang.spaltenposition, 16));
		assertEquals(Color.RED.darker().getRGB(), bild.getRGB(16+12*l.ausgang.spaltenposition, 16+12*29));
	}

	@Test
	public void loesungFindetWegZumAusgang() {
		Labyrinth l=new Labyrinth();
		l.sucheLoesung();
		pruefeWeg(l);

		// Ein zweiter Aufruf aendert nichts
		int[][] vorher=new int[30][40];
		for (int i=0; i<30; i++)
			for (int j=0; j<40; j++)
				vorher[i][j]=l.labyrinthfeld[i][j].status;
		Object[] weg=l.loesung.toArray();
		l.sucheLoesung();
		for (int i=0; i<30; i++)
			for (int j=0; j<40; j++)
				assertEquals(vorher[i][j], l.labyrinthfeld[i][j].status);
		assertArrayEquals(weg, l.loesung.toArray());
	}

	/** Knopf mit dem Text oder das Labyrinth im Fenster */
	static Component finde(Labyrinth_app app, String text) {
		for (Component c : app.getContentPane().getComponents()) {
			if (text==null ? c instanceof Labyrinth : c instanceof JButton && text.equals(((JButton) c).getText()))
				return c;
		}
		throw new AssertionError(text);
	}

	@Test
	public void zugSchrittFuerSchrittZumAusgang() {
		Labyrinth_app app=new Labyrinth_app("Test");
		Labyrinth_app app2=new Labyrinth_app("Test2");
		try {
			Labyrinth l=(Labyrinth) finde(app, null);
			JButton zug=(JButton) finde(app, "Zug");
			int zuege=0;
			while (zug.isEnabled()) {
				Zelle vorher=l.standort;
				zug.doClick(0);
				assertTrue(offen(vorher, l.standort));
				// Bounds the number of clicks at twice the cell count, so a walk that never
				// reaches the exit fails instead of looping forever.
				assertTrue(++zuege<=2*1200);
			}
			pruefeWeg(l);

			// Zuege und "Lösung" gemischt; danach graut ein weiterer Zug den Knopf aus
			Labyrinth l2=(Labyrinth) finde(app2, null);
			JButton zug2=(JButton) finde(app2, "Zug");
			for (int k=0; k<5; k++)
				zug2.doClick(0);
			((JButton) finde(app2, "Lösung")).doClick(0);
			pruefeWeg(l2);
			assertTrue(zug2.isEnabled());
			zug2.doClick(0);
			assertFalse(zug2.isEnabled());
			pruefeWeg(l2);
		} finally {
			app.dispose();
			app2.dispose();
		}
	}
}
