/*
 * Stand-in for the Nokia UI API's DirectUtils, which no package registry serves. It holds only
 * what the program calls: getDirectGraphics, whose polygons are filled row by row on the given
 * Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
	public static DirectGraphics getDirectGraphics( final Graphics g ) {
		return new DirectGraphics() {
			public void fillPolygon( int[] xs, int xOffset, int[] ys, int yOffset, int n, int argbColor ) {
				g.setColor( argbColor & 0xFFFFFF );
				int top = Integer.MAX_VALUE;
				int bottom = Integer.MIN_VALUE;
				for ( int i = 0; i < n; i++ ) {
					top = Math.min( top, ys[ yOffset + i ] );
					bottom = Math.max( bottom, ys[ yOffset + i ] );
				}
				double[] crossings = new double[ n ];
				for ( int y = top; y < bottom; y++ ) {
					// the edges that cross this row's pixel centres, even-odd
					double centre = y + 0.5;
					int count = 0;
					for ( int i = 0; i < n; i++ ) {
						int j = ( i + 1 ) % n;
						double y0 = ys[ yOffset + i ], y1 = ys[ yOffset + j ];
						if ( ( y0 <= centre ) != ( y1 <= centre ) ) {
							double x0 = xs[ xOffset + i ], x1 = xs[ xOffset + j ];
							crossings[ count++ ] = x0 + ( centre - y0 ) * ( x1 - x0 ) / ( y1 - y0 );
						}
					}
					java.util.Arrays.sort( crossings, 0, count );
					for ( int k = 0; k + 1 < count; k += 2 ) {
						int from = (int) Math.ceil( crossings[ k ] - 0.5 );
						int to = (int) Math.ceil( crossings[ k + 1 ] - 0.5 );
						if ( to > from ) {
							g.fillRect( from, y, to - from, 1 );
						}
					}
				}
			}
		};
	}
}
