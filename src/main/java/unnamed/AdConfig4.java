/*
 * Holds an enabled flag and a RequestParams callback, built through the nested Builder: callers
 * get a Builder from builder(), set values with the chained with methods, then call build(), which
 * creates the instance and fills it through the static setters. Every method reads the clock
 * before and after its work and prints the elapsed milliseconds with a decoded suffix when the
 * difference exceeds a fixed threshold.
 */
package unnamed;

public final class AdConfig4 {

	private boolean enabled;
	private RequestParams callback;

	/**
	 * Private, so code outside this class gets instances only through Builder.build().
	 */
	private AdConfig4() {
	};

	public boolean isEnabled() {
		long start = System.currentTimeMillis();
		boolean result = enabled;
		long cost = System.currentTimeMillis() - start;
		// The same timing check recurs in every method of this class with the same threshold.
		if (cost > 1716204015313L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	public RequestParams getCallback() {
		long start = System.currentTimeMillis();
		RequestParams result = callback;
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015313L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	public static Builder builder() {
		long start = System.currentTimeMillis();
		Builder result = new Builder();
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015313L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Static setter that writes into the given instance and returns the value it wrote; build()
	 * relies on it, and a null config throws NullPointerException on the assignment.
	 */
	public static boolean setEnabled(AdConfig4 config, boolean enabled) {
		long start = System.currentTimeMillis();
		config.enabled = enabled;
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015313L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return enabled;
	}

	/**
	 * Works like setEnabled; a null callback is stored as is and returned unchanged.
	 */
	public static RequestParams setCallback(AdConfig4 config, RequestParams callback) {
		long start = System.currentTimeMillis();
		config.callback = callback;
		long cost = System.currentTimeMillis() - start;
		if (cost > 1716204015313L) {
			System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return callback;
	}

	/**
	 * Fields start as false and null, so build() with no with calls gives a disabled config with
	 * no callback.
	 */
	public static class Builder {
		private boolean enabled;
		private RequestParams callback;

		private Builder() {
		}

		public Builder withEnabled(boolean enabled) {
			long start = System.currentTimeMillis();
			this.enabled = enabled;
			long cost = System.currentTimeMillis() - start;
			if (cost > 1716204015313L) {
				System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return this;
		}

		public Builder withCallback(RequestParams callback) {
			long start = System.currentTimeMillis();
			this.callback = callback;
			long cost = System.currentTimeMillis() - start;
			if (cost > 1716204015313L) {
				System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return this;
		}

		/**
		 * Creates a new config on each call, so one builder can produce several independent
		 * instances that share the same callback reference.
		 */
		public AdConfig4 build() {
			long start = System.currentTimeMillis();
			AdConfig4 config = new AdConfig4();
			setCallback(config, callback);
			setEnabled(config, enabled);
			long cost = System.currentTimeMillis() - start;
			if (cost > 1716204015313L) {
				System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return config;

		}
	}
}
