/*
 * Resizes an activity's root content child so that it stays above the soft keyboard. The
 * constructor takes the first child of android.R.id.content, registers a global-layout listener on
 * it and keeps its FrameLayout.LayoutParams. Each layout pass goes through onLayoutChanged to
 * updateContentHeight, which compares the window's visible height with lastVisibleHeight and
 * rewrites the child's height only when that height has changed. release unregisters the listener
 * and ends the resizing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 工具类：在软键盘弹出或收起时调整内容视图的高度
 */
public class SoftKeyboardResizer {
    // 内容布局视图
    private final FrameLayout content;
    // 内容布局参数
    private FrameLayout.LayoutParams contentParams;
    // 全局布局监听器
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // 内容子视图
    private View childView;
    // 上一次可见高度
    private int lastVisibleHeight;

    /**
     * 构造函数，初始化键盘适配器
     *
     * @param activity 当前的Activity，用于获取根视图
     */
    public SoftKeyboardResizer(Activity activity) {
        // 获取内容布局视图
        this.content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The activity must already have its content view set; with no child here, getChildAt
        // returns null and the listener registration below fails.
        this.childView = content.getChildAt(0);
        // 添加全局布局监听
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                onLayoutChanged(SoftKeyboardResizer.this);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716204009416L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // release must remove the listener from this same child's observer, so childView has to
        // keep pointing at this view.
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 获取内容视图的布局参数
        contentParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    /**
     * 在布局发生变化时的回调方法
     *
     * @param resizer 当前的SoftKeyboardResizer实例
     */
    public static void onLayoutChanged(SoftKeyboardResizer resizer) {
        // Called once per global layout pass by the listener built in the constructor.
        long startTime = System.currentTimeMillis();
        resizer.updateContentHeight();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009416L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新内容视图的高度，以适应键盘的出现和消失
     */
    private void updateContentHeight() {
        // lastVisibleHeight starts at 0, so the first layout pass with a non-zero visible height
        // always sets a height. It is updated after requestLayout; the layout pass caused by that
        // request then sees no change and does nothing.
        long startTime = System.currentTimeMillis();
        // 获取当前可见高度
        int currentVisibleHeight = getVisibleHeight();
        // 检查是否有变化，如有则进行后续处理
        if (currentVisibleHeight != lastVisibleHeight) {
            // 获取内容布局的测量高度
            int previousRealHeight = content.getMeasuredHeight();
            // 计算键盘高度
            int keyboardHeight = previousRealHeight - currentVisibleHeight;
            // 如果键盘高度超过原高度的四分之一，调整内容高度
            if (keyboardHeight > (previousRealHeight / 4)) {
                // Example: with a measured height of 2000 px and a visible height of 1200 px, the
                // gap is 800, which exceeds 500, so the height becomes 2000 - 800 + status bar
                // (say 60) = 1260. A visible height of 1900 gives a gap of 100, which is at most
                // 500, so the height stays 2000. Below SDK 19 the status bar term is 0.
                int statusBarHeight = Build.VERSION.SDK_INT >= 19 ?
                        DeviceUtils.getStatusBarHeight(content.getContext()) : 0;
                // 设置内容高度为原高度减去键盘高度，SDK 19 及以上再加上状态栏高度
                contentParams.height = previousRealHeight - keyboardHeight + statusBarHeight;
            } else {
                // 否则设置内容视图的高度为测量高度（键盘未显示）
                this.contentParams.height = previousRealHeight;
            }
            // 请求子视图重新布局
            childView.requestLayout();
            // 更新上一次的可见高度
            lastVisibleHeight = currentVisibleHeight;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009416L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取屏幕可见高度
     *
     * @return 可见高度
     */
    private int getVisibleHeight() {
        // getWindowVisibleDisplayFrame fills r with the part of the window not covered by system
        // decorations such as the soft keyboard; its height is bottom minus top.
        long startTime = System.currentTimeMillis();
        // 创建矩形对象以存储可见区域
        Rect r = new Rect();
        // 获取窗口可见显示框的坐标
        childView.getWindowVisibleDisplayFrame(r);
        // 计算并返回可见高度
        int visibleHeight = r.bottom - r.top;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009416L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return visibleHeight;
    }

    /**
     * 清理资源，在不需要监听器的时候调用
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        // A second call finds layoutListener null and does nothing. The last height written to
        // contentParams stays in place after release.
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009416L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
