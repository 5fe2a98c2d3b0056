/*
 * Builds an implicit list of three entries. On the list's select command it opens the screen for
 * the focused entry's index, or ends the MIDlet.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

import javax.microedition.lcdui.List;

/**
 * The main menu: Start leads to the introduction, About to the about screen, and Exit ends the
 * program.
 */
public final class MainMenuScreen extends ListScreen implements CommandListener2 {
	private final Main midlet;

	public MainMenuScreen( Main midlet, boolean fancy ) {
		super( Strings.get(4), List.IMPLICIT, Theme.formStyle );
		if ( fancy ) {
			setStyle( Theme.fancyForm );
		}
		this.midlet = midlet;
		append( Strings.get(2), null, Theme.textStyle );
		append( Strings.get(9), null, Theme.textStyle );
		append( Strings.get(3), null, Theme.textStyle );
		setCommandListener( this );
	}

	public final void onCommand( Command2 command, CommandHost host ) {
		// Only the list's select command is acted on; any other command does nothing.
		if ( host == this && command == ListScreen.defaultCommand ) {
			// In implicit mode this is the focused entry, indexed in the order of the appends
			// above.
			int selected = getSelectedIndex();
			if ( selected == 0 ) {
				midlet.showIntroductionScreen( false );
			} else if ( selected == 1 ) {
				midlet.showAboutScreen( false );
			} else if ( selected == 2 ) {
				// notifyDestroyed ends the MIDlet without calling destroyApp.
				midlet.notifyDestroyed();
			}
		}
	}
}
