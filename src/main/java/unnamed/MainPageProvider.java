package unnamed;

/** The main page as the page component (ComponentManager.getPageComponent()) keeps it: its route. */
public final class MainPageProvider {

    /** Route of com.syvetor.drama.main.DramaMainFragment. */
    private static final String PATH = "/Drama/DramaMainFragment";

    private final String path;

    private MainPageProvider(String path) {
        this.path = path;
    }

    public static MainPageProvider create() {
        return new MainPageProvider(PATH);
    }

    public String getPath() {
        return path;
    }
}
