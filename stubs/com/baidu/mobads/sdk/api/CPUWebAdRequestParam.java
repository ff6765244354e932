// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// the content web page's request, kept as given.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    String customUserId;
    CpuLpFontSize lpFontSize;
    boolean lpDarkMode;
    String city;
    String subChannelId;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String userId) {
            param.customUserId = userId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.lpDarkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.city = city;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            param.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
