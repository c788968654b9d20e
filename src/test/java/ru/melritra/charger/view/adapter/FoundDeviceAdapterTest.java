/*
 * Checks FoundDeviceAdapter's change notifications by recording each insert, change and removal
 * its observer receives. Devices are keyed by MAC address. A repeated address is expected to
 * update its row with the new model as payload. Deleting by address is expected to remove that row
 * and move the later rows up.
 */
package ru.melritra.charger.view.adapter;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.model.FoundDeviceModel;

@RunWith(RobolectricTestRunner.class)
public class FoundDeviceAdapterTest {

    private static FoundDeviceModel device(String address, int rssi) {
        FoundDeviceModel model = new FoundDeviceModel();
        model.setMacAddress(address);
        model.setRssi(rssi);
        return model;
    }

    @Test
    public void rowsAreNotifiedWhereTheyAreAddedReplacedAndRemoved() {
        // The adapter is given an activity that is built but never created, which is enough for
        // this test.
        FoundDeviceAdapter adapter = new FoundDeviceAdapter(Robolectric.buildActivity(AppCompatActivity.class).get());
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // The payload is cast to FoundDeviceModel, so the changed row is expected to carry
                // the new model itself as payload.
                seen.add("changed " + positionStart + "+" + itemCount + " rssi " + ((FoundDeviceModel) payload).getRssi());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                seen.add("removed " + positionStart + "+" + itemCount);
            }
        });

        adapter.addItem(device("C0:FF:EE:00:00:01", -60));
        adapter.addItem(device("C0:FF:EE:00:00:02", -70));
        adapter.addItem(device("C0:FF:EE:00:00:01", -50));   // seen again: replaces its row
        adapter.deleteByAddress("C0:FF:EE:00:00:01");

        // Expected order: inserts at 0 and 1, then a change at 0 carrying rssi -50, then removal
        // at 0. That leaves the second device as the only row, now at index 0.
        assertEquals(List.of("inserted 0+1", "inserted 1+1", "changed 0+1 rssi -50", "removed 0+1"), seen);
        assertEquals(1, adapter.getItemCount());
        assertEquals("C0:FF:EE:00:00:02", adapter.getItems().get(0).getMacAddress());
    }
}
