/*
 * Drives its own LifecycleRegistry from the fragment's platform callbacks, so observers added to
 * getLifecycle follow the host activity. Create, start and resume are sent after super; pause,
 * stop and destroy are sent before it, so observers hear each teardown step before the fragment
 * runs its own.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import android.app.Fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Headless fragment that gives a plain Activity a Lifecycle that ad observers can follow. */
public class LifecycleFragment extends Fragment implements LifecycleOwner {
    /**
     * The registry names this fragment as its owner and stays in its initial state, sending
     * observers nothing, until onCreate runs.
     */
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
