package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * One main tab (also named {@code MainTab}): its fragment, title, whether it is the selected one
 * ({@code loaded}), text colours (selected {@code offset}, normal {@code index}) and icons (selected
 * {@code height}, normal {@code pageSize}); a tab from the tab config also has a group code and jump url.
 */
public class FragmentState {
    private Fragment fragment;
    private boolean loaded = false;
    private String title = null;
    private int offset = 0;
    private int index = 0;
    private int pageSize = 0;
    private int height = 0;
    private String groupCode;
    private String jumpUrl;

    public FragmentState(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** The selected flag is {@code loaded}: MainTabAdapter draws it, DramaMainFragment sets it. */
    public boolean isSelected() {
        return loaded;
    }

    public void setSelected(boolean selected) {
        this.loaded = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        FragmentState that = (FragmentState) other;

        if (loaded != that.loaded) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (offset != that.offset) return false;
        if (index != that.index) return false;
        if (pageSize != that.pageSize) return false;
        if (height != that.height) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(loaded);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + offset;
        result = 31 * result + index;
        result = 31 * result + pageSize;
        result = 31 * result + height;
        return result;
    }
}
