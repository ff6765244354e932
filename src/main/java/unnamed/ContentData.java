package unnamed;

/** The data a content view binds (ContentView.bindData; no member of it is called). */
public interface ContentData {
}
