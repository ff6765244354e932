// Stands in for MyVideoView, the app's own dkplayer video view that dkplayer-java 3.3.7 does not ship: dkplayer's
// BaseVideoView plus the two members its callers use, a rendering-start listener and the original (unproxied) url's
// setter (the url is not kept).
package xyz.doikki.videoplayer.player;

import android.content.Context;

public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    private OnInfoListener onInfoListener;

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == AbstractPlayer.MEDIA_INFO_RENDERING_START && onInfoListener != null) {
            onInfoListener.onInfoRenderingStart();
        }
    }

    public void setOriginUrl(String url) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Told when the first video frame is rendered. */
    public interface OnInfoListener {
        void onInfoRenderingStart();
    }
}
