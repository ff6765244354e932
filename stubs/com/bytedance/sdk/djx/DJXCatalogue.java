/*
 * Part of the stand-in for the drama content SDK (com.bytedance.sdk.djx): the dramas it serves, read once
 * from catalogue.json next to this class on the class path. The Kuaishou tube stand-in serves the same dramas.
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DJXCatalogue {

    /** One drama of the catalogue with the facts the SDK keeps to itself. */
    public static final class Entry {
        public final DJXDrama drama;
        public final int free;
        public final int hot;
        public final long episodeMillis;

        Entry(DJXDrama drama, int free, int hot, long episodeMillis) {
            this.drama = drama;
            this.free = free;
            this.hot = hot;
            this.episodeMillis = episodeMillis;
        }
    }

    private static List<Entry> entries;

    private DJXCatalogue() {
    }

    public static synchronized List<Entry> get() {
        if (entries == null) {
            entries = Collections.unmodifiableList(load());
        }
        return entries;
    }

    public static Entry find(long id) {
        for (Entry entry : get()) {
            if (entry.drama.id == id) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Unlike the real SDK, which gets its dramas over the network, this stub reads them from a
     * class-path file. A missing or malformed file throws IllegalStateException from the first
     * get() call instead of coming back as an error callback.
     */
    private static List<Entry> load() {
        try (InputStream in = DJXCatalogue.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray dramas = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONArray("dramas");
            List<Entry> list = new ArrayList<>();
            for (int i = 0; i < dramas.length(); i++) {
                JSONObject item = dramas.getJSONObject(i);
                DJXDrama drama = new DJXDrama();
                drama.id = item.getLong("id");
                drama.title = item.getString("title");
                drama.desc = item.optString("desc");
                drama.type = item.optString("type");
                drama.scriptName = item.optString("scriptName");
                drama.scriptAuthor = item.optString("scriptAuthor");
                drama.coverImage = item.optString("cover");
                drama.total = item.getInt("total");
                drama.status = item.optInt("status");
                list.add(new Entry(drama, item.optInt("free"), item.optInt("hot"),
                        item.optLong("episodeSeconds", 60) * 1000L));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("catalogue.json can't be read: " + e.getMessage(), e);
        }
    }
}
