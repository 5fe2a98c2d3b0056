/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves. It holds only
 * what the program calls: fillPolygon, drawn by DirectUtils on a plain MIDP Graphics.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {
	/**
	 * Fills the polygon of nPoints points, read from xPoints at xOffset and yPoints at yOffset, in
	 * the RGB of argbColor (the host's Graphics does not blend alpha).
	 */
	public void fillPolygon( int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor );
}
