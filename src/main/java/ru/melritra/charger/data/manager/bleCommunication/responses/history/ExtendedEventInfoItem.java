/*
 * Base for extended history entries that carry a parent charge event, a process id and a block of
 * specific bytes; equality and hashing rest on uid and exact class only.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses.history;

import java.util.Objects;

import lombok.Data;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;

@Data
public class ExtendedEventInfoItem extends HistoryItem{

    private int SPECIFIC_DATA_SIZE = 19;

    protected ChargeEvent parentChargeEvent;

    protected int processId;

    /**
     * Starts as a zeroed 19-byte array sized by SPECIFIC_DATA_SIZE, which is read once when the
     * instance is created.
     */
    protected byte [] specificData = new byte[SPECIFIC_DATA_SIZE];

    @Override
    public boolean equals(Object other){

        if (this == other)
            return true;

        if (other == null || getClass() != other.getClass())
            return false;

        ExtendedEventInfoItem otherItem = (ExtendedEventInfoItem) other;

        return this.uid == otherItem.uid;
    }

    @Override
    public int hashCode(){
        return Objects.hash(uid);
    }

    public void convertSpecificData(byte [] specificData){}

}
