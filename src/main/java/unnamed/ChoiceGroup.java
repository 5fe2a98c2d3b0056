package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A group of ListItems in one of three modes: 1 exclusive (one item marked), 2 multiple (each
 * marked on its own), 3 implicit (the focused item is the selected one, and the select key fires
 * the list's select command).
 */
public class ChoiceGroup extends Container {
	public boolean visible;
	private final int mode;

	public static ListItem[] createItems( String[] labels, Image[] images, int mode, StyleSheet style ) {
		ListItem[] items = new ListItem[ labels.length ];
		for ( int i = 0; i < labels.length; i++ ) {
			items[ i ] = new ListItem( labels[ i ], i < images.length ? images[ i ] : null, mode, style );
		}
		return items;
	}
	/**
	 * inList: the group is a ListScreen's, whose select command it fires in implicit mode.
	 */
	public ChoiceGroup( String label, int mode, ListItem[] items, StyleSheet style, boolean inList ) {
		super( label, style );
		this.mode = mode;
		if ( inList && mode == List.IMPLICIT ) {
			defaultCommand = ListScreen.defaultCommand;
		}
		for ( int i = 0; i < items.length; i++ ) {
			add( items[ i ] );
		}
	}
	public final int append( ListItem item ) {
		return add( item );
	}
	/**
	 * The focused item in implicit mode, else the first marked one; -1 when there is none.
	 */
	public final int getSelectedIndex() {
		if ( mode == List.IMPLICIT ) {
			return getFocusIndex();
		}
		Widget[] items = getItems();
		for ( int i = 0; i < items.length; i++ ) {
			if ( ( (ListItem) items[ i ] ).selected ) {
				return i;
			}
		}
		return -1;
	}
	final void select( ListItem item ) {
		if ( mode == List.MULTIPLE ) {
			item.setSelected( !item.selected );
			return;
		}
		Widget[] items = getItems();
		for ( int i = 0; i < items.length; i++ ) {
			( (ListItem) items[ i ] ).setSelected( items[ i ] == item );
		}
	}
}
