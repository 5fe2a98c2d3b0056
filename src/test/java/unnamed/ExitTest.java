/*
 * Starts the MIDlet, presses up on the main menu and selects, then checks that neither the MIDlet
 * nor the app's display is current anymore.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import com.vcbasic.tagdestodes.Main;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Main main = Phone.start();
		Phone.press( Phone.UP );
		Phone.choose( "Select" );
		assertNotSame( main, MIDletBridge.getCurrentMIDlet() );
		assertNotSame( AppDisplay.current, Phone.access().getCurrent() );
	}
}
