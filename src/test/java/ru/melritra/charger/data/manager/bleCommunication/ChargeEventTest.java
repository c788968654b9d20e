/*
 * Checks, under Robolectric so that string and drawable resources resolve, how ChargeEvent turns a
 * raw event byte into an entry and an entry into its title string and icon. The byte lookup is
 * exercised over 1..56 and just outside that range. The resource lookups are exercised for every
 * entry, for null, and for one train-finish event.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.R;

@RunWith(RobolectricTestRunner.class)
public class ChargeEventTest {

    @Test
    public void codesOneToFiftySixFindTheirEntryAndOthersGiveUndef() {
        // Each code from 1 to 56 must round-trip: the entry get returns reports the same number
        // through getType, so the table has no gap in that range.
        for (int code = 1; code <= 56; code++) {
            assertEquals(code, ChargeEvent.get((byte) code).getType());
        }
        assertEquals(ChargeEvent.EXTENDED_INFO, ChargeEvent.get((byte) 53));
        // 0, 57 and 0xFF lie outside the table. The byte cast turns 0xFF into -1, and each of
        // these must give UNDEF rather than null.
        assertEquals(ChargeEvent.UNDEF, ChargeEvent.get((byte) 0));
        assertEquals(ChargeEvent.UNDEF, ChargeEvent.get((byte) 57));
        assertEquals(ChargeEvent.UNDEF, ChargeEvent.get((byte) 0xFF));
    }

    @Test
    public void everyEventButExtendedInfoHasItsOwnTitleAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        for (ChargeEvent event : ChargeEvent.values()) {
            // UNDEF and EXTENDED_INFO are the only entries allowed to share the fallback title and
            // icon. For every other entry the comparison must be false, so an entry without its
            // own resources fails here.
            boolean undefined = event == ChargeEvent.UNDEF || event == ChargeEvent.EXTENDED_INFO;
            int title = ChargeEvent.getTitleStringId(event);
            assertEquals(event.name(), undefined, title == R.string.event_title_undef);
            assertEquals(event.name(), undefined, ChargeEvent.getImageId(event) == R.drawable.charge_event_undef);
            assertNotNull(context.getString(title));
            assertNotNull(context.getDrawable(ChargeEvent.getImageId(event)));
        }
        // A null event is accepted and falls back to the undefined title.
        assertEquals(R.string.event_title_undef, ChargeEvent.getTitleStringId(null));
        assertEquals(R.string.event_title_finishing_charge_in_train_finished,
                ChargeEvent.getTitleStringId(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED));
        assertEquals(R.drawable.charge_event_train_finish, ChargeEvent.getImageId(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED));
    }
}
