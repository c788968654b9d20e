/*
 * Declares turning a millisecond count into a device Date, and reading the mobile Date.
 */
package ru.melritra.charger.domain.repository;

import java.util.Date;

public interface DateRepository {
    Date getDeviceDate(long millis);
    Date getMobileDate();
}
