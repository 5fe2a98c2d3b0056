/*
 * Fills a rectangle with one color through the Nokia DirectGraphics polygon fill, which takes an
 * ARGB color and so can draw translucent shadows.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public final class ShadowFill extends Background {
	private int color;
	private transient int[] xs;
	private transient int[] ys;
 	public ShadowFill() {}
	public ShadowFill( int shadowColor ) {
		color = shadowColor;
	}
	public final void paint( int x, int y, int width, int height, Graphics g ) {
		DirectGraphics dg = DirectUtils.getDirectGraphics( g );
		// The vertex arrays are built on first use with a MIN_VALUE sentinel that makes the first
		// comparison fail. Later calls rewrite the corners only when the position or size changes,
		// in the order top-left, top-right, bottom-right, bottom-left.
		if ( xs == null || ys == null ) {
			xs = new int[ 4 ];
			xs[ 0 ] = Integer.MIN_VALUE;
			ys = new int[ 4 ];
			ys[ 0 ] = Integer.MIN_VALUE;
		}
		if ( xs[ 0 ] != x || xs[ 1 ] != ( x + width ) ) {
			xs[ 0 ] = x;
			xs[ 1 ] = x + width;
			xs[ 2 ] = x + width;
			xs[ 3 ] = x;
		}
		if ( ys[ 0 ] != y || ys[ 2 ] != ( y + height ) ) {
			ys[ 0 ] = y;
			ys[ 1 ] = y;
			ys[ 2 ] = y + height;
			ys[ 3 ] = y + height;
		}
		dg.fillPolygon( xs, 0, ys, 0, 4, color );
	}
	public final void reset() {}
}
