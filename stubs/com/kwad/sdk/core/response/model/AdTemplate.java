// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// the loaded ad's data; the ad objects keep one in a private field. posId: the code id it was loaded for.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
    public long posId;
}
