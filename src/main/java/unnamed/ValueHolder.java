package unnamed;

/** Holds one value (IMainBusinessService.getSwitchState). */
public class ValueHolder<T> {
}
