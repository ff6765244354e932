package unnamed;

/**
 * The ad plugin module ModuleRegistry holds (AliasTargetOne, registered by ClassRegistry2): the value the event
 * reports carry for it.
 */
public interface AdPlugin extends AdCallbackBase {
    Object getReportValue();
}
