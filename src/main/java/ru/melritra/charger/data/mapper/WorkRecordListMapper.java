/*
 * Splits a history response into fixed-size records and decodes each one with WorkRecordMapper.
 * The first payload byte gives the record length, and the remaining bytes are cut into consecutive
 * slices of that length. Slices that WorkRecordMapper maps to null are left out, so the list may
 * be shorter than the slice count, or empty.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.WorkRecordItem;
import ru.melritra.charger.util.BaseMapper;

public class WorkRecordListMapper extends BaseMapper<List<WorkRecordItem>, BaseResponsePackage> {
    private final String TAG = WorkRecordListMapper.class.getSimpleName();

    private WorkRecordMapper workRecordMapper;

    private final int SIZE_POSITION = 0;

    @Inject
    public WorkRecordListMapper(WorkRecordMapper workRecordMapper) {
        this.workRecordMapper = workRecordMapper;
    }

    @Override
    public List<WorkRecordItem> mapDirect(BaseResponsePackage value) {
        try {
            byte[] data = value.getData();
            // first byte holds the size of a single record
            byte logLength =  data[SIZE_POSITION];
            // The length is a signed byte, so 128 and above read as negative; zero is rejected
            // too, since it would never advance start.
            if (logLength <= 0) {
                throw new IllegalArgumentException("Invalid record length: " + logLength);
            }
            data = Arrays.copyOfRange(data, 1, value.getDataLength());
            List<WorkRecordItem> workRecordItems = new ArrayList<>();
            int start = 0;
            WorkRecordItem workRecordItem;
            while (start < data.length) {
                // A trailing slice shorter than logLength is zero-padded by copyOfRange, e.g. 39
                // bytes with length 18 give slices at 0, 18 and 36.
                workRecordItem = workRecordMapper.mapDirect(Arrays.copyOfRange(data, start, start + (int) logLength));
                if (workRecordItem != null) {
                    workRecordItems.add(workRecordItem);
                }
                start += (int) logLength;
            }

            Log.d("Fuck", "why 1");

            return workRecordItems;
        } catch (Exception e) {
            Log.e(TAG,  e.getMessage());
            return null;
        }
    }

    @Override
    public BaseResponsePackage mapInverse(List<WorkRecordItem> workRecordItems) {
        return null;
    }
}
