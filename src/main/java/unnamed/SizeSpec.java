package unnamed;

/**
 * A size in pixels, or a percentage of the space available.
 */
public final class SizeSpec {
	private final int value;
	final boolean percent;

	public SizeSpec( int value, boolean percent ) {
		this.value = value;
		this.percent = percent;
	}
	public final int resolve( int available ) {
		return percent ? available * value / 100 : value;
	}
}
