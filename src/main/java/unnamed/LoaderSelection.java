package unnamed;

/** A waterfall's selection (see {@link AdStats}): the loader it picked to answer with and its backup. */
public class LoaderSelection extends AdStats {
}
