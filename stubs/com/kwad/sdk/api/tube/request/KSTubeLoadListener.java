/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk: answer of a tube request.
 */
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
