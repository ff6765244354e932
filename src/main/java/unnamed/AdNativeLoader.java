/*
 * Base loader for native ads that builds request parameters from bid records, turns a price string
 * into a stored price and reports ad details to a debugger. buildRequestParameters asks
 * BidRecordCache for params keyed by ad type and bidding status, then copies four of them into the
 * builder's custom extras. parsePrice writes the shared price field that describePrice reads, so
 * the label describePrice returns depends on whether parsePrice ran and how it ended. reportAdInfo
 * takes a response object from getResponseJson and reads its fields by reflection. Each method
 * times itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class AdNativeLoader extends AdLoader {
    // Marker values held by price
    private static final double NOT_SET = -1;
    /**
     * Initial value of price. Double.MIN_VALUE is the smallest positive double, not zero, so it
     * stays distinct from the negative markers and shows that parsePrice has not run yet.
     */
    private static final double ZERO_MARK = Double.MIN_VALUE;
    private static final double PARSE_FAILED = -2;

    /**
     * Written by parsePrice and branched on by describePrice. It holds ZERO_MARK until the first
     * parsePrice call.
     */
    private double price = ZERO_MARK;

    public AdNativeLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem adItem, AdListener4 adListener, AdCallback adCallback, String adUnit) {
        super(context, adProvider, adItem, adListener, adCallback, adUnit);
    }

    public RequestParameters.Builder buildRequestParameters() {
        long __st = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The bidding flag from isStatusOk is passed so the cache can shape the params. A null
        // result skips both the extras and the debugger update.
        ArrayMap<String, String> params = BidRecordCache.getInstance().buildParams(adType, isStatusOk());
        LogHelper.verboseChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isStatusOk() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing + StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : "")
        );
        if (null != params) {
            // Four entries are copied from params into custom extras. A key absent from params
            // yields null through ArrayMap.get.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // The debugger receives the string form of the whole map, not only the four copied
            // keys.
            adDebugger.setRequestExtras(params.toString());
        }
        long cost = System.currentTimeMillis() - __st;
        // The print fires only when the elapsed milliseconds exceed this fixed constant. The same
        // pattern closes each method below.
        if (cost > 1716204009618L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The input is divided by 100, so "1250" stores and returns 12.5. Null or empty input stores
     * NOT_SET (-1), and an unparsable string such as "abc" stores PARSE_FAILED (-2). The returned
     * value is whatever was just stored in price.
     */
    public final double parsePrice(@Nullable String priceOrigin) {
        long __st = System.currentTimeMillis();
        if (null != priceOrigin && !priceOrigin.isEmpty()) {
            try {
                // Double.parseDouble throws NumberFormatException on bad text. The catch below
                // turns that into PARSE_FAILED instead of propagating it.
                this.price = Double.parseDouble(priceOrigin);
                this.price = this.price / 100;
            } catch (Exception e) {
                this.price = PARSE_FAILED;
            }
        } else {
            this.price = NOT_SET;
        }
        double res = this.price;
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Builds a dump of the class name and then each field declared directly on the runtime class,
     * excluding inherited ones, as name and value. A system property value is used as the
     * separator after the header and after each field. A null argument throws at getClass.
     */
    public String toDebugString(Object nInstance) {
        long __st = System.currentTimeMillis();
        Class nCls = nInstance.getClass();
        StringBuilder builder = new StringBuilder();
        String propertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(nCls.getName());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(propertyValue);
        Field fields[] = nCls.getDeclaredFields();
        for (Field f : fields) {
            // setAccessible lets private fields be read. If a read still fails, valueT stays null
            // and StringBuilder appends the text "null".
            f.setAccessible(true);
            builder.append("  ");
            builder.append(f.getName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object valueT = null;
            try {
                valueT = f.get(nInstance);
            } catch (IllegalAccessException e) {
            }
            builder.append(valueT);
            builder.append(propertyValue);
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String res = builder.toString();
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009618L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * A null loader returns an empty map. Otherwise ecpm is scaled by 100 and truncated by the int
     * cast, so 3.456 gives 345. The provider's ad key is compared against six strings in order;
     * the first match picks a code from 1 to 5 or 9, and any other key gets 10.
     */
    public HashMap<String, Object> buildReportMap(AdLoader nLoader) {
        long __st = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (null != nLoader) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (nLoader.getEcpm() * 100.0));
            String adKey = nLoader.getProvider().getAdKey();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adKey)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }

        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }


    /**
     * Always reports the loader as available, with no state checked.
     */
    @Override
    public boolean isAvailable() {
        long __st = System.currentTimeMillis();
        boolean res = true;
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to isBidding. Both buildRequestParameters and describePrice use the result as the
     * bidding flag.
     */
    public final boolean isStatusOk() {
        long __st = System.currentTimeMillis();
        boolean res = isBidding(); // bidding type 5: a bid source, priced by the network's answer
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * With no listener, nothing is sent. An AdListener3 receives the reason and description
     * wrapped in AdPlatformInfo. Any other listener receives only the description, so the reason
     * code does not reach it.
     */
    public void notifyFailure(int reason, String des) {
        long __st = System.currentTimeMillis();
        if (this.adListener == null) {
        } else if (this.adListener instanceof AdListener3) {
            ((AdListener3) this.adListener).onLoadFailed(new AdPlatformInfo(reason, des));
        } else {
            this.adListener.onAdFailed(des);
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here, so reportAdInfo skips reflection unless a subclass overrides this method
     * to supply a response object.
     */
    public Object getResponseJson() throws Throwable {
        long __st = System.currentTimeMillis();
        Object result = null;
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009618L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportAdInfo() {
        long __st = System.currentTimeMillis();
        Object data = null;
        try {
            // If getResponseJson throws, a debug line is logged and data stays null, so the
            // debugger texts are set to null below.
            data = getResponseJson();
        } catch (Throwable ignore) {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        String fifthText = null;

        if (null != data) {
            // Six fields are read by name. Only the first five are kept, and each only when it is
            // a String; any other type leaves its text null. The sixth value appears only in the
            // log line.
            ReflectUtils rUtil = ReflectUtils.reflect(data);

            Object firstRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object secondRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object thirdRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fourthRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fifthRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object sixthRet = rUtil.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            if (firstRet instanceof String) {
                firstText = (String) firstRet;
            }

            if (secondRet instanceof String) {
                secondText = (String) secondRet;
            }


            if (thirdRet instanceof String) {
                thirdText = (String) thirdRet;
            }

            if (fourthRet instanceof String) {
                fourthText = (String) fourthRet;
            }

            if (fifthRet instanceof String) {
                fifthText = (String) fifthRet;
            }

            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + firstText + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondText + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdText + StringDecoder.decode(new byte[]{}, new byte[]{}) + fourthText
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + fifthText + StringDecoder.decode(new byte[]{}, new byte[]{}) + sixthRet);
        }
        // These setters also run when data is null, which resets all five debugger texts to null.
        adDebugger.setThirdText(thirdText);
        adDebugger.setFifthText(fifthText);
        adDebugger.setFourthText(fourthText);
        adDebugger.setSecondText(secondText);
        adDebugger.setFirstText(firstText);
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009618L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Picks a label from the price field. NOT_SET gives one label. ZERO_MARK, meaning parsePrice
     * never ran, gives one of two labels depending on the bidding status. Any other value,
     * including PARSE_FAILED and every parsed price, gives a fourth label.
     */
    public final String describePrice() {
        long __st = System.currentTimeMillis();
        String res;
        if (this.price == NOT_SET) {
            res = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.price == ZERO_MARK) {
            if (isStatusOk()) {
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                res = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            res = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - __st;
        if (cost > 1716204009617L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

}
