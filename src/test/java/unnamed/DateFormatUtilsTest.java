/*
 * Checks that a cached EEEE pattern still follows the locale of each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DateFormatUtils' cached formats. */
@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilsTest {

    @Test
    public void aPatternFormatsInTheLocaleAskedAfterAnotherLocale() {
        // The epoch was a Thursday, so four days on is a Monday; noon UTC keeps it Monday in zones
        // within twelve hours.
        Date monday = new Date(0L + 4 * 86_400_000L + 12 * 3_600_000L);
        assertEquals("Monday", DateFormatUtils.formatDateWithPattern(monday, "EEEE", Locale.US));
        assertEquals("lundi", DateFormatUtils.formatDateWithPattern(monday, "EEEE", Locale.FRANCE));
    }
}
