package unnamed;

/** A content page that shows its loading and error states through the host's [LoadingController]. */
public interface AdLoadingHost {
    void setLoading(LoadingController controller);
}
