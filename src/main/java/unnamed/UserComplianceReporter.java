/*
 * Records a user's compliance value as a one-key profile property through SensorsTracker and
 * swallows any failure while building or saving it, so callers never see an exception.
 */
package unnamed;

import org.json.JSONObject;

public class UserComplianceReporter {
    private static final String complianceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportUserCompliance(String compliance) {
        try {
            JSONObject profileOnce = new JSONObject();
            profileOnce.put(complianceKey, compliance);
            SensorsTracker.saveProfile(profileOnce, false);
        } catch (Exception e) {
            // Ignored
        }
    }

}
