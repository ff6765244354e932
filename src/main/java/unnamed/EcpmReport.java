/*
 * Holds ECPM report data bound through fastjson JSONField names: one list of per-ad-type entries
 * and one list of per-ad-id entries, each with an execution time and an ECPM value kept as a
 * string. Both entry types implement raw Comparable, and their compareTo casts its argument and
 * forwards it to a typed comparison that puts entries with the same key newest first by execTime.
 * Each comparison path also measures its own elapsed milliseconds and prints them only when they
 * pass a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmReport {
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    public static class SeriesEcpm implements Comparable{
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            // The timing check wraps the delegated call and prints only above the constant; it
            // never changes the returned value.
            long start = System.currentTimeMillis();
            int result = compareSeries((SeriesEcpm) o);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1716204009127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Entries of the same ad type are ordered newest first.
        public int compareSeries(SeriesEcpm o) {
            long start = System.currentTimeMillis();
            // The same instance returns 0 before any field is read.
            if (this == o) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1716204009127L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Different ad types return 1 whichever entry is the receiver, so a.compareTo(b) and
            // b.compareTo(a) are both 1; only entries of the same type get a real ordering.
            if (adType != o.adType) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1716204009127L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            }
            // The arguments are swapped to sort descending: with execTime 100 here and 200 in o,
            // Long.compare(200, 100) is 1, so this older entry sorts after o.
            int result = Long.compare(o.execTime, execTime);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1716204009127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    public static class AdIdEcpm implements Comparable{
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            long start = System.currentTimeMillis();
            int result = compareAdId((AdIdEcpm) o);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1716204009127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Entries of the same platform and code id are ordered newest first.
        public int compareAdId(AdIdEcpm o) {
            long start = System.currentTimeMillis();
            if (this == o) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1716204009126L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // equals is called on this entry's adPlatform, so it must be non-null or a
            // NullPointerException follows, while a null in o just counts as different; a mismatch
            // returns 1 from either side.
            if (!adPlatform.equals(o.adPlatform)) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1716204009126L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            }
            // Reached only once the platforms match; codeId has the same non-null requirement and
            // also returns 1 on a mismatch.
            if (!codeId.equals(o.codeId)) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1716204009126L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            }
            // Same descending order as compareSeries: a larger execTime in this entry gives -1 and
            // places it first.
            int result = Long.compare(o.execTime, execTime);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1716204009126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

}
