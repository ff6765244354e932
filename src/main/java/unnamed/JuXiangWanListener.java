package unnamed;

/** The listener the JuXiangWan (integral wall) scene module is given (IJuXiangWanSceneModule.setListener). */
public interface JuXiangWanListener {
}
