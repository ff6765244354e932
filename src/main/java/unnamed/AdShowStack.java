/*
 * Keeps one process-wide last-in-first-out stack of AdShowItem entries, so the most recently shown
 * ad item is on top. Items go in through push only when they carry ad data from one of four source
 * types or a show parameter, and they leave through pop, remove or clear. reportTop reads the
 * current top through peek and sends one tracking event for it, gated by a provider switch and a
 * stored boolean flag. Every change to the stack is followed by logStackState, which inspects the
 * new top only in debug mode.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;
import java.util.Objects;

public class AdShowStack {
    private final static String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * The head of the list is the stack top: LinkedList push, pop and peek all act on the first
     * element.
     */
    private final LinkedList<AdShowItem> stack = new LinkedList<>();

    /**
     * Holder idiom: INSTANCE is built the first time InstanceHolder is loaded, which the JVM does
     * once under its class-initialization lock.
     */
    public static class InstanceHolder {
        private static final AdShowStack INSTANCE = new AdShowStack();
        private InstanceHolder() {

        }

        public static AdShowStack getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static AdShowStack getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A private constructor leaves getInstance as the only way to get the shared stack.
     */
    private AdShowStack() {
        //nothing to do
    }

    /**
     * 压入广告
     */
    public void push(AdShowItem item) {
        // Ad data is checked first: an item with ad data returns here whether or not its source
        // type was accepted, so it never reaches the show-parameter branch below.
        if (item.hasAdData() && Objects.nonNull(item.adData)) {
            AInfoAdSourceType source = item.adData.getSourceType();
            //判断一下栈，只允许插屏、全屏、激励、开屏的广告压入
            if (source == AInfoAdSourceType.REWARD_VIDEO
                    || source == AInfoAdSourceType.FULL_VIDEO
                    || source == AInfoAdSourceType.INTERACTION
                    || source == AInfoAdSourceType.SPLASH
            ) {
                stack.push(item);
                logStackState();
            }
            return;
        }

        // Only items without usable ad data get here, and any non-null show parameter is pushed
        // whatever its contents.
        if (item.hasShowParam() && Objects.nonNull(item.showParam)) {
            stack.push(item);
            logStackState();
        }
    }

    /**
     * 弹出栈头元素
     */
    public void pop() {
        // Needed because LinkedList.pop throws NoSuchElementException on an empty list.
        if (stack.isEmpty()) {
            return;
        }
        stack.pop();
        logStackState();
    }

    /** Empties the stack (AppForegroundTracker: the app went to the background). */
    public void clear() {
        stack.clear();
        logStackState();
    }

    /**
     * 删除元素
     */
    public void remove(AdShowItem item) {
        if (stack.isEmpty()) {
            return;
        }

        // With exactly one element nothing is removed, so the last item stays until pop or clear.
        if (stack.size() == 1) {
            return;
        }

        // Removes the first element equal to item, searching from the top; an absent item leaves
        // the stack unchanged.
        stack.remove(item);
        logStackState();
    }

    /**
     * 返回栈头元素但是并不删除
     */
    public AdShowItem peek() {
        if (stack.isEmpty()) {
            return null;
        }
        return this.stack.peek();
    }

    /**
     * 上报栈顶的元素
     */
    public void reportTop() {
        // Nothing is reported while the provider says its switch is off.
        boolean openSyh = ComponentManager.Companion.getInstance().getSyhProvider().isSyhOpen();
        if (!openSyh) {
            return;
        }
        String logMessage = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        AdShowItem top = peek();
        if (Objects.isNull(top)) {
            return;
        }
        // Same precedence as push: an item with ad data is handled only here and never falls
        // through to the show-parameter branch.
        if (top.hasAdData()) {
            AdData2 adData = top.adData;
            if (Objects.isNull(adData)) {
                return;
            }

            if (!AppPrefs.getInstance().getBooleanFlag()) {
                return;
            }

            SensorsTracker3.trackWithDetail(adData.getAdId(), adData.getAdCode(), top.extra);
            return;
        }

        if (top.hasShowParam()) {
            AdShowItem.AdShowParam param = top.showParam;
            if (Objects.isNull(param)) {
                return;
            }

            if (!AppPrefs.getInstance().getBooleanFlag()) {
                return;
            }

            SensorsTracker3.trackWithValue(param.value, top.extra);
        }
    }


    /**
     * 输出栈的状态
     */
    private void logStackState() {
        // Only the top decides which branch runs, and an empty stack after pop or clear exits at
        // once.
        AdShowItem top = peek();
        if (Objects.isNull(top)) {
            return;
        }

        if (top.hasAdData() && Objects.nonNull(top.adData)) {
            if (DebugConfig.isDebug()) {
                String stackMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + stack.toString();
                String topMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
            }
            return;
        }

        if (top.hasShowParam() && Objects.nonNull(top.showParam)) {
            if (DebugConfig.isDebug()) {
                String stackMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + stack.toString();
                String topMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
            }
        }
    }
}
