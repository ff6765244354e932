/*
 * Three callbacks with no arguments; the interface itself fixes no call order.
 */
package unnamed;

/** Answers of IMainBusinessService.checkPermission. */
public interface PermissionListener {
    void onRequestStart();

    void onPermissionReady();

    void onPermissionGranted();
}
