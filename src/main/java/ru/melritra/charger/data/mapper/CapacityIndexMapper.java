/*
 * Translates a capacity index from the charger into a capacity value. CHU_750 chargers use their
 * own table.
 */
package ru.melritra.charger.data.mapper;

import android.util.SparseArray;

import ru.melritra.charger.data.manager.bleCommunication.ChargerType;

public class CapacityIndexMapper {
    private SparseArray<Short> defaultValues;
    private SparseArray<Short> chu750;

    public CapacityIndexMapper() {
        defaultValues = new SparseArray<>();
        defaultValues.put(0, (short) 6);
        defaultValues.put(1, (short) 12);
        defaultValues.put(2, (short) 18);
        defaultValues.put(3, (short) 30);
        defaultValues.put(4, (short) 40);
        defaultValues.put(5, (short) 60);
        defaultValues.put(6, (short) 75);
        defaultValues.put(7, (short) 100);

        // Cloned before the overrides so defaultValues stays unchanged: CHU_750 maps 0 to 9
        // instead of 6 and gains index 8 = 200.
        chu750 = defaultValues.clone();
        chu750.put(0, (short) 9);
        chu750.put(8, (short) 200);
    }


    public Short mapDirect(Byte index, ChargerType chargerType) {
        SparseArray<Short> valueHolder = chargerType == ChargerType.CHU_750 ? chu750 : defaultValues;
        // An index missing from the chosen table, such as 8 for a non-CHU_750 charger or any
        // negative byte, returns null.
        return valueHolder.get(index);
    }
}
