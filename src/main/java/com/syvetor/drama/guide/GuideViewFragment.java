/*
 * Shows a guide overlay over a target view taken from a DramaHolderBUIDone, then closes itself.
 * The host passes a result callback to newInstance and the holder through setDramaHolderBUIDone.
 * onViewCreated wires mask clicks. The first onStart hands the holder to GuideView and may place a
 * LightAnimatorView over the target's screen position. Closing by mask click or back key goes
 * through removeMySelf, which marks the new-user guide as shown, stops the animation and removes
 * the fragment at once.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.DramaEventTracker;
import unnamed.DramaHolderBUIDone;
import unnamed.ResultCallback;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    //是否支持 按返回键关闭
    private boolean enableBackPressed = true;
    //是否支持 点击非引导区域，直接关闭
    private boolean enableDismissByClickTheMask = true;

    //点击 非引导区域 的回调
    private ResultCallback<Boolean> clickLookMoreRunnable;

    private GuideView guideView;

    private DramaHolderBUIDone mDramaHolderBUIDone;

    private LightAnimatorView lightAnimatorView = null;

    private boolean enableLightAnimator = true;

    /**
     * Makes onStart show the guide once per fragment instance, not again after each restart.
     */
    private boolean isShowing;

    //获取剧精彩看点view的坐标
    private int[] getTargetViewPosition(View targetView) {
        // Returns null for a view not yet laid out, e.g. width 0 and height 120, and
        // addLightAnimatorView then adds nothing.
        int[] position = new int[2];
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(position);
        } else {
            return null;
        }
        return position;
    }

    public static GuideViewFragment newInstance(ResultCallback<Boolean> runnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = runnable;
        return fragment;
    }

    private void removeMySelf() {
        UserUtil.INSTANCE.setNewUserGuideShown(true);
        stopLightAnimator();
        // commitNowAllowingStateLoss removes the fragment at once and does not fail if the host's
        // state is already saved.
        getParentFragmentManager().beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
    }

    /**
     * 显示引导层
     */
    private void showGuideView() {
        // A holder must be set before the first onStart; isShowing is already true by then, so a
        // later onStart will not retry.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.setDramaHolder(mDramaHolderBUIDone);
        if (enableLightAnimator && mDramaHolderBUIDone.targetView != null) {
            View targetView = mDramaHolderBUIDone.targetView;
            addLightAnimatorView(targetView, getTargetViewPosition(targetView));
            startLightAnimator();
        }
        guideView.show();
        DramaEventTracker.trackOpenEvent();
    }

    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.startLightAnimation();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopLightAnimation();
        }
    }

    public void addLightAnimatorView(View targetView, int[] position) {
        if (position == null) {
            return;
        }

        // The light view is created once and reused; it is detached from any earlier parent before
        // being added again, since a view can have only one parent.
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
        // Index 1 is y and index 0 is x; e.g. a 300x200 target at (40, 500) gets a 300x200 box
        // with left margin 40 and top margin 500.
        params.topMargin = position[1];
        params.leftMargin = position[0];
        ViewParent parent = lightAnimatorView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeViewInLayout(lightAnimatorView);
        }

        View root = getView();
        // If the root is not a ViewGroup, the light view stays detached.
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(lightAnimatorView, params);
        }
    }


    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        // True is returned on both paths; when disabled, the guide stays and the callback is not
        // called.
        if (!enableBackPressed) {
            // 不支持返回就不在马上消失
            return true;
        }
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation here too, for destruction that does not go through removeMySelf.
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The mask flag is passed to the callback unchanged; with mask dismissal on, any click
        // closes the guide, otherwise only a click reported as false does.
        guideView.setOnMaskClickListener(clickMask -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(clickMask);
            }
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else {
                if (!clickMask) {
                    removeMySelf();
                }
            }
        });
    }

    public void setDramaHolderBUIDone(DramaHolderBUIDone dramaHolderBUIDone) {
        // Only the first holder is kept and later calls are ignored.
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    /**
     * 设置是否支持返回键按下，关闭此Fragment
     *
     * @param enableBackPressed true支持
     */
    public void setEnableBackPressed(boolean enableBackPressed) {
        // Read when back is pressed, so a change takes effect on the next press.
        this.enableBackPressed = enableBackPressed;
    }

    /**
     * 设置是否响应点击非引导区域的事件，直接关闭引导层
     *
     * @param enableDismissByClickTheMask true支持
     */
    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }


}
