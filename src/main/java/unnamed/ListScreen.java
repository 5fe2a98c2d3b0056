/*
 * Builds a list screen whose content is one ChoiceGroup in exclusive, multiple or implicit mode.
 * Appended items go into that group, and the first append decides which commands the screen gets.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * List screen whose single choice group serves as its container. The select command is shared across
 * instances through the static default command.
 */
public class ListScreen extends ChoiceBase {
	public static Command2 defaultCommand;
	private Command2 selectCommand;
	private int mode;
	private ChoiceGroup list;

	static {
		defaultCommand = new Command2(Strings.get(81), Command2.ITEM, 3);
	}

	public ListScreen(String title, int type, StyleSheet style) {
		this(title, type, new String[0], new Image[0], style);
	}

	private ListScreen(String title, int mode, String[] labels, Image[] images, StyleSheet style) {
		this(title, mode, ChoiceGroup.createItems(labels, images, mode, style), style);
	}

	private ListScreen(String title, int mode, ListItem[] items, StyleSheet style) {
		super(title, style, false);
		this.selectCommand = defaultCommand;
		if ((mode != List.EXCLUSIVE) && (mode != List.MULTIPLE) && (mode != List.IMPLICIT)) {
			throw new IllegalArgumentException();
		}
		this.mode = mode;
		String str;
		// The label test compares references. Whenever the string lookup returns a different
		// object than the shared command's label, a new shared command replaces the static one for
		// this screen and for later ones.
		if ((str = Strings.get(81)) != defaultCommand.getLabel()) {
			defaultCommand = new Command2(str, Command2.ITEM, 3);
			this.selectCommand = defaultCommand;
		}
		this.list = new ChoiceGroup(null, this.mode, items, style, true);
		list.visible = true;
		list.display = this;
		list.bound = true;
		container = this.list;
	}

	public final int append(String text, Image image, StyleSheet style) {
		ListItem item = new ListItem(text, image, this.mode, style);
		int index = this.list.append(item);
		// Only the first item sets up commands. Implicit lists get the select command unless it
		// has been removed; other modes register the group's own commands.
		if (index == 0) {
			if ((this.mode == List.IMPLICIT) && (this.selectCommand != null)) {
				this.addCommand(this.selectCommand);
			} else {
				this.registerCommands(this.list.commands, this.list);
			}
		}
		return index;
	}

	public final int size() {
		return this.list.getChildCount();
	}

	public final int getSelectedIndex() {
		return this.list.getSelectedIndex();
	}

	public final void removeCommand(Command2 command) {
		// Forgetting the select command keeps a later first append from adding it back.
		if (command == this.selectCommand) {
			this.selectCommand = null;
		}
		super.removeCommand(command);
	}

	protected final String getKind() {
		return "list";
	}
}
