package unnamed;

/** Shows a content page's loading state and error state (ContentActivity hosts them). */
public interface LoadingController {
    void changeLoading(int status);

    void changeError(int status);
}
