/*
 * Copies into os2 each key of os1 that os2 lacks, so existing os2 values always win; Date values
 * are written as text formatted with Locale.CHINA unless the key equals a decoded name.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
    public static void mergeMissing(JSONObject os1, JSONObject os2){
        try {
            Iterator<String> it = os1.keys();
            while (it.hasNext()){
                String k = it.next();
                if(os2.has(k)){
                    continue;
                }
                Object v = os1.get(k);
                if(v instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(k)){
                    os2.put(k, TimeUtils.formatDate((Date) v, Locale.CHINA));
                }else{
                    os2.put(k, v);
                }
            }
        }catch (Exception e){
            // Any exception, including one from a null argument, is only logged, and keys copied
            // before it stay in os2.
            SALog.printStackTrace(e);
        }

    }
}
