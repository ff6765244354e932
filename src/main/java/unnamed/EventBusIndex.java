/*
 * Maps each subscriber class to a fixed list of handler descriptions that EventBus reads through
 * the SubscriberInfoIndex interface. A static block fills one shared HashMap once, when the class
 * loads, through putSubscriberInfo. After that, getSubscriberInfo only reads from the map. Each
 * entry names a handler method (held as a decoded string), the event class it takes, and delivery
 * on the main thread.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.inner.InnerDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class, so a second entry for the same class would replace the first;
     * each class is listed only once below.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        putSubscriberInfo(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaPlayEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaFragmentEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaActivityEventHandler.class, ThreadMode.MAIN)}));
        // The first handler uses priority 0 and sticky true, so on registration it also receives
        // the last posted sticky event of its type. The other two use the shorter constructor's
        // defaults: priority 0 and not sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaHomeEventHandler.class, ThreadMode.MAIN, 0, true), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainEventHandler.class, ThreadMode.MAIN), new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaMainEventReceiver.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaEvent.class, ThreadMode.MAIN)}));
        // DramaBalanceView and DramaHomeFragment register handlers for the same event class, so
        // one posted balance event reaches both while both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaBalanceEventHandler.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(InnerDramaPlayFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), DramaBalanceEventHandler.class, ThreadMode.MAIN)}));
    }

    /**
     * The key is taken from the info object itself, so the key and the stored value always name
     * the same class.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo){
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> type){
        // The lookup matches the exact class only, so an unlisted subclass gets null, meaning this
        // index has no entry for it.
        SubscriberInfo info = subscriberInfoMap.get(type);
        if(info != null){
            return info;
        }
        else{
            return null;
        }
    }
}
