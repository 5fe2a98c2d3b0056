/*
 * Builds forms whose style names a layout under key 39, fills them with Choice items in fieldStyle
 * and shows them, then checks item origins, focus moves under the arrow keys and, for the sideways
 * row, the scroll offsets and painted pixels. In the grid style key 4 holds the column count and
 * key 5 the column spec.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Views that a form's style names under key 39: a grid of columns, and a row that scrolls
 * sideways.
 */
public class StyledViewsTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/**
	 * Each item gets its own Next command and no listener; showing the form lays it out, so
	 * origins can be read right after.
	 */
	static Form form( StyleSheet style, String[] texts ) throws Exception {
		Form form = new Form( "view", style );
		for ( int i = 0; i < texts.length; i++ ) {
			form.addItem( ToolkitTest.option( texts[ i ], new Command2( "Next", Command2.OK, 0 ), null ), Theme.fieldStyle );
		}
		Phone.show( form );
		return form;
	}
	static StyleSheet grid( String columns ) {
		return new StyleSheet( "grid", 0, null ).set( 39, new ScrollContainer() ).set( 4, new Integer( 2 ) ).set( 5, columns );
	}

	@Test
	public void gridMovesTheFocusInFourDirections() throws Exception {
		Form form = form( grid( "equal" ), new String[] { "a", "b", "c", "d" } );
		Widget[] items = form.container.getItems();
		assertEquals( items[ 0 ].originY, items[ 1 ].originY );
		assertEquals( items[ 0 ].originX, items[ 2 ].originX );
		assertTrue( items[ 2 ].originY > items[ 0 ].originY );
		assertTrue( items[ 1 ].originX > items[ 0 ].originX );
		Phone.press( Phone.RIGHT );
		assertSame( items[ 1 ], form.container.getFocusItem() );
		Phone.press( Phone.DOWN );
		assertSame( items[ 3 ], form.container.getFocusItem() );
		Phone.press( Phone.LEFT );
		assertSame( items[ 2 ], form.container.getFocusItem() );
		Phone.press( Phone.UP );
		assertSame( items[ 0 ], form.container.getFocusItem() );
	}

	@Test
	public void gridWithoutWrapAroundKeepsTheFocusWhenNothingIsBelow() throws Exception {
		// three columns: a b c over d
		final Form form = form( grid( "equal" ).set( 4, new Integer( 3 ) ), new String[] { "a", "b", "c", "d" } );
		// wrapAround changes after the form is shown, so the container is invalidated on the
		// display thread before any key is pressed.
		form.container.wrapAround = false;
		Phone.run( new Runnable() {
			public void run() {
				form.container.invalidate();
			}
		} );
		Widget[] items = form.container.getItems();
		Phone.press( Phone.RIGHT );
		Phone.press( Phone.RIGHT );
		// Right twice reaches c; with nothing under c, down leaves the focus there instead of
		// wrapping.
		Phone.press( Phone.DOWN );
		assertSame( items[ 2 ], form.container.getFocusItem() );
	}

	@Test
	public void gridColumnsFollowTheirSpec() throws Exception {
		// 30% of the 176 pixels of the view
		Widget[] listed = form( grid( "30%,70" ), new String[] { "a", "b" } ).container.getItems();
		// 30% of 176 is 52.8, and the second column starts at 53.
		assertEquals( 53, listed[ 1 ].originX );
		assertEquals( 53, form( grid( "30%, 70" ), new String[] { "a", "b" } ).container.getItems()[ 1 ].originX );
		// a 70-pixel column first, then the 6-pixel gap of padding -6
		Widget[] pixels = form( grid( "70,30%" ).set( -6, new SizeSpec( 6, false ) ), new String[] { "a", "b" } ).container.getItems();
		// The 70-pixel column plus the 6-pixel gap gives 76.
		assertEquals( 76, pixels[ 1 ].originX );
		// "normal": each column as wide as its widest item
		Widget[] normal = form( grid( "normal" ), new String[] { "a", "b", "wide wide", "b" } ).container.getItems();
		// The first column is as wide as "wide wide", so column two starts where that item's width
		// ends.
		assertEquals( normal[ 2 ].width, normal[ 1 ].originX );
	}

	@Test
	public void rowScrollsSidewaysToTheFocusedItemFrameByFrame() throws Exception {
		StyleSheet row = new StyleSheet( "row", 0, null ).set( 39, new HorizontalScrollContainer() );
		// padding -6 is the gap between the items
		Widget[] gapped = form( new StyleSheet( "gapped", 0, null ).set( 39, new HorizontalScrollContainer() ).set( -6, new SizeSpec( 6, false ) ), new String[] { "a", "b" } ).container.getItems();
		assertEquals( gapped[ 0 ].width + 6, gapped[ 1 ].originX );
		Form form = form( row, new String[] { "first option", "second option", "third option" } );
		form.frameInterval = 200;
		HorizontalScrollContainer view = (HorizontalScrollContainer) form.container.layout;
		Widget[] items = form.container.getItems();
		// A row keeps each item at y 0, so the third item overflows the view to the right.
		assertEquals( 0, items[ 2 ].originY );
		assertTrue( items[ 2 ].originX + items[ 2 ].width > form.viewWidth );
		Phone.press( Phone.RIGHT );
		Phone.press( Phone.RIGHT );
		assertSame( items[ 2 ], form.container.getFocusItem() );
		// Negative here, since the third item ends past the view: the shift that puts its right
		// edge on the view's right edge.
		int target = form.viewWidth - items[ 2 ].originX - items[ 2 ].width;
		assertEquals( target, view.targetOffset );
		// Right after the key press the offset has not reached the target yet, so scrolling runs
		// over frames instead of jumping.
		assertTrue( view.scrollOffset > target );
		// Waits at most 80 times 50 ms, four seconds, for the 200 ms frames to reach the target.
		for ( int i = 0; i < 80 && view.scrollOffset != target; i++ ) {
			Thread.sleep( 50 );
		}
		assertEquals( target, view.scrollOffset );
		// the third item is drawn at the right edge of the view
		assertEquals( 0xC6DBF2, Phone.pixel( form.viewWidth - 4, items[ 2 ].getAbsoluteY() + 3 ) );
	}
}
