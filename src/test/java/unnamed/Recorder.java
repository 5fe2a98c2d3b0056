/*
 * Keeps only the last command and its source from either listener method, and counts
 * updateCommands calls for ReturnHandler checks.
 */
package unnamed;

/**
 * Records what the toolkit tells its listeners.
 */
final class Recorder implements CommandListener2, ChoiceListener, ReturnHandler {
	Command2 command;
	Object source;
	int updates;

	public void onCommand( Command2 command, CommandHost host ) {
		this.command = command;
		source = host;
	}
	public void onChoice( Command2 command, Widget widget ) {
		this.command = command;
		source = widget;
	}
	public void updateCommands() {
		updates++;
	}
}
