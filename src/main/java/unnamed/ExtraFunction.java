package unnamed;

/** An extra function a Xiaoman scene fragment is given (XiaomanFragment.setExtraFunction). */
public interface ExtraFunction {
}
