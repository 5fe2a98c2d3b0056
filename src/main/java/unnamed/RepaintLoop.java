/*
 * Runs a frame loop until running turns false. Each frame updates the game screen, requests a
 * repaint and waits for it to be painted, then sleeps for the rest of frameInterval.
 */
package unnamed;

final class RepaintLoop implements Runnable 
{
	private final GameScreen	screen;

	RepaintLoop( GameScreen screen )
	{
		this.screen = screen;
	}

	public final void run()
	{
		while ( this.screen.running )
		{
			long start = System.currentTimeMillis();
			this.screen.update();
			GameScreen.refresh();
			AppDisplay c = AppDisplay.current;
			c.serviceRepaints();
			long delta;
			// With an interval of 50 ms and 20 ms of work, the loop sleeps 30 ms; a frame that
			// takes 50 ms or longer does not sleep.
			if ( ( delta = ( System.currentTimeMillis() - start ) ) < this.screen.frameInterval )
			{
				try { Thread.sleep( ( this.screen.frameInterval - delta ) ); } catch (Exception e) {}
			}
		}
	}
}
