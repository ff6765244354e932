package unnamed;

/** The listener PendingLaunch keeps for the launch it holds and hands back once (written from it; it calls no member). */
public interface LaunchListener {
}
