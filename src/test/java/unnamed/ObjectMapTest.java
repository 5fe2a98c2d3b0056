/*
 * Fills an ObjectMap by linking entries straight into its bucket array, then checks that get walks
 * a shared chain to the equal key, that rehash grows the table and keeps every entry, and that a
 * null key throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ObjectMapTest {
	/**
	 * Links an entry at the head of its bucket's chain, as ObjectMap.get looks it up.
	 */
	static void put( ObjectMap map, Object key, Object value ) {
		HashEntry entry = new HashEntry();
		entry.key = key;
		entry.value = value;
		entry.hash = key.hashCode();
		// Masking the sign bit keeps a negative hash in range; with 21 buckets Integer 22 hashes
		// to 22, and 22 % 21 = 1.
		int bucket = ( entry.hash & 0x7fffffff ) % map.buckets.length;
		entry.next = map.buckets[ bucket ];
		map.buckets[ bucket ] = entry;
		map.size++;
	}

	@Test
	public void getFollowsTheChainToAnEqualKeyAndRehashKeepsEveryEntry() {
		ObjectMap map = new ObjectMap();
		assertEquals( 21, map.buckets.length );
		// 1, 22 and 43 share bucket 1
		put( map, new Integer( 1 ), "one" );
		put( map, new Integer( 22 ), "twenty-two" );
		put( map, new Integer( 43 ), "forty-three" );
		put( map, "key", "text" );
		assertEquals( "one", map.get( new Integer( 1 ) ) );
		assertEquals( "twenty-two", map.get( new Integer( 22 ) ) );
		assertEquals( "text", map.get( new String( "key" ) ) );
		// 64 also falls in bucket 1 (64 % 21 = 1) but equals no key in that chain, so get returns
		// null.
		assertNull( map.get( new Integer( 64 ) ) );
		assertNull( map.get( new Integer( 2 ) ) );

		map.rehash();
		assertEquals( 41, map.buckets.length );
		assertEquals( "one", map.get( new Integer( 1 ) ) );
		assertEquals( "twenty-two", map.get( new Integer( 22 ) ) );
		assertEquals( "forty-three", map.get( new Integer( 43 ) ) );
		assertEquals( "text", map.get( "key" ) );
		String listed = map.toString();
		// Splitting the listing on newlines gives six parts for four entries; each value must end
		// a line of its own.
		assertEquals( listed, 6, listed.split( "\n" ).length );
		for ( String value : new String[] { "one\n", "twenty-two\n", "forty-three\n", "text\n" } ) {
			assertEquals( value, true, listed.contains( value ) );
		}
	}

	@Test
	public void nullKeyIsRefused() {
		try {
			new ObjectMap().get( null );
			fail();
		} catch ( IllegalArgumentException expected ) {
		}
	}
}
