/*
 * Holds a text item that splits its text at spaces into lines in sizeContent and draws them in
 * black in the default font in paintContent. setText invalidates the item so that the lines are
 * worked out again on the next layout.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text item. The text wraps at spaces to the width it is given; a word wider than that stands
 * on a line of its own.
 */
public class Choice extends Widget {
	private String text;
	/**
	 * Empty until the first sizeContent, so nothing is drawn before layout.
	 */
	private String[] lines = new String[ 0 ];

	public Choice( String label, String text ) {
		this( label, text, null );
	}
	public Choice( String label, String text, StyleSheet style ) {
		super( label, 0, 0, style );
		this.text = text;
	}
	public String getText() {
		return text;
	}
	public void setText( String text ) {
		this.text = text;
		invalidate();
	}
	protected void sizeContent( int minWidth, int maxWidth, int maxHeight ) {
		Font font = Font.getDefaultFont();
		CommandList wrapped = new CommandList();
		int widest = 0;
		int start = 0;
		// A null text sizes as empty: no lines and a preferred size of zero.
		String s = text == null ? "" : text;
		while ( start < s.length() ) {
			// take words while the line fits
			int end = s.indexOf( ' ', start );
			end = end < 0 ? s.length() : end;
			int next;
			// Grows the line to the next space, or to the text's end, while start..next still fits
			// minWidth. For example, "ab cd" fitting in full gives one line, and a first word
			// wider than minWidth is kept whole.
			while ( end < s.length() && ( next = nextBreak( s, end + 1 ) ) > end
					&& font.substringWidth( s, start, next - start ) <= minWidth ) {
				end = next;
			}
			wrapped.add( s.substring( start, end ) );
			widest = Math.max( widest, font.substringWidth( s, start, end - start ) );
			// Steps past the space that ended the line; at the text's end start passes its length
			// and the loop stops.
			start = end + 1;
		}
		lines = (String[]) wrapped.toArray( new String[ wrapped.size ] );
		prefWidth = widest;
		// One default-font line height per line, so three lines at 15 pixels give 45.
		prefHeight = lines.length * font.getHeight();
	}
	private static int nextBreak( String s, int from ) {
		int i = s.indexOf( ' ', from );
		return i < 0 ? s.length() : i;
	}
	protected void paintContent( int x, int y, int left, int right, Graphics g ) {
		Font font = Font.getDefaultFont();
		g.setFont( font );
		g.setColor( 0x000000 );
		for ( int i = 0; i < lines.length; i++ ) {
			g.drawString( lines[ i ], x, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT );
		}
	}
	protected String getDefaultTitle() {
		return "text";
	}
}
