/*
 * Decorates a ContentItem. Each interface method calls the same-named method on the held delegate
 * and returns its result untouched. Around that call it reads System.currentTimeMillis twice and
 * prints the difference plus a decoded suffix to standard output when the difference exceeds a
 * fixed constant. The delegate, set once in the constructor, is the only state, so nothing is
 * cached and every call reaches the delegate. onClick is the one method that does more than
 * forward: it also reports the click to SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * Forwards every call to the wrapped item and prints the elapsed time when it exceeds a threshold.
 */
public class TimedContentWrapper implements ContentMeta, ContentItem {

    /**
     * Every call goes through this reference. The constructor does not reject null, so with a null
     * delegate the first forwarded call throws NullPointerException.
     */
    private final ContentItem delegate;

    /**
     * Stores the reference as given, so the wrapper and its caller share one delegate and any
     * later change to the delegate's state shows through every getter.
     */
    public TimedContentWrapper(ContentItem delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getSmallImageUrls() {
        // Every method repeats this pattern: start time, delegate call, end time, then a print
        // only when endTime - startTime is above the constant. The result is stored first so only
        // the delegate call is timed and the value can be returned afterwards.
        long startTime = System.currentTimeMillis();
        // The wrapper does not copy the list; callers receive the very reference the delegate
        // returned, or null if it returned null.
        List<String> result = delegate.getSmallImageUrls();
        long endTime = System.currentTimeMillis();
        // Example: a delegate call taking 5 ms gives 5 - a value far below the constant - so
        // nothing is printed and the result is simply returned.
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        // If the delegate throws, the exception leaves the method before endTime is read, so a
        // failing call is never timed or printed.
        String result = delegate.getAppPackageName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPermissionUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPrivacyUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPublisher();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppVersion();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        // Strings pass through without trimming or null-to-empty conversion, unlike CryptUtils,
        // which maps empty input to "".
        String result = delegate.getAuthor();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // The count is returned by value with no range check, so zero or negative values from the
        // delegate reach the caller as they are.
        int result = delegate.getCommentCount();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getLabel();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getTitle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The enum value comes straight from the delegate; the wrapper adds no default when it is
        // null.
        ContentType result = delegate.getType();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getUpdateTime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        // The duration is not converted, so its unit is whatever the delegate uses.
        int result = delegate.getVideoDuration();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long startTime = System.currentTimeMillis();
        // A plain pass-through of the delegate's flag; the wrapper never overrides it.
        boolean result = delegate.isNeedDownloadApp();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getBrandName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getPlayCounts() {
        long startTime = System.currentTimeMillis();
        int result = delegate.getPlayCounts();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long getScore() {
        long startTime = System.currentTimeMillis();
        // The long score is returned without narrowing or scaling.
        long result = delegate.getScore();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> result = delegate.getImageUrls();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getThumbUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getThumbUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // getImageUrl is forwarded separately from getImageUrls and getThumbUrl; the wrapper does
        // not derive one from the other.
        String result = delegate.getImageUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHotWord() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getHotWord();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // Like getType, the InfoType result is forwarded as is, null included.
        InfoType result = delegate.getInfoType();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The order is delegate first, then tracking. If delegate.onClick throws, trackViewOnClick is
     * skipped and no timing is printed.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();
        delegate.onClick(view);
        // Tracking falls inside the timed span, so its cost counts toward the elapsed time
        // compared against the constant.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike onClick, impressions are only forwarded and timed; nothing is reported to
     * SensorsDataAutoTrackHelper here.
     */
    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();
        // The view is handed on unchanged and the wrapper keeps no reference to it after the call.
        delegate.onImpression(view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009935L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
