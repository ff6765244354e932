/*
 * Part of the stand-in for the drama content SDK (com.bytedance.sdk.djx): the content service over the
 * catalogue. Answers arrive on the main thread, like the network answers of the SDK it stands in for.
 * Pages are 1-based; a page past the end is an empty list.
 */
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DJXContentService implements IDJXService {

    static final int ERROR_NOT_STARTED = -1;
    static final int ERROR_BAD_PAGE = -2;
    static final int ERROR_EMPTY_QUERY = -3;
    static final int ERROR_BAD_SIGN = -4;

    private static final String NONCE = "nonce";
    private static final String TIMESTAMP = "timestamp";
    private static final String SIGN = "sign";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public String getSignString(String token, String nonce, long timestamp, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params == null ? Collections.<String, String>emptyMap() : params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(NONCE).append('=').append(nonce).append('&').append(TIMESTAMP).append('=').append(timestamp);
        return text + "&" + SIGN + "=" + hmacSha256(token == null ? "" : token, text.toString());
    }

    /**
     * The stub never recomputes or checks the HMAC against a token. It accepts any sign of 64
     * lowercase hex digits with a nonce and a numeric timestamp, and returns an empty DJXUser. The
     * real SDK logs in against its server.
     */
    @Override
    public void login(String signString, IDJXCallback<DJXUser> callback) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : signString == null ? new String[0] : signString.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            fields.put(key, value);
        }
        String sign = fields.get(SIGN);
        if (!isStarted(callback) ) {
            return;
        }
        if (sign == null || !sign.matches("[0-9a-f]{64}") || !fields.containsKey(NONCE) || !fields.containsKey(TIMESTAMP)) {
            deliverError(callback, ERROR_BAD_SIGN, "sign string is not valid");
            return;
        }
        DJXUser user = new DJXUser();
        try {
            Long.parseLong(fields.get(TIMESTAMP));
        } catch (NumberFormatException e) {
            deliverError(callback, ERROR_BAD_SIGN, "timestamp is not a number");
            return;
        }
        main.post(() -> callback.onSuccess(user, new DJXOthers()));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean orderAsc, IDJXDramaCallback callback) {
        List<DJXCatalogue.Entry> all = new ArrayList<>(DJXCatalogue.get());
        if (!orderAsc) {
            Collections.reverse(all);
        }
        deliverPage(all, page, count, callback);
    }

    /**
     * Recommendation here is a fixed sort over the catalogue: highest hot value first, ties by
     * ascending id. The real SDK gets this order from its server.
     */
    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        List<DJXCatalogue.Entry> all = new ArrayList<>(DJXCatalogue.get());
        Collections.sort(all, (a, b) -> a.hot != b.hot ? Integer.compare(b.hot, a.hot) : Long.compare(a.drama.id, b.drama.id));
        deliverPage(all, page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback) {
        if (!isStarted(callback)) {
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        for (Long id : dramaIds == null ? Collections.<Long>emptyList() : dramaIds) {
            DJXCatalogue.Entry entry = id == null ? null : DJXCatalogue.find(id);
            if (entry != null) {
                found.add(entry.drama.atIndex(1));
            }
        }
        deliver(callback, found);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            if (isStarted(callback)) {
                deliverError(callback, ERROR_EMPTY_QUERY, "query is empty");
            }
            return;
        }
        List<DJXCatalogue.Entry> matches = new ArrayList<>();
        for (DJXCatalogue.Entry entry : DJXCatalogue.get()) {
            if (matches(entry.drama, q, isFuzzy)) {
                matches.add(entry);
            }
        }
        deliverPage(matches, page, count, callback);
    }

    /** Exact: the title is the query (case aside). Fuzzy: every word of the query stands in title, text or script. */
    static boolean matches(DJXDrama drama, String query, boolean fuzzy) {
        String title = drama.title == null ? "" : drama.title.toLowerCase(Locale.ROOT);
        if (!fuzzy) {
            return title.equals(query);
        }
        String text = (title + " " + drama.desc + " " + drama.scriptName).toLowerCase(Locale.ROOT);
        for (String word : query.split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private void deliverPage(List<DJXCatalogue.Entry> all, int page, int count, IDJXDramaCallback callback) {
        if (!isStarted(callback)) {
            return;
        }
        if (page < 1 || count < 1) {
            deliverError(callback, ERROR_BAD_PAGE, "page and count start at 1");
            return;
        }
        long from = (long) (page - 1) * count;
        List<DJXDrama> slice = new ArrayList<>();
        for (long i = from; i < all.size() && i < from + count; i++) {
            slice.add(all.get((int) i).drama.atIndex(1));
        }
        deliver(callback, slice);
    }

    private void deliver(IDJXDramaCallback callback, List<DJXDrama> list) {
        Map<String, Object> info = new HashMap<>();
        info.put("count", list.size());
        main.post(() -> callback.onSuccess(list, info));
    }

    private boolean isStarted(Object callback) {
        if (DJXSdk.isStartSuccess()) {
            return true;
        }
        deliverError(callback, ERROR_NOT_STARTED, "sdk not started");
        return false;
    }

    private void deliverError(Object callback, int code, String msg) {
        main.post(() -> {
            if (callback instanceof IDJXDramaCallback) {
                ((IDJXDramaCallback) callback).onError(code, msg);
            } else if (callback instanceof IDJXCallback) {
                ((IDJXCallback<?>) callback).onError(code, msg);
            }
        });
    }

    private static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.isEmpty() ? new byte[1] : key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
