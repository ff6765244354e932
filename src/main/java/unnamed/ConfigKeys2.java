/*
 * Declares eight string keys, each decoded by StringDecoder when the interface is initialized; as
 * interface fields they are implicitly public, static and final.
 */
package unnamed;

public interface ConfigKeys2 {
    String keyA01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyA08 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
