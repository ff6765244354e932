package unnamed;

/** Outcome of loading a piece of media (MediaLoader.loadAnimationWithCallback). */
public interface LoadCallback {
    void success();

    void error();
}
