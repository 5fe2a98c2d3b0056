package unnamed;

import com.vcbasic.tagdestodes.Main;

import javax.microedition.lcdui.TextField;

/**
 * The day of birth, 1 to 31, typed as the month is on SelectMonthScreen.
 */
public final class SelectDayScreen extends Form implements CommandListener2, ReturnHandler {
	private final Main midlet;
	private final Command2 backCommand = new Command2( Strings.get(1), Command2.BACK, 5 );
	private final Command2 clearCommand = new Command2( Strings.get(74), Command2.BACK, 5 );
	private final Command2 nextCommand = new Command2( Strings.get(0), Command2.OK, 0 );
	private final TextInput dayField;

	public SelectDayScreen( Main midlet, boolean fancy ) {
		super( Strings.get(11), Theme.dataForm );
		if ( fancy ) {
			setStyle( Theme.fancyForm );
		}
		this.midlet = midlet;
		setCommandListener( this );
		addText( Strings.get(12), Theme.plainText );
		// A stored day of 0 or less shows as an empty field.
		int day = midlet.dataCollector.day;
		dayField = new TextInput( null, day > 0 ? String.valueOf( day ) : "", 2, TextField.NUMERIC );
		updateCommands();
		dayField.setReturnHandler( this );
		addItem( dayField, Theme.inputField );
	}

	public final void onCommand( Command2 command, CommandHost host ) {
		if ( host == this ) {
			// The typed day is stored on every command; unparsable text keeps the stored one.
			try {
				String text = dayField.getText();
				midlet.dataCollector.day = text == null ? 0 : Integer.parseInt( text );
			} catch ( NumberFormatException e ) {}
			if ( command == backCommand ) {
				midlet.showSelectMonthScreen( true );
			} else if ( command == nextCommand && isValidDay() ) {
				midlet.showSelectYesNoScreen( false );
			} else if ( command == clearCommand ) {
				dayField.setText( null );
			}
		}
	}

	/**
	 * Back while the field is empty; else Clear, and Next when the text is a day from 1 to 31.
	 */
	public final void updateCommands() {
		removeCommand( backCommand );
		removeCommand( clearCommand );
		removeCommand( nextCommand );
		if ( dayField.getText() == null ) {
			addCommand( backCommand );
		} else {
			addCommand( clearCommand );
			if ( isValidDay() ) {
				addCommand( nextCommand );
			}
		}
	}

	private boolean isValidDay() {
		try {
			int day = Integer.parseInt( dayField.getText() );
			return day >= 1 && day <= 31;
		} catch ( NumberFormatException e ) {
			return false;
		}
	}
}
