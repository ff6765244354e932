package unnamed;

/** Base of the eCPM rankings: orders the higher value first, so the best-paying ad leads. */
public abstract class DoubleComparator {
    public int compare2(double first, double second) {
        return Double.compare(second, first);
    }
}
