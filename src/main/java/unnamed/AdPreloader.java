/*
 * Decides, one request at a time on a background thread, whether a caller should send its own ad
 * request or wait for one already under way for the same ad unit. The callback gets false when the
 * caller may send and true when it should wait. Two shared structures hold the state. loadingSlots
 * lists units with a load running on a container that was not yet loaded. slotQueues maps each
 * unit to a leading request and the requests queued behind it. When the leader's load succeeds or
 * fails, its listener releases the queued containers and drops that unit's queue, so a later
 * request can lead again.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader {

    // unitId -> (loading request -> requests waiting on it)
    private final ConcurrentHashMap<String, ConcurrentHashMap<SlotKey, CopyOnWriteArrayList<SlotKey>>> slotQueues = new ConcurrentHashMap<>();

    /**
     * Key whose equality and hash come from the wrapped container. Two keys holding the same
     * container are equal, and the slot must be set before a key goes into any map. Only this
     * class can create one.
     */
    public static class SlotKey {
        private AdContainer slot;

        private SlotKey() {
        }

        /**
         * Returns the container it stores, so a call can be chained.
         */
        public static AdContainer setSlot(SlotKey slotKey, AdContainer slot) {
            slotKey.slot = slot;
            return slot;
        }

        public static AdContainer getSlot(SlotKey slotKey) {
            return slotKey.slot;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SlotKey)) return false;
            SlotKey slotKey = (SlotKey) o;
            return slot.equals(slotKey.slot);
        }

        @Override
        public int hashCode() {
            return slot.hashCode();
        }
    }

    public static class AdLoadListener extends NoOpAdListener {
        public final AdContainer slot;

        public AdLoadListener(AdContainer slot) {
            this.slot = slot;
        }
    }

    /**
     * One unit id can be added twice by separate requests; remove drops one occurrence per
     * listener call, so the id stays listed until each listener has fired.
     */
    private final CopyOnWriteArrayList<String> loadingSlots = new CopyOnWriteArrayList<>();

    /**
     * A single thread runs requestLoad calls in submission order, so their check-then-put steps on
     * the maps never overlap one another. Listener callbacks run on whatever thread the container
     * uses.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The holder's class initialization creates INSTANCE on first use, once.
     */
    public static class ManagerHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();

        private ManagerHolder() {
        }

        public static AdPreloader getInstance() {
            return INSTANCE;
        }

    }

    public static AdPreloader getInstance() {
        return ManagerHolder.getInstance();
    }

    /**
     * Static bridges that let the anonymous listeners reach this instance's private state.
     */
    public static ConcurrentHashMap getSlotQueues(AdPreloader adPreloader) {
        return adPreloader.slotQueues;
    }

    public static CopyOnWriteArrayList getLoadingSlots(AdPreloader adPreloader) {
        return adPreloader.loadingSlots;
    }

    public static List getPending(AdPreloader adPreloader, AdContainer adContainer) {
        return adPreloader.findPending(adContainer);
    }

    // returns the requests waiting on the same ad unit
    private List<SlotKey> findPending(AdContainer slot) {
        // A null unit id, an absent queue or an empty queue all give null. Otherwise this returns
        // the wait list of the first leader found in the map's iteration order, which is not
        // insertion order.
        String unitId = slot.getAdUnitId();
        if (unitId != null) {
            if (slotQueues.containsKey(unitId)) {
                ConcurrentHashMap<SlotKey, CopyOnWriteArrayList<SlotKey>> queue = slotQueues.get(unitId);
                if (queue == null || queue.isEmpty()) {
                    return null;
                } else {
                    for (SlotKey requestId : queue.keySet()) {
                        CopyOnWriteArrayList<SlotKey> idList = queue.get(requestId);
                        if (idList != null) {
                            // return the first id list found
                            return idList;
                        }
                    }
                }
            }
        }
        return null;
    }

    private void requestLoad(final AdContainer slot, final ResultCallback<Boolean> callback) {
        final String unitId = slot.getAdUnitId();
        // A null or empty unit id answers false at once and records nothing.
        if (TextUtils.isEmpty(unitId)) {
            callback.onResult(false);
            return;
        }
        // A new key per call, but keys compare by container, so repeating the call with one
        // container yields an equal key.
        final SlotKey requestId = new SlotKey();
        SlotKey.setSlot(requestId, slot);
        if (slot.isLoaded()) {
            // A load already running for this unit means waiting. Nothing is queued here.
            if (loadingSlots.contains(unitId)) {
                // 如果广告位正在请求广告，请等待，不要再发送请求。
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = slot.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                // 事件缓存等待
                callback.onResult(true);
            } else {
                ConcurrentHashMap<SlotKey, CopyOnWriteArrayList<SlotKey>> queue;
                // Gets the unit's queue, or creates and registers a new one, so that the leader
                // stored below is visible to later calls.
                if (slotQueues.containsKey(unitId)) {
                    queue = slotQueues.get(unitId);
                    if (queue == null) {
                        queue = new ConcurrentHashMap<>();
                    }
                } else {
                    queue = new ConcurrentHashMap<>();
                    slotQueues.put(unitId, queue);
                }
                // A non-empty queue already has a leader. The caller waits, but is not added to
                // the leader's list in this branch.
                if (!queue.isEmpty()) {
                    // 缓存等待
                    callback.onResult(true);
                    return;
                }
                // 可以发送广告请求
                queue.put(requestId, new CopyOnWriteArrayList<>());
                SlotKey.getSlot(requestId).addListener(new AdLoadListener(slot) {

                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = slot.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // With no pending list, the method returns before the removal below, so
                        // the unit's queue stays in place. Otherwise each queued container is
                        // released first, then the whole unit entry is dropped.
                        List pending = AdPreloader.getPending(AdPreloader.this, slot);
                        if (pending == null) {
                            return;
                        }
                        for (SlotKey party : (List<SlotKey>) pending) {
                            // 销毁广告未处理过的广告
                            SlotKey.getSlot(party).release();
                        }
                        AdPreloader.getSlotQueues(AdPreloader.this).remove(slot.getAdUnitId());
                    }

                    @Override
                    public void onAdFailed(String errorReason) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = slot.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        List pending = AdPreloader.getPending(AdPreloader.this, slot);
                        if (pending == null) {
                            return;
                        }
                        for (SlotKey party : (List<SlotKey>) pending) {
                            // 销毁广告未处理过的广告
                            SlotKey.getSlot(party).release();
                        }
                        AdPreloader.getSlotQueues(AdPreloader.this).remove(slot.getAdUnitId());
                    }
                });
                // The leader's own caller is told to send the request.
                callback.onResult(false);
            }
        } else {
            // When a leader exists, this request joins that leader's wait list, which is created
            // if absent. It is released when the leader's load ends.
            if (slotQueues.containsKey(unitId)) {
                ConcurrentHashMap<SlotKey, CopyOnWriteArrayList<SlotKey>> queue = slotQueues.get(unitId);
                if (queue != null && !queue.isEmpty()) {
                    Iterator<SlotKey> iterator = queue.keySet().iterator();
                    if (iterator.hasNext()) {
                        SlotKey party = iterator.next();
                        CopyOnWriteArrayList<SlotKey> vector = queue.get(party);
                        if (vector == null) {
                            vector = new CopyOnWriteArrayList<>();
                            queue.put(party, vector);
                        }
                        vector.add(requestId);
                        callback.onResult(true);
                        return;
                    }
                }
            }
            // No leader exists, so the unit is marked as loading until this container reports
            // loaded or failed. The listener is attached before the id is added.
            SlotKey.getSlot(requestId).addListener(new AdLoadListener(slot) {

                @Override
                public void onAdLoaded() {
                    loadingSlots.remove(unitId);
                }

                @Override
                public void onAdFailed(String errorReason) {
                    loadingSlots.remove(unitId);
                }
            });
            loadingSlots.add(unitId);
            callback.onResult(false);
        }
    }

    /**
     * Returns at once. The callback runs later on the executor thread.
     */
    public void load(final AdContainer slot, final ResultCallback<Boolean> callback) {
        executor.execute(() -> requestLoad(slot, callback));
    }
}
