/*
 * Singleton front for the ad-loading callbacks. Adding and removing listeners is forwarded to the
 * HighEcpmPositionCache singleton, and queryItems hands off to AdLoaderSelector.getLoaderList. The
 * instance lives in the nested Holder class, whose static field is built when Holder is first
 * loaded, so neither getInstance needs a lock. Each method times its delegate call and prints the
 * elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    //单例模式
    public static final class Holder{
        /**
         * Built once during class initialization of Holder, which the JVM runs a single time and
         * publishes to every thread.
         */
        private static final ListenerRegistry INSTANCE = new ListenerRegistry();
        private Holder(){

        }

        public static ListenerRegistry getInstance() {

            long startTime = System.currentTimeMillis();
            ListenerRegistry listenerRegistry = INSTANCE;
            //耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009395L) {
                System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
            }

            return listenerRegistry;
        }
    }

    public static ListenerRegistry getInstance() {

        long startTime = System.currentTimeMillis();
        ListenerRegistry instance = Holder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009395L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private final List<Callback2<AdLoadInfo>> listeners = new ArrayList<>();

    /**
     * 移除监听广告回调
     */
    public boolean removeListener(Callback2<AdLoadInfo> listener) {

        long startTime = System.currentTimeMillis();
        // The boolean comes back unchanged from the cache's own removeListener.
        boolean result = HighEcpmPositionCache.obtainInstance().removeListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009395L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public List<AdLoadInfo> queryItems(@NonNull String adPosition, int size) {

        long startTime = System.currentTimeMillis();
        // adPosition and size are passed straight to the selector; no checks happen here.
        List<AdLoadInfo> items = AdLoaderSelector.getLoaderList(adPosition, size);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009395L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }



    /**
     * 添加监听广告回调
     */
    public void addListener(Callback2<AdLoadInfo> listener) {

        long startTime = System.currentTimeMillis();
        // Registration is held by the cache singleton, so a listener added here is taken out
        // through removeListener on that same cache.
        HighEcpmPositionCache.obtainInstance().addListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009395L) {
            System.out.println(elapsed + Keys.decode(new byte[]{}, new byte[]{}));
        }
    }
}
