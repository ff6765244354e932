/*
 * Groups limit constants that are decoded when the nested interface initializes; the sample limit
 * parses its decoded text as an integer and adds 100000.
 */
package unnamed;

public interface ConfigConstants {
    interface Limits {
        String NAME = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        int SAMPLE_LIMIT = Integer.parseInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) + 100000;
    }
}
