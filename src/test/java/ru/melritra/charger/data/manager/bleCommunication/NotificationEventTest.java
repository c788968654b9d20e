/*
 * Checks NotificationEvent, which turns a notification byte from the device into an entry, and
 * each entry into a title and a warning text resource. Byte lookups cover 0x04..0x18 and values
 * just beyond both ends. Resource lookups run over all entries under Robolectric, so each id must
 * resolve to a non-empty string, and the warning set is pinned to six entries.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationEventTest {

    @Test
    public void deviceCodesFindTheirEntryAndUnknownCodesGiveUndef() {
        // Codes 0x04 through 0x18 must each map to an entry whose getType equals the code, so the
        // table is contiguous over that range.
        for (int code = 0x04; code <= 0x18; code++) {
            assertEquals(code, NotificationEvent.get((byte) code).getType());
        }
        assertEquals(NotificationEvent.SHORT_CIRCUIT, NotificationEvent.get((byte) 0x13));
        // The codes one below and one above the range, and 0xFF (which the byte cast makes -1),
        // all fall back to UNDEF.
        assertEquals(NotificationEvent.UNDEF, NotificationEvent.get((byte) 0x03));
        assertEquals(NotificationEvent.UNDEF, NotificationEvent.get((byte) 0x19));
        assertEquals(NotificationEvent.UNDEF, NotificationEvent.get((byte) 0xFF));
    }

    @Test
    public void titlesAndWarningTextsResolveToStrings() {
        Context context = RuntimeEnvironment.getApplication();
        int warnings = 0;
        for (NotificationEvent event : NotificationEvent.values()) {
            int title = NotificationEvent.getTitleStringId(event);
            assertFalse(context.getString(title).isEmpty());
            // Only UNDEF may use the undefined title, so every real event needs its own title
            // string.
            assertEquals(event == NotificationEvent.UNDEF, title == R.string.notif_title_undef);
            int text = NotificationEvent.getWarningTextStringId(event);
            assertFalse(context.getString(text).isEmpty());
            // exactly the warnings (06, 08, 09, 0B, 0D, 13) have their own text
            assertEquals(NotificationEvent.isWarning(event), text != R.string.warn_notif_text_undef);
            warnings += NotificationEvent.isWarning(event) ? 1 : 0;
        }
        // Pins the size of the warning set, so adding an entry to isWarning or dropping one fails
        // here as well as in the per-entry check.
        assertEquals(6, warnings);
        assertEquals(R.string.notif_title_polarity_rev, NotificationEvent.getTitleStringId(NotificationEvent.POLARITY_REVERSAL));
        // STOP_CHARGING uses the full-charge warning text, a pairing that the two names alone
        // would not suggest.
        assertEquals(R.string.warn_notif_text_full_charge, NotificationEvent.getWarningTextStringId(NotificationEvent.STOP_CHARGING));
        assertNotEquals(R.string.notif_title_undef, NotificationEvent.getTitleStringId(NotificationEvent.STOP_FINISHING_CHARGE_IN_TRAIN));
    }
}
