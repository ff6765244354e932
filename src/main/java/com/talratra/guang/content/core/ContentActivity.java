/*
 * Shows a content page chosen by a server-side config. onCreate reads the title, content id and
 * session id from the intent, binds the views and wires the back and retry buttons. reset then
 * starts a network fetch when a content id is present. The fetched ContentConfig's type and
 * platform pick a fragment, which replaces the content area. The activity also serves as the
 * LoadingController that switches the shared loading and error views, while onNewIntent reparses
 * the intent and reloads in the same instance.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.syvetor.basis.base.activity.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdLoadingHost;
import unnamed.Callbacks;
import unnamed.ContentLoaderFactory;
import unnamed.LoadingController;
import unnamed.LogUtil;
import unnamed.ProviderFactory;
import unnamed.StringDecoder;
import unnamed.TextInfo;
import unnamed.ViewHelper;

public class ContentActivity extends BaseActivity implements LoadingController {

    /**
     * Filled only by parseData; a missing extra leaves null, and reset then skips the title or the
     * load.
     */
    private String mTitle;
    private String mContentId;
    private String mSessionId;

    private CommonActionBar mActionBar;
    /**
     * The loading and error views are kept exclusive: every path that shows one hides the other
     * first.
     */
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * 初始化数据
     */
    private void initData() {
        parseData(getIntent());
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Needs setContentView to have run first; otherwise findViewById returns null and
        // initSetup would fail on these fields.
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
    }

    /**
     * 初始化设置
     */
    private void initSetup() {
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reruns the whole fetch with the current content id and session id.
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs last so the views it touches are bound and the intent data is already parsed.
        reset();
    }

    /**
     * 解析数据
     *
     * @param intent Intent
     */
    private void parseData(Intent intent) {
        // A null intent keeps the previous values, so a later reset reloads the earlier content.
        if (intent == null) {
            return;
        }

        // Each key comes from StringDecoder at call time; an absent extra yields null.
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void reset() {
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mContentId)) {
            // Without a content id nothing is fetched, and the views stay as the layout declares
            // them.
            loadDataFromNetwork();
        }
    }

    /**
     * 从网络获取数据
     */
    private void loadDataFromNetwork() {
        ViewHelper.hide(mLayoutError);
        ViewHelper.show(mLayoutLoading);
        // A fresh controller per load; the session id is set before the request is built so it
        // goes with it.
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId).setSuccessListener(new Callbacks.SuccessListener() {
            public void onConfigLoaded(ContentConfig config) {
                // A null config is shown as an error rather than passed on to showContent.
                if (config == null) {
                    // 错误提示
                    ViewHelper.hide(mLayoutLoading);
                    ViewHelper.show(mLayoutError);
                    return;
                }

                // 根据类型选择不同的展示方式 （info 或 热搜，其他类别暂时不支持）
                config.setSessionId(mSessionId);
                // The session id is copied onto the config, so it goes with it into the fragment
                // arguments or the loader.
                showContent(config);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast assumes the request delivers a ContentConfig; any other type throws
                // ClassCastException here.
                onConfigLoaded((ContentConfig) result);
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // 网络请求错误
                ViewHelper.hide(mLayoutLoading);
                ViewHelper.show(mLayoutError);
                LogUtil.logError(error);
            }
        }).checkLoginAndDispatch();
    }

    private void showContent(ContentConfig config) {
        if (config == null) {
            ViewHelper.hide(mLayoutLoading);
            ViewHelper.show(mLayoutError);

            return;
        }

        String type = config.type;
        String platform = config.platform;
        String contentId = config.contentPosId;
        // Supported cases are INFO or HOT_SEARCH with the BAIDU platform; for example, HOT_SEARCH
        // with another platform only logs the type and changes no view.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle args = new Bundle();
                args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(args);
                // The fragment gets this controller; on this path the activity does not hide the
                // loading view itself.
                fragment.setLoading(this);

                // 替换内容区域
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the swap proceed when the network callback arrives
                // after state was saved, where commit would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            } else {
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // 热搜通过加载器创建页面
                TextInfo ti = TextInfo.builder(contentId).build();
                // The fragment comes from a loader obtained through ProviderFactory, built from
                // the config and a TextInfo keyed by contentPosId.
                Fragment fragment = ProviderFactory.getModule(ContentLoaderFactory.class).createLoader(this, ti, config).createFragment(String.valueOf(1090));
                // 替换内容区域
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();

                // An AdLoadingHost drives the loading views through this controller; any other
                // fragment has no such link, so the loading view is hidden at once.
                if (fragment instanceof AdLoadingHost) {
                    AdLoadingHost tab = (AdLoadingHost) fragment;
                    tab.setLoading(this);
                } else {
                    ViewHelper.hide(mLayoutLoading);
                }
            } else {
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData only reads the intent, so it can run before the layout is set; initView and
        // initSetup must follow setContentView in this order.
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is used directly; setIntent is not called, so getIntent still returns the
        // launching one.
        parseData(intent);
        reset();
    }

    @Override
    public void changeError(int status) {
        ViewHelper.hide(mLayoutLoading);
        // Status 0 shows the error view and any other value hides it; loading is hidden either
        // way, e.g. changeError(0) leaves only the error visible.
        if (status == 0) {
            ViewHelper.show(mLayoutError);
        } else {
            ViewHelper.hide(mLayoutError);
        }
    }

    @Override
    public void changeLoading(int status) {
        ViewHelper.hide(mLayoutError);
        // Status 0 shows loading and any other value hides it, after the error view is always
        // hidden.
        if (status == 0) {
            ViewHelper.show(mLayoutLoading);
        } else {
            ViewHelper.hide(mLayoutLoading);
        }
    }

    @Override
    public void finish() {
        // Only delegates to the superclass; no extra cleanup happens here.
        super.finish();
    }
}
