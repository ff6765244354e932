// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// the play settings a native ad's video view takes.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
