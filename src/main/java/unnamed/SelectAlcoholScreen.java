package unnamed;

import com.vcbasic.tagdestodes.Main;

/**
 * Four options on drinking. The chosen one is stored as alcohol, and choosing moves on to the sport
 * screen; back returns to the attitude screen.
 */
public final class SelectAlcoholScreen extends Form implements ChoiceListener, CommandListener2
{
	private final Main midlet;

	private final Command2	backCommand = new Command2(Strings.get(1), Command2.BACK, 5);
	private final Command2	nextCommand = new Command2(Strings.get(0), Command2.OK, 0);

	public SelectAlcoholScreen( Main midlet, boolean fancy )
	{
		super(Strings.get(13), Theme.dataForm);

		if (fancy == true)
		{
			setStyle(Theme.fancyForm);
		}

		this.midlet = midlet;

		addCommand( backCommand );
		setCommandListener(this);

		addText( Strings.get(14), Theme.plainText);

		// Options 15 to 18 of the string table, sharing the one next command.
		for (int i = 15; i <= 18; i++)
		{
			Choice option = new Choice(null, Strings.get(i));
			option.setDefaultCommand(nextCommand);
			option.setCommandListener(this);
			addItem( option , Theme.plainText );
		}

		// Preselects the stored answer; this must come after the options are added.
		this.selectOption( midlet.dataCollector.alcohol );
	}

	public final void onCommand( Command2 command, CommandHost host )
	{
		if (host == this && command == backCommand)
		{
			this.midlet.showSelectAttitudeScreen( true );
		}
	}

	public final void onChoice( Command2 command, Widget w )
	{
		this.midlet.dataCollector.alcohol = this.getSelectedValue();
		this.midlet.showSelectSportScreen( false );
	}
}
