package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Background {
	public abstract void paint( int x, int y, int width, int height, Graphics g );

	/**
	 * Called on each frame of the screen; an animated background marks what it changes.
	 */
	public void tick( ChoiceBase screen, Widget widget, ClippingRegion region ) {}
}
