/*
 * Static constants: a DEBUG switch fixed at false, three configuration strings produced by
 * EncodedStrings.decode when the class loads, and request code 3001.
 */
package unnamed;

/**
 * @Description 系统内定义的常量
 */
public final class AppConstants2 {

    public static final boolean DEBUG = false;

    //配置常量
    public static final String CONFIG_ONE = EncodedStrings.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_TWO = EncodedStrings.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_THREE = EncodedStrings.decode(new byte[]{}, new byte[]{});

    public static final int REQUEST_CODE = 3001;

}
