package unnamed;

import com.vcbasic.tagdestodes.Main;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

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
		return start( new String[ 0 ] );
	}
	/**
	 * With options before the MIDlet class, such as --propertiesjad and the descriptor.
	 */
	static Main start( String[] options ) throws Exception {
		String[] args = new String[ options.length + 5 ];
		System.arraycopy( new String[] { "--rms", "memory", "--appclassloader", "system" }, 0, args, 0, 4 );
		System.arraycopy( options, 0, args, 4, options.length );
		args[ args.length - 1 ] = Main.class.getName();
		Headless.main( args );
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
	/**
	 * Runs task on the display's event thread, as the phone runs key and paint events.
	 */
	static void run( Runnable task ) throws InterruptedException {
		Display.getDisplay( MIDletBridge.getCurrentMIDlet() ).callSerially( task );
		sync();
	}
	static void show( final BaseScreen screen ) throws InterruptedException {
		run( new Runnable() {
			public void run() {
				AppDisplay.current.show( screen );
			}
		} );
	}
	/**
	 * What the display shows now, as 0xRRGGBB pixels, row by row.
	 */
	static int[] pixels() throws InterruptedException {
		final int w = AppDisplay.current.getWidth(), h = AppDisplay.current.getHeight();
		final Image image = Image.createImage( w, h );
		run( new Runnable() {
			public void run() {
				AppDisplay.current.paint( image.getGraphics() );
			}
		} );
		int[] rgb = new int[ w * h ];
		image.getRGB( rgb, 0, w, 0, 0, w, h );
		for ( int i = 0; i < rgb.length; i++ ) {
			rgb[ i ] &= 0xFFFFFF;
		}
		return rgb;
	}
	/**
	 * The texts of the current screen's items, separated by |.
	 */
	static String texts() {
		Widget[] items = ( (ChoiceBase) screen() ).container.getItems();
		StringBuilder texts = new StringBuilder();
		for ( int i = 0; i < items.length; i++ ) {
			texts.append( i == 0 ? "" : "|" ).append( items[ i ] instanceof Choice ? ( (Choice) items[ i ] ).getText() : ( (TextInput) items[ i ] ).getText() );
		}
		return texts.toString();
	}
	static int pixel( int x, int y ) throws InterruptedException {
		return pixels()[ y * AppDisplay.current.getWidth() + x ];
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
