/*
 * Declares the calls a screen host must provide: resolving an index, showing a display, action
 * callbacks and task posting.
 */
package unnamed;

public interface ScreenHost {
    public abstract int resolveIndex(int hint);

    public abstract void showScreen(AppDisplay display);

    public abstract void onAction(CommandHost host);

    public abstract void postTask(Runnable task);
}
