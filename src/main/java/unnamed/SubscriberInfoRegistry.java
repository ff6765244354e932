/*
 * Supplies EventBus with prebuilt subscriber metadata for MainActivity and SplashScreen, so
 * registration can find their handler methods in a map instead of scanning the classes. The static
 * block fills the map once when the class loads. EventBus then calls getSubscriberInfo with each
 * subscriber's class.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberInfoRegistry implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> infoMap = new HashMap<>();

    static {
        // Each entry gives a handler method name, its event type and main-thread delivery. The
        // five-argument form adds priority 0 and sticky true, so those handlers also receive the
        // last sticky event of their type on registration. The true flag tells EventBus to check
        // the superclass as well.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerOne.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerTwo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerThree.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerFour.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerFive.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerSix.class, ThreadMode.MAIN, 0, true),
        }));

        register(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), EventHandlerSeven.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void register(SubscriberInfo info) {
        // Entries are keyed by subscriber class, so registering the same class twice keeps only
        // the later info.
        infoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not in the map yield null, which leaves EventBus to its other ways of finding
        // subscriber methods.
        SubscriberInfo info = infoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
