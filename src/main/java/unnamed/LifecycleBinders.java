/*
 * Attaches and detaches androidx LifecycleObservers to an Activity's lifecycle. bindObserver picks
 * the binder: a FragmentActivity already owns a Lifecycle, so ActivityLifecycleBinder registers on
 * it directly, while any other Activity gets FragmentLifecycleBinder, which finds or adds a
 * headless LifecycleFragment under a fixed tag in the platform FragmentManager and registers on
 * that fragment's lifecycle. The binder returned by bindObserver is the one unbindObserver needs
 * later, so callers keep it for the observer's lifetime.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinders {
    /**
     * A null binder is skipped, so this does nothing for a caller whose bind never happened;
     * otherwise removal goes to the same lifecycle that bindObserver used.
     */
    public static void unbindObserver(LifecycleBinder binder, LifecycleObserver observer) {
        long timeNanos = System.currentTimeMillis();
        if (binder != null) {
            binder.removeObserver2(observer);
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A new binder is built on every call and holds the Activity, so binding two observers yields
     * two binder objects that still share one lifecycle per activity.
     */
    public static LifecycleBinder bindObserver(Activity activity, LifecycleObserver observer) {
        long timeNanos = System.currentTimeMillis();
        LifecycleBinder binder;
        // An androidx FragmentActivity is itself a LifecycleOwner; a plain android.app.Activity is
        // not, which is why the fragment route is needed.
        if (activity instanceof FragmentActivity) {
            ActivityLifecycleBinder activityBinder = new ActivityLifecycleBinder((FragmentActivity)activity);
            binder = activityBinder;
        } else {
            FragmentLifecycleBinder fragmentBinder = new FragmentLifecycleBinder(activity);
            binder = fragmentBinder;
        }
        binder.addObserver2(observer);
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binder;
    }

    /**
     * Borrows the lifecycle of a UI-less fragment added to the activity, so the observer follows
     * the host activity's state.
     */
    public static final class FragmentLifecycleBinder implements LifecycleBinder {
        /**
         * Assigned once in the static block and used by both add and remove, so both look up the
         * same fragment.
         */
        private static final String TAG;
        private final Activity activity;

        public FragmentLifecycleBinder(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            long timeNanos = System.currentTimeMillis();
            // The transaction is opened before the lookup but only committed when a fragment has
            // to be added; otherwise it is dropped unused.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager manager = activity.getFragmentManager();
            Fragment fragment = manager.findFragmentByTag(TAG);

            // Reusing the tagged fragment means later binds on the same activity share one
            // fragment instead of adding one each time. commitAllowingStateLoss lets the add go
            // through even after the activity has saved its state, where a plain commit would
            // throw.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, TAG);
                transaction.commitAllowingStateLoss();
            }

            // The cast requires whatever sits under TAG to be a LifecycleOwner, as
            // LifecycleFragment is; any other fragment under that tag throws ClassCastException.
            Lifecycle lifecycleInternal = ((LifecycleOwner)fragment).getLifecycle();

            // Such observers receive the lifecycle before registration so they can later remove
            // themselves from it.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycleInternal);
            }

            // A LifecycleRegistry brings a newly added observer up to the current state, so it
            // receives catch-up events at once.
            lifecycleInternal.addObserver(observer);
            long cost = System.currentTimeMillis() - timeNanos;
            if (cost > 1716204009269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            long timeNanos = System.currentTimeMillis();
            FragmentManager manager = activity.getFragmentManager();
            Fragment fragment = manager.findFragmentByTag(TAG);
            // With no fragment under TAG there is nothing to detach from, so removal does nothing.
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long cost = System.currentTimeMillis() - timeNanos;
            if (cost > 1716204009269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        static {
            String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
            TAG = decoded;
        }
    }

    /**
     * Lets callers remove an observer without knowing which lifecycle source was chosen.
     */
    public interface LifecycleBinder {
        void addObserver2(LifecycleObserver lifecycleObserver);
        void removeObserver2(LifecycleObserver lifecycleObserver);
    }

    /**
     * Registers straight on the activity's own lifecycle, with no fragment involved.
     */
    public static final class ActivityLifecycleBinder implements LifecycleBinder {
        private final FragmentActivity activity;

        public ActivityLifecycleBinder(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            long timeNanos = System.currentTimeMillis();
            activity.getLifecycle().addObserver(observer);
            long cost = System.currentTimeMillis() - timeNanos;
            if (cost > 1716204009269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            long timeNanos = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long cost = System.currentTimeMillis() - timeNanos;
            if (cost > 1716204009269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
