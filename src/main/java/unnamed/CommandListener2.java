/*
 * Receives a chosen soft-key command along with the screen that held it.
 */
package unnamed;

public interface CommandListener2 {
	public abstract void onCommand( Command2 command, CommandHost host );
}
