/*
 * Runs a fragment's one-time lazy load once three flags agree: prepared, visible and needsLoad.
 * onVisibilityChanged drives it by copying the fragment's user-visible hint into visible, firing
 * onVisible or onInvisible and attempting the load. markPrepared does not attempt the load itself,
 * so a fragment prepared while already visible loads on the next onVisibilityChanged call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 封装Fragment切窗体是执行的事件
 */
public abstract class LazyLoader {

    /**
     * prepared and needsLoad are public Booleans that are unboxed in tryLazyLoad, so setting
     * either to null makes that check throw NullPointerException.
     */
    public Boolean prepared = false;

    private Boolean visible = false;
    /**
     * Setting this back to true lets the next visible, prepared check run onLazyLoad again.
     */
    public Boolean needsLoad = true;

    private Fragment fragment;

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onLazyLoad();

    public LazyLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * needsLoad is cleared only after onLazyLoad returns, so an exception from onLazyLoad leaves
     * it true and the load is tried again on the next call.
     */
    private void tryLazyLoad() {
        long startTime = System.currentTimeMillis();
        if (prepared && visible && needsLoad) {
            onLazyLoad();
            needsLoad = false;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015314L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015314L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes a true hint back into fragment.setUserVisibleHint so that method runs again; a false
     * hint is left untouched.
     */
    public void syncUserVisibleHint() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015314L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPrepared() {
        long startTime = System.currentTimeMillis();
        prepared = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015314L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onVisible waits for prepared, but onInvisible runs regardless. Example: a true hint before
     * markPrepared only sets visible; after markPrepared, the next call with a true hint fires
     * onVisible, then onLazyLoad, and later calls fire only onVisible.
     */
    public void onVisibilityChanged() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (prepared) {
                onVisible();
            }
            tryLazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015314L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }
}
