/*
 * Keeps one lazily created DebugModelCache per process, which owns an in-memory list of DebugModel
 * objects. Callers get the instance through getInstance, read the list through getModels and empty
 * it with clear. add and clear return the cache itself so calls can be chained.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelCache {

    /**
     * volatile lets a thread that sees a non-null instance also see a fully constructed object,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile DebugModelCache instance;

    /**
     * Plain ArrayList with no locking; getModels hands out this very list, so callers and the
     * cache share every change.
     */
    private List<DebugModel> models = new ArrayList<>();


    public static DebugModelCache getInstance(Context c) {
        final long startTime = System.currentTimeMillis();
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both saw null from building two caches. Only the first caller's Context
        // reaches the constructor; later values of c are ignored.
        if (instance == null) {
            synchronized (DebugModelCache.class) {
                if (instance == null) {
                    instance = new DebugModelCache(c);
                }
            }
        }
        // Reads the volatile field once into a local for the return.
        DebugModelCache cache = instance;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cache;
    }

    private DebugModelCache(Context c) {
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change the cache.
     */
    public List<DebugModel> getModels() {
        final long startTime = System.currentTimeMillis();

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return models;
    }

    public DebugModelCache add(DebugModel model) {
        final long startTime = System.currentTimeMillis();

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }


    public DebugModel getModel(long requestId) {
        final long startTime = System.currentTimeMillis();

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public DebugModelCache clear() {
        final long startTime = System.currentTimeMillis();
        // Empties the shared list in place, so a list reference obtained earlier from getModels is
        // emptied too.
        models.clear();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    public void store(DebugModel model) {
        final long startTime = System.currentTimeMillis();

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void refresh() {
        final long startTime = System.currentTimeMillis();

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
