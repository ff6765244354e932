// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// an ad image (no URL: nothing is fetched).
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
