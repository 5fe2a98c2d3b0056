package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one Canvas of the program. It shows a BaseScreen at a time and hands it paint, keys, size
 * changes and chosen commands. A command goes to the focused item's listener when the item holds
 * it, else to the screen's listener.
 */
public class AppDisplay extends Canvas implements CommandListener {
	public static AppDisplay current;
	public BaseScreen currentScreen;
	public int width;
	private final Display display;
	private CommandListener2 listener;

	public AppDisplay( MIDlet midlet ) {
		display = Display.getDisplay( midlet );
		current = this;
		width = getWidth();
		super.setCommandListener( this );
	}
	public static int defaultWidth() {
		return current.getWidth();
	}
	public void setCommandListener( CommandListener2 listener ) {
		this.listener = listener;
	}
	/**
	 * Shows screen, then hides the one before it, which leaves the commands that both hold on the
	 * display.
	 */
	public void show( BaseScreen screen ) {
		BaseScreen old = currentScreen;
		currentScreen = screen;
		screen.show();
		if ( old != null ) {
			old.hide();
		}
		display.setCurrent( this );
		repaint();
	}
	public void commandAction( Command command, Displayable displayable ) {
		Command2 chosen = (Command2) command;
		Widget item = currentScreen instanceof ChoiceBase ? ( (ChoiceBase) currentScreen ).container.getFocusItem() : null;
		if ( item == null || !item.dispatchCommand( chosen ) ) {
			listener.onCommand( chosen, currentScreen );
		}
	}
	protected void paint( Graphics g ) {
		currentScreen.paint( g );
	}
	protected void keyPressed( int keyCode ) {
		currentScreen.onKeyPressed( keyCode );
	}
	protected void keyRepeated( int keyCode ) {
		currentScreen.onKeyRepeated( keyCode );
	}
	protected void keyReleased( int keyCode ) {
		currentScreen.onKeyReleased( keyCode );
	}
	protected void sizeChanged( int w, int h ) {
		width = w;
		if ( currentScreen != null ) {
			currentScreen.sizeChanged( w, h );
		}
	}
}
