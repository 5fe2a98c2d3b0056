package unnamed;

import java.util.Hashtable;

/**
 * A named style: layout flags, a background, a border and numbered properties. The box keys are
 * those that Widget.applyStyle reads: margin 32715 (all sides), -2 to -5 (left, right, top,
 * bottom); padding -6 (left, right and top, also the row and column gap), -7 to -10 (left, right,
 * top, bottom). Their values are SizeSpecs.
 */
public final class StyleSheet {
	public final String name;
	public final int flags;
	public final Background background;
	public Shape border;
	private final Hashtable values = new Hashtable();

	public StyleSheet( String name, int flags, Background background ) {
		this.name = name;
		this.flags = flags;
		this.background = background;
	}
	public final StyleSheet set( int key, Object value ) {
		values.put( new Integer( key ), value );
		return this;
	}
	public final Object get( int key ) {
		return values.get( new Integer( key ) );
	}
	public final Integer getInt( int key ) {
		return (Integer) get( key );
	}
	public final String getString( int key ) {
		return (String) get( key );
	}
	public final Boolean getBoolean( int key ) {
		return (Boolean) get( key );
	}
	private int size( int key, int shorthand, int available ) {
		SizeSpec spec = (SizeSpec) get( key );
		if ( spec == null ) {
			spec = (SizeSpec) get( shorthand );
		}
		return spec == null ? 0 : spec.resolve( available );
	}
	public final int getPaddingLeft( int available ) {
		return size( -7, -6, available );
	}
	public final int getPaddingRight( int available ) {
		return size( -8, -6, available );
	}
	public final int getPaddingTop( int available ) {
		return size( -9, -6, available );
	}
	public final int getPaddingBottom( int available ) {
		return size( -10, -10, available );
	}
	public final int getMarginLeft( int available ) {
		return size( -2, 32715, available );
	}
	public final int getMarginRight( int available ) {
		return size( -3, 32715, available );
	}
	public final int getMarginTop( int available ) {
		return size( -4, 32715, available );
	}
	public final int getMarginBottom( int available ) {
		return size( -5, 32715, available );
	}
	public final int getMinLeft( int available ) {
		return size( -6, -6, available );
	}
	public final int getMinRight( int available ) {
		return size( -6, -6, available );
	}
}
