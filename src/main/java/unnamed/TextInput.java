package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A numeric text field: the digit keys type into it while it has the focus, up to maxSize
 * characters. Each change calls exit(), so its ReturnHandler hears of it.
 */
public class TextInput extends Widget {
	private final StringBuffer text = new StringBuffer();
	private final int maxSize;

	/**
	 * Only digits can be typed, which is the constraint TextField.NUMERIC.
	 */
	public TextInput( String label, String text, int maxSize, int constraints ) {
		super( label, 0, 1, null );
		this.maxSize = maxSize;
		setText( text );
	}
	/**
	 * Null when the field is empty.
	 */
	public String getText() {
		return text.length() == 0 ? null : text.toString();
	}
	public void setText( String text ) {
		this.text.setLength( 0 );
		if ( text != null ) {
			this.text.append( text );
		}
		invalidate();
		exit();
	}
	protected boolean handlePress( int keyCode, int gameAction ) {
		if ( keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 ) {
			if ( text.length() < maxSize ) {
				setText( text.toString() + (char) keyCode );
			}
			return true;
		}
		return super.handlePress( keyCode, gameAction );
	}
	protected void sizeContent( int minWidth, int maxWidth, int maxHeight ) {
		Font font = Font.getDefaultFont();
		prefWidth = font.charWidth( '0' ) * maxSize + 4;
		prefHeight = font.getHeight() + 4;
	}
	protected void paintContent( int x, int y, int left, int right, Graphics g ) {
		g.setColor( 0x000000 );
		g.drawRect( x, y, prefWidth - 1, prefHeight - 1 );
		g.setFont( Font.getDefaultFont() );
		g.drawString( text.toString(), x + 2, y + 2, Graphics.TOP | Graphics.LEFT );
	}
	protected String getDefaultTitle() {
		return "input";
	}
}
