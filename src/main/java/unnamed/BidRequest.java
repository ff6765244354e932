/*
 * Describes a bid request as a tree of plain public-field objects that fastjson maps to and from
 * JSON. Each field's JSON key comes from its @JSONField name rather than its Java name. The root
 * holds a list of Impression entries, one App, one Device with its nested Geo and DeviceExt, an
 * optional currency list and a BidExtension. There is no logic or validation: callers fill the
 * fields directly, and @Nullable marks those that may be left unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    /**
     * 请求的唯一标识ID
     */
    @JSONField(name = "id")
    public String bidId;

    /**
     * 广告位信息
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * App信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 设备信息
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * 货币类型
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    /**
     * 竞价请求可以扩展的字段
     */
    @JSONField(name = "ext")
    public BidExtension extension;

    public static class Impression {
        /**
         * 广告位ID
         */
        @JSONField(name = "id")
        public String impId;

        /**
         * 媒体的广告位ID
         */
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * 竞价底价货币类型
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * 视频广告位信息
         */
        @Nullable
        @JSONField(name = "video")
        public Video video;

        /**
         * Width and height are primitive ints, so they always have a value and default to 0. The
         * duration bounds are boxed Integers that can stay null, and with fastjson's default
         * settings null fields are left out of the output.
         */
        public static class Video {
            /**
             * 视频宽度
             */
            @JSONField(name = "w")
            public int videoWidth;

            /**
             * 视频高度
             */
            @JSONField(name = "h")
            public int videoHeight;

            /**
             * 视频最小时长
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            /**
             * 视频最大时长
             */
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    public static class App {
        /**
         * App的ID
         */
        @JSONField(name = "id")
        public String appId;

        /**
         * App名字
         */
        @Nullable
        @JSONField(name = "name")
        public String appName;

        /**
         * 应用的包名
         */
        @JSONField(name = "bundle")
        public String bundle;
    }

    /**
     * width, height and connectionType are ints that default to 0 when unset. The other fields are
     * references that may stay null.
     */
    public static class Device {
        /**
         * 操作系统
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * 设备屏幕宽度
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 设备品牌
         */
        @JSONField(name = "make")
        @Nullable
        public String make;

        /**
         * 设备型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * 设备语言
         */
        @JSONField(name = "language")
        @Nullable
        public String language;
        /**
         * 设备屏幕高度
         */
        @JSONField(name = "h")
        public int height;

        /**
         * 设备IP
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * IPv6地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 广告标识符(IFA)
         */
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * 设备ID的MD5
         */
        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ua")
        public String userAgent;

        /**
         * 设备网络类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        /**
         * 地理位置
         */
        @Nullable
        @JSONField(name = "geo")
        public Geo geo;

        /**
         * 设备扩展字段
         */
        @JSONField(name = "ext")
        public DeviceExt extension;

        /**
         * Android-specific identifiers are nested under the device's "ext" key rather than placed
         * on Device itself.
         */
        public static class DeviceExt {
            /**
             * 安卓系统: android_id
             */
            @JSONField(name = "android_id")
            public String androidId;

            /**
             * OAID
             */
            @JSONField(name = "oaid")
            public String oaid;

            /**
             * 设备时区
             */
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {
            /**
             * 纬度
             */
            @JSONField(name = "lat")
            public String lat;

            /**
             * 经度
             */
            @JSONField(name = "long")
            public String lon;

            /**
             * 国家
             */
            @JSONField(name = "country")
            public String country;

        }
    }

    /**
     * The flags are boxed Booleans, so each can be true, false or null, and an unset flag stays
     * distinct from false.
     */
    public static class BidExtension {

        /**
         * 买方ID
         */
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * 是否支持H265视频格式
         */
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportsH265;

        /**
         * 是否支持开屏缩小
         */
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportsSplashZoomout;

        /**
         * 是否已安装微信
         */
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        /**
         * OpenSDK 版本
         */
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;
    }
}
