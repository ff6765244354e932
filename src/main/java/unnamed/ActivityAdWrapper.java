package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the reward ads that are being shown: before a reward loader shows its ad it puts its request key with the
 * class names of its network's ad pages; the key is taken back once (when the video starts, errs or closes), and
 * whether one of those ad pages is the activity in front tells if the user is on the ad. It also remembers which
 * names were seen once in this run.
 */
public final class ActivityAdWrapper {
    private static final ActivityAdWrapper INSTANCE = new ActivityAdWrapper();

    private final Map<String, List<String>> rules = new ConcurrentHashMap<>();
    private final Set<String> adPages = ConcurrentHashMap.newKeySet();
    private final Set<List<String>> seen = ConcurrentHashMap.newKeySet();

    public static ActivityAdWrapper getInstance() {
        return INSTANCE;
    }

    /** Registers a request key with the class names of the ad pages its network opens. */
    public void putRules(String key, List<String> pageClassNames) {
        List<String> pages = pageClassNames != null ? new ArrayList<>(pageClassNames) : new ArrayList<>();
        if (key != null) {
            rules.put(key, pages);
        }
        adPages.addAll(pages);
    }

    /** Takes a request key back: true only the first time after it was put. */
    public boolean releaseKey(String key) {
        return key != null && rules.remove(key) != null;
    }

    /** True the first time this group and name are seen in this run. */
    public boolean addUnique(String group, String name) {
        return seen.add(Arrays.asList(group, name));
    }

    /** Whether the activity in front is one of the registered ad pages. */
    public boolean isTapped() {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && adPages.contains(top.getClass().getName());
    }
}
