package unnamed;

/**
 * A screen of items, one under the other.
 */
public class Form extends ChoiceBase {
	public Form( String title, StyleSheet style ) {
		super( title, style, true );
	}
	public final void addText( String text, StyleSheet style ) {
		addItem( new Choice( null, text ), style );
	}
	public final void addItem( Widget item, StyleSheet style ) {
		item.setStyle( style );
		container.add( item );
	}
	/**
	 * Focuses the item at index, when it can take the focus.
	 */
	public final void selectOption( int index ) {
		Widget item = container.getItems()[ index ];
		if ( item.focusState != 0 ) {
			container.enterItem( index, item, 0, false );
		}
	}
	/**
	 * The index of the focused item, -1 when none has the focus.
	 */
	public final int getSelectedValue() {
		return container.getFocusIndex();
	}
}
