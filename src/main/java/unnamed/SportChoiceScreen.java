/*
 * Shows a form with two choices and a back command, and saves the picked sport in the shared data
 * collector. The constructor preselects the choice matching the stored sport, so revisiting the
 * screen keeps the earlier pick. Picking either choice saves the selection and moves forward to
 * the toggle screen. Back returns to the alcohol screen.
 */
package unnamed;

import com.vcbasic.tagdestodes.Main;

public final class SportChoiceScreen extends Form implements CommandListener2, ChoiceListener {

    private final Main mainApp;

    private final Command2
        backButton = new Command2(Strings.get(1), Command2.BACK, 5),
        nextButton = new Command2(Strings.get(0), Command2.OK, 0);

    private final Choice
        leftChoice = new Choice(null, Strings.get(32)),
        rightChoice = new Choice(null, Strings.get(31));

    public SportChoiceScreen(Main mainApp, boolean useStyle) {
        // Call Form constructor with title
        super(Strings.get(33), Theme.formStyle);
        if (useStyle)
            setStyle(Theme.screenStyle);

        this.mainApp = mainApp;

        // Add command and commandlistener
        addCommand(backButton);
        setCommandListener(this);

        // Add instruction text
        addText(Strings.get(30), Theme.textStyle);

        // Set up the default command and listener of both choices
        leftChoice.setDefaultCommand(nextButton);
        rightChoice.setDefaultCommand(nextButton);
        leftChoice.setCommandListener(this);
        rightChoice.setCommandListener(this);

        // Add the two choices
        this.addItem(leftChoice, Theme.textStyle);
        this.addItem(rightChoice, Theme.textStyle);

        // Needs both choices already added, so the stored value can be matched to one of them.
        selectOption(this.mainApp.dataCollector.sport);
    }

    public final void onCommand(Command2 cmd, CommandHost host) {
        // Commands from any other host are ignored.
        if (host == this) {
            if (cmd == backButton) {
                mainApp.showSelectAlcoholScreen(true);
            }
        }
    }

    public final void onChoice(Command2 cmd, Widget choice) {
        // The cmd and choice arguments are not used. The value is read back from the form, so the
        // data is saved before the next screen is shown.
        mainApp.dataCollector.sport = getSelectedValue();
        // Go to the next screen
        mainApp.showToggleScreen(false);
    }

}
