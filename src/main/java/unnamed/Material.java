package unnamed;

/** One material (an entrance's picture/link item) the Xiaoman scene entrance loads (XiaomanEntrance). */
public interface Material {
}
