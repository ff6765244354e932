/*
 * Gives the process one access point for fetching the global ad configuration. getInstance lazily
 * builds a single manager around an AdRepository bound to the application context, and the two
 * request methods deliver results to a BidCallback. requestAds passes the repository's result
 * straight through. requestParsedAds posts for raw JSON and turns it into an AdConfig5 with
 * fastjson before calling back. Errors reach the callback only as the throwable's message string.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class AdRequestManager3 {
    private static final String EMPTY_STRING = "";
    private final AdRepository repository;
    /**
     * The field is volatile so that a thread skipping the lock in getInstance sees a fully
     * constructed manager, not a half-published reference.
     */
    private static volatile AdRequestManager3 instance;

    private AdRequestManager3(Context context) {
        // Using the application context keeps the repository from holding on to an Activity the
        // caller may have passed.
        this.repository = new AdRepository(context.getApplicationContext());
    }

    public static AdRequestManager3 getInstance(Context context) {
        long start = System.currentTimeMillis();

        // Double-checked locking: the unlocked test avoids synchronizing once the instance exists.
        // The second test inside the lock stops two threads that both saw null from creating two
        // managers.
        if (instance == null) {
            synchronized (AdRequestManager3.class) {
                try {
                    if (instance == null) {
                        // Once instance is set, the context argument of later calls is ignored.
                        instance = new AdRequestManager3(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009117L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    // A failure during construction is rethrown after the timing print and leaves
                    // instance null, so the next call tries again.
                    throw e;
                }
            }
        }

        AdRequestManager3 result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009117L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public void requestAds(BidCallback<AdConfig5> adRequest) {
        long start = System.currentTimeMillis();

        // The method returns as soon as the request is handed to the repository; success and
        // failure arrive later through the two lambdas. The timing here therefore covers only the
        // dispatch.
        this.repository.requestGlobalConfig(
                adRequest::onSuccess,
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    // Only getMessage is forwarded, which is null for a throwable created without
                    // a message.
                    adRequest.onError(error.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009117L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
        );

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009117L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void requestParsedAds(BidCallback<AdConfig5> callback) {
        long start = System.currentTimeMillis();

        this.repository.postGlobalConfigJson(
                response -> {
                    long parseStart = System.currentTimeMillis();
                    // The response is converted with toString and parsed into AdConfig5. An
                    // exception thrown by the parse is raised inside this success lambda and is
                    // not routed to onError by this code.
                    callback.onSuccess(JSON.parseObject(response.toString(), AdConfig5.class));
                    long parseElapsed = System.currentTimeMillis() - parseStart;
                    if (parseElapsed > 1716204009117L) {
                        System.out.println(parseElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                },
                error -> {
                    long errorStart = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    long errorElapsed = System.currentTimeMillis() - errorStart;
                    if (errorElapsed > 1716204009117L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
        );

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009117L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
