// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// the extra-reward kinds (an int annotation).
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
