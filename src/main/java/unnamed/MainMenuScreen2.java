/*
 * Builds a text-only form of heading and body strings, with a version line when one is given, and
 * one back command that returns to the main menu through the midlet.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

public final	class MainMenuScreen2 extends Form implements CommandListener2 {
	private Command2 backCommand;
	private final	Main midlet;

	public MainMenuScreen2(Main midlet, boolean fancyStyle, String version) {
		super(Strings.get(9), Theme.aboutForm);
		if (fancyStyle) {
			this.setStyle(Theme.fancyForm);
		}
		this.backCommand = new Command2(Strings.get(1), Command2.BACK, 10);
		this.midlet = midlet;
		addText(Strings.get(6), Theme.headingText);
		addText(Strings.get(7), Theme.bodyText);
		if (version != null) {
			addText("Version: " + version, Theme.bodyText);
		}
		addText(Strings.get(8),
				Theme.bodyText);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);
	}

	public final void onCommand(Command2 command, CommandHost commandHost) {
		// Only the back command from this form is acted on; commands from other hosts are ignored.
		if (commandHost == this) {
			if (command == this.backCommand) {
				midlet.showMainMenuScreen(true);
			}
		}
	}
}
