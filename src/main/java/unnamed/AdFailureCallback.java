package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Answer of a position config request: the config, or an error code and message. */
public interface AdFailureCallback {
    void onSuccess(PositionConfigBean bean);

    void onError(int code, String message);
}
