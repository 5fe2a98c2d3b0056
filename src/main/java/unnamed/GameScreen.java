package unnamed;

/**
 * A screen that is updated and repainted every frameInterval milliseconds while it is shown.
 */
public abstract class GameScreen extends BaseScreen {
	public volatile boolean running;
	public int frameInterval = 50;

	public abstract void update();

	public void onShow() {
		running = true;
		new Thread( new RepaintLoop( this ) ).start();
	}
	public void onHide() {
		running = false;
	}
}
