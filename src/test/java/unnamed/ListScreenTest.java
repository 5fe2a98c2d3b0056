/*
 * Checks ListScreen's types on a shown screen: implicit (3) follows the focus and fires the
 * default command on fire, exclusive (1) marks one item, multiple (2) toggles each on its own, and
 * other types throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class ListScreenTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/**
	 * Builds a three-item list a, b, c of the given type; append returns each new item's index,
	 * counting from 0.
	 */
	static ListScreen list( int type ) {
		ListScreen list = new ListScreen( "list", type, Theme.formStyle );
		assertEquals( 0, list.append( "a", null, Theme.textStyle ) );
		assertEquals( 1, list.append( "b", null, Theme.textStyle ) );
		assertEquals( 2, list.append( "c", null, Theme.textStyle ) );
		assertEquals( 3, list.size() );
		return list;
	}

	@Test
	public void implicitListSelectsTheFocusedItem() throws Exception {
		Recorder listener = new Recorder();
		ListScreen list = list( 3 );
		list.setCommandListener( listener );
		Phone.show( list );
		assertEquals( "Select", Phone.softKeys() );
		assertEquals( 0, list.getSelectedIndex() );
		Phone.press( Phone.DOWN );
		assertEquals( 1, list.getSelectedIndex() );
		Phone.press( Phone.FIRE );
		assertSame( ListScreen.defaultCommand, listener.command );
		assertSame( list, listener.source );
	}

	@Test
	public void exclusiveListMarksOneItemAndMultipleEachOnItsOwn() throws Exception {
		ListScreen one = list( 1 );
		Phone.show( one );
		// An exclusive list starts with nothing selected, so -1; fire on a, then fire on b, moves
		// the single mark to b.
		assertEquals( -1, one.getSelectedIndex() );
		Phone.press( Phone.FIRE );
		Phone.press( Phone.DOWN );
		Phone.press( Phone.FIRE );
		assertEquals( 1, one.getSelectedIndex() );
		assertEquals( "[ ] a|[x] b|[ ] c", Phone.texts() );

		ListScreen many = list( 2 );
		Phone.show( many );
		Phone.press( Phone.FIRE );
		Phone.press( Phone.DOWN );
		Phone.press( Phone.FIRE );
		assertEquals( "[x] a|[x] b|[ ] c", Phone.texts() );
		// A second fire on b unmarks it and leaves a marked on its own.
		Phone.press( Phone.FIRE );
		assertEquals( "[x] a|[ ] b|[ ] c", Phone.texts() );
	}

	@Test
	public void otherTypesAreRefused() {
		// Tries 0 and then 4, the values on either side of the types used above.
		for ( int type = 0; type <= 4; type += 4 ) {
			try {
				new ListScreen( "list", type, Theme.formStyle );
				fail( "type " + type );
			} catch ( IllegalArgumentException expected ) {
			}
		}
	}
}
