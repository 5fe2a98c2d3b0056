package unnamed;

import com.vcbasic.tagdestodes.Main;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet as MicroEmulator does, headless in this JVM, and drives it as a user would:
 * keys, soft-key commands, and what the display shows.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, CLEAR = -8;

	static Main start() throws Exception {
		Headless.main( new String[] { "--rms", "memory", "--appclassloader", "system", Main.class.getName() } );
		for ( int i = 0; i < 200 && ( AppDisplay.current == null || AppDisplay.current.currentScreen == null ); i++ ) {
			Thread.sleep( 25 );
		}
		sync();
		return (Main) MIDletBridge.getCurrentMIDlet();
	}
	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}
	/**
	 * Returns once the events queued so far have been handled.
	 */
	static void sync() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch( 1 );
		Display.getDisplay( MIDletBridge.getCurrentMIDlet() ).callSerially( new Runnable() {
			public void run() {
				done.countDown();
			}
		} );
		done.await( 5, TimeUnit.SECONDS );
	}
	static void press( int keyCode ) throws InterruptedException {
		access().keyPressed( keyCode );
		access().keyReleased( keyCode );
		sync();
	}
	static void type( String digits ) throws InterruptedException {
		for ( int i = 0; i < digits.length(); i++ ) {
			press( Canvas.KEY_NUM0 + digits.charAt( i ) - '0' );
		}
	}
	static BaseScreen screen() {
		return AppDisplay.current.currentScreen;
	}
	/**
	 * The labels of the commands that the phone shows as soft keys.
	 */
	static String softKeys() {
		Vector commands = access().getCurrentUI().getCommandsUI();
		StringBuilder labels = new StringBuilder();
		for ( int i = 0; i < commands.size(); i++ ) {
			labels.append( labels.length() == 0 ? "" : "," ).append( ( (CommandUI) commands.elementAt( i ) ).getCommand().getLabel() );
		}
		return labels.toString();
	}
	/**
	 * Chooses the soft key with this label, as the phone's menu does.
	 */
	static void choose( String label ) throws InterruptedException {
		Vector commands = access().getCurrentUI().getCommandsUI();
		for ( int i = 0; i < commands.size(); i++ ) {
			Command command = ( (CommandUI) commands.elementAt( i ) ).getCommand();
			if ( command.getLabel().equals( label ) ) {
				access().commandAction( command, access().getCurrent() );
				sync();
				return;
			}
		}
		throw new AssertionError( "no soft key " + label + " in " + softKeys() );
	}
}
