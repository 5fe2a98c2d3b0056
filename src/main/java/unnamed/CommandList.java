package unnamed;

/**
 * A list that compares its items by identity. items may be longer than size; the slots past size
 * are null, so a loop over items can stop at the first null.
 */
public final class CommandList {
	public Object[] items = new Object[ 4 ];
	public int size;

	public final void add( Object item ) {
		if ( size == items.length ) {
			Object[] grown = new Object[ size * 2 + 1 ];
			System.arraycopy( items, 0, grown, 0, size );
			items = grown;
		}
		items[ size++ ] = item;
	}
	/**
	 * Removes the first copy of item; false when there is none.
	 */
	public final boolean remove( Object item ) {
		for ( int i = 0; i < size; i++ ) {
			if ( items[ i ] == item ) {
				System.arraycopy( items, i + 1, items, i, size - i - 1 );
				items[ --size ] = null;
				return true;
			}
		}
		return false;
	}
	public final boolean contains( Object item ) {
		for ( int i = 0; i < size; i++ ) {
			if ( items[ i ] == item ) {
				return true;
			}
		}
		return false;
	}
	public final void clear() {
		for ( int i = 0; i < size; i++ ) {
			items[ i ] = null;
		}
		size = 0;
	}
	public final Object[] toArray( Object[] array ) {
		System.arraycopy( items, 0, array, 0, size );
		return array;
	}
}
