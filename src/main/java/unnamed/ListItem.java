package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * An entry of a ChoiceGroup. In the exclusive (1) and multiple (2) modes its text starts with a
 * mark of its state, and the select key marks it through its group.
 */
public class ListItem extends Choice {
	private final String label;
	private final int mode;
	boolean selected;

	/**
	 * The image is not shown.
	 */
	public ListItem( String text, Image image, int mode, StyleSheet style ) {
		super( null, text, style );
		this.label = text;
		this.mode = mode;
		focusState = 1;
		setSelected( false );
	}
	final void setSelected( boolean selected ) {
		this.selected = selected;
		if ( mode != List.IMPLICIT ) {
			setText( ( selected ? "[x] " : "[ ] " ) + label );
		}
	}
	protected boolean handleRelease( int keyCode, int gameAction ) {
		if ( pressed && mode != List.IMPLICIT && ChoiceBase.isSelectKey( keyCode, gameAction ) ) {
			( (ChoiceGroup) parent ).select( this );
		}
		return super.handleRelease( keyCode, gameAction );
	}
}
