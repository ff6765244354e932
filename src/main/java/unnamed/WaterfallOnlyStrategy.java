/*
 * Drives an AdLoadController4 through waterfall-only loading by reading and writing its fields
 * directly. getRunnable hands out a task that runs startLoading; isAllowed, onNoFill,
 * onLoadFinished and onReset then finish, retry or restart loading. Every follow-up picks
 * node.scheduleLoad when node.autoLoad is set and node.dispatchLoad2 otherwise. All state lives in
 * the controller; this class keeps only its reference.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class WaterfallOnlyStrategy implements AdLoadCallback {
    private final AdLoadController4 node;

    public WaterfallOnlyStrategy(AdLoadController4 node) {
        this.node = node;
    }

    /**
     * Reached only through the task from getRunnable. refreshNeeded ends up true when a best
     * loader exists in auto mode, or a next loader exists otherwise.
     */
    private void startLoading() {
        long timeNanos = System.currentTimeMillis();
        node.preloadEnabled = true;
        LogHelper.infoMaybeFile(node.logTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + node.lastUpdateTime, node.sortEnabled);
        if (node.autoLoad) {
            AdLoader loader = node.getBestLoader();
            node.refreshNeeded = loader != null;
            node.scheduleLoad();
        } else {
            node.refreshNeeded = node.hasNextLoader();
            node.dispatchLoad2();
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAllowed() {
        long timeNanos = System.currentTimeMillis();
        // A pending next loader is finished; with none, fallback and bidding are switched on
        // instead.
        if (node.nextLoader != null) {
            node.nextLoader.onFinish();
        } else {
            node.allowFallback = true;
            node.bidding = true;
        }
        // An empty chain restarts the cycle through onReset and returns false, telling the caller
        // not to go on; otherwise it returns true.
        if (node.isChainEmpty()) {
            onReset();
            long cost = System.currentTimeMillis() - timeNanos;
            if (cost > 1716204009309L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onNoFill() {
        long timeNanos = System.currentTimeMillis();
        // loadFailed lets only the first no-fill, and only while the chain is not ready, schedule
        // a retry; later no-fills are ignored until loadFailed is cleared elsewhere.
        if (!node.loadFailed && !node.isChainReady2()) {
            node.loadFailed = true;
            LogHelper.debugChunked(node.logTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            node.scheduleLoad();
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getRunnable() {
        long timeNanos = System.currentTimeMillis();
        Runnable task = () -> startLoading();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    @Override
    public void onLoadFinished() {
        long timeNanos = System.currentTimeMillis();
        // Marking the controller finished before onReset means the next round is scheduled after
        // completion has been recorded.
        node.setFinished(true);
        onReset();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long timeNanos = System.currentTimeMillis();
        // refreshNeeded is cleared before rescheduling, so the next round starts without a pending
        // refresh.
        node.refreshNeeded = false;
        if (node.autoLoad) {
            node.scheduleLoad();
        } else {
            node.dispatchLoad2();
        }
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void execute() {
        long timeNanos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - timeNanos;
        if (cost > 1716204009309L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
