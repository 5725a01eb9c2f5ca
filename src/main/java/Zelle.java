/**
 * Eine Zelle des Labyrinths mit ihrer Position, ihren vier Waenden
 * und ihrem Status bei der Pfadsuche
 */
public class Zelle {
	int zeilenposition; // Zeile im Labyrinthfeld
	int spaltenposition; // Spalte im Labyrinthfeld

	// 0=nicht besucht, 1=auf dem aktuellen Weg, 2=Sackgasse
	int status;

	// Eine neue Zelle hat alle vier Waende
	boolean wand_nord=true;
	/**
	 * Each cell keeps its own copy of a shared wall, so opening a passage needs the flag cleared
	 * on both neighbours, e.g. wand_ost here and wand_west of the cell to the east.
	 */
	boolean wand_sued=true;
	boolean wand_west=true;
	boolean wand_ost=true;

	/**
	 * Neue Zelle an der angegebenen Position
	 * @param zeile Zeile im Labyrinthfeld
	 * @param spalte Spalte im Labyrinthfeld
	 */
	public Zelle(int zeile, int spalte) {
		zeilenposition=zeile;
		spaltenposition=spalte;
	}
}
