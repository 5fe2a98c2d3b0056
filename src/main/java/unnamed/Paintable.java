/*
 * Declares one paint call taking a position, left and right bounds, and Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Paintable {
	public abstract void paint( int x, int y, int left, int right, Graphics g );
}
