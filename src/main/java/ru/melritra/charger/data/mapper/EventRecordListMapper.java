/*
 * Turns one history response package into a list of HistoryItem objects. The first data byte gives
 * the record size, and the rest is cut into records of that size. Each record goes to the
 * extended-info mapper when its byte 16 decodes to ChargeEvent.EXTENDED_INFO, and to the
 * event-record mapper otherwise. Records whose mapper returns null are left out, while any
 * exception discards the whole list and returns null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.HistoryItem;
import ru.melritra.charger.util.BaseMapper;

public class EventRecordListMapper extends BaseMapper<List<HistoryItem>, BaseResponsePackage> {

    private final String TAG = EventRecordListMapper.class.getSimpleName();

    private final int SIZE_POSITION = 0;
    private final int CHARGE_EVENT_POSITION = 16;

    private EventRecordMapper eventRecordMapper;
    private ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper;

    public EventRecordListMapper(EventRecordMapper eventRecordMapper, ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper) {
        this.eventRecordMapper = eventRecordMapper;
        this.extendedTrainInfoRecordMapper = extendedTrainInfoRecordMapper;
    }

    @Override
    public List<HistoryItem> mapDirect(BaseResponsePackage rsp) {
        try {
            // The size is a signed byte, so any size above 127 reads as negative; copyOfRange then
            // throws and the call returns null.
            byte size = rsp.getData()[SIZE_POSITION];

            // Response without size
            byte[] response = Arrays.copyOfRange(rsp.getData(), 1, rsp.getDataLength());

            List<HistoryItem> eventList = new ArrayList<>();

            // Example: size 30 and a data length of 61 leave 60 bytes, giving records at offsets 0
            // and 30. copyOfRange pads a trailing partial record with zeros.
            for (int i = 0; i < response.length; i += size) {
                int endPosition = i + size;

                byte[] oneItem = Arrays.copyOfRange(response, i, endPosition);

                HistoryItem oneEvent;
                // Byte 16 holds the event type in every record, the same offset the Chu750
                // extended-info mapper reads.
                if (ChargeEvent.get(oneItem[CHARGE_EVENT_POSITION]) == ChargeEvent.EXTENDED_INFO) {
                    oneEvent = extendedTrainInfoRecordMapper.mapDirect(oneItem);
                } else {
                    oneEvent = eventRecordMapper.mapDirect(oneItem);
                }

                // Dropping null results keeps a single undecodable record from discarding the rest
                // of the list.
                if (oneEvent != null) {
                    eventList.add(oneEvent);
                }
            }

            Log.d("Fuck", "why 0");

            return eventList;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public BaseResponsePackage mapInverse(List<HistoryItem> rsp) {
        // Encoding a list back into a package is not supported, so this always returns null.
        return null;
    }
}
