package unnamed;

import permissions.dispatcher.PermissionRequest;

/** A pending permission request shown with its rationale: proceed asks again, cancel takes it as denied. */
public interface PermissionRationale extends PermissionRequest {
}
