package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The news channels the content provider loaded for {@link TabBaiduNewsFragment4}: they become its tabs. */
public final class Channels4Callback implements Function1<List<String>, Unit> {
    private final TabBaiduNewsFragment4 fragment;

    public Channels4Callback(TabBaiduNewsFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<String> titles) {
        return fragment.onChannelsLoaded(titles);
    }
}
