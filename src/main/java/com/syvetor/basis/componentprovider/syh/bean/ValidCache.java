package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A cached, still valid ad of a position: its key, id, value and the figure the red-packet radar
 * compares (expireTime). Sets of them are sorted highest expireTime first.
 */
public class ValidCache implements Comparable<ValidCache>, java.io.Serializable {
    private final String cacheKey;
    private final int cacheId;
    private final double cacheValue;
    private final double expireTime;

    public ValidCache(String cacheKey, int cacheId, double cacheValue, double expireTime) {
        this.cacheKey = cacheKey;
        this.cacheId = cacheId;
        this.cacheValue = cacheValue;
        this.expireTime = expireTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public double getCacheValue() {
        return cacheValue;
    }

    public double getExpireTime() {
        return expireTime;
    }

    @Override
    public int compareTo(ValidCache other) {
        int byTime = Double.compare(other.expireTime, expireTime);
        if (byTime != 0) {
            return byTime;
        }
        return String.valueOf(cacheKey).compareTo(String.valueOf(other.cacheKey));
    }
}
