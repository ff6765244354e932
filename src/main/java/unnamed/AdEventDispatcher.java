/*
 * Fans ad-related calls out to a pair of AdEventSink handlers kept by a lazily created shared
 * instance. The constructor registers FrequencyCapper and then AdFrequencyFilter, and each method
 * that reaches the handlers walks them in that order. Configuration is routed to each handler by
 * its runtime type, while messages and failures go to every handler. Status checks stop at the
 * first positive answer. Each method times itself with the wall clock and prints the elapsed
 * milliseconds, plus a decoded suffix, only when they exceed a large fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误事件分发器
 */
public class AdEventDispatcher {
    /**
     * Filled only by the constructor. Iteration order is insertion order, so FrequencyCapper sees
     * each call before AdFrequencyFilter.
     */
    private ArrayList<AdEventSink> handlers = new ArrayList<>();
    /**
     * Declared volatile so that a thread reading a non-null value outside the lock sees a fully
     * constructed dispatcher, which double-checked locking relies on.
     */
    private static volatile AdEventDispatcher instance;
    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * racing threads from each building one.
     */
    public static AdEventDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                try {
                    if (instance == null) {
                        instance = new AdEventDispatcher();
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    // Prints only when the elapsed milliseconds exceed the constant, so a
                    // construction taking 3 ms prints nothing.
                    if (endTime - startTime > 1716204009266L){
                        System.out.println(endTime - startTime + StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}
                        ));
                    }
                    // The failure is rethrown with instance still null, so a later call attempts
                    // construction again.
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made with new is separate from the shared one and
     * has its own two handlers.
     */
    public AdEventDispatcher() {
        handlers.add(new FrequencyCapper());
        handlers.add(new AdFrequencyFilter());
    }

    /**
     * Pushes settings rather than events: rate and tokens go to FrequencyCapper, and apiBase and
     * whitelist go to AdFrequencyFilter.
     */
    public void dispatchEvent(int rate, int tokens, int apiBase, List<String> whitelist) {
        long startTime = System.currentTimeMillis();
        for (AdEventSink handler : handlers) {
            // A handler of any other AdEventSink type matches neither branch and is left
            // unconfigured.
            if (handler instanceof FrequencyCapper) {
                ((FrequencyCapper) handler).configure(rate, tokens);
            } else if (handler instanceof AdFrequencyFilter) {
                ((AdFrequencyFilter) handler).configure(apiBase, whitelist);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    public void dispatchMessage(String scene, String msg, String extra) {
        long startTime = System.currentTimeMillis();
        for (AdEventSink handler : handlers) {
            // An exception thrown by one handler ends the loop, so later handlers miss the
            // message.
            handler.logError(scene, msg, extra);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    public void logMessage(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Does not touch the handlers. It logs through LogHelper with the tag prefixed by a
        // decoded string.
        LogHelper.info(StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        ) + tag, msg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    // Returns the first positive status reported by a handler, or 0 if none.
    public int tryHandle(String scene, String msg, String extra, boolean firstFlag, boolean secondFlag) {
        long startTime = System.currentTimeMillis();
        for (AdEventSink handler : handlers) {
            // Zero and negative results are passed over. For statuses -1 then 2 the method returns
            // 2; for 0 then 0 it returns 0. Handlers after the first positive result are not
            // queried.
            int result = handler.checkStatus(scene, msg, extra, firstFlag, secondFlag);
            if (result > 0) {
                // The same timing check is repeated on the early-return path because that path
                // skips the code after the loop.
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716204009266L){
                    System.out.println(endTime - startTime + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                    ));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return 0;
    }

    public void dispatchFailure(String scene, String msg, String extra, int code, String detail) {
        long startTime = System.currentTimeMillis();
        for (AdEventSink handler : handlers) {
            // code and detail are handed to each handler's logEvent unchanged.
            handler.logEvent(scene, msg, extra, code, detail);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009266L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
}
