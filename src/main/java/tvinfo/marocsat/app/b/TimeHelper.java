/*
 * Produces timestamps as text for the created_at and updated_at columns of both DAOs.
 */
package tvinfo.marocsat.app.b;

import java.util.Calendar;

public class TimeHelper {

    Calendar cal = Calendar.getInstance();

    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    int month = cal.get(Calendar.MONTH);
    int year = cal.get(Calendar.YEAR);
    int hour = cal.get(Calendar.HOUR);
    int minute = cal.get(Calendar.MINUTE);
    int amPM = cal.get(Calendar.AM_PM);

    public String currentTimestamp() {

        // Integer division drops the milliseconds, e.g. 12345 ms becomes "12".
        Long timestamp = System.currentTimeMillis() / 1000;
        return timestamp.toString();
    }
}
