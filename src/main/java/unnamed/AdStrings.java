/*
 * Holds a header name and value, each decoded once when the class initializes.
 */
package unnamed;

public class AdStrings {

    public static final String headerName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String headerValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
