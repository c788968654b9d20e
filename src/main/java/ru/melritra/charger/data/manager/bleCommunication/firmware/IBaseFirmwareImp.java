/*
 * Turns a firmware file into an ordered list of commands and hands them out one at a time through
 * a cursor. The constructor parses the file into length-prefixed frames, wraps each frame with the
 * PIN in a SendBaseFirmware command and appends a ResetLoadState command. sendMessage returns the
 * command at the cursor and advances it. repeatSendMessageArray steps back one for a resend, and
 * stopSend rewinds to the start.
 */
package ru.melritra.charger.data.manager.bleCommunication.firmware;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.ResetLoadState;
import ru.melritra.charger.data.manager.bleCommunication.commands.SendBaseFirmware;
import ru.melritra.charger.model.FirmwareFile;

public class IBaseFirmwareImp implements IFirmware {
    /**
     * Each frame in the file begins with this many bytes holding the frame's length.
     */
    private static final int SIZE_FRAME_LENGTH = 2;
    private final String TAG = IBaseFirmwareImp.class.getSimpleName();

    /**
     * Commands built from the firmware file
     */
    private List<BaseCommand> messageList;

    /**
     * Index of the next command to send
     */
    private int sendMessageCount;

    private byte[] pin;

    /**
     * State of the action send firmware
     */
    private boolean isFirmwareSending, isFirmwareFinish;


    @Inject
    public IBaseFirmwareImp(FirmwareFile firmwareFile,
                            @Named("pin") byte[] pin) {
        setFirmwareFile(firmwareFile, pin);
    }

    /***
     * Splits the file into frames, each prefixed with a two-byte little-endian length,
     * and wraps every frame into a send command.
     * @param data firmware file content
     * @return the commands, or null if the file is malformed
     */
    private List<BaseCommand> getSendBluetoothMessageArrayList(byte[] data) {

        try {
            final List<BaseCommand> sendMessageArray = new ArrayList<>();

            ByteBuffer byteBufferCount = ByteBuffer.allocateDirect(4);

            int index = 0;

            while (index < data.length) {
                byteBufferCount.clear();
                byteBufferCount.order(ByteOrder.LITTLE_ENDIAN);
                // If only one byte remains at index, this put throws, and the catch returns null.
                byteBufferCount.put(data, index, SIZE_FRAME_LENGTH);
                // Two zero bytes after the little-endian length make getInt read it as unsigned,
                // so lengths run from 0 to 65535.
                byteBufferCount.put(new byte[SIZE_FRAME_LENGTH]);
                byteBufferCount.flip();
                // Example: for data 03 00 AA BB CC 01 00 DD, index 0 reads length 3, giving end 5,
                // payload AA BB CC and next index 5. The next frame reads length 1, giving end 8,
                // payload DD and index 8.
                int send_message_end_index = byteBufferCount.getInt() + (index + SIZE_FRAME_LENGTH);
                byte[] send_message = Arrays
                        .copyOfRange(data, index + (SIZE_FRAME_LENGTH), send_message_end_index);
                sendMessageArray.add(new SendBaseFirmware(pin, send_message));
                index = index + SIZE_FRAME_LENGTH + send_message.length;
            }
            // An index past the end means the last frame claimed more bytes than remain;
            // copyOfRange padded it with zeros, and the file is rejected. Empty data yields a list
            // holding only the reset command.
            if (index == data.length) {
                sendMessageArray.add(new ResetLoadState(pin));
                return sendMessageArray;
            } else {
                return null;
            }

        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Loads a new firmware file.
     *
     * @param firmwareFile Model data file firmware
     * @param pin device PIN used by the commands
     */
    private void setFirmwareFile(FirmwareFile firmwareFile, byte[] pin) {
        this.pin = pin;
        // A malformed file leaves messageList null, so getSize returns 0 and sendMessage returns
        // null.
        messageList = getSendBluetoothMessageArrayList(firmwareFile.getData());
        sendMessageCount = 0;
        isFirmwareFinish = false;
        isFirmwareSending = true;

    }


    @Override
    public void continueSending() {
        isFirmwareSending = true;
    }

    @Override
    public BaseCommand getCheckMessage() {
        return null;
    }

    @Override
    public int getCurrentMessageNumber() {
        return sendMessageCount;
    }

    @Override
    public BaseCommand getInitMessage() {
        // Rewinds the cursor and returns the first command.
        sendMessageCount = 0;
        return sendMessage();
    }

    public List<BaseCommand> getMessageList() {
        return messageList;
    }

    @Override
    public int getSize() {
        // The count includes the trailing reset command, so it is the frame count plus one.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public boolean isFirmwareFinish() {
        return isFirmwareFinish;
    }

    @Override
    public boolean isFirmwareSending() {
        return isFirmwareSending;
    }

    @Override
    public void repeatSendMessageArray() {
        isFirmwareSending = true;
        // Steps the cursor back so the next sendMessage returns the command just handed out again;
        // at 0 it stays 0.
        if (sendMessageCount > 0) {
            sendMessageCount--;
        } else {
            sendMessageCount = 0;
        }

    }

    @Override
    public BaseCommand sendMessage() {
        if ((messageList == null) || isFirmwareFinish) {
            sendMessageCount = 0;
            isFirmwareSending = false;
            return null;
        } else {
            // Finish is set while returning the last entry, the reset command, so the following
            // call returns null and rewinds the cursor.
            isFirmwareFinish = sendMessageCount == (messageList.size() - 1);
            Log.d("Firmware","current package - "+ sendMessageCount + " All - "+ (messageList.size() - 1));
            // Each send clears the sending flag; continueSending or repeatSendMessageArray set it
            // again.
            isFirmwareSending = false;
            Log.d("Firmware", "Next Package Number " + sendMessageCount);
            return messageList.get(sendMessageCount++);
        }
    }

    @Override
    public BaseCommand startSending() {
        return sendMessage();
    }

    @Override
    public void stopSend() {
        // Rewinds so the next sendMessage starts from the first command.
        isFirmwareSending = false;
        sendMessageCount = 0;
        isFirmwareFinish = false;
    }
}
