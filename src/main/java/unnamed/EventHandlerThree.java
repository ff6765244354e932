package unnamed;

/** EventBus event a main screen subscribes to (SubscriberInfoRegistry); nothing posts it. */
public class EventHandlerThree {
}
