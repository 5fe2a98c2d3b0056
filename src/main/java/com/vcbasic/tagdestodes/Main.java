/*
 * Runs the questionnaire as a MIDlet. On the first start it creates the single AppDisplay and
 * opens the main menu, and every later screen change goes through one of the show methods. The
 * screens read and write the shared dataCollector, so the answers outlast each rebuilt screen.
 */
package com.vcbasic.tagdestodes;

import javax.microedition.midlet.MIDlet;

import unnamed.AppDisplay;
import unnamed.BirthYearScreen;
import unnamed.IntroductionScreen;
import unnamed.MainMenuScreen;
import unnamed.MainMenuScreen2;
import unnamed.SelectAlcoholScreen;
import unnamed.SelectAttitudeScreen;
import unnamed.SelectDayScreen;
import unnamed.SelectMonthScreen;
import unnamed.SelectYesNoScreen;
import unnamed.SportChoiceScreen;
import unnamed.ToggleScreen;

/**
 * The questionnaire. Each show method builds its screen afresh from the answers so far; its flag
 * is true when the user comes back to the screen, which then takes its second style.
 */
public class Main extends MIDlet {
	/**
	 * Lives as long as the MIDlet, which keeps answers while screens are thrown away and rebuilt.
	 */
	public final DataCollector dataCollector = new DataCollector();
	/**
	 * Set on the first startApp; the show methods use it, so none may run before then.
	 */
	private AppDisplay display;

	protected void startApp() {
		// startApp runs again when the MIDlet resumes after a pause; this check keeps a resume
		// from making a second display and jumping back to the menu.
		if ( display == null ) {
			display = new AppDisplay( this );
			showMainMenuScreen( false );
		}
	}
	protected void pauseApp() {}
	protected void destroyApp( boolean unconditional ) {}

	public void showMainMenuScreen( boolean back ) {
		// AppDisplay shows the new screen before hiding the old one.
		display.show( new MainMenuScreen( this, back ) );
	}
	public void showAboutScreen( boolean back ) {
		// getAppProperty gives null when neither the descriptor nor the manifest has this
		// attribute.
		display.show( new MainMenuScreen2( this, back, getAppProperty( "MIDlet-Version" ) ) );
	}
	public void showIntroductionScreen( boolean back ) {
		display.show( new IntroductionScreen( this, back ) );
	}
	public void showSelectYearScreen( boolean back ) {
		display.show( new BirthYearScreen( this, back ) );
	}
	public void showSelectMonthScreen( boolean back ) {
		display.show( new SelectMonthScreen( this, back ) );
	}
	public void showSelectDayScreen( boolean back ) {
		display.show( new SelectDayScreen( this, back ) );
	}
	public void showSelectYesNoScreen( boolean back ) {
		display.show( new SelectYesNoScreen( this, back ) );
	}
	public void showSelectAttitudeScreen( boolean back ) {
		display.show( new SelectAttitudeScreen( this, back ) );
	}
	public void showSelectAlcoholScreen( boolean back ) {
		display.show( new SelectAlcoholScreen( this, back ) );
	}
	public void showSelectSportScreen( boolean back ) {
		display.show( new SportChoiceScreen( this, back ) );
	}
	public void showToggleScreen( boolean back ) {
		display.show( new ToggleScreen( this, back ) );
	}
}
