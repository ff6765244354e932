/*
 * Detects the soft keyboard by comparing the window's visible frame with a cached full height, and
 * reports height changes to a listener. getKeyboardHeight does the measuring and updates two
 * static values shared by every window; the register method calls it on each global layout of the
 * content view and stores its layout listener as a view tag under key -8, so unregister can find
 * and remove it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class KeyboardUtils3 {

    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private KeyboardUtils3() {
        throw new UnsupportedOperationException(IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}));
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * Same value as the literal key passed to setTag and getTag on the content view.
     */
    private static final
    int
    LISTENER_TAG_KEY = -8;
    /**
     * Holds the last difference small enough to be system bars alone; later differences are
     * measured from it.
     */
    private static
    int
    keyboardHeight = 0;
    /**
     * Set from the first measurement and not changed afterwards in this class.
     */
    private static
    int
    screenHeight = 0;

    private static
    int
    getNavigationBarHeight() {
        Resources resources =  Utils.getApp().getResources();
        int i = resources.getIdentifier(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
        // getIdentifier returns 0 when no such resource exists, so the height then counts as 0.
        if (i != 0)
            return resources.getDimensionPixelSize(i);
        return 0;

    }

    private static
    int
    getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int i = resources.getIdentifier(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}));
        if (i != 0)
            return resources.getDimensionPixelSize(i);
        return 0;
    }

    public
    static
    int
    getKeyboardHeight(@NonNull Window window) {

        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        if (screenHeight == 0)
            screenHeight = Math.max(window.getDecorView().getBottom(), rect.bottom);
        // Example: full height 2400 and visible bottom 2280 give 120; with bars of 80 + 120 that
        // becomes the baseline and 0 is returned, while a later visible bottom of 1400 gives 1000
        // − 120 = 880.
        int ch =   screenHeight - rect.bottom;
        // a small difference only comes from the system bars, so it becomes the new baseline
        if (ch <= getStatusBarHeight() + getNavigationBarHeight()) {
                keyboardHeight = ch;
                return 0;
        }
       return ch - keyboardHeight;
    }

    public
    static
    boolean
    isSoftInputVisible(@NonNull Activity activity) {
        // The call also refreshes the shared baseline as a side effect.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    public
    static
    void
    registerSoftInputChangedListener(@NonNull Window w, @NonNull OnSoftInputChangedListener l) {
        final Window window = w;
        final  OnSoftInputChangedListener listener = l;
        int i = window.getAttributes().flags;
        if ((i & 0x200) != 0) {
            window.clearFlags(512);
        }
        final FrameLayout contentView = (FrameLayout) window.findViewById(16908290);
        // A one-element array lets the anonymous listener keep the last reported height, so the
        // callback fires only when the value changes.
        final int[] lastHeight = {getKeyboardHeight(window)};

        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int i = KeyboardUtils3.getKeyboardHeight(window);
                if (lastHeight[0] != i) {
                    listener.onSoftInputChanged(i);
                    lastHeight[0] = i;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentView.setTag(-8, layoutListener);
    }

    public
    static
    void
    setOnSoftInputChangedListener(@NonNull Activity activity, @NonNull OnSoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity.getWindow(), listener);
    }

    public
    static
    void
    unregisterSoftInputChangedListener(@NonNull Window window) {
        View contentView = window.findViewById(16908290);
        if (contentView == null) {return;}
        Object tag = contentView.getTag(-8);
        // Removal happens only on SDK 16 and above, and the tag itself stays on the view.
        if ((tag instanceof ViewTreeObserver.OnGlobalLayoutListener) && (Build.VERSION.SDK_INT >= 16)) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }
}
