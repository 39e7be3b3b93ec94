package in.co.cc.nsdk.utils;

/**
 * The bitmap cache of VolleyHelper's ImageLoader: the platform's LRU cache, counting entries.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

	public LruCache(int maxEntries) {
		super(maxEntries);
	}
}
