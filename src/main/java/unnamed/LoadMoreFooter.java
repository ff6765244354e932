/*
 * Load-more footer for a list adapter that supplies its own layout and view ids and can replace
 * the no-more-data and load-failure texts; the setters only store the strings, and convert applies
 * them each time the footer is bound.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class LoadMoreFooter extends SimpleLoadMoreView {

    private String noMoreDataText2;
    private String failPrompt;

    @Override
    public void convert(BaseViewHolder holder) {
        // Empty or null text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(noMoreDataText2))
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);// 设置暂无更多的文案

        if (!TextUtils.isEmpty(failPrompt))
            holder.setText(R.id.tv_fail_prompt, failPrompt+ StringDecoder.decode(new byte[]{}, new byte[]{}));// 设置加载失败后的文案
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void setNoMoreDataText(String noMoreDataText2) {
        this.noMoreDataText2 = noMoreDataText2;
    }

    @Override
    public void setFailPromptText(String failPrompt) {
        this.failPrompt = failPrompt;
    }
}
