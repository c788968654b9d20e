/*
 * Carries a firmware image as a name, a path and four byte arrays: data, header, version and crc.
 * It implements Parcelable so it can be passed in an Android Parcel. writeToParcel writes the two
 * strings, then each array as its length followed by its bytes. The private Parcel constructor
 * reads the fields back in the same order, sizing each array from the stored length before
 * readByteArray fills it.
 */
package ru.melritra.charger.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmwareFile implements Parcelable {

    private String name;
    private String path;
    private byte[] data;
    private byte[] header;
    private byte[] version;
    private byte[] crc;

    public FirmwareFile() {
    }

    /**
     * The read order here must match writeToParcel exactly. Otherwise strings, lengths and bytes
     * would land in the wrong fields.
     */
    private FirmwareFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        // readByteArray needs a destination whose size matches the stored length, so the array is
        // allocated from the preceding int. For example, a 4-byte crc is stored as 4, followed by
        // its 4 bytes.
        int size = in.readInt();
        data = new byte[size];
        in.readByteArray(data);
        size = in.readInt();
        header = new byte[size];
        in.readByteArray(header);
        size = in.readInt();
        version = new byte[size];
        in.readByteArray(version);
        size = in.readInt();
        crc = new byte[size];
        in.readByteArray(crc);
    }

    /**
     * Parcel rebuilds instances through CREATOR, which calls the private constructor, while
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<FirmwareFile> CREATOR = new Creator<FirmwareFile>() {
        @Override
        public FirmwareFile createFromParcel(Parcel in) {
            return new FirmwareFile(in);
        }

        @Override
        public FirmwareFile[] newArray(int size) {
            return new FirmwareFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters hand out and store the arrays by reference. No copy is made, so
     * changes made by a caller affect this object.
     */
    public byte[] getCrc() {
        return crc;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public byte[] getVersion() {
        return version;
    }

    public void setCrc(byte[] crc) {
        this.crc = crc;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    /**
     * All four arrays must be set before writing, because a null one fails when its length is
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(data.length);
        dest.writeByteArray(data);
        dest.writeInt(header.length);
        dest.writeByteArray(header);
        dest.writeInt(version.length);
        dest.writeByteArray(version);
        dest.writeInt(crc.length);
        dest.writeByteArray(crc);
    }
}
