/*
 * Static helpers around the video player library. Two methods turn numeric player and play-state
 * codes into a formatted label. Three methods read private fields by reflection: ControlWrapper to
 * MyVideoView to an inner object, and one field of the global VideoViewConfig. getPathFromUri
 * turns a content Uri into a path, and removeFromParent detaches a view from a FrameLayout parent.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class VideoPlayerUtils {

    private VideoPlayerUtils() {

    }

    /**
     * Only -1, 1, 2, 3, 4, 6 and 7 get their own label. Any other code, such as 0 or 5, keeps the
     * default label set just above.
     */
    public static String playerStateString(int playerState) {
        String state = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (playerState) {
            case -1:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 7:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // The chosen label is inserted into a format template, so every result has the same
        // surrounding text.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
    }

    /**
     * getDeclaredField looks only at the wrapper's own runtime class, not its superclasses. A
     * missing field, a value that is not a MyVideoView, or any exception, leaves the result null.
     */
    public static Object getVideoViewFromWrapper(ControlWrapper wrapper) {
        Object videoView = null;
        try {
            Field videoViewField = wrapper.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            videoViewField.setAccessible(true);
            Object expectView = videoViewField.get(wrapper);
            if (expectView instanceof MyVideoView) {
                videoView = getVideoViewField((MyVideoView) expectView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoView;
    }

    /**
     * Only 11 and 12 are told apart. Every other code gets the default label.
     */
    public static String playStateString(int playState) {
        String state = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (playState) {
            case 11:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 12:
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
    }

    /**
     * A null uri gives null. A uri whose scheme matches the constant is returned as its string
     * form without any query. Otherwise the first row of a ContentResolver query supplies the
     * path. It is null when the cursor is null or has no rows.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String data = null;
        if (uri == null) {
            return null;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getScheme())) {
            return uri.toString();
        }
        String[] proj = {};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // The cursor is closed on every path that reaches this block, including when it had no
            // rows.
            cursor.close();
        }
        return data;
    }

    /**
     * Like getVideoViewFromWrapper, this reads one private field of the runtime class. Failures
     * are printed and null is returned.
     */
    public static Object getVideoViewField(MyVideoView videoView) {
        Object value = null;
        try {
            Field declaredField = videoView.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            value = declaredField.get(videoView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Object getConfigField() {
        // Reads from the config held by VideoViewManager, so the result reflects the player's
        // current global configuration.
        VideoViewConfig config = VideoViewManager.getConfig();
        Object value = null;
        try {
            Field declaredField = config.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            value = declaredField.get(config);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Only a FrameLayout parent is handled. A view under any other parent, or with none, is left
     * as it is.
     */
    public static void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent p = v.getParent();
        if (p instanceof FrameLayout) {
            ((FrameLayout)p).removeView(v);
        }
    }

}
