package unnamed;

/**
 * The area that needs repainting, grown by each include. Empty while width is 0.
 */
public final class ClippingRegion {
	public int x, y, width, height;

	public final void include( int x, int y, int w, int h ) {
		if ( width == 0 ) {
			this.x = x;
			this.y = y;
			width = w;
			height = h;
			return;
		}
		int right = Math.max( this.x + width, x + w );
		int bottom = Math.max( this.y + height, y + h );
		this.x = Math.min( this.x, x );
		this.y = Math.min( this.y, y );
		width = right - this.x;
		height = bottom - this.y;
	}
}
