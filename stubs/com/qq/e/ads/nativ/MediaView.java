// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the video area of a self-rendered ad (plain).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
