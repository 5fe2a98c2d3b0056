/*
 * Asks a two-way question and preselects the stored answer. A choice stores the selected value and
 * moves to the attitude screen, and back returns to the day screen without saving.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

public final class SelectYesNoScreen extends Form implements ChoiceListener, CommandListener2 
{
	private final Main midlet;
	
	private final Command2	backCommand = new Command2(Strings.get(1), Command2.BACK, 5);
	private final Command2	nextCommand = new Command2(Strings.get(0), Command2.OK, 0);
	
	private final Choice	option1 = new Choice(null, Strings.get(37));
	private final Choice	option2 = new Choice(null, Strings.get(36));

	public SelectYesNoScreen( Main midlet, boolean fancy )
	{
		super(Strings.get(35), Theme.dataForm);

		if (fancy == true)
		{
			setStyle(Theme.fancyForm);
		}

		this.midlet = midlet;

		addCommand( backCommand );
		setCommandListener(this);
		
		addText( Strings.get(34), Theme.plainText);

		// Both choices share the next command and report to this screen, which handles them in
		// onChoice.
		option1.setDefaultCommand(nextCommand);
		option2.setDefaultCommand(nextCommand);

		option1.setCommandListener(this);
		option2.setCommandListener(this);

		addItem( option1 , Theme.plainText );
		addItem( option2 , Theme.plainText );

		this.selectOption( midlet.dataCollector.yesNoAnswer );

	}		

	public final void onCommand( Command2 command, CommandHost host )
	{
		if (host == this)
		{

			if (command == backCommand)
			{
				this.midlet.showSelectDayScreen( true );
			}

		}
	}

	/**
	 * The stored answer is the form's selected value, whichever command fired.
	 */
	public final void onChoice( Command2 command, Widget w ) 
	{
		this.midlet.dataCollector.yesNoAnswer = this.getSelectedValue();
		this.midlet.showSelectAttitudeScreen( false );
	}

}
