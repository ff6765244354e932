package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Builds the native ad view of a screen's request in its container, with the request's view factory. */
public class AdViewBuilder {
    private final Context context;
    private final ViewGroup container;

    /** The request's view factory builds through its static methods: the builder keeps no reference to it. */
    public AdViewBuilder(Context context, ViewGroup container, AdViewFactory viewFactory) {
        this.context = context;
        this.container = container;
    }

    /** The factory's default style view in the container (the loader binds its ad to it). */
    public AdResult2 build() {
        return AdViewFactory.createStyleAdViewAlways(0, context, container, null);
    }
}
