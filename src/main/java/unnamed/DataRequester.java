package unnamed;

import com.baidu.mobads.sdk.api.CpuAdView;

/** A feed page that loads its data on request and shows it in a Baidu content view (BaiduInfoFragment). */
public interface DataRequester {
    void requestData();

    CpuAdView getContentView();
}
