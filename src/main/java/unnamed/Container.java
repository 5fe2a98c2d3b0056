package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The items of a form, laid out, painted and focused by its view, a ScrollContainer unless its
 * style names another under key 39. contentOffset is its vertical scroll: 0 at the top, negative
 * when scrolled down.
 */
public class Container extends Widget {
	private Widget[] items = new Widget[ 0 ];
	public int focusedIndex = -1;
	public int contentOffset;
	protected boolean wrapAround = true;
	/**
	 * The style the focused item had before it was bound to its focused style.
	 */
	private StyleSheet unfocusedStyle;

	public Container( String label, StyleSheet style ) {
		super( label, 0, 0, style );
		layout = new ScrollContainer();
		layout.owner = this;
	}
	public final Widget[] getItems() {
		return items;
	}
	/**
	 * Appends an item and returns its index. The first item that can take the focus gets it.
	 */
	public final int add( Widget item ) {
		Widget[] grown = new Widget[ items.length + 1 ];
		System.arraycopy( items, 0, grown, 0, items.length );
		grown[ items.length ] = item;
		items = grown;
		item.parent = this;
		if ( focusedIndex < 0 && item.focusState != 0 ) {
			enterItem( items.length - 1, item, 0, false );
		}
		invalidate();
		return items.length - 1;
	}
	public final int getFocusIndex() {
		return focusedIndex;
	}
	public final Widget getFocusItem() {
		return focusedIndex < 0 ? null : items[ focusedIndex ];
	}
	public final int getChildCount() {
		return items.length;
	}
	/**
	 * Each item is a row of the vertical view.
	 */
	public final int getRowCount() {
		return items.length;
	}
	public final int getContentOffset() {
		return contentOffset;
	}
	/**
	 * The height of the view that shows the items.
	 */
	public final int getViewHeight() {
		return getDisplay().viewHeight;
	}
	/**
	 * Where the items' origin lies in the view.
	 */
	public final int getContentY() {
		return offsetY + contentOffset;
	}
	public final void scrollTo( int offset, boolean step ) {
		if ( offset != contentOffset ) {
			contentOffset = offset;
			ChoiceBase display = getDisplay();
			if ( display != null ) {
				display.relayout();
			}
		}
	}
	/**
	 * Moves the focus to item: the old item gets its own style back, the new one is bound to its
	 * focused style through the view, and with scroll it is brought into view.
	 */
	public final void enterItem( int index, Widget item, int direction, boolean scroll ) {
		Widget old = getFocusItem();
		if ( old != item ) {
			if ( old != null ) {
				old.replaceStyle( unfocusedStyle );
			}
			focusedIndex = index;
			unfocusedStyle = layout.enterItem( index, item, direction, null );
		}
		if ( scroll ) {
			reveal();
		}
	}
	/**
	 * Scrolls the least that shows the whole focused item, or its top when it is taller than the
	 * view.
	 */
	final void reveal() {
		Widget item = getFocusItem();
		if ( item == null ) {
			return;
		}
		int view = getViewHeight();
		int top = offsetY + item.originY;
		int offset = contentOffset;
		if ( top + item.height + offset > view ) {
			offset = view - top - item.height;
		}
		if ( top + offset < 0 ) {
			offset = -top;
		}
		scrollTo( offset, true );
	}
	protected void sizeContent( int minWidth, int maxWidth, int maxHeight ) {}
	protected void paintContent( int x, int y, int left, int right, Graphics g ) {}
	protected String getDefaultTitle() {
		ChoiceBase display = getDisplay();
		return display == null ? "container" : display.getKind();
	}
}
