/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk: the tube page of a scene. It lists the
 * tubes (its fragment; a tap reports the tube to the interact listener), answers tube requests by page or
 * by id, and opens a tube's player page; locked episodes ask the interact listener for a reward ad.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import java.util.List;

public interface KsTubePage {

    interface PageInteractListener {
        /** A tube of the list was tapped (the app opens its own play page). */
        void onTubeClick(KSTubeChannelData tube);

        /** Whether a locked episode needs a reward ad. */
        boolean isNeedAd(KsContentPage.ContentItem item);

        /** Shows the reward ad; the callback unlocks the next episodes. */
        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);

        interface RewardCallback {
            void onRewardArrived();
        }
    }

    Fragment getFragment();

    void requestTube(int page, int count, KSTubeLoadListener listener);

    void requestTube(List<Long> tubeIds, KSTubeLoadListener listener);

    KsContentPage loadTubeContentPage(KSTubeChannelData tube);

    void setPageInteractListener(PageInteractListener listener);
}
