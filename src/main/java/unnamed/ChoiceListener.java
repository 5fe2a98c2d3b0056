package unnamed;

/**
 * Receives the commands that an item fires, such as its default command on the select key.
 */
public interface ChoiceListener {
	public abstract void onChoice( Command2 command, Widget widget );
}
