package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The view that lays out, paints and moves the focus through the items of a group widget (its
 * owner). A style names one under key 39; Widget.createLayout builds a fresh one of that class.
 */
public abstract class LayoutEngine {
	public Widget owner;
	/**
	 * The gaps between columns and rows; height is free for the engine's flags.
	 */
	protected int columnGap, height, rowGap;
	/**
	 * The size of the laid-out items, which the owner takes as its content size.
	 */
	public int totalWidth, totalHeight;
	public int viewWidth;

	public void applyStyle( StyleSheet style ) {}
	public void show() {}
	public void animate( long time, ClippingRegion region ) {}

	public abstract void layoutItems( Widget owner, int minWidth, int maxWidth, int maxHeight );
	protected abstract void paint( int x, int y, int left, int right, Graphics g );
	public abstract boolean handleKey( int keyCode, int gameAction );
	protected abstract boolean isGroup( Widget widget );
	/**
	 * Focuses an item; returns the style it had before.
	 */
	public abstract StyleSheet enterItem( int position, Widget item, int direction, StyleSheet style );

	public void paintBackground( Background background, int x, int y, int w, int h, Graphics g ) {
		background.paint( x, y, w, h, g );
	}
	public void paintBorder( Shape border, int x, int y, int w, int h, Graphics g ) {
		border.paint( x, y, w, h, g );
	}
}
