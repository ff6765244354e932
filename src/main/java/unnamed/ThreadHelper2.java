/*
 * Static facade over ThreadHelper that forwards delayed background posting, delayed main-thread
 * posting, immediate main-thread posting and background execution one for one, adding only the
 * elapsed-time print around each call. Delays pass through unchanged in milliseconds, and how and
 * when runnables run is decided by ThreadHelper.
 */
package unnamed;

public final class ThreadHelper2 {
	public static void postDelayed(Runnable runnable, long delayMillis) {
		long start = System.currentTimeMillis();
		// Arguments keep their order, runnable first and then the delay.
		ThreadHelper.postBackgroundDelayed(runnable, delayMillis);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015332L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static void postDelayedOnMain(Runnable runnable, long delayMillis) {
		long start = System.currentTimeMillis();
		ThreadHelper.postMainDelayed(runnable, delayMillis);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015332L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static void postToMain(Runnable runnable) {
		long start = System.currentTimeMillis();
		// No delay is passed, unlike postDelayedOnMain.
		ThreadHelper.runOnMain(runnable);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015332L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static void runInBackground(Runnable runnable) {
		long start = System.currentTimeMillis();
		// Hands the runnable straight to executeTask with no delay, unlike postDelayed.
		ThreadHelper.executeTask(runnable);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015332L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
