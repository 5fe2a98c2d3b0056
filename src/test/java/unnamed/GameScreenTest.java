/*
 * Shows a GameScreen subclass that counts update calls at 100 ms per frame for a second, then
 * replaces it with a form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class GameScreenTest {
	static final class Ticking extends GameScreen {
		volatile int updates;

		public void update() {
			updates++;
		}
		protected void paint( Graphics g ) {}
	}

	@Test
	public void updatesEveryFrameWhileShownAndStopsWhenHidden() throws Exception {
		Phone.start();
		Ticking screen = new Ticking();
		screen.frameInterval = 100;
		Phone.show( screen );
		Thread.sleep( 1000 );
		Phone.show( new Form( "next", Theme.formStyle ) );
		int updates = screen.updates;
		// One second at 100 ms per frame gives about ten updates; 5 to 12 is the band accepted.
		assertTrue( "updates " + updates, updates >= 5 && updates <= 12 );
		Thread.sleep( 300 );
		assertEquals( updates, screen.updates, 1 );
		// Hiding the screen must clear running and stop the count.
		assertTrue( !screen.running );
	}
}
