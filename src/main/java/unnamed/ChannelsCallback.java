package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The news channels the content provider loaded for {@link TabBaiduNewsFragment}: they become its tabs. */
public final class ChannelsCallback implements Function1<List<String>, Unit> {
    private final TabBaiduNewsFragment fragment;

    public ChannelsCallback(TabBaiduNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<String> titles) {
        return fragment.onChannelsLoaded(titles);
    }
}
