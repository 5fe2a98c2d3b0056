package unnamed;

/**
 * The styles that the screens name. Flags: 0x800 stretches an item to the width, 3 centres it.
 * Key 1 names an item's focused style, key 292 its pressed style.
 */
public final class Theme {
	/**
	 * The screen shown last; widgets outside any screen belong to it.
	 */
	public static ChoiceBase defaultDisplay;

	public static final StyleSheet noStyle = new StyleSheet( "none", 0, null );
	/**
	 * Captions, with a gap before the content beside them.
	 */
	public static final StyleSheet baseStyle = new StyleSheet( "caption", 0, null ).set( -8, new SizeSpec( 4, false ) );

	private static final StyleSheet pressedText = new StyleSheet( "pressed", 0x800, new ShadowFill( 0xFF7FA7D9 ) );
	/**
	 * The focused style of items whose styles name none.
	 */
	public static final StyleSheet rootStyle = new StyleSheet( "focused", 0x800, new ShadowFill( 0xFFC6DBF2 ) ).set( 292, pressedText );

	public static final StyleSheet formStyle = new StyleSheet( "form", 0, null ).set( -6, new SizeSpec( 2, false ) );
	public static final StyleSheet dataForm = formStyle;
	public static final StyleSheet aboutForm = formStyle;
	/**
	 * The second style of the screens, which they take when the user goes back to them.
	 */
	public static final StyleSheet screenStyle = new StyleSheet( "fancy", 0, new ShadowFill( 0xFFFFF4D6 ) ).set( -6, new SizeSpec( 2, false ) );
	public static final StyleSheet fancyForm = screenStyle;

	public static final StyleSheet textStyle = new StyleSheet( "text", 0x800, null ).set( 1, rootStyle );
	public static final StyleSheet plainText = textStyle;
	public static final StyleSheet bodyText = textStyle;
	public static final StyleSheet headingText = new StyleSheet( "heading", 3, null );

	public static final StyleSheet fieldStyle = new StyleSheet( "field", 0, null ).set( -6, new SizeSpec( 2, false ) )
			.set( 1, new StyleSheet( "focused field", 0, new ShadowFill( 0xFFC6DBF2 ) ).set( -6, new SizeSpec( 2, false ) ) );
	public static final StyleSheet inputField = fieldStyle;

	private static final StyleSheet scrollbar = new StyleSheet( "scrollbar", 0, null ).set( 119, new SizeSpec( 3, false ) )
			.set( 120, new Integer( 0x505050 ) );

	/**
	 * The style of a widget that has none, by its default title.
	 */
	public static StyleSheet lookup( Widget widget ) {
		return scrollbar.name.equals( widget.getDefaultTitle() ) ? scrollbar : null;
	}
}
