/*
 * Wraps the default EventBus so callers can register, unregister and post without touching the bus
 * directly. Each post wraps only an int in a new TypeEvent. Subscribers must listen for TypeEvent
 * and branch on its type.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    /**
     * 事件分发
     */
    public static void postEvent(int type) {
        long enterTime2 = System.currentTimeMillis();
        EventBus.getDefault().post(new TypeEvent(type));
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010024L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注销事件注册
     */
    public static void unregister2(Object subscriber) {
        // Pair this with register2 so a subscriber is released from the default bus when it goes
        // away.
        long enterTime2 = System.currentTimeMillis();
        EventBus.getDefault().unregister(subscriber);
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010024L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 订阅注册
     */
    public static void register2(Object subscriber) {
        long enterTime2 = System.currentTimeMillis();
        // EventBus throws when a subscriber has no @Subscribe methods, and it also throws when the
        // same object is registered twice.
        EventBus.getDefault().register(subscriber);
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010024L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
