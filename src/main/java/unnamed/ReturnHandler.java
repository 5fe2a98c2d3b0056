package unnamed;

/**
 * Told by Widget.exit() that an item's value changed.
 */
public interface ReturnHandler {
	public abstract void updateCommands();
}
