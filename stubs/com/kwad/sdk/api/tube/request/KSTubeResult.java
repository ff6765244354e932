/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk: one answer of a tube request.
 */
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import java.util.List;

public class KSTubeResult {
    public final List<KSTubeChannelData> tubeList;
    public final boolean hasMore;

    public KSTubeResult(List<KSTubeChannelData> tubeList, boolean hasMore) {
        this.tubeList = tubeList;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "KSTubeResult{" + tubeList.size() + " tubes, hasMore=" + hasMore + "}";
    }
}
