/*
 * Provides static predicates that compare the string from SdkCore.getDeviceId with config fields
 * from SdkCore.getAppConfig, or with a fixed string built inside the method. The outer methods
 * each test a single match, while the nested StateValidator combines matches, and isStateInRange
 * also reads the id as an integer. Both getters are called again on every check, so results follow
 * whatever SdkCore returns at that moment. Each method prints its elapsed time when a fixed
 * threshold is exceeded.
 */
package unnamed;

public class EnvironmentCheck {

    public static boolean isTokenValid() {
        long start = System.currentTimeMillis();

        // equals is invoked on the device id, so a null id throws NullPointerException here, while
        // a null landing URL just yields false.
        if (SdkCore.getDeviceId().equals(SdkCore.getAppConfig().getLandingUrl())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    public static boolean isAltTokenValid() {
        long start = System.currentTimeMillis();

        // This is the same test as isTokenValid, but against getAltLandingUrl.
        if (SdkCore.getDeviceId().equals(SdkCore.getAppConfig().getAltLandingUrl())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    public static boolean isDefaultTokenValid() {
        long start = System.currentTimeMillis();
        String currentToken = SdkCore.getDeviceId();
        // The fixed string is rebuilt on each call, and the comparison is exact and
        // case-sensitive.
        String defaultToken = StringDecoder.decode(new byte[] {}, new byte[] {});

        if (currentToken.equals(defaultToken)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    public static class StateValidator {

        public static boolean isStateValid() {
            long start = System.currentTimeMillis();
            String currentState = SdkCore.getDeviceId();
            AdConfig2 config = SdkCore.getAppConfig();

            // Passes when the id matches either the alternate or the main landing URL. The
            // alternate is tested first, and both come from a single config fetch.
            boolean validState = currentState.equals(config.getAltLandingUrl())
                    || currentState.equals(config.getLandingUrl());

            if (!validState) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009517L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        public static boolean isStateAllowed() {
            long start = System.currentTimeMillis();
            String currentState = SdkCore.getDeviceId();

            // Unlike isStateValid, this accepts the main landing URL or the fixed string, but not
            // the alternate URL.
            boolean allowed = currentState.equals(SdkCore.getAppConfig().getLandingUrl())
                    || currentState.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));

            if (!allowed) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009517L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        public static boolean isStateInRange() {
            long start = System.currentTimeMillis();
            String currentState = SdkCore.getDeviceId();
            int stateNumber = 0;

            // A non-numeric id such as "abc" leaves stateNumber at 0, which is outside the
            // rejected range, so such an id reaches the final true.
            try {
                stateNumber = Integer.parseInt(currentState);
            } catch (Exception e) {
                // Invalid state format
            }

            // A landing-URL match returns true before the range test, so it wins even when the id
            // also parses to a number from 61 to 72.
            if (EnvironmentCheck.isTokenValid()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009517L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }

            // State range 61-72 is considered invalid
            if (stateNumber >= 61 && stateNumber <= 72) {
                // Both bounds are inclusive: 61 and 72 return false, while 60 and 73 fall through
                // to true.
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009517L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }

        public static boolean runTimingCheck() {
            long start = System.currentTimeMillis();
            // The clock is read twice with no work between the reads, so the method returns true
            // on every path.
            long elapsed = System.currentTimeMillis() - start;

            if (elapsed > 1716204009517L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
    }
}
