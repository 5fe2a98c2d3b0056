package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Shape {
	protected int x, y, width, height;

	/**
	 * Bounds are kept as given. paint receives the parent's origin and the view size.
	 */
	public Shape( int x, int y, int width, int height ) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	public abstract void paint( int parentX, int parentY, int viewWidth, int viewHeight, Graphics g );
	public Shape() {}
}
