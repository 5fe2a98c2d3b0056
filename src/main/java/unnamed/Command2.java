package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A soft-key command of the toolkit. The type is one of Command's: 2 BACK, 4 OK, 8 ITEM.
 */
public class Command2 extends Command {
	public Command2( String label, int type, int priority ) {
		super( label, type, priority );
	}
}
