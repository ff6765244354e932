/*
 * Decides whether a current eCPM, given as a decimal string, qualifies: first against a fixed
 * target chosen by how many reward videos have been finished, then against a scaled average of
 * recently stored eCPMs. Both checks read the stored daily stats from ConfigStore2.loadConfig, and
 * without them the answer is false. A passing first check returns true at once; a failing or
 * unparsable one moves on to the second, and only that second check can still make the result
 * true.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {

    private static final String tagName = StringDecoder.open07(new byte[]{}, new byte[]{});

    public static boolean isAboveThreshold(List<VideoAdStats> videoAdList,
                                           PercentileStats percentileStats,
                                           String curEcpmStr) {
        if (DebugConfig.isEnabled()) {
            StringDecoder.open07(new byte[]{}, new byte[]{});
            if (videoAdList != null) {
                videoAdList.toString();
            }
            if (percentileStats != null) {
                percentileStats.toString();
            }
        }
        DailyAdStats VO = ConfigStore2.loadConfig();

        if (VO == null) {
            if (DebugConfig.isEnabled()) {
                StringDecoder.open07(new byte[]{}, new byte[]{});
            }
            return false;
        }

        String statsStr = StringDecoder.open07(new byte[]{}, new byte[]{}) + VO.toString();
        if (videoAdList != null) {
            // Ranges are inclusive at both ends, e.g. a count of 5 matches a range of 3 to 5.
            long curVideoFinishCount = VO.rewardVideoFinishCount;
            // only the first entry whose range contains the current count is checked
            for (VideoAdStats adStats : videoAdList) {
                if (adStats.startVideoTimes <= curVideoFinishCount && curVideoFinishCount <= adStats.endVideoTimes) {
                    if (DebugConfig.isEnabled()) {
                        String logStr = StringDecoder.open07(new byte[]{}, new byte[]{}) + adStats.toString();
                    }
                    try {
                        // A curEcpmStr or ecpm that BigDecimal cannot parse lands in the catch and
                        // counts as not reaching the target.
                        BigDecimal cdzu = new BigDecimal(curEcpmStr);
                        BigDecimal adStatsDz = new BigDecimal(adStats.ecpm);
                        if (cdzu.compareTo((adStatsDz)) >= 0) {
                            if (DebugConfig.isEnabled()) {
                                StringDecoder.open07(new byte[]{}, new byte[]{});
                            }

                            return true;
                        }
                    } catch (Exception e) {
                    }
                    // Later ranges are not tried once one matches; the average-based check runs
                    // next.
                    break;
                }
            }
        }

        if (DebugConfig.isEnabled()) {
            StringDecoder.open07(new byte[]{}, new byte[]{});
        }
        if (percentileStats != null) {
            String videoEcpmsStr = VO.lastRewardVideoEcpms;
            if (videoEcpmsStr != null) {
                // Split on a decoded separator; Arrays.asList gives a fixed-size view that subList
                // only narrows.
                String[] videoEcpmList = videoEcpmsStr.split(StringDecoder.open07(new byte[]{}, new byte[]{}));
                List<String> copyList = Arrays.asList(videoEcpmList);
                int recentTime = percentileStats.recentTimes;
                if (DebugConfig.isEnabled()) {
                    String sizeStr = StringDecoder.open07(new byte[]{}, new byte[]{}) + copyList.size();
                }
                // With fewer stored values than recentTimes the average check is skipped and the
                // result is false.
                if (copyList.size() >= recentTime) {
                    if (DebugConfig.isEnabled()) {
                        StringDecoder.open07(new byte[]{}, new byte[]{});
                    }
                    int recentSize = copyList.size();
                    if (recentSize > recentTime) {
                        // Keeps the newest recentTimes values, e.g. 10,20,30,40 with recentTimes 3
                        // leaves 20,30,40.
                        copyList = copyList.subList(recentSize - recentTime, copyList.size());
                    }
                    BigDecimal saZ = new BigDecimal(0);
                    for (String dzZ : copyList) {
                        // Parsed outside the try, so an entry BigDecimal cannot read throws out of
                        // this method.
                        BigDecimal dzZecpm = new BigDecimal(dzZ);
                        saZ = saZ.add(dzZecpm);
                    }
                    try {
                        // Divide with a RoundingMode keeps the sum's scale, so 20+30+40=90 over 3
                        // gives 30 but 1+2=3 over 2 gives 2 (1.5 rounded half up); the average is
                        // then scaled by beyondPercent and a decoded factor. An empty kept list
                        // makes this divide by zero, which the catch turns into false.
                        BigDecimal threshold = saZ.divide(new BigDecimal(copyList.size()), RoundingMode.HALF_UP).
                                multiply((new BigDecimal(percentileStats.beyondPercent)).
                                        multiply(new BigDecimal(StringDecoder.open07(new byte[]{}, new byte[]{}))));
                        if (DebugConfig.isEnabled()) {
                            String text = StringDecoder.open07(new byte[]{}, new byte[]{}) + threshold.toString();
                        }
                        if (new BigDecimal(curEcpmStr).compareTo(threshold) >= 0) {
                            if (DebugConfig.isEnabled()) {
                                StringDecoder.open07(new byte[]{}, new byte[]{});
                            }

                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (DebugConfig.isEnabled()) {
            StringDecoder.open07(new byte[]{}, new byte[]{});
        }
        // Reached when neither check passed, when percentileStats or the stored eCPM list is null,
        // or when too few values are stored.
        return false;
    }
}
