/*
 * Gives the base native-ad view its layout resource, and each getter looks up its view by id in
 * the inherited container. Four app-info setters each store one string and redraw a single info
 * line, so they can be called in any order and in any subset.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseNativeAdView;

/**
 * 信息流样式 29：在图文广告下方加一行下载类广告的应用信息（版本、开发者、隐私协议、权限）。
 */
public class NativeAdStyle29 extends BaseNativeAdView {
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getActionButton() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getLogoView() {
        return container.findViewById(R.id.iv_tag);
    }

    @Override
    public View getCloseView() {
        return container.findViewById(R.id.close_btn);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        showAppInfo();
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showAppInfo();
    }

    /**
     * Rebuilds the line from all four fields each time; in a layout without the info TextView this
     * does nothing.
     */
    private void showAppInfo() {
        TextView info = container.findViewById(R.id.tv_app_info);
        if (info == null) {
            return;
        }
        List<String> parts = new ArrayList<>();
        // The order is fixed: version, author, privacy, permissions. Null or empty parts are
        // skipped, e.g. a version of "1.2" and an author of "Dev" alone give "1.2 | Dev".
        for (String part : new String[]{versionName, authorName, privacyAgreement, permissionsUrl}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        info.setText(TextUtils.join(" | ", parts));
        // The line is hidden when every part is empty, so no blank row takes up space.
        info.setVisibility(parts.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
