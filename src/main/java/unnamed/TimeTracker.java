package unnamed;

/** A timer of the app's use: started, paused, resumed and stopped with the app (UsageTimer). */
public interface TimeTracker {
    void start();

    void pause();

    void stop();

    void resume();
}
