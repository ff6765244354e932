package unnamed;

/** What the review-mode video pager tells its list (ViewPagerLayoutManager -> VideoRecyclerView): first page laid out, page settled. */
public interface VideoCommandListener {
    void onInitComplete();

    void onPageSelected(boolean directionUp, int position, boolean isBottom);
}
