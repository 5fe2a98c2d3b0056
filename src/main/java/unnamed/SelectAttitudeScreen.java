/*
 * One step of a data-entry sequence. It shows a prompt and five choices and preselects from the
 * attitude already held by the data collector. A choice stores the selected value and moves on to
 * the alcohol screen, while back returns to the yes/no screen without saving.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

public final class SelectAttitudeScreen extends Form implements ChoiceListener, CommandListener2 
{
	private final Main midlet;
	
	private final Command2	backCommand = new Command2(Strings.get(1), Command2.BACK, 5);
	private final Command2	nextCommand = new Command2(Strings.get(0), Command2.OK, 0);
	
	private final Choice	option1 = new Choice(null, Strings.get(40));
	private final Choice	option2 = new Choice(null, Strings.get(41));
	private final Choice	option3 = new Choice(null, Strings.get(42));
	private final Choice	option4 = new Choice(null, Strings.get(43));
	private final Choice	option5 = new Choice(null, Strings.get(44));

	public SelectAttitudeScreen( Main midlet, boolean fancy )
	{
		super(Strings.get(46), Theme.dataForm);

		if (fancy == true)
		{
			setStyle(Theme.fancyForm);
		}

		this.midlet = midlet;

		addCommand( backCommand );
		setCommandListener(this);
		
		addText( Strings.get(45), Theme.plainText);

		// Every choice shares the same next command and reports to this screen, so picking any of
		// them reaches onChoice.
		option1.setDefaultCommand(nextCommand);
		option2.setDefaultCommand(nextCommand);
		option3.setDefaultCommand(nextCommand);
		option4.setDefaultCommand(nextCommand);
		option5.setDefaultCommand(nextCommand);

		option1.setCommandListener(this);
		option2.setCommandListener(this);
		option3.setCommandListener(this);
		option4.setCommandListener(this);
		option5.setCommandListener(this);

		addItem( option1 , Theme.plainText );
		addItem( option2 , Theme.plainText );
		addItem( option3 , Theme.plainText );
		addItem( option4 , Theme.plainText );
		addItem( option5 , Theme.plainText );

		// The preselection is taken from the stored attitude.
		this.selectOption( midlet.dataCollector.attitude );

	}		

	public final void onCommand( Command2 command, CommandHost host )
	{
		if (host == this)
		{

			if (command == backCommand)
			{
				this.midlet.showSelectYesNoScreen( true );
			}

		}
	}

	/**
	 * Any choice saves the form's selected value, whichever command triggered it.
	 */
	public final void onChoice( Command2 command, Widget w ) 
	{
		this.midlet.dataCollector.attitude = this.getSelectedValue();
		this.midlet.showSelectAlcoholScreen( false );
	}

}
