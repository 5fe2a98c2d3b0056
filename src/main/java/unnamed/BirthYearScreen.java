package unnamed;

import com.vcbasic.tagdestodes.Main;

import javax.microedition.lcdui.TextField;

/**
 * Class for letting the user choose their birth year
 */

public final class BirthYearScreen extends Form implements CommandListener2, ReturnHandler {

    private final Main mainApp;

    private final Command2
        backButton = new Command2(Strings.get(1), Command2.BACK, 5),
        clearButton = new Command2(Strings.get(74), Command2.BACK, 5),
        nextButton = new Command2(Strings.get(0), Command2.OK, 0);

    private final TextInput yearField;

    public BirthYearScreen(Main mainApp, boolean useStyle) {
        // Call Form constructor with title
        super(Strings.get(52), Theme.formStyle);
        if (useStyle)
            setStyle(Theme.screenStyle);

        this.mainApp = mainApp;

        // Add back command and commandlistener
        addCommand(backButton);
        addCommand(clearButton);
        setCommandListener(this);

        // Add instruction text
        addText(Strings.get(51), Theme.textStyle);

        // initialize yearfield
        int year = this.mainApp.dataCollector.birthYear;
        // A birth year of zero or less counts as unset and shows as an empty field, not "0".
        String yearStr = "";
        if (year > 0)
            yearStr = String.valueOf(year);

        yearField = new TextInput(null, yearStr, 4, TextField.NUMERIC);
        // This must run after yearField is assigned, because it reads the field's text.
        updateCommands();
        yearField.setReturnHandler(this);

        addItem(yearField, Theme.fieldStyle);
    }

    public final void onCommand(Command2 cmd, CommandHost source) {
        if (source == this) {
            // The text is stored on every command, including back and clear. Null text resets the
            // year to 0, and unparsable text keeps the previous year.
            try {
                // Update year property
                if (yearField.getText() != null)
                    this.mainApp.dataCollector.birthYear = Integer.parseInt(yearField.getText());
                else
                    this.mainApp.dataCollector.birthYear = 0;
            } catch (NumberFormatException e) {
                // Let year stay the same
            }
            if (cmd == backButton) {
                // Go to the previous screen
                mainApp.showIntroductionScreen(true);
            } else if (cmd == nextButton) {
                // If current year is valid, go to next screen
                if (isYearValid())
                    mainApp.showSelectMonthScreen(false);
            } else if (cmd == clearButton) {
                // The year was already set from the old text above, so clearing does not reset it.
                yearField.setText(null);
                yearField.exit();
            }
        }
    }

    public final void updateCommands() {
        // Every command is removed first so repeated calls never leave an old one showing.
        removeCommand(backButton);
        removeCommand(clearButton);
        removeCommand(nextButton);
        if (yearField.getText() == null || yearField.getText().length() <= 0) {
            // Field is empty, show back command
            addCommand(backButton);
        } else {
            // Field has text, show clear command and if the year is valid, show next command
            addCommand(clearButton);
            if (isYearValid())
                addCommand(nextButton);
        }
    }

    private boolean isYearValid() {
        if (yearField.getText() == null)
            return false;

        int year;
        try {
            year = Integer.parseInt(yearField.getText());
        } catch (NumberFormatException e) {
            // Number could not be parsed
            return false;
        }

        // Both ends are inclusive: 1890 and 2020 pass, while 1889 and 2021 fail.
        if (year > 2020)
            return false;
        else if (year < 1890)
            return false;

        // Only years from 1890 to 2020 are accepted
        return true;
    }
}
