package unnamed;

/** The listener a loader is built with: the same events as {@link AdListener}. */
public interface AdListener4 extends AdListener {
}
