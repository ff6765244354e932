package unnamed;

/** Hears the events of a pool (one value per event). */
public interface Callback2<T> {
    void onEvent(T event);
}
