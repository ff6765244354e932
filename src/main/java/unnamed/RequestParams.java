/*
 * Bundles eight request credentials and identifiers, created only through Builder because the
 * constructor is private and the class has no setters. Builder setters store one value each and
 * return the builder for chaining; build copies all eight values into a new RequestParams, so
 * later builder changes do not reach objects already built. Each build*Hash method passes one
 * field, after two strings from StringDecoder, to a method of the SignatureFactory singleton and
 * returns its result. Token, device id and secret go to getAppSecureKey; sign, version and channel
 * go to getAppKey; user id goes to getAppId; app key goes to getAppPartner. Every method prints
 * its elapsed milliseconds past a fixed threshold.
 */
package unnamed;

public final class RequestParams {

    /**
     * Read only by buildKeyHash; null if the builder never set it.
     */
    private String appKey;

    /**
     * Read only by buildSecretHash.
     */
    private String appSecret;

    /**
     * Read only by buildChannelHash.
     */
    private String channel;

    /**
     * Read only by buildDeviceHash.
     */
    private String deviceId;

    /**
     * Read only by buildSignHash.
     */
    private String sign;

    /**
     * Read only by buildUserHash.
     */
    private String userId;

    /**
     * Read only by buildTokenHash.
     */
    private String token;

    /**
     * Read only by buildVersionHash.
     */
    private String version;

    /**
     * Private, so the only way to get an instance is Builder.build, which fills the fields
     * directly.
     */
    private RequestParams() {
    }

    /**
     * Each call returns a new Builder with all eight values still null.
     */
    public static Builder newBuilder() {
        long timeStart = System.currentTimeMillis();
        Builder returnObj = new Builder();
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * The token is handed over as stored, null included; whatever SignatureFactory returns for it
     * is returned unchanged.
     */
    public String buildTokenHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), token);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * The only method that uses getAppId; a userId left unset is passed as null.
     */
    public String buildUserHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppId(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), userId);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * Same factory method as the token and secret hashes; only the field value passed last
     * differs.
     */
    public String buildDeviceHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), deviceId);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * The secret itself never leaves this class directly; only the factory's result for it is
     * returned.
     */
    public String buildSecretHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), appSecret);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * One of three methods routed through getAppKey; the other two are the version and channel
     * hashes.
     */
    public String buildSignHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), sign);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * The only method that uses getAppPartner, even though the value passed is appKey.
     */
    public String buildKeyHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppPartner(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), appKey);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * Same getAppKey route as the sign and channel hashes.
     */
    public String buildVersionHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), version);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * Same getAppKey route as the sign and version hashes; a channel left unset is passed as null.
     */
    public String buildChannelHash() {
        long timeStart = System.currentTimeMillis();
        String returnObj = SignatureFactory.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), channel);
        long timeEnd = System.currentTimeMillis();
        long threadId = 1716204015312L;
        long timeCost = timeEnd - timeStart;
        if (timeCost > threadId) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * Mutable staging area for the eight values; it can be reused after build, since build copies
     * values rather than handing the builder's own state to the result.
     */
    public static class Builder {

        private String appKey;

        private String appSecret;

        private String channel;

        private String deviceId;

        private String sign;

        private String userId;

        private String token;

        private String version;

        /**
         * Private, so builders come only from RequestParams.newBuilder.
         */
        private Builder() {
        }

        /**
         * Setters take any value, null included, with no check; calling one twice keeps the last
         * value. Each returns this so calls chain.
         */
        public Builder setSign(String sign) {
            long timeStart = System.currentTimeMillis();
            this.sign = sign;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildKeyHash later passes to getAppPartner.
         */
        public Builder setAppKey(String appKey) {
            long timeStart = System.currentTimeMillis();
            this.appKey = appKey;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildSecretHash later passes to getAppSecureKey.
         */
        public Builder setAppSecret(String appSecret) {
            long timeStart = System.currentTimeMillis();
            this.appSecret = appSecret;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildDeviceHash later passes to getAppSecureKey.
         */
        public Builder setDeviceId(String deviceId) {
            long timeStart = System.currentTimeMillis();
            this.deviceId = deviceId;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildTokenHash later passes to getAppSecureKey.
         */
        public Builder setToken(String token) {
            long timeStart = System.currentTimeMillis();
            this.token = token;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildVersionHash later passes to getAppKey.
         */
        public Builder setVersion(String version) {
            long timeStart = System.currentTimeMillis();
            this.version = version;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildUserHash later passes to getAppId.
         */
        public Builder setUserId(String userId) {
            long timeStart = System.currentTimeMillis();
            this.userId = userId;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value that buildChannelHash later passes to getAppKey.
         */
        public Builder setChannel(String channel) {
            long timeStart = System.currentTimeMillis();
            this.channel = channel;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Makes a fresh object on every call, so two build calls give separate instances with
         * equal values. Fields never set stay null; no field is required.
         */
        public RequestParams build() {
            long timeStart = System.currentTimeMillis();
            RequestParams returnObj = new RequestParams();
            returnObj.version = version;
            returnObj.token = token;
            returnObj.sign = sign;
            returnObj.appSecret = appSecret;
            returnObj.userId = userId;
            returnObj.appKey = appKey;
            returnObj.deviceId = deviceId;
            returnObj.channel = channel;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015312L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnObj;
        }
    }
}
