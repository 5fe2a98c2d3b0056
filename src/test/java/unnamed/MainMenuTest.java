/*
 * After start, the current screen is the main menu with three Choice entries, Start, About and
 * Exit, a single Select soft key and the focus on the first entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void startShowsTheMainMenuWithItsThreeEntries() throws Exception {
		Phone.start();
		assertTrue( Phone.screen() instanceof MainMenuScreen );
		MainMenuScreen menu = (MainMenuScreen) Phone.screen();
		assertEquals( 3, menu.size() );
		// The entries are read as Choices through the menu's container, in screen order.
		assertEquals( "Start", ( (Choice) menu.container.getItems()[ 0 ] ).getText() );
		assertEquals( "About", ( (Choice) menu.container.getItems()[ 1 ] ).getText() );
		assertEquals( "Exit", ( (Choice) menu.container.getItems()[ 2 ] ).getText() );
		assertEquals( "Select", Phone.softKeys() );
		assertEquals( 0, menu.getSelectedIndex() );
	}
}
