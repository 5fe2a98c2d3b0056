/*
 * Shares one started MIDlet across the tests; each test first shows its screen through a Main
 * method run on the display thread, then checks the class, the title by Strings index, the item
 * texts, the soft keys and the value stored in dataCollector. assertNumberScreen covers the
 * typed-number screens and assertOptionScreen the option screens, both going forward with Next or
 * fire and back with Back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vcbasic.tagdestodes.Main;

import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each screen of the questionnaire, driven by keys and soft keys in the MIDlet started headless
 * with its descriptor.
 */
public class QuestionnaireTest {
	static Main main;

	@BeforeClass
	public static void start() throws Exception {
		// The descriptor option goes ahead of the MIDlet class, as Phone.start places options.
		main = Phone.start( new String[] { "--propertiesjad", "target/tagdestodes.jad" } );
	}

	/**
	 * Compares the exact class, so a subclass fails, and the title with the Strings entry at that
	 * index.
	 */
	static void assertShown( Class screen, int title ) {
		assertSame( screen, Phone.screen().getClass() );
		assertEquals( Strings.get( title ), Phone.screen().getTitle() );
	}
	/**
	 * The number field's rule: what the soft keys show for each text typed.
	 */
	static void assertCommandsFollowTheField( String[][] typedAndKeys ) throws Exception {
		for ( int i = 0; i < typedAndKeys.length; i++ ) {
			// Each row starts from an empty field, so the soft keys it expects follow from that
			// row's text alone.
			clear();
			assertEquals( "Back", Phone.softKeys() );
			// Digits go to the focused field; the rows the tests pass expect Clear alone for a
			// number out of range and Next,Clear for one in range.
			Phone.type( typedAndKeys[ i ][ 0 ] );
			assertEquals( typedAndKeys[ i ][ 0 ], typedAndKeys[ i ][ 1 ], Phone.softKeys() );
		}
	}

	/**
	 * Empties a number field, which then shows Back.
	 */
	static void clear() throws Exception {
		// Skipped when no Clear key is shown, so an already empty field needs no special case.
		if ( Phone.softKeys().contains( "Clear" ) ) {
			Phone.choose( "Clear" );
		}
	}

	@Test
	public void aboutShowsItsTextsWithTheVersionAndGoesBack() throws Exception {
		// Starts from the main menu whatever screen an earlier test left.
		Phone.run( () -> main.showMainMenuScreen( false ) );
		// Down from Start focuses About, the second entry.
		Phone.press( Phone.DOWN );
		Phone.choose( "Select" );
		assertShown( MainMenuScreen2.class, 9 );
		// The About screen lists four texts; the third is the version line.
		assertEquals( Strings.get( 6 ) + "|" + Strings.get( 7 ) + "|Version: 1.0.0|" + Strings.get( 8 ), Phone.texts() );
		Phone.choose( "Back" );
		assertShown( MainMenuScreen.class, 4 );
	}

	@Test
	public void introductionLeadsToTheBirthYearOrBackToTheMenu() throws Exception {
		Phone.run( () -> main.showMainMenuScreen( false ) );
		Phone.choose( "Select" );
		assertShown( IntroductionScreen.class, 5 );
		assertEquals( Strings.get( 10 ), Phone.texts() );
		Phone.choose( "Back" );
		assertShown( MainMenuScreen.class, 4 );
		// Fire on the focused Start entry opens the introduction again, this time by key instead
		// of soft key.
		Phone.press( Phone.FIRE );
		Phone.choose( "Next" );
		assertShown( BirthYearScreen.class, 52 );
	}

	/**
	 * A number screen: Next stores the typed number and shows the next screen; shown again, the
	 * field holds it; emptied, Back shows the screen before.
	 */
	static void assertNumberScreen( Runnable show, Class screen, int title, int prompt, String[][] typedAndKeys,
			IntSupplier stored, Class next, int nextTitle, Class previous, int previousTitle ) throws Exception {
		Phone.run( show );
		assertShown( screen, title );
		assertCommandsFollowTheField( typedAndKeys );
		// The last row's text stays in the field when Next is chosen, so each test ends its rows
		// with a number in range.
		String typed = typedAndKeys[ typedAndKeys.length - 1 ][ 0 ];
		Phone.choose( "Next" );
		assertEquals( Integer.parseInt( typed ), stored.getAsInt() );
		assertShown( next, nextTitle );
		// Shown again, the field must hold the stored number after the prompt text.
		Phone.run( show );
		assertEquals( Strings.get( prompt ) + "|" + typed, Phone.texts() );
		clear();
		// With the field emptied the only soft key is Back, which leads to the previous screen.
		Phone.choose( "Back" );
		assertShown( previous, previousTitle );
	}

	@Test
	public void birthYearTakesYearsFrom1890To2020() throws Exception {
		// 1889 and 2021 sit just outside and show Clear only; 1890 and 2020 are the bounds.
		assertNumberScreen( () -> main.showSelectYearScreen( false ), BirthYearScreen.class, 52, 51,
				new String[][] { { "1", "Clear" }, { "1889", "Clear" }, { "2021", "Clear" }, { "2020", "Next,Clear" },
						{ "1890", "Next,Clear" } },
				() -> main.dataCollector.birthYear, SelectMonthScreen.class, 39, IntroductionScreen.class, 5 );
	}

	@Test
	public void monthTakes1To12() throws Exception {
		// 0 and 13 fall outside; 1 and 12 are the bounds.
		assertNumberScreen( () -> main.showSelectMonthScreen( false ), SelectMonthScreen.class, 39, 38,
				new String[][] { { "0", "Clear" }, { "13", "Clear" }, { "1", "Next,Clear" }, { "12", "Next,Clear" } },
				() -> main.dataCollector.month, SelectDayScreen.class, 11, BirthYearScreen.class, 52 );
	}

	@Test
	public void dayTakes1To31() throws Exception {
		assertNumberScreen( () -> main.showSelectDayScreen( false ), SelectDayScreen.class, 11, 12,
				new String[][] { { "0", "Clear" }, { "32", "Clear" }, { "1", "Next,Clear" }, { "31", "Next,Clear" } },
				() -> main.dataCollector.day, SelectYesNoScreen.class, 35, SelectMonthScreen.class, 39 );
	}

	/**
	 * An option screen: fire on the second option stores it and shows the next screen, Back shows
	 * the one before, and shown again the stored option has the focus.
	 */
	static void assertOptionScreen( Runnable show, Class screen, int title, String texts, Class next, int nextTitle,
			Class previous, int previousTitle, IntSupplier stored ) throws Exception {
		Phone.run( show );
		assertShown( screen, title );
		assertEquals( texts, Phone.texts() );
		assertEquals( "Next,Back", Phone.softKeys() );
		// Down moves from the first option to the second, and fire there stores 2 and moves on
		// without choosing Next.
		Phone.press( Phone.DOWN );
		Phone.press( Phone.FIRE );
		assertEquals( 2, stored.getAsInt() );
		assertShown( next, nextTitle );
		Phone.run( show );
		// Reading 2 after the screen is shown again proves the stored answer was preselected.
		assertEquals( 2, ( (Form) Phone.screen() ).getSelectedValue() );
		Phone.choose( "Back" );
		assertShown( previous, previousTitle );
	}

	@Test
	public void yesNoStoresTheOptionAndLeadsToTheAttitude() throws Exception {
		// Option texts come in screen order, so the Strings indices need not run in sequence: 37
		// comes before 36 here.
		assertOptionScreen( () -> main.showSelectYesNoScreen( false ), SelectYesNoScreen.class, 35,
				Strings.get( 34 ) + "|" + Strings.get( 37 ) + "|" + Strings.get( 36 ), SelectAttitudeScreen.class, 46,
				SelectDayScreen.class, 11, () -> main.dataCollector.yesNoAnswer );
	}

	@Test
	public void attitudeStoresTheOptionAndLeadsToAlcohol() throws Exception {
		assertOptionScreen( () -> main.showSelectAttitudeScreen( false ), SelectAttitudeScreen.class, 46,
				Strings.get( 45 ) + "|" + Strings.get( 40 ) + "|" + Strings.get( 41 ) + "|" + Strings.get( 42 ) + "|"
						+ Strings.get( 43 ) + "|" + Strings.get( 44 ),
				SelectAlcoholScreen.class, 13, SelectYesNoScreen.class, 35, () -> main.dataCollector.attitude );
	}

	@Test
	public void alcoholStoresTheOptionAndLeadsToSport() throws Exception {
		assertOptionScreen( () -> main.showSelectAlcoholScreen( false ), SelectAlcoholScreen.class, 13,
				Strings.get( 14 ) + "|" + Strings.get( 15 ) + "|" + Strings.get( 16 ) + "|" + Strings.get( 17 ) + "|"
						+ Strings.get( 18 ),
				SportChoiceScreen.class, 33, SelectAttitudeScreen.class, 46, () -> main.dataCollector.alcohol );
	}

	@Test
	public void sportStoresTheChoiceAndLeadsToTheToggle() throws Exception {
		assertOptionScreen( () -> main.showSelectSportScreen( false ), SportChoiceScreen.class, 33,
				Strings.get( 30 ) + "|" + Strings.get( 32 ) + "|" + Strings.get( 31 ), ToggleScreen.class, 19,
				SelectAlcoholScreen.class, 13, () -> main.dataCollector.sport );
	}

	@Test
	public void toggleStoresTheOptionAndEndsAtTheMenu() throws Exception {
		// The toggle is the last question, so its next screen is the main menu.
		assertOptionScreen( () -> main.showToggleScreen( false ), ToggleScreen.class, 19,
				Strings.get( 20 ) + "|" + Strings.get( 21 ) + "|" + Strings.get( 22 ), MainMenuScreen.class, 4,
				SportChoiceScreen.class, 33, () -> main.dataCollector.toggle );
	}
}
