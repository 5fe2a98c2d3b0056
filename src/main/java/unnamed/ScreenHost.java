package unnamed;

public interface ScreenHost {
    public abstract int resolveIndex(int hint);

    public abstract void showScreen(AppDisplay param1);

    public abstract void onAction(CommandHost param1);

    public abstract void postTask(Runnable param1);
}
