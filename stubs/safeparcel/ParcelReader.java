// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): reading of its field-tagged
// parcel format, as o00 uses it. A field starts with an int header: the low 16 bits are the field
// id; the high 16 bits are the field's size in bytes, or 0xFFFF when the size follows as the next
// int. An object starts with a header of field id OBJECT_HEADER; its size counts the bytes after it.
package safeparcel;

import android.os.Parcel;

public final class ParcelReader {

    /** Field id of an object's header. */
    public static final int OBJECT_HEADER = 20293;

    /** A parcel that does not hold what the format says. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    private ParcelReader() {
    }

    /** Reads the object header; returns the position where the object's data ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new ParseException("Object size " + size + " at " + start + " is beyond the parcel's "
                    + parcel.dataSize() + " bytes");
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new ParseException("Field " + getFieldId(header) + " has size " + size
                    + ", a boolean needs 4");
        }
        return parcel.readInt() != 0;
    }

    /** Moves the parcel's position past the field whose header was just read. */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int next = parcel.dataPosition() + size;
        if (size < 0 || next > parcel.dataSize()) {
            throw new ParseException("Field " + getFieldId(header) + " of size " + size
                    + " is beyond the parcel's " + parcel.dataSize() + " bytes");
        }
        parcel.setDataPosition(next);
    }

    /** Throws ParseException unless reading stopped exactly at the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Read up to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }
        return header >>> 16;
    }
}
