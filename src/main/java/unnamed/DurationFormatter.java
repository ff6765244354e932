/*
 * Breaks a millisecond span into whole days, hours, minutes and seconds and joins the four numbers
 * with labels from StringDecoder into one string.
 */
package unnamed;

import java.util.Date;

public class DurationFormatter {
    private DurationFormatter() {

    }

    public static String formatDateSpan(Date dateSpan1, Date dateSpan2){
        return formatDuration(dateSpan2.getTime() - dateSpan1.getTime());
    }

    public static String formatDuration(long diffMillis){
        // Each unit is what remains below the next larger unit, divided down to whole units;
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long days = diffMillis / 86400000L;
        long hours = (diffMillis % 86400000L) / 3600000L;
        long minutes = (diffMillis % 3600000L) / 60000L;
        long seconds = (diffMillis % 60000L) / 1000L;
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
