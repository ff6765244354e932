/*
 * Manages feed ads that a JavaScript page asks for through JSON payloads, keeping one AdComponent
 * per ad id. createAd builds the component on a new FrameLayout, or reuses the one already stored
 * for that id, then loads it. When the ad shows, the listener places its container in the shared
 * FeedAdContainerView, sizes it, and reports width and height back through the JsCallback, waiting
 * for a layout pass if the height is still zero. updateAdPosition moves only ads already marked
 * shown, and updateVisibility and onRefresh apply the last visibility flag stored for the id. Most
 * methods find the component in adHolders by id, so createAd has to run first for an id; destroy
 * clears views and components, and several callbacks then return early.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdViewManager {
    private static final String TAG = ENCDECUtils.decode(new byte[]{},
            new byte[]{});
    /**
     * Shared container that all ad views are added to; it is set to null by destroy.
     */
    private FeedAdContainerView adContainer;
    /**
     * Keyed by ad id; an entry is added only by createAd and removed only by destroy, which clears
     * them all.
     */
    private HashMap<String, AdComponent> adHolders = new HashMap<>(); //每条信息流对应一个广告
    /**
     * True only after onAdShowed for that id; createAd sets it back to false on every call, even
     * when it reuses a component.
     */
    private HashMap<String, Boolean> exposedMap = new HashMap<>();
    /**
     * Last visibility flag sent through updateAdPosition; an id with no entry is treated as
     * hidden.
     */
    private HashMap<String, Boolean> visibilityMap = new HashMap<>();
    private Activity activity;
    /**
     * Set by destroy; checked by updateAdPosition, updateVisibility, onAdShowed and onError so
     * they stop working after teardown.
     */
    private boolean destroyed;
    private final int[] location;

    public FeedAdViewManager(FeedAdContainerView container, Activity activity) {
        adContainer = container;
        this.activity = activity;
        // Window position of the container, read once here and added to every position from
        // JavaScript, since those are relative to the container.
        location = new int[]{0, 0};
        adContainer.getLocationInWindow(location);
    }

    /**
     * Stores the visibility flag even when the ad cannot be moved yet, so a later refresh or
     * updateVisibility can still use it.
     */
    public void updateAdPosition(final JSONObject payload) {
        if (payload == null) return;
        // Both offsets arrive in dp and are converted to pixels before the window offset is added.
        int left = DensityUtils3.dpToPx((float) payload.optDouble(ENCDECUtils.decode(new byte[]{},
                new byte[]{}))); //js约定的是dp值
        int top = DensityUtils3.dpToPx((float) payload.optDouble(ENCDECUtils.decode(new byte[]{},
                new byte[]{})));
        String id = payload.optString(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        boolean set = payload.optBoolean(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        boolean interaction = payload.optBoolean(ENCDECUtils.decode(new byte[]{}, new byte[]{}));
        visibilityMap.put(id, set);
        AdComponent component = adHolders.get(id);
        if (component != null) {
            Boolean exposed = exposedMap.get(id);
            // A null entry counts as not shown, so an ad is never moved before onAdShowed has run
            // for it.
            if (Boolean.TRUE.equals(exposed)) { // 移动的时候，是否已经展示
                //已经展示可以移动位置
                if (destroyed) return;
                AdRequestBuilder builder = component.getBuilder();
                if (builder != null) {
                    ViewGroup group = builder.getContainer();
                    if (group != null) {
                        // For example, with the container at window position (0, 200) and a top
                        // that converts to 50 px, the ad view is moved to y = 250.
                        int x = left + location[0];
                        int y = top + location[1];
                        adContainer.moveAdView(group, x, y, set, interaction);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the id is non-empty and a component is stored for it, which then gets
     * onExposed.
     */
    public boolean exposeAd(JSONObject payload) {
        if (payload == null) return false;
        String id = payload.optString(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(id)) return false;
        AdComponent component = adHolders.get(id);
        if (component != null) {
            component.onExposed();
            ENCDECUtils.decode(new byte[]{},
                    new byte[]{});
            return true;
        }

        return false;
    }

    /**
     * Works like exposeAd but calls onHidden; false means no ad is stored for that id.
     */
    public boolean hideAd(JSONObject payload) {
        if (payload == null) return false;
        String id = payload.optString(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(id)) return false;
        AdComponent component = adHolders.get(id);
        if (component != null) {
            component.onHidden();
            ENCDECUtils.decode(new byte[]{},
                    new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * Returns null if the payload or activity is null; otherwise the listener is replaced and load
     * is called on each call, whether or not the component is new.
     */
    public AdComponent createAd(JSONObject payload, final JsCallback callback) throws JSONException {
        if (payload == null || activity == null) return null;
        final String adId = payload.optString(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        final int adWidth = DensityUtils3.dpToPx((float) payload.optDouble(ENCDECUtils.decode(new byte[]{},
                new byte[]{}))); //js约定的是dp值
        // One JSONObject is shared by all listener events for this ad and is never cleared, so a
        // value put by an earlier event stays in every later callback string.
        final JSONObject extra = new JSONObject();
        extra.put(ENCDECUtils.decode(new byte[]{},
                new byte[]{}), adId);
        AdComponent component = adHolders.get(adId);
        exposedMap.put(adId, false);
        if (component == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // A width of zero or less leaves the frame's bounds untouched; its layout width later
            // becomes MATCH_PARENT.
            if (adWidth > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(adWidth);
            }
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.setActivity(activity);
            builder.setAdId(adId);
            builder.setContainer(frameLayout);
            // The new component is stored at once so later calls with the same id reuse it instead
            // of building a new one.
            component = ComponentManager.Companion.getInstance().getAdProvider().createFeedAd(builder);
            adHolders.put(adId, component);
            String message = ENCDECUtils.decode(new byte[]{}, new byte[]{}) + adId;
        }

        component.setListener(new AdListener2() {
            @Override
            public void onAdShowed() {
                if (destroyed) return;
                // Marks the ad as shown, which lets updateAdPosition move it from now on.
                exposedMap.put(adId, true);
                try {
                    extra.put(ENCDECUtils.decode(new byte[]{},
                            new byte[]{}), 1);
                } catch (JSONException e) {
                }
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.call(extra.toString());
                }
                // Looks the component up again by id; if destroy has cleared the map or nulled the
                // container, the view is not placed.
                AdComponent oldComponent = adHolders.get(adId);
                if (oldComponent != null) {
                    AdRequestBuilder oldBuilder = oldComponent.getBuilder();
                    if (adContainer == null) return;
                    if (oldBuilder != null) {
                        ViewGroup group = oldBuilder.getContainer();
                        if (group != null) {
                            // The container group is handed to the shared container first, then
                            // its children are cleared and its layout width set to adWidth or
                            // MATCH_PARENT, and only then is attachActivity called.
                            adContainer.addAdView(adWidth, group);
                            group.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
                            layoutParams.width = adWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adWidth;
                            group.setLayoutParams(layoutParams);
                            oldComponent.attachActivity(activity);
                            // Posting defers the size check until after the work already queued on
                            // the view's thread, giving the group a chance to be measured.
                            group.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Before the height is known, the value 9 and the width
                                        // converted back to dp are put under two keys.
                                        extra.put(ENCDECUtils.decode(new byte[]{},
                                                new byte[]{}), 9);
                                        extra.put(ENCDECUtils.decode(new byte[]{},
                                                new byte[]{}), DensityUtils3.pxToDp(adWidth));
                                        int height = group.getHeight();
                                        // A zero height means the group is not laid out yet, so
                                        // the report waits for a global layout pass.
                                        if (height <= 0) {
                                            // 监听高度改变
                                            ENCDECUtils.decode(new byte[]{},
                                                    new byte[]{});
                                            ENCDECUtils.decode(new byte[]{}, new byte[]{});
                                            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    // Reports the height from the first layout pass,
                                                    // even if it is still zero, then removes itself
                                                    // using the reference saved in the tag.
                                                    int containerHeight = group.getHeight();
                                                    try {
                                                        extra.put(ENCDECUtils.decode(new byte[]{},
                                                                new byte[]{}), 9);
                                                        extra.put(ENCDECUtils.decode(new byte[]{},
                                                                new byte[]{}), DensityUtils3.pxToDp(containerHeight));
                                                        ENCDECUtils.decode(new byte[]{},
                                                                new byte[]{});
                                                        String message = ENCDECUtils.decode(new byte[]{}, new byte[]{}) + adId +
                                                                ENCDECUtils.decode(new byte[]{}, new byte[]{}) + adWidth +
                                                                ENCDECUtils.decode(new byte[]{}, new byte[]{}) + containerHeight;
                                                        if (callback != null) {
                                                            callback.call(extra.toString());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    Object tag = group.getTag();
                                                    if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                        group.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                        group.setTag(null);
                                                    }
                                                }
                                            };
                                            // The tag holds at most one pending listener per
                                            // group, so an earlier one is removed before the new
                                            // one is saved and added.
                                            Object tag = group.getTag();
                                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                group.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                            }
                                            group.setTag(globalLayoutListener);
                                            group.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                                        } else {
                                            // Height is already known, so it is converted to dp
                                            // and reported at once with no listener.
                                            extra.put(ENCDECUtils.decode(new byte[]{},
                                                    new byte[]{}), DensityUtils3.pxToDp(height));
                                            ENCDECUtils.decode(new byte[]{},
                                                    new byte[]{});
                                            String message = ENCDECUtils.decode(new byte[]{}, new byte[]{}) + adId +
                                                    ENCDECUtils.decode(new byte[]{}, new byte[]{}) + adWidth +
                                                    ENCDECUtils.decode(new byte[]{}, new byte[]{}) + height;
                                            if (callback != null) {
                                                callback.call(extra.toString());
                                            }
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onRefresh() {
                try {
                    extra.put(ENCDECUtils.decode(new byte[]{},
                            new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(extra.toString());
                }
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                AdComponent component = adHolders.get(adId);
                if (component != null) {
                    ViewGroup group = component.getBuilder().getContainer();
                    Boolean aBoolean = visibilityMap.get(adId);
                    adContainer.setAdViewVisible(group, aBoolean != null ? aBoolean : false);
                }
            }

            @Override
            public void onError(String msg) {
                if (destroyed) return;
                try {
                    extra.put(ENCDECUtils.decode(new byte[]{},
                            new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(extra.toString());
                }
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                String message = ENCDECUtils.decode(new byte[]{},
                        new byte[]{}) + msg;
            }

            @Override
            public void onClick() {
                try {
                    extra.put(ENCDECUtils.decode(new byte[]{},
                            new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(extra.toString());
                }
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public void onClose() {
                try {
                    extra.put(ENCDECUtils.decode(new byte[]{},
                            new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(extra.toString());
                }
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
                ENCDECUtils.decode(new byte[]{},
                        new byte[]{});
            }
        });
        component.load();
        return component;
    }

    /**
     * Reapplies the stored visibility flag, defaulting to hidden, and then refreshes the
     * component; ids without a stored component are ignored.
     */
    public void updateVisibility(JSONObject payload) {
        if (destroyed || adHolders == null) return;
        String id = payload.optString(ENCDECUtils.decode(new byte[]{},
                new byte[]{}));
        AdComponent component = adHolders.get(id);
        if (component != null) {
            ViewGroup group = component.getBuilder().getContainer();
            Boolean aBoolean = visibilityMap.get(id);
            adContainer.setAdViewVisible(group, aBoolean != null ? aBoolean : false);
            component.refresh();
        }
    }

    /**
     * Sets destroyed before clearing anything, so callbacks that check it return early during and
     * after teardown.
     */
    public void destroy() {
        destroyed = true;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer = null;
        if (adHolders != null) {
            adHolders.clear();
        }
    }
}
