package unnamed;

/** Work a splash screen runs once its launch is intercepted (see IMainBusinessService.interceptLaunch). */
public interface PendingCallback {
    void run();
}
