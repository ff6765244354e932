package unnamed;

/** Listener a main screen hands its business service (IMainBusinessService.setMainListener). */
public interface MainListener {
}
