/*
 * Keeps one process-wide map from a key to an AlarmScheduler, creating each scheduler on first
 * request from the application context and a name joined from the package name, a fixed prefix and
 * the key. Later requests for the same key return the stored scheduler, and all reads and writes
 * of the map happen while holding the map's own lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ResourceCache {

	private static ResourceCache instance;

	private static final String keyPrefix = StringDecoder.decode(new byte[] {}, new byte[] {});

	private Context appContext;

	private HashMap<String, AlarmScheduler> cache = new HashMap<>();

	/**
	 * Once the instance exists, the context passed on later calls is ignored.
	 */
	public static ResourceCache getInstance(Context context) {
		long start = System.currentTimeMillis();
		if (instance == null) {
			instance = new ResourceCache(context);
		}
		ResourceCache result = instance;
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204009444L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	private ResourceCache(Context context) {
		// Falls back to the given context only when getApplicationContext returns null, so the
		// long-lived singleton holds the application context where one exists.
		Context app = context.getApplicationContext();
		this.appContext = app != null ? app : context;
	}

	public AlarmScheduler getCacheFor(String key) {
		long start = System.currentTimeMillis();
		// Null or empty keys return null without touching the map.
		if (TextUtils.isEmpty(key)) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1716204009444L) {
				System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		AlarmScheduler ac;
		try {
			synchronized (cache) {
				ac = this.cache.get(key);
				if (ac == null) {
					// The scheduler gets the prefixed name, but the map is keyed by the bare key,
					// so two calls with the same key share one scheduler.
					String realKey = appContext.getPackageName() + keyPrefix + key;
					ac = new AlarmScheduler(appContext, realKey);
					this.cache.put(key, ac);
				}
			}
		} catch (Throwable e) {
			long cost = System.currentTimeMillis() - start;
			if (cost > 1716204009444L) {
				System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			// Rethrown so the caller still sees the failure; if the constructor threw, nothing was
			// stored for the key and the next call tries again.
			throw e;
		}
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204009444L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return ac;
	}
}
