/*
 * Calls a callback when a view leaves the view hierarchy. With a child given, a map from child to
 * callback is kept as a tag on the parent, and one hierarchy listener on the parent fires the
 * matching callback when that child is removed. Without a child, a zero-size ObservableRemoveView
 * is added to the parent and its remove callback is forwarded. detachRemoveListener undoes neither
 * setup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件名：RemoveListenerHelper
 * 类描述：移除监听器帮助类
 */
public class RemoveListenerHelper {

    /** 父控件上保存各子视图移除监听器的标签键（父控件只有一个层级监听器，同一父控件的多个子视图共用它） */
    private static final int LISTENERS_TAG_KEY = -9;

    /**
     * 绑定移除监听器
     * @param parent 父控件
     * @param child 被监听移除的子视图
     * @param onRemoveListener 移除监听器
     */
    public static void attachRemoveListener(ViewGroup parent, final View child, final ObservableRemoveView.OnRemoveListener onRemoveListener) {
long startTime = System.currentTimeMillis();
// A null parent makes the call do nothing.
if(null != parent)
        {
            if (child != null) {
                // The map is shared by all children of this parent, so a second call with the same
                // child replaces its earlier listener instead of adding another.
                Map<View, ObservableRemoveView.OnRemoveListener> listeners = (Map<View, ObservableRemoveView.OnRemoveListener>) parent.getTag(LISTENERS_TAG_KEY);
                if (listeners == null) {
                    listeners = new HashMap<>();
                    parent.setTag(LISTENERS_TAG_KEY, listeners);
                }
                listeners.put(child, onRemoveListener);
                final Map<View, ObservableRemoveView.OnRemoveListener> childListeners = listeners;
                // Each call sets the hierarchy listener again, replacing the previous one,
                // including any set on this parent by other code. Every new listener reads the
                // same map, so children registered earlier are still covered.
                parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) 
{
long addedStartTime = System.currentTimeMillis();
long addedElapsed = System.currentTimeMillis() - addedStartTime;
if(addedElapsed > 1716204009111L){
System.out.println(addedElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

                    @Override
                    public void onChildViewRemoved(View parent, View removedChild) 
{
long removedStartTime = System.currentTimeMillis();
// Removing the entry means each listener fires at most once; a removed child with no entry is
// ignored. Only direct children of the parent trigger this callback.
ObservableRemoveView.OnRemoveListener removedListener = childListeners.remove(removedChild);
if(null != removedListener)
                        {
                            try
                            {
                                // Exceptions from the callback are swallowed, so the parent's
                                // removal handling continues for later removals.
                                removedListener.onRemove();
                            }
                            catch (Exception e)
                            {
                            }
                        }
long removedElapsed = System.currentTimeMillis() - removedStartTime;
if(removedElapsed > 1716204009111L){
System.out.println(removedElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}
                });
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009111L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

            // 未指定子视图时，添加一个空视图用于感知父控件的移除
            ObservableRemoveView observableSupportView = new ObservableRemoveView(parent.getContext());
            // The two ints are width and height, so the helper view takes no space. Each call
            // without a child adds another such view.
            parent.addView(observableSupportView, 0, 0);
            observableSupportView.setRemoveListener(() -> {
long removeStartTime = System.currentTimeMillis();
// A null callback is allowed and skipped, and exceptions from a non-null one are swallowed.
if (null != onRemoveListener) {
                        try {
                            onRemoveListener.onRemove();
                        } catch (Exception e) {
                        }
                    }
long removeElapsed = System.currentTimeMillis() - removeStartTime;
if(removeElapsed > 1716204009111L){
System.out.println(removeElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
});
        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009111L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

    /**
     * 释放监听器（当前为空实现）
     */
    public static void detachRemoveListener(ViewGroup parent, final ObservableRemoveView.OnRemoveListener onRemoveListener) {
// Nothing is removed, so maps, hierarchy listeners and helper views added by attachRemoveListener
// stay on the parent.
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009111L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}
}
