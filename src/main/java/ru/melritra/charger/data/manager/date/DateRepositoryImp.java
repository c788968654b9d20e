/*
 * Converts between Date values and millisecond offsets counted from midnight on 1 January 2000, in
 * both directions.
 */
package ru.melritra.charger.data.manager.date;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.DateRepository;

@ApplicationScope
public class DateRepositoryImp implements DateRepository {

    @Override
    public Date getDeviceDate(long offset) {
        // The offset is added to the 2000 epoch taken in GMT, and year through second are then
        // copied into a default-zone calendar so the wall-clock fields survive; for example,
        // offset 86400000 reads as 2 January 2000 00:00:00 local time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(2000, 0, 1, 0, 0, 0);
        calendar.setTimeInMillis(calendar.getTimeInMillis()+offset);
        Calendar cal = Calendar.getInstance();
        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        return cal.getTime();
    }

    @Override
    public Date getMobileDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 0, 1, 0,0, 0);
        // The millisecond span since local midnight of 1 January 2000 is wrapped as a Date, so the
        // result holds the span rather than the current instant.
        long offset = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
        return new Date(offset);
    }
}
