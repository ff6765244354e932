/*
 * Combines AdCallbackBase and AdEventCallback into one interface with a shared string constant.
 */
package unnamed;

public interface AdCallbacks extends AdCallbackBase, AdEventCallback {
  public static String callbackText = StringDecoder.decode(new byte[] {}, new byte[] {});

}
