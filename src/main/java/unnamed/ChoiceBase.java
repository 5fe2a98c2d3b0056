package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items: it paints its style's background, its container and a scroll bar, and hands
 * key presses, repeats and releases to the focused item, then to the container's view. The
 * focused item's commands join the screen's while it has the focus.
 */
public abstract class ChoiceBase extends GameScreen {
	public Container container;
	public int viewWidth;
	public int viewHeight;
	/**
	 * The lowest position in the view that the focus may move to; a screen sets no bound.
	 */
	int limit = Integer.MAX_VALUE;
	private StyleSheet style;
	private final ScrollBar scrollBar = new ScrollBar();
	private int insetX;
	private final CommandList itemCommands = new CommandList();
	private final ClippingRegion region = new ClippingRegion();

	protected ChoiceBase( String title, StyleSheet style, boolean createContainer ) {
		setTitle( title );
		this.style = style;
		if ( createContainer ) {
			container = new Container( null, style );
			container.display = this;
		}
	}
	protected String getKind() {
		return "form";
	}
	public void setStyle( StyleSheet style ) {
		this.style = style;
		container.setStyle( style );
	}
	/**
	 * The commands of the focused item, which replace those of the item before it.
	 */
	public void registerCommands( CommandList commands, Widget item ) {
		refresh( item );
		for ( int i = 0; commands != null && i < commands.size; i++ ) {
			itemCommands.add( commands.items[ i ] );
			addCommand( (Command2) commands.items[ i ] );
		}
	}
	/**
	 * Drops the item commands from the screen.
	 */
	public void refresh( Widget item ) {
		for ( int i = 0; i < itemCommands.size; i++ ) {
			removeCommand( (Command2) itemCommands.items[ i ] );
		}
		itemCommands.clear();
	}
	public void fireCommand( Command2 command ) {
		AppDisplay.current.commandAction( command, AppDisplay.current );
	}
	/**
	 * The fire key only: the digit keys type digits.
	 */
	public static boolean isSelectKey( int keyCode, int gameAction ) {
		return gameAction == Canvas.FIRE && ( keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9 );
	}
	public void invalidateRegion( int x, int y, int w, int h ) {
		if ( shown ) {
			AppDisplay.current.repaint( x, y, w, h );
		}
	}
	public void flush() {
		if ( shown ) {
			refresh();
		}
	}
	/**
	 * Lays the container out to the view, keeps its focused item in view, and fits the scroll bar,
	 * whose width the items give up while the content is taller than the view.
	 */
	public void relayout() {
		if ( viewHeight == 0 ) {
			return;
		}
		int width = viewWidth - insetX;
		container.measureWidth( width, width, viewHeight );
		container.reveal();
		int inset = scrollBar.updateScroll( viewWidth, viewHeight, container.height, container.contentOffset );
		if ( inset != insetX ) {
			insetX = inset;
			relayout();
			return;
		}
		flush();
	}
	public int getInsetX() {
		return insetX;
	}
	protected void paint( Graphics g ) {
		g.setColor( 0xFFFFFF );
		g.fillRect( 0, 0, viewWidth, viewHeight );
		if ( style.background != null ) {
			style.background.paint( 0, 0, viewWidth, viewHeight, g );
		}
		container.paint( 0, container.contentOffset, 0, viewWidth - insetX, g );
		scrollBar.paint( viewWidth - insetX, 0, viewWidth - insetX, viewWidth, g );
	}
	public void update() {
		container.tick( System.currentTimeMillis(), region );
		if ( region.width > 0 ) {
			invalidateRegion( region.x, region.y, region.width, region.height );
			region.width = 0;
		}
	}
	public void onShow() {
		super.onShow();
		Theme.defaultDisplay = this;
		viewWidth = AppDisplay.current.getWidth();
		viewHeight = AppDisplay.current.getHeight();
		container.onShow();
		relayout();
	}
	public void onHide() {
		super.onHide();
		container.onHide();
	}
	public void sizeChanged( int width, int height ) {
		viewWidth = width;
		viewHeight = height;
		relayout();
	}
	protected void onKeyPressed( int keyCode ) {
		onKey( keyCode, false );
	}
	protected void onKeyRepeated( int keyCode ) {
		onKey( keyCode, true );
	}
	private void onKey( int keyCode, boolean repeated ) {
		int action = AppDisplay.current.getGameAction( keyCode );
		Widget item = container.getFocusItem();
		if ( item != null && ( repeated ? item.handleRepeat( keyCode, action ) : item.handlePress( keyCode, action ) ) ) {
			flush();
			return;
		}
		if ( !container.layout.handleKey( keyCode, action ) && item == null
				&& ( action == Canvas.UP || action == Canvas.DOWN ) ) {
			// nothing can take the focus: scroll a line, within the content
			int step = Font.getDefaultFont().getHeight();
			int offset = container.contentOffset + ( action == Canvas.UP ? step : -step );
			container.scrollTo( Math.max( Math.min( viewHeight - container.height, 0 ), Math.min( offset, 0 ) ), true );
		}
		flush();
	}
	protected void onKeyReleased( int keyCode ) {
		Widget item = container.getFocusItem();
		if ( item != null ) {
			item.handleRelease( keyCode, AppDisplay.current.getGameAction( keyCode ) );
		}
		flush();
	}
}
