/*
 * Each test builds a form, shows it through Phone and reads back item geometry, the focused item
 * and its style, listener records, soft-key labels and painted pixels. LINE, the default font's
 * height, is the unit for heights and scroll offsets. The display tested is 176 pixels high, or
 * 220 in full screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolkit's forms, focus, keys, commands, text input and scrolling, on screens shown through
 * AppDisplay in the MIDlet started headless.
 */
public class ToolkitTest {
	/**
	 * Height of one line of the default font, read after the MIDlet has started.
	 */
	static int LINE;
	/**
	 * Long enough to wrap onto at least three lines within the view, as the first test checks.
	 */
	static final String LONG = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen";

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		LINE = Font.getDefaultFont().getHeight();
	}

	static Choice option( String text, Command2 command, Recorder listener ) {
		Choice option = new Choice( null, text );
		option.setDefaultCommand( command );
		option.setCommandListener( listener );
		return option;
	}
	/**
	 * Counts pixels in rows top to bottom - 1 whose low byte, the blue channel, is below 0x80;
	 * black text counts, while white and the light blue focus fill do not.
	 */
	static int darkPixels( int[] pixels, int top, int bottom ) {
		int count = 0;
		for ( int i = top * AppDisplay.current.getWidth(); i < bottom * AppDisplay.current.getWidth(); i++ ) {
			count += ( pixels[ i ] & 0xFF ) < 0x80 ? 1 : 0;
		}
		return count;
	}

	@Test
	public void formStacksItemsAndWrapsLongTextToTheScreen() throws Exception {
		Form form = new Form( "form", Theme.formStyle );
		form.addText( "short", Theme.textStyle );
		form.addText( LONG, Theme.textStyle );
		form.addText( "end", Theme.textStyle );
		Phone.show( form );
		Widget[] items = form.container.getItems();
		assertEquals( LINE, items[ 0 ].height );
		// Each item starts at or below the bottom of the one before, so items stack without
		// overlap.
		assertTrue( items[ 1 ].originY >= items[ 0 ].originY + items[ 0 ].height );
		assertTrue( items[ 2 ].originY >= items[ 1 ].originY + items[ 1 ].height );
		assertTrue( items[ 1 ].height >= 3 * LINE );
		// Wrapping keeps the long text within the view width.
		assertTrue( items[ 1 ].width <= form.viewWidth );
		// painted: text in the rows of each item, nothing below the last
		int[] pixels = Phone.pixels();
		int second = items[ 1 ].getAbsoluteY(), third = items[ 2 ].getAbsoluteY();
		assertTrue( darkPixels( pixels, second, second + items[ 1 ].height ) > 100 );
		assertTrue( darkPixels( pixels, third, third + LINE ) > 10 );
		assertEquals( 0, darkPixels( pixels, third + LINE, form.viewHeight ) );
	}

	@Test
	public void captionStandsBesideItsContentWhenBothFitElseAbove() throws Exception {
		Form form = new Form( "captions", Theme.formStyle );
		Choice beside = new Choice( "Name", "Ann" );
		Choice above = new Choice( "Name", LONG );
		form.addItem( beside, Theme.textStyle );
		form.addItem( above, Theme.textStyle );
		Phone.show( form );
		// Width of the caption alone, the least x offset that content beside it can have.
		int caption = Font.getDefaultFont().stringWidth( "Name" );
		assertEquals( LINE, beside.height );
		assertTrue( beside.offsetX >= caption );
		// Beside means the same row: content at offsetY 0 and the whole item one line tall.
		assertEquals( 0, beside.offsetY );
		// Ann fits next to Name but the long text does not, so its content moves one line down and
		// starts left of where beside content would.
		assertEquals( LINE, above.offsetY );
		assertTrue( above.offsetX < caption );
	}

	@Test
	public void upAndDownMoveTheFocusPastTextsAndWrapAround() throws Exception {
		Recorder listener = new Recorder();
		Command2 next = new Command2( "Next", Command2.OK, 0 );
		Form form = new Form( "focus", Theme.formStyle );
		form.addText( "question", Theme.textStyle );
		Choice a = option( "a", next, listener ), b = option( "b", next, listener );
		form.addItem( a, Theme.textStyle );
		form.addText( "between", Theme.textStyle );
		form.addItem( b, Theme.textStyle );
		Phone.show( form );
		// Texts take no focus, so the first option gets it even though a text comes first.
		assertSame( a, form.container.getFocusItem() );
		Phone.press( Phone.DOWN );
		assertSame( b, form.container.getFocusItem() );
		// Focus swaps textStyle for the style it names under key 1, rootStyle, and losing the
		// focus restores textStyle.
		assertSame( Theme.rootStyle, b.style );
		assertSame( Theme.textStyle, a.style );
		// Down from b, the last option, wraps to a; up from a wraps back to b.
		Phone.press( Phone.DOWN );
		assertSame( a, form.container.getFocusItem() );
		Phone.press( Phone.UP );
		assertSame( b, form.container.getFocusItem() );
		// the focused style's background is a ShadowFill, drawn through DirectGraphics
		assertEquals( 0xC6DBF2, Phone.pixel( form.viewWidth - 10, b.getAbsoluteY() + 1 ) );
		// The unfocused a shows white, since formStyle has no background.
		assertEquals( 0xFFFFFF, Phone.pixel( form.viewWidth - 10, a.getAbsoluteY() + 1 ) );
	}

	@Test
	public void fireShowsThePressedStyleAndItsReleaseFiresTheDefaultCommand() throws Exception {
		Recorder listener = new Recorder(), screenListener = new Recorder();
		Command2 next = new Command2( "Next", Command2.OK, 0 );
		Command2 cancel = new Command2( "Cancel", Command2.CANCEL, 1 );
		Form form = new Form( "select", Theme.formStyle );
		Choice withListener = option( "a", next, listener );
		withListener.addCommand( cancel );
		Choice withoutListener = option( "b", next, null );
		form.addItem( withListener, Theme.textStyle );
		form.addItem( withoutListener, Theme.textStyle );
		form.setCommandListener( screenListener );
		form.addCommand( new Command2( "Back", Command2.BACK, 1 ) );
		Phone.show( form );

		// Press and release are sent apart here to see the state between them.
		Phone.access().keyPressed( Phone.FIRE );
		Phone.sync();
		// While fire is held the item takes rootStyle's pressed style under key 292, and no
		// command has fired yet.
		assertSame( Theme.rootStyle.get( 292 ), withListener.style );
		assertNull( listener.command );
		Phone.access().keyReleased( Phone.FIRE );
		Phone.sync();
		assertSame( next, listener.command );
		assertSame( withListener, listener.source );
		// After release the focused style is back.
		assertSame( Theme.rootStyle, withListener.style );

		// The clear key fires the focused item's CANCEL command to the item's listener.
		Phone.press( Phone.CLEAR );
		assertSame( cancel, listener.command );

		// b has no listener, so its default command reaches the form's listener with the form as
		// source.
		Phone.press( Phone.DOWN );
		Phone.press( Phone.FIRE );
		assertSame( next, screenListener.command );
		assertSame( form, screenListener.source );

		// The FIRE key code counts as select, but key 5 mapped to the FIRE game action does not.
		assertTrue( ChoiceBase.isSelectKey( Phone.FIRE, Canvas.FIRE ) );
		assertFalse( ChoiceBase.isSelectKey( Canvas.KEY_NUM5, Canvas.FIRE ) );
	}

	@Test
	public void softKeysAreTheScreensCommandsAndTheFocusedItemsWhileFocused() throws Exception {
		Recorder listener = new Recorder(), itemListener = new Recorder();
		Command2 back = new Command2( "Back", Command2.BACK, 1 ), pick = new Command2( "Pick", Command2.ITEM, 0 );
		Form form = new Form( "commands", Theme.formStyle );
		Choice a = option( "a", pick, itemListener );
		form.addItem( a, Theme.textStyle );
		form.addItem( option( "b", new Command2( "Other", Command2.ITEM, 0 ), null ), Theme.textStyle );
		form.addCommand( back );
		form.setCommandListener( listener );
		Phone.show( form );
		// The focused item's command comes first, then the screen's Back.
		assertEquals( "Pick,Back", Phone.softKeys() );
		// the focused item's command goes to the item's listener
		Phone.choose( "Pick" );
		assertSame( pick, itemListener.command );
		assertSame( a, itemListener.source );
		assertNull( listener.command );
		Phone.press( Phone.DOWN );
		// Moving the focus swaps a's command for b's.
		assertEquals( "Other,Back", Phone.softKeys() );
		Phone.choose( "Back" );
		assertSame( back, listener.command );
		assertSame( form, listener.source );

		// a command that the next screen holds too stays on the display while the old one hides
		Form next = new Form( "next", Theme.formStyle );
		next.addCommand( new Command2( "Help", Command2.HELP, 1 ) );
		next.addCommand( back );
		Phone.show( next );
		// Back shows first, though next added Help before it.
		assertEquals( "Back,Help", Phone.softKeys() );

		next.setFullScreen( true );
		Phone.sync();
		// Full screen gives the display 220 pixels of height; the normal screen gives 176.
		assertEquals( 220, AppDisplay.current.getHeight() );
		next.setFullScreen( false );
		Phone.sync();
		assertEquals( 176, AppDisplay.current.getHeight() );
	}

	@Test
	public void digitsTypeIntoTheFocusedFieldUpToItsSize() throws Exception {
		Recorder handler = new Recorder();
		Form form = new Form( "input", Theme.formStyle );
		// Room for four characters, so the fifth typed digit is dropped.
		TextInput field = new TextInput( null, "", 4, 2 );
		field.setReturnHandler( handler );
		form.addItem( field, Theme.fieldStyle );
		Phone.show( form );
		assertNull( field.getText() );
		Phone.type( "12345" );
		assertEquals( "1234", field.getText() );
		// Four updates, one per accepted digit; the refused fifth calls nothing, and the
		// constructor's setText ran before the handler was set.
		assertEquals( 4, handler.updates );
		field.setText( null );
		assertNull( field.getText() );
		// setText(null) empties the field and notifies too, making five.
		assertEquals( 5, handler.updates );
	}

	@Test
	public void tallFormsScrollWithTheFocusOrWithTheKeys() throws Exception {
		Form texts = new Form( "texts", Theme.formStyle );
		for ( int i = 0; i < 20; i++ ) {
			texts.addText( "text " + i, Theme.textStyle );
		}
		Phone.show( texts );
		// The column two pixels from the right lies inside the scrollbar, which the scrollbar
		// style paints 0x505050.
		int bar = texts.viewWidth - 2;
		assertEquals( 0x505050, Phone.pixel( bar, 1 ) );
		Phone.press( Phone.DOWN );
		Phone.press( Phone.DOWN );
		// With no focusable items each down scrolls by one line, LINE pixels.
		assertEquals( -2 * LINE, texts.container.contentOffset );
		// the thumb moved down by the scrolled share of the view
		int thumb = 2 * LINE * texts.viewHeight / texts.container.height;
		// Just above the moved thumb the track shows white; just below it the thumb colour.
		assertEquals( 0xFFFFFF, Phone.pixel( bar, thumb - 1 ) );
		assertEquals( 0x505050, Phone.pixel( bar, thumb + 1 ) );
		// Three ups after two downs bring the offset back to 0 and no further.
		for ( int i = 0; i < 3; i++ ) {
			Phone.press( Phone.UP );
		}
		assertEquals( 0, texts.container.contentOffset );

		Form options = new Form( "options", Theme.formStyle );
		for ( int i = 0; i < 20; i++ ) {
			options.addItem( option( "option " + i, new Command2( "Next", Command2.OK, 0 ), null ), Theme.textStyle );
		}
		Phone.show( options );
		for ( int i = 0; i < 15; i++ ) {
			Phone.press( Phone.DOWN );
		}
		Widget focused = options.container.getFocusItem();
		// Fifteen downs focus item 15, and the form scrolls so that item lies wholly inside the
		// view.
		assertSame( options.container.getItems()[ 15 ], focused );
		assertTrue( focused.getAbsoluteY() >= 0 );
		assertTrue( focused.getAbsoluteY() + focused.height <= options.viewHeight );

		Form shortForm = new Form( "short", Theme.formStyle );
		shortForm.addText( "short", Theme.textStyle );
		Phone.show( shortForm );
		// A form that fits the view shows no scrollbar.
		assertNotEquals( 0x505050, Phone.pixel( bar, 1 ) );
	}
}
