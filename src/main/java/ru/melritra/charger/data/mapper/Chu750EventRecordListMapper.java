/*
 * Splits a CHU_750 history response into fixed-size records and decodes each one into a
 * HistoryItem. The first data byte gives the record length. Byte 16 of each record picks the
 * extended-info mapper or the ordinary event-record mapper, and records those mappers return as
 * null are dropped. Any exception aborts the whole batch, which is logged and returned as null.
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

public class Chu750EventRecordListMapper extends BaseMapper<List<HistoryItem>, BaseResponsePackage> {
    private final String TAG = Chu750EventRecordListMapper.class.getSimpleName();
    private final int SIZE_POSITION = 0;
    /**
     * Matches the charge-event offset used by Chu750EventRecordMapper, which is also 16.
     */
    private final int CHARGE_EVENT_POSITION = 16;
    private Chu750EventRecordMapper eventRecordMapper;
    private Chu750ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper;

    public Chu750EventRecordListMapper(Chu750EventRecordMapper eventRecordMapper,
                                       Chu750ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper) {
        super();

        this.eventRecordMapper = eventRecordMapper;
        this.extendedTrainInfoRecordMapper = extendedTrainInfoRecordMapper;
    }

    @Override
    public List<HistoryItem> mapDirect(BaseResponsePackage source) {
        try {
            // Read as a signed byte. A length of 16 or less makes line[16] throw, and a negative
            // length makes copyOfRange throw; both end in null.
            int line_size = source.getData()[SIZE_POSITION];
            // Skips the length byte and stops at getDataLength.
            byte[] data = Arrays.copyOfRange(source.getData(), 1, source.getDataLength());
            List<HistoryItem> lineItems = new ArrayList<>();
            for (int i = 0; i < data.length; i += line_size) {
                // copyOfRange zero-pads a final partial record to line_size. For example, 70 bytes
                // with line_size 30 yield records at 0, 30 and 60, the last holding 10 real bytes.
                byte[] line = Arrays.copyOfRange(data, i, i + line_size);
                HistoryItem lineItem;
                //todo method for detecting extended_info
                if (ChargeEvent.get(line[CHARGE_EVENT_POSITION]) == ChargeEvent.EXTENDED_INFO) {
                    lineItem = extendedTrainInfoRecordMapper.mapDirect(line);
                } else {
                    lineItem = eventRecordMapper.mapDirect(line);
                }
                if (lineItem != null) {
                    lineItems.add(lineItem);
                }
            }
            Log.d("Fuck", "why 0");
            return lineItems;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public BaseResponsePackage mapInverse(List<HistoryItem> source) {
        return null;
    }
}
