/*
 * Shows a single body text with Back and Next soft keys and handles both itself, switching screens
 * through the MIDlet.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

/**
 * A text about the questionnaire; Next starts it with the birth year, Back returns to the menu.
 */
public final class IntroductionScreen extends Form implements CommandListener2 {
	private final Command2 backCommand = new Command2( Strings.get(1), Command2.BACK, 5 );
	private final Command2 nextCommand = new Command2( Strings.get(0), Command2.OK, 0 );
	private final Main midlet;

	public IntroductionScreen( Main midlet, boolean fancy ) {
		super( Strings.get(5), Theme.dataForm );
		if ( fancy ) {
			setStyle( Theme.fancyForm );
		}
		this.midlet = midlet;
		addText( Strings.get(10), Theme.bodyText );
		addCommand( backCommand );
		addCommand( nextCommand );
		setCommandListener( this );
	}

	public final void onCommand( Command2 command, CommandHost host ) {
		// Commands from any other host are ignored.
		if ( host == this ) {
			if ( command == backCommand ) {
				// true: the menu is being returned to, so it takes its second style; Next below
				// passes false when going forward.
				midlet.showMainMenuScreen( true );
			} else if ( command == nextCommand ) {
				midlet.showSelectYearScreen( false );
			}
		}
	}
}
