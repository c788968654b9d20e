/*
 * Holds one framed message both as parsed fields and as the raw frame bytes, with value-based
 * equality and hashing over all five fields. Package makers fill the fields through setters, and
 * nothing here checks that dataLength, data, crc and fullPackage agree.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;
import java.util.Arrays;

public class Package implements Serializable {
    /** Start byte - 0x02 */
    protected byte stx;
    /** Data length in bytes */
    protected short dataLength;
    /** Package payload */
    protected byte[] data;
    /** Control sum */
    protected short crc;
    /** Full package bytes */
    protected byte[] fullPackage;

    /**
     * equals asks the other object whether it accepts this one. A subclass can therefore override
     * this method to narrow the accepted type and refuse equality in both directions, instead of
     * comparing equal one way only.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Package;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Package)) return false;
        Package other = (Package) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getStx() != other.getStx()) return false;
        if (this.getDataLength() != other.getDataLength()) return false;
        // Arrays compare by content, so separate but identical byte arrays count as equal.
        if (!Arrays.equals(this.getData(), other.getData())) return false;
        if (this.getCrc() != other.getCrc()) return false;
        if (!Arrays.equals(this.getFullPackage(), other.getFullPackage())) return false;
        return true;
    }

    public short getCrc() {
        return this.crc;
    }

    public byte[] getData() {
        return this.data;
    }

    public short getDataLength() {
        return this.dataLength;
    }

    /**
     * Returns the stored array itself, and the setters keep the caller's reference. Changing that
     * array later therefore changes this package's equality and hash.
     */
    public byte[] getFullPackage() {
        return this.fullPackage;
    }

    public byte getStx() {
        return this.stx;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, with arrays by content, so equal packages hash
        // alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getStx();
        result = result * PRIME + this.getDataLength();
        result = result * PRIME + Arrays.hashCode(this.getData());
        result = result * PRIME + this.getCrc();
        result = result * PRIME + Arrays.hashCode(this.getFullPackage());
        return result;
    }

    public void setCrc(short crc) {
        this.crc = crc;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(short dataLength) {
        this.dataLength = dataLength;
    }

    public void setFullPackage(byte[] fullPackage) {
        this.fullPackage = fullPackage;
    }

    public void setStx(byte stx) {
        this.stx = stx;
    }

    @Override
    public String toString() {
        return "Package(" +
                "stx=" + this.getStx() +
                ", dataLength=" + this.getDataLength() +
                ", data=" + Arrays.toString(this.getData()) +
                ", crc=" + this.getCrc() +
                ", fullPackage=" + Arrays.toString(this.getFullPackage()) +
                ")";
    }
}
