/*
 * Base for screens that share one AppDisplay. Each screen keeps its own commands, listener and
 * title, copies them onto the display when shown and removes them when hidden. While shown is
 * true, later command or title changes are passed straight to the display. Subclasses supply paint
 * and may override the key, show, hide and size hooks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen implements CommandHost {
    private CommandListener2 listener;
    private CommandList commands;
    private String title;
    boolean shown;

    /**
     * Any exception from the display is swallowed, and nothing happens when no display is current.
     */
    public void setFullScreen( boolean enabled ) {
    	try {
    		if ( AppDisplay.current != null ) {
    			AppDisplay.current.setFullScreenMode( enabled );
    		}
    	} catch ( Exception e ) {}
    }
    
    protected void onKeyPressed( int keyCode ) {}
    protected void onKeyReleased( int keyCode ) {}
    protected void onKeyRepeated( int keyCode ) {}
    public static void refresh() {
    	AppDisplay c = AppDisplay.current;
    	if ( c != null ) {
    		c.repaint();
    	}
    }
    /**
     * When commands exist, AppDisplay.current must be non-null. Full-screen mode is switched off
     * before the commands are added, and copying stops at the first null slot, so empty trailing
     * slots in the array are skipped.
     */
    protected final void show() {
        if ( commands != null ) {
        	Object[] arr = commands.items;
    		AppDisplay c = AppDisplay.current;
        	c.setFullScreenMode( false );
        	Command2 command;
        	for ( int i = 0; i < arr.length; i++ ) {
        		if ( ( command = (Command2)arr[ i ] ) == null ) {
        			break;
        		}
        		c.addCommand( command );
        	}
    		c.setCommandListener( listener );
        }
        if ( title != null ) {
    		AppDisplay c = AppDisplay.current;
    		c.setTitle( title );
        }
    	shown = true;
    	onShow();
    }
    /**
     * Commands that the display's current screen also holds stay installed, so a command shared
     * with that screen is not taken from under it.
     */
    protected final void hide() {
        if ( commands != null ) {
        	Object[] arr = commands.items;
    		AppDisplay c = AppDisplay.current;
			BaseScreen current = c.currentScreen;
        	Command2 command;
        	for ( int i = 0; i < arr.length; i++ ) {
        		if ( ( command = (Command2)arr[ i ] ) == null ) {
        			break;
        		}
				if ( current == null 
					|| current.commands == null
				    || ! current.commands.contains( command ) ) {
					c.removeCommand( command );
				}
        	}
        }
		shown = false;
    	onHide();
    }
    protected final void dismiss() {
        hide();
    }
    public void onShow() {}
    public void onHide() {}
    protected abstract void paint( Graphics g );
    public void sizeChanged( int width, int height ) {}
    /**
     * The display width is used only once this screen has commands; otherwise the default width is
     * returned.
     */
    public final int getWidth() {
    	if ( commands != null ) {
    		AppDisplay c = AppDisplay.current;
    		return c.width;
    	}
    	return AppDisplay.defaultWidth();
    }
    public void setCommandListener( CommandListener2 listener ) {
        this.listener = listener;
    }
    public void addCommand( Command2 command ) {
        if ( commands == null ) {
        	commands = new CommandList();
        }
        // The list takes the command even if it already holds it, but the display is told only
        // about a new command, and only while shown.
        boolean notdefined = ! commands.contains( command );
        commands.add( command );
        if ( notdefined ) {
            if ( shown ) {
        		AppDisplay c = AppDisplay.current;
        		c.addCommand( command );
            }
        }
    }
    public void removeCommand( Command2 command ) {
        if ( commands == null ) {
            return;
        }
        commands.remove( command );
        // The display drops the command only if the list no longer contains it after this removal.
        if ( shown && ! commands.contains( command ) ) {
    		AppDisplay c = AppDisplay.current;
			c.removeCommand( command );
        }
    }
	public void setTitle( String title ) {
        this.title = title;
        if ( shown ) {
    		AppDisplay c = AppDisplay.current;
    		c.setTitle( title );
        }
	}
	public String getTitle() {
		return title;
	}
}
