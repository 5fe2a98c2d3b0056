/*
 * Builds a form of a prompt and two options that share one next command and report to this screen
 * as their listener, then focuses the stored answer. A chosen option arrives in onChoice, which
 * stores the focus index and moves on; onCommand only handles the screen's own back command.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

/**
 * The last two-option question. The choice is stored as toggle and ends the questionnaire at the
 * main menu, while back returns to the sport screen.
 */
public final class ToggleScreen extends Form implements ChoiceListener, CommandListener2
{
	private final Main midlet;

	private final Command2	backCommand = new Command2(Strings.get(1), Command2.BACK, 5);
	private final Command2	nextCommand = new Command2(Strings.get(0), Command2.OK, 0);

	private final Choice	option1 = new Choice(null, Strings.get(21));
	private final Choice	option2 = new Choice(null, Strings.get(22));

	public ToggleScreen( Main midlet, boolean fancy )
	{
		super(Strings.get(19), Theme.dataForm);

		if (fancy == true)
		{
			setStyle(Theme.fancyForm);
		}

		this.midlet = midlet;

		addCommand( backCommand );
		setCommandListener(this);

		addText( Strings.get(20), Theme.plainText);

		option1.setDefaultCommand(nextCommand);
		option2.setDefaultCommand(nextCommand);
		option1.setCommandListener(this);
		option2.setCommandListener(this);
		addItem( option1 , Theme.plainText );
		addItem( option2 , Theme.plainText );

		// Index 0 is the prompt, so option1 is 1 and option2 is 2; an unanswered 0 names the
		// prompt, which selectOption focuses only if it can take the focus.
		this.selectOption( midlet.dataCollector.toggle );
	}

	public final void onCommand( Command2 command, CommandHost host )
	{
		if (host == this && command == backCommand)
		{
			this.midlet.showSelectSportScreen( true );
		}
	}

	public final void onChoice( Command2 command, Widget w )
	{
		// The focused item's index: 1 for option1, 2 for option2.
		this.midlet.dataCollector.toggle = this.getSelectedValue();
		this.midlet.showMainMenuScreen( false );
	}
}
