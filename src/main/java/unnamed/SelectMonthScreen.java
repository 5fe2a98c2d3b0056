/*
 * Collects the month as a numeric entry of at most two digits. When the field has text the
 * commands are clear, plus next for a valid month; when it is empty the command is back. Each
 * command first saves the parsed text into the data collector, then moves to the year or day
 * screen or clears the field.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

import javax.microedition.lcdui.TextField;

public final class SelectMonthScreen extends Form 
	implements 	CommandListener2, 
				ReturnHandler {
	private final Main midlet;
	private final Command2 backCommand = new Command2( Strings.get(1), Command2.BACK, 5 );
	private final Command2 clearCommand = new Command2( Strings.get(74), Command2.BACK, 5 );
	private final Command2 nextCommand = new Command2( Strings.get(0), Command2.OK, 0 );
	private final TextInput monthField;
	
	public SelectMonthScreen( Main midlet, boolean fancy ) {
		super( Strings.get(39), Theme.dataForm );
		if ( fancy == true ) {
			setStyle( Theme.fancyForm );
		}
		this.midlet = midlet;
		this.addCommand( backCommand );
		this.addCommand( clearCommand );
		this.setCommandListener( this );

		this.addText( Strings.get(38), Theme.plainText );


		// Month Field (1-12)

		int month = this.midlet.dataCollector.month;
		// A stored month of 0 or less is shown as an empty field.
		String monthStr = "";
		if ( month > 0 ) {
			monthStr = String.valueOf( month );
		}

		monthField = new TextInput( null, monthStr, 2, TextField.NUMERIC );

		// Removes the back and clear commands added above and installs the set that matches the
		// initial text.
		updateCommands();
		monthField.setReturnHandler( this );
		this.addItem( monthField, Theme.inputField );				

	}		
	
	public final void onCommand( Command2 command, CommandHost host ) {
		if (host == this ) {

			// Save value.
			try {
		  		if ( monthField.getText() != null ) {
					this.midlet.dataCollector.month = Integer.parseInt( monthField.getText() );
				} else {
					this.midlet.dataCollector.month = 0;
				}
			} catch ( NumberFormatException e ) {}

			if ( command == backCommand ) {
				this.midlet.showSelectYearScreen( true );
			} else if ( command == nextCommand ) {
				if ( this.isValidMonth() == true ) {
					this.midlet.showSelectDayScreen( false );
				}
			} else if ( command == clearCommand ) {
				monthField.setText( null );
				monthField.press();
			}
		}
	}

	public final void updateCommands() {
		this.removeCommand( backCommand );
		this.removeCommand( clearCommand );
		this.removeCommand( nextCommand );

		if ( ( monthField.getText() != null ) && ( monthField.getText().length() > 0 ) ) {
			this.addCommand( clearCommand );

			if ( this.isValidMonth() == true ) {
				this.addCommand( nextCommand );
			}
		} else {
			this.addCommand( backCommand );
		}
	}

	/**
	 * Accepts only text that parses to 1 through 12; null, non-numeric text, 0 and 13 all fail.
	 */
	private boolean isValidMonth() {
		String proposed = monthField.getText();
		int monthValue;

		if ( ( proposed == null ) ) {
			return false;
		}

		try {
	 		monthValue = Integer.parseInt( monthField.getText() );
	 	} catch ( NumberFormatException e ) {
	 		return false;
	 	}

		if ( monthValue > 12 ) {
			return false;
		}

		if ( monthValue <= 0 ) {
			return false;
		}

		return true;
	}

}
