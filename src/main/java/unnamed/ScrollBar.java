/*
 * Vertical scroll bar widget. updateScroll turns a viewport size, a content size and an offset
 * into a thumb position and length, and lays the bar out to the viewport height. It stays
 * invisible and paints nothing whenever the content fits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final	class ScrollBar extends Widget {
	private SizeSpec barWidth;
	private int barColor;
	private int minThumb;
	private int thumbOffset;
	private int thumbSize;
	protected int trackLength;

    protected boolean visible;

    public ScrollBar() {
    	this.minThumb = 1;
    }
    public ScrollBar( StyleSheet style ) {
    	super( style );
        this.minThumb = 1;
    }
	/**
	 * Width comes from the style's size spec when one is set, else 2 pixels. Height is the track
	 * length less vertical padding, margins and borders.
	 */
	protected final void sizeContent( int minWidth, int maxWidth, int maxHeight ) {
		if ( this.barWidth != null ) {
			this.prefWidth = this.barWidth.resolve( maxWidth );
		} else {
			this.prefWidth = 2;
		}
		this.prefHeight = trackLength
						- ( this.paddingTop + this.paddingBottom
							+ this.marginTop + this.marginBottom
							+ this.getBorderTop() + this.getBorderBottom() );
	}
    /**
     * Returns the bar width, or 0 when the bar is hidden. A visible size of 100, a content size of
     * 400 and an offset of -100 give a thumb start of 25 and a length of 25. A positive offset
     * yields a negative start, which is taken off the length before the start is clamped to 0.
     */
    public final int updateScroll( int maxWidth, int visibleSize, int contentSize, int offset ) {
        if ( visibleSize >= contentSize || contentSize == 0 ) {
        	visible = false;
        	return 0;
        }
        visible = true;
        trackLength = visibleSize;
        int start = -offset * visibleSize / contentSize;
        int length = visibleSize * visibleSize / contentSize;
        
        if ( start < 0 ) {
            length += start;
            start = 0;
        }
        this.thumbOffset = start;
        // Layout is redone only on the first call or when the track length differs from the
        // current height.
        if ( ! laidOut || trackLength != height ) {
        	computeLayout( maxWidth, maxWidth, visibleSize );
        }
        this.height = trackLength;
        if ( length < this.minThumb ) {
            length = this.minThumb;
        } else if ( length < 0 ) {
            length = 0;
        }
        this.thumbSize = length;
        return this.width;
    }
	public final void paint( int x, int y, int left, int right, Graphics g ) {
		if ( ! this.visible ) {
			return;
		}
		super.paint( x, y, left, right, g );
	}
    protected final void paintContent( int x, int y, int left, int right, Graphics g ) {
		int cx = 0;
    	int cy = 0;
    	int cw = 0;
    	int ch = 0;
		boolean clipped = false;

        // When the thumb runs past the bar's height, drawing is clipped to the bar and the earlier
        // clip is restored afterwards.
        if ( this.thumbOffset + this.thumbSize > this.prefHeight ) {
            clipped = true;
            cx = g.getClipX();
            cy = g.getClipY();
            cw = g.getClipWidth();
            ch = g.getClipHeight();
            g.clipRect( cx, y, cw, this.prefHeight );
        }
        g.setColor( this.barColor );
        g.fillRect( x, y + this.thumbOffset, this.prefWidth, this.thumbSize );

        if ( clipped ) {
        	g.setClip( cx, cy, cw, ch );
        }
    }
    protected final String getDefaultTitle() {
    	return "scrollbar";
    }
    public final void setStyle( StyleSheet style ) {
        super.setStyle( style );
        SizeSpec spec;
        Integer integer;
        // Style entries 119 and 120 override the width spec and the color only when present;
        // otherwise the earlier values stay.
        if ( ( spec = (SizeSpec)style.get( 119 ) ) != null ) {
			this.barWidth = spec;
	    }
	    if ( ( integer = style.getInt( 120 ) ) != null ) {
			this.barColor = integer.intValue();
	    }
    }
}
