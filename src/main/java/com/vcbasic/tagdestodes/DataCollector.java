package com.vcbasic.tagdestodes;

/**
 * The answers of the questionnaire. 0 means not answered; the option answers hold the index of
 * the chosen item on its screen.
 */
public class DataCollector {
	public int birthYear;
	public int month;
	public int day;
	public int yesNoAnswer;
	public int attitude;
	public int alcohol;
	public int sport;
	public int toggle;
}
