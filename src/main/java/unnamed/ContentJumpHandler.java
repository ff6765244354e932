/*
 * Turns a JSON string into a screen launch: canHandle parses the string, checks its type field
 * against one expected value, maps its data field onto ContentParams with fastjson, and starts
 * ContentActivity with four of those fields as intent extras. The boolean it returns tells the
 * surrounding handler chain whether this handler claimed the string, and that is decided before
 * any launch is tried.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class ContentJumpHandler extends AdHandlerChain {
    @Override
    public boolean canHandle(Context context, String url) {
        final long startAt = System.currentTimeMillis();
        boolean result = true;
        ContentParams params;
        try {
            JSONObject object = new JSONObject(url);
            // Any string that is not a JSON object throws here and lands in the catch, which
            // reports it and returns false.
            String type = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A type other than the expected one means the string belongs to another handler, so
            // false is returned before the data field is read.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                long finishAt = System.currentTimeMillis();
                if (finishAt - startAt > 1716204009939L) {
                    System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The data field holds a second JSON document as a string, which fastjson maps by
            // field name onto ContentParams.
            String data = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            params = JSON.parseObject(data, ContentParams.class);
        } catch (Exception e) {
            // Malformed input: not handled
            result = false;
            ContentLauncher.reportException(e);
            long finishAt = System.currentTimeMillis();
            if (finishAt - startAt > 1716204009939L) {
                System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // A null params still returns true: the string counts as handled by this handler, but
        // nothing is launched.
        if (params == null) {
            long finishAt = System.currentTimeMillis();
            if (finishAt - startAt > 1716204009939L) {
                System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent it = new Intent(context, ContentActivity.class);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.contentId);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.contentType);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.extra);
            it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.source);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (!(context instanceof Activity)) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(it);
        } catch (Exception e) {
            ContentLauncher.reportException(e);
        }

        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009939L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
