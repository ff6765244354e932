/*
 * Adapts one Baidu content-feed record (IBasicCPUData) to the app's ContentItem interface, so feed
 * code can read titles, images, app-download details and counts without touching the SDK type.
 * Most getters forward straight to the wrapped record. getInfoType maps the record's type string
 * to an InfoType, and getBrandName uses that result to pick a fallback. The ContentConfig stored
 * by setConfig goes into the events sent by onClick and onImpression, so setConfig must run before
 * those callbacks or the events carry null. Each method also times its own body and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * Holds exactly one record for its whole life; the record reference cannot be swapped, only the
 * config can change.
 */
public final class BaiduContentItem implements ContentItem {

    /**
     * Set once in the constructor; every delegating getter reads it on each call, so values
     * reflect the record's current state rather than a snapshot.
     */
    private final IBasicCPUData cpuData;

    /**
     * Stays null until setConfig is called; it is passed unchanged to the event builder and to
     * ActivityLifecycleTimer.
     */
    private ContentConfig config;

    /**
     * The NonNull annotation is only a hint; no check runs here, so a null record fails later, on
     * the first getter that reads it.
     */
    public BaiduContentItem(@NonNull IBasicCPUData cpuData) {

        this.cpuData = cpuData;
    }

    @Override
    public List<String> getImageUrls() {

        // The same pattern is used by every method: take the time before and after the work, and
        // print the difference only above the constant; the return value never depends on it.
        long t2 = System.currentTimeMillis();

        List<String> list = cpuData.getImageUrls();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return list;
    }

    @Override
    public String getAppPackageName() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAppPackageName();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getAppPermissionUrl() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAppPermissionUrl();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getAppPrivacyUrl() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAppPrivacyUrl();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getAppPublisher() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAppPublisher();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getAppVersion() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAppVersion();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getAuthor() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getAuthor();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public int getCommentCount() {

        long t2 = System.currentTimeMillis();

        // The SDK method is the plural getCommentCounts; the value is returned as is.
        int i = cpuData.getCommentCounts();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    @Override
    public String getLabel() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getLabel();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getTitle() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getTitle();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public ContentType getType() {

        long t2 = System.currentTimeMillis();

        // Always INFO_BAIDU whatever the record holds; the per-record kind comes from getInfoType
        // instead.
        ContentType repostitory = ContentType.INFO_BAIDU;

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return repostitory;
    }

    @Override
    public String getUpdateTime() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getUpdateTime();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public int getVideoDuration() {

        long t2 = System.currentTimeMillis();

        // Returned in whatever unit the SDK reports, with no conversion.
        int i = cpuData.getDuration();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * The only accessor not declared by ContentItem; it returns the same wrapped instance, not a
     * copy, so changes made through it affect this item.
     */
    public IBasicCPUData getCpuData() {

        long t2 = System.currentTimeMillis();

        IBasicCPUData basicCPUData = cpuData;

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return basicCPUData;
    }

    @Override
    public boolean isNeedDownloadApp() {

        long t2 = System.currentTimeMillis();

        boolean b = cpuData.isNeedDownloadApp();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return b;
    }

    @Override
    public String getBrandName() {

        long t2 = System.currentTimeMillis();

        String brandName = cpuData.getBrandName();

        // The fallback applies only when the brand is null or empty and the record maps to
        // InfoType.Ad; getInfoType re-reads the record's type here.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {

            // The replacement brand text used for ad records that lack one.
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        }

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Non-ad records with an empty brand get the SDK value back unchanged, which may be null
        // or empty.
        return brandName;
    }

    @Override
    public int getPlayCounts() {

        long t2 = System.currentTimeMillis();

        int i = cpuData.getPlayCounts();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    @Override
    public long getScore() {

        long t2 = System.currentTimeMillis();

        // Scales the score by one million and rounds to a long, keeping six decimal places as an
        // integer: 4.5 gives 4500000, 0.0000004 rounds to 0, and a NaN score gives 0.
        long round = Math.round(cpuData.getScore() * 1E06);

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return round;
    }

    public void setConfig(ContentConfig config) {

        long t2 = System.currentTimeMillis();

        // Replaces any earlier config; later clicks and impressions use whichever config was set
        // last.
        this.config = config;

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getSmallImageUrls() {

        long t2 = System.currentTimeMillis();

        List<String> list = cpuData.getSmallImageUrls();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return list;
    }

    @Override
    public String getThumbUrl() {

        long t2 = System.currentTimeMillis();

        String s = cpuData.getThumbUrl();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getImageUrl() {

        long t2 = System.currentTimeMillis();

        // The record's image is appended after a fixed prefix; string concatenation turns a null
        // image into the text null after that prefix.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getHotWord() {

        long t2 = System.currentTimeMillis();

        String hotWord = cpuData.getHotWord();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hotWord;
    }

    @Override
    public InfoType getInfoType() {

        long t2 = System.currentTimeMillis();

        // The type string is compared case-insensitively against four constants in turn, and the
        // first match wins.
        String type = cpuData.getType();

        // First match maps to InfoType.Ad, the value getBrandName checks for its fallback.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType repostitory = InfoType.Ad;

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return repostitory;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType repostitory = InfoType.INFO;

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return repostitory;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType repostitory = InfoType.IMAGE;

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return repostitory;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType repostitory = InfoType.VIDEO;

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return repostitory;
        } else {
            // Reached for a null type, since equalsIgnoreCase(null) is false, and for any string
            // matching none of the four constants.
            InfoType repostitory = InfoType.UNKNOWN;

            long t1 = System.currentTimeMillis();

            if (t1 - t2 > 1716204015345L) {

                System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return repostitory;
        }
    }

    /**
     * The Sensors Analytics annotation marks this click handler, and the body calls the SDK's
     * click tracker itself.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        long t2 = System.currentTimeMillis();

        // Order on click: the app event goes out with the current config, then the same config is
        // handed to ActivityLifecycleTimer, then the click is reported to Sensors Analytics.
        EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).withContentConfig(config).send();
        // Stores the config on ActivityLifecycleTimer through a static call, so whichever item was
        // clicked last decides the config it holds.
        ActivityLifecycleTimer.setConfig(config);

    // Reports the click on the given view to Sensors Analytics.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);


    long t1 = System.currentTimeMillis();

        if(t1-t2 >1716204015345L){

        System.out.println(""+(t1-t2)+StringDecoder.decode(new byte[]{},new byte[]{}));

    }

}

    @Override
    public void onImpression(View view) {

        long t2 = System.currentTimeMillis();

        // Sends an event carrying the current config, but unlike onClick it does not update
        // ActivityLifecycleTimer and makes no Sensors Analytics call.
        EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).withContentConfig(config).send();

        long t1 = System.currentTimeMillis();

        if (t1 - t2 > 1716204015345L) {

            System.out.println("" + (t1 - t2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
