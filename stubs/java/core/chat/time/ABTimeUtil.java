// Stand-in for the host's time formatter (core.chat.time): the time of day for today, else the
// date and time.
package core.chat.time;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ABTimeUtil {
    public static String getTimestampString(Date date) {
        String pattern = DateUtils.isToday(date.getTime()) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
