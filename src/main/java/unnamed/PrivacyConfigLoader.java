/*
 * Maps a privacy category to stored text: on a background task it reads a JSON array of
 * PrivacyConfigBean from an asset, finds the first entry whose categoryIn equals the given
 * category, and writes a formatted string of its categoryOut and content into an MMKV instance
 * under a decoded key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.Iterator;

public class PrivacyConfigLoader {
    
    public static void savePrivacyCategory(String privacyCategory) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing when the privacy state is revoked or the category is null or empty, so no
        // task is scheduled.
        if (PrivacyPolicyManager.getInstance().isRevoked() || TextUtils.isEmpty(privacyCategory)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009515L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The asset is read and parsed again on each call, and savePrivacyCategory returns before
        // the write happens.
        TaskExecutor.executeAsync(() -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            String readAssets2String = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null read skips parsing and writes nothing.
            if (readAssets2String != null) {
                try {
                    Iterator it = JSON.parseArray(readAssets2String, PrivacyConfigBean.class).iterator();
                    while (it.hasNext()) {
                        PrivacyConfigBean privacyConfigBean = (PrivacyConfigBean) it.next();
                        // The first match wins and the loop breaks; with no match nothing is
                        // written and any earlier stored value stays.
                        if (privacyConfigBean != null && privacyCategory.equals(privacyConfigBean.categoryIn)) {
                            String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), privacyConfigBean.categoryOut, privacyConfigBean.content);
                            MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Parse or storage errors are printed and dropped.
                    e.printStackTrace();
                }
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis5 > 1716204009515L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1716204009515L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
