/*
 * Returns whatever clear() gives back on the DebugModelCache instance for the context, so every
 * lookup clears that cache first.
 */
package unnamed;

import android.content.Context;

public class ManagerProvider {
	public static DebugModelCache getManager(Context context) {
		long start = System.currentTimeMillis();
		DebugModelCache result = DebugModelCache.getInstance(context).clear();
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204010990L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}
}
