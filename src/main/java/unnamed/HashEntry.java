package unnamed;

/**
 * One entry of an ObjectMap bucket chain.
 */
public final class HashEntry {
	public Object key;
	public Object value;
	public int hash;
	public HashEntry next;
}
