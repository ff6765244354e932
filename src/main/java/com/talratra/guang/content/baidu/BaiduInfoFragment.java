/*
 * Hosts a Baidu CPU content feed inside a fragment and connects it to an outer loading controller.
 * loadInfo stores the TextInfo parameters. The feed is built once both the parameters and the
 * FrameLayout from onCreateView exist, and whichever of the two arrives second calls
 * nativeLoadInfo. nativeLoadInfo takes the ContentConfig and channel from the arguments, or
 * fetches the config over the network. loadInfoView then creates the CpuAdProvider once and adds
 * its view to the container. Loading and error states sent to this fragment go on to the
 * controller given to setLoading, and lifecycle and back-key events go to the provider.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdLoadingHost;
import unnamed.Callbacks;
import unnamed.CpuAdProvider;
import unnamed.CpuAdRequestProvider;
import unnamed.DataRequester;
import unnamed.EventReporter;
import unnamed.LoadListener;
import unnamed.LoadingController;
import unnamed.StringDecoder;
import unnamed.TextInfo;

// 百度信息流
public final class BaiduInfoFragment extends Fragment implements AdLoadingHost, LoadingController, DataRequester {
    /**
     * Created by loadInfoView on its first call and reused after that. It stays null until a
     * config has been handled, and every other method checks it for null before using it.
     */
    private CpuAdProvider mAdLayout;
    /**
     * Kept so that onCreateView can start loading when loadInfo ran before the view existed.
     */
    private TextInfo mParams;
    private ContentConfig mConfig;
    /**
     * Channel taken from the fragment arguments. When it is empty, loadInfoView falls back to the
     * config's channel id.
     */
    private String mChannel;

    private ViewGroup mContentView;
    /**
     * Outer controller that receives the loading and error states passed through this fragment.
     * Until setLoading is called, changeLoading and changeError drop those states.
     */
    private LoadingController mPluginViewState;

    @Override
    public void setLoading(LoadingController pluginViewState) {
        long startTime = System.currentTimeMillis();
        mPluginViewState = pluginViewState;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestAd();
            EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContentConfig(mConfig)
                    .send();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int loadState) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(loadState);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int errorCode) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(errorCode);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        CpuAdView result = mAdLayout == null ? null : mAdLayout.getAdView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs either directly from nativeLoadInfo or from the network success callback, so
     * contentConfig may be null. The provider is built only once, with the channel chosen here. A
     * later call with a different config updates mConfig but keeps the first provider and channel.
     */
    private void loadInfoView(TextInfo params, ContentConfig contentConfig) {
        long startTime = System.currentTimeMillis();
        mConfig = contentConfig;
        if (mAdLayout == null) {
            // A channel from the arguments takes priority. Otherwise the config's channel id is
            // used, so an id of 42 becomes "42". With no config at all the channel stays null.
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = contentConfig == null ? null : String.valueOf(contentConfig.getChannelId());
            }
            mAdLayout = new CpuAdProvider(new CpuAdRequestProvider(params, contentConfig, mChannel));
        }
        // createView needs the container's context, which is why loading waits until onCreateView
        // has created mContentView.
        View view = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(4);
        } else {
            mAdLayout.setLoading(this);
        }
        // The view is added only after the loading host is registered on the provider, so the host
        // is already in place when the view is attached.
        mContentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both callers guarantee that mContentView is set: loadInfo checks for it and onCreateView
     * creates it first.
     */
    private void nativeLoadInfo(@NonNull TextInfo params) {
        long startTime = System.currentTimeMillis();
        ContentConfig contentConfig = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the config key is missing, the Bundle returns null and the code falls through to
            // the network fetch below. A missing channel sets mChannel to null.
            contentConfig = (ContentConfig) arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (contentConfig == null) {
            // The result comes back through the listeners below, not as a return value. The view
            // is added only when onSuccess calls loadInfoView.
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            controller.getContentConfig(params.getSourceName())
                    .setSuccessListener(new Callbacks.SuccessListener<ContentConfig>() {
                        @Override
                        public void onSuccess(ContentConfig obj) {
                            long startTime1 = System.currentTimeMillis();
                            loadInfoView(params, obj);
                            long endTime1 = System.currentTimeMillis();
                            if (endTime1 - startTime1 > 1716204015346L) {
                                System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .setErrorListener(new Callbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError obj) {
                            long startTime12 = System.currentTimeMillis();
                            // On a failed fetch, the outer controller gets error code 0. The
                            // params' listener, if there is one, gets the Volley error message,
                            // which may be null.
                            BaiduInfoFragment.this.changeError(0);
                            LoadListener listener = params.getFont();
                            if (listener != null) {
                                listener.onLoadedError(obj.getMessage());
                            }
                            long endTime12 = System.currentTimeMillis();
                            if (endTime12 - startTime12 > 1716204015345L) {
                                System.out.println((endTime12 - startTime12) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .checkLoginAndDispatch();
        } else {
            loadInfoView(params, contentConfig);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May be called before the view exists: the params are stored, and onCreateView starts loading
     * later. Passing null clears the stored params and loads nothing.
     */
    public void loadInfo(TextInfo params) {
        long startTime = System.currentTimeMillis();
        mParams = params;
        if (mContentView != null && mParams != null) {
            nativeLoadInfo(mParams);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Reports the hidden-state change to Sensors Analytics after the framework has handled it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        // A new container is made each time the view is created. If params were given earlier,
        // loading starts against this container right away.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        ViewGroup result = mContentView;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // The provider's ads are resumed here and paused in onPause, in step with the fragment.
        // Both do nothing before the provider exists.
        if (mAdLayout != null) {
            mAdLayout.resumeAd();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.pauseAd();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // Releases the provider's ads before the fragment completes its own destruction.
        if (mAdLayout != null) {
            mAdLayout.destroyAd();
        }
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not a Fragment override, because androidx Fragment receives no key events, so the host
     * activity must call this. Returns true only when a provider exists and handleKeyBack consumes
     * the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        boolean result = mAdLayout != null && mAdLayout.handleKeyBack(keyCode, event);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204015346L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
