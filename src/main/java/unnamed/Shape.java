package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Shape {
	protected int left, top, right, bottom;

	/**
	 * Border widths are kept as given. paint receives the parent's origin and the view size.
	 */
	public Shape( int left, int top, int right, int bottom ) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	public abstract void paint( int parentX, int parentY, int viewWidth, int viewHeight, Graphics g );
	public Shape() {}
}
