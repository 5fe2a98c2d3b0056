/*
 * Hash map of chained HashEntry buckets, with lookup, rehash into a larger table and a text dump
 * of the values. A bucket index is the hash with its sign bit cleared, then masked when powerOfTwo
 * holds or reduced modulo the table length otherwise.
 */
package unnamed;

public final class ObjectMap {
	public final int capacity;
	public final boolean powerOfTwo;
	public int size;
	public HashEntry[] buckets;
	/**
	 * Doubles the table, minus one when not a power of two, so 21 buckets become 41. Each entry is
	 * linked at the tail of its new chain, and its next link is cleared so the old chain does not
	 * trail along.
	 */
	public void rehash() {
		int newCapacity = powerOfTwo ? buckets.length << 1 : (buckets.length << 1) - 1;
		HashEntry[] old = this.buckets;
		HashEntry[] nuevo = new HashEntry[ newCapacity ];

		HashEntry previous;
		int newIndex;

		for (int i = 0; i < old.length; i++) {
			HashEntry src = old[ i ];
			while ( src != null ) {
				// which bucket do we go in in the larger array?
				newIndex = this.powerOfTwo ? src.hash & 0x7fffffff & ( newCapacity - 1 ) : ( src.hash & 0x7fffffff ) % newCapacity;
				if ( ( previous = nuevo[ newIndex ] ) == null ) {
					nuevo[ newIndex ] = src;
				} else {
					while ( previous.next != null ) {
						previous = previous.next;
					}
					previous.next = src;
				}
				previous = src;
				src = src.next;
				previous.next = null;
			}
		}
		this.buckets = nuevo;
	}
	private ObjectMap( int capacity, int defaultValue ) {
		int newCap;
		// The loop doubles from 1 until it reaches at least 21, that is 32, so powerOfTwo is false
		// and indices use the modulo path.
		for ( newCap = 1; 21 > newCap; newCap <<= 1 ) {}
		this.powerOfTwo = 21 == newCap;
		this.buckets = new HashEntry[ 21 ];
		this.capacity = 75;
	}
	public ObjectMap() {
		this( 16, 75 );
	}
	/**
	 * Null keys are rejected. Otherwise the key's chain is walked with equals, and null is
	 * returned when nothing matches.
	 */
	public final Object get( Object key ) {
		if ( key == null ) {
			throw new IllegalArgumentException();
		}

		// calculate the index for the key
		int iB = this.powerOfTwo ? key.hashCode() & 0x7fffffff & ( this.buckets.length - 1 ) : ( key.hashCode() & 0x7fffffff ) % this.buckets.length;

		// find the bucket to start with
		HashEntry current = this.buckets[ iB ];

		// no bucket for the index? empty node
		if ( current == null ) {
			return null;
		}
		do {
			if ( current.key.equals( key ) ) {
				return current.value;
			}
		} while ( ( current = current.next ) != null );
		return null;
	}
	private Object[] values() {
		// The array is sized by size, which must equal the number of stored entries for it to be
		// filled exactly.
		Object[] values = new Object[ size ];
		int currentElement = 0;

		for ( int iBucket = 0; iBucket < this.buckets.length; iBucket++ ) {
			HashEntry current = this.buckets[ iBucket ];

			while ( current != null ) {
				values[ currentElement ] = current.value;
				currentElement++;
				current = current.next;
			}
		}

		return values;
	}
	public final String toString() {
		StringBuffer sb = new StringBuffer( this.size * 23 );

		sb.append(super.toString()).append("{\n");

		Object[] values = this.values();
		for ( int i = 0; i < values.length; i++ ) {
			sb.append( values[ i ] );
			sb.append( '\n' );
		}

		sb.append( '}' );
		return sb.toString();
	}
}
