/*
 * Turns a LinearLayoutManager into a one-item-per-page pager by attaching a PagerSnapHelper once
 * the RecyclerView is attached to the window. scrollVerticallyBy and scrollHorizontallyBy record
 * the latest scroll delta in mDrift. When scrolling goes idle and the snapped view is exactly
 * aligned, onScrollStateChanged reads mDrift and reports the page to the listener. The listener
 * also hears onInitComplete when a child attaches while it is the only child. onAttachedToWindow
 * must run before the child callbacks, because they read mRecyclerView.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils3;
import unnamed.StringDecoder;
import unnamed.VideoCommandListener;

public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener, RecyclerView.RecyclerListener {

  private PagerSnapHelper mPagerSnapHelper;
  private RecyclerView mRecyclerView;
  private VideoCommandListener mOnViewPagerListener;
  /**
   * Holds the last dy or dx passed in, not a running total, so only its sign is used.
   */
  private int mDrift;//位移，用来判断移动方向

  public ViewPagerLayoutManager(Context context, int orientation) {
    this(context, orientation, false);
  }

  public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    // Created here but only attached to a RecyclerView in onAttachedToWindow.
    mPagerSnapHelper = new PagerSnapHelper();
  }

  @Override
  public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
    // Index 0 is extra space on the start side and index 1 on the end side, so views beyond the
    // visible page are laid out and attached before they scroll into view.
    extraLayoutSpace[0] = 200;
    extraLayoutSpace[1] = DensityUtils3.getScreenHeight();
  }

  @Override
  public void onAttachedToWindow(RecyclerView recyclerView) {
    super.onAttachedToWindow(recyclerView);
    mRecyclerView = recyclerView;
    mPagerSnapHelper.attachToRecyclerView(recyclerView);

    // Registering this object for both callbacks routes child attach, detach and recycle events
    // back into this class.
    recyclerView.addOnChildAttachStateChangeListener(this);
    recyclerView.setRecyclerListener(this);
  }

  @Override
  public void onChildViewAttachedToWindow(@NonNull View view) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String childPosition = StringDecoder.decode(new byte[]{}, new byte[]{})
        + mRecyclerView.getChildAdapterPosition(view);

    // A child count of one means the attached view is the only one, as for the first page after
    // layout.
    if (mOnViewPagerListener != null && getChildCount() == 1) {
      mOnViewPagerListener.onInitComplete();
    }
  }

  @Override
  public void onChildViewDetachedFromWindow(@NonNull View view) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String childPosition = StringDecoder.decode(new byte[]{}, new byte[]{})
        + mRecyclerView.getChildAdapterPosition(view);
  }

  @Override
  public void onScrollStateChanged(int state) {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {//滑动已停止
      View view = mPagerSnapHelper.findSnapView(this);
      if (null == view) {
        return;
      }
      int[] snapDistance = mPagerSnapHelper.calculateDistanceToFinalSnap(this, view);
      if (snapDistance == null)
        return;
      // Index 1 is the y distance left to snap; any nonzero value means the page has not settled,
      // so nothing is reported yet.
      if (snapDistance[1] != 0) {//是否已对齐到页面
        return;
      }
      int currentPosition = mRecyclerView.getChildAdapterPosition(view);
      // A position of -1 means the view has no adapter position, so it is skipped.
      if (mOnViewPagerListener != null && currentPosition != -1) {
        // A zero drift counts as up; for example, a last dy of 35 gives true and a dy of -20 gives
        // false.
        boolean directionUp = mDrift >= 0;
        // 位于最后三项之内
        boolean isBottom = currentPosition >= getItemCount() - 1 - 2;
        // With 10 items the threshold is 10 - 1 - 2 = 7, so positions 7, 8 and 9 report isBottom
        // as true.
        mOnViewPagerListener.onPageSelected(directionUp, currentPosition, isBottom);
      }
    }
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Stored before delegating so that onScrollStateChanged can read the direction once scrolling
    // stops.
    this.mDrift = dy;
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    this.mDrift = dx;
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String holderPosition = StringDecoder.decode(new byte[]{}, new byte[]{})
        + holder.getAdapterPosition();
  }

  /**
   * A null listener is allowed; every callback checks for it and is then skipped.
   */
  public void setOnViewPagerListener(VideoCommandListener listener) {
    mOnViewPagerListener = listener;
  }

}
