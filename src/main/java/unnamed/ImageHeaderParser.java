package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class ImageHeaderParser {
    public static final int EXIF_MAGIC_NUMBER = 65496;
    public static final int INTEL_TIFF_MAGIC_NUMBER = 18761;
    public static final int MOTOROLA_TIFF_MAGIC_NUMBER = 19789;
    public static final byte[] JPEG_EXIF_SEGMENT_PREAMBLE_BYTES = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    public final DataReader reader;

    public static class BufferDataReader {
        public final ByteBuffer byteBuffer;

        public BufferDataReader(byte[] data, int limit) {
            this.byteBuffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(limit);
        }

        public short getShort(int offset) {
            return isAvailable(offset, 2) ? this.byteBuffer.getShort(offset) : -1;
        }

        public int getInt(int offset) {
            return isAvailable(offset, 4) ? this.byteBuffer.getInt(offset) : -1;
        }

        private boolean isAvailable(int offset, int byteSize) {
            return offset >= 0 && this.byteBuffer.remaining() - offset >= byteSize;
        }

        public int remaining() {
            return this.byteBuffer.remaining();
        }

        public void setOrder(ByteOrder byteOrder) {
            this.byteBuffer.order(byteOrder);
        }
    }

    public interface DataReader {
        int readBytes(byte[] buffer, int byteCount) throws IOException;

        int readUnsignedShort() throws IOException;

        short readShort() throws IOException;

        long skip(long total) throws IOException;
    }

    public static class StreamDataReader implements DataReader {
        public final InputStream is;

        public StreamDataReader(InputStream inputStream) {
            this.is = inputStream;
        }

        @Override
        public long skip(long total) throws IOException {
            if (total >= 0) {
                long toSkip = total;
                while (toSkip > 0) {
                    long skipped = this.is.skip(toSkip);
                    if (skipped <= 0) {
                        // skip() may return 0 before the end; fall back to reading one byte
                        if (this.is.read() == -1) {
                            break;
                        }
                        skipped = 1L;
                    }
                    toSkip -= skipped;
                }
                return total - toSkip;
            }
            return 0L;
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return ((this.is.read() << 8) & 65280) | (this.is.read() & 255);
        }

        @Override
        public short readShort() throws IOException {
            return (short) (this.is.read() & 255);
        }

        @Override
        public int readBytes(byte[] buffer, int byteCount) throws IOException {
            int toRead = byteCount;
            while (true) {
                if (toRead <= 0) {
                    break;
                }
                int read = this.is.read(buffer, byteCount - toRead, toRead);
                if (read == -1) {
                    break;
                }
                toRead -= read;
            }
            return byteCount - toRead;
        }
    }

    public ImageHeaderParser(InputStream inputStream) {
        this.reader = new StreamDataReader(inputStream);
    }

    public static void copyAttributesToPath(ExifInterface source, int width, int height, String path) {
        try {
            copyAttributes(source, new ExifInterface(path), width, height);
        } catch (IOException e) {
            e.getMessage();
        }
    }

    public static void copyAttributesUriToUri(Context context, int width, int height, Uri sourceUri, Uri destinationUri) {
        if (context == null) {
            return;
        }
        InputStream inputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceUri);
            ExifInterface source = new ExifInterface(inputStream);
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(destinationUri, "rw");
            copyAttributes(source, new ExifInterface(parcelFileDescriptor.getFileDescriptor()), width, height);
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    public static void copyAttributesUriToPath(Context context, int width, int height, Uri sourceUri, String path) {
        if (context == null) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceUri);
            copyAttributes(new ExifInterface(inputStream), new ExifInterface(path), width, height);
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    public static void copyAttributes(ExifInterface source, ExifInterface destination, int width, int height) throws IOException {
        String[] attributes = {"FNumber", "DateTime", "DateTimeDigitized", "ExposureTime", "Flash", "FocalLength", "GPSAltitude", "GPSAltitudeRef", "GPSDateStamp", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSProcessingMethod", "GPSTimeStamp", "PhotographicSensitivity", "Make", "Model", "SubSecTime", "SubSecTimeDigitized", "SubSecTimeOriginal", "WhiteBalance"};
        for (int i = 0; i < 22; i++) {
            String attribute = attributes[i];
            String value = source.getAttribute(attribute);
            if (!TextUtils.isEmpty(value)) {
                destination.setAttribute(attribute, value);
            }
        }
        destination.setAttribute("ImageWidth", String.valueOf(width));
        destination.setAttribute("ImageLength", String.valueOf(height));
        destination.setAttribute("Orientation", "0");
        destination.saveAttributes();
    }

    public static void copyAttributesToUri(Context context, ExifInterface source, int width, int height, Uri destinationUri) {
        if (context == null) {
            return;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(destinationUri, "rw");
            copyAttributes(source, new ExifInterface(parcelFileDescriptor.getFileDescriptor()), width, height);
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    public int getOrientation() throws IOException {
        int magicNumber = this.reader.readUnsignedShort();
        if (!handles(magicNumber)) {
            if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                new StringBuilder().append("Parser doesn't handle magic number: ").append(magicNumber);
            }
            return -1;
        }
        int exifSegmentLength = findExifSegmentLength();
        if (exifSegmentLength < 0) {
            Log.isLoggable("ImageHeaderParser", Log.DEBUG);
            return -1;
        }
        byte[] exifData = new byte[exifSegmentLength];
        return parseExifSegment(exifData, exifSegmentLength);
    }

    public static boolean handles(int magicNumber) {
        return (magicNumber & EXIF_MAGIC_NUMBER) == EXIF_MAGIC_NUMBER || magicNumber == MOTOROLA_TIFF_MAGIC_NUMBER || magicNumber == INTEL_TIFF_MAGIC_NUMBER;
    }

    // Moves the reader to the APP1 (EXIF) segment and returns its length, or -1.
    public final int findExifSegmentLength() throws IOException {
        long skipped;
        while (true) {
            short segmentId = this.reader.readShort();
            if (segmentId != 255) {
                if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                    new StringBuilder().append("Unknown segmentId=").append(segmentId);
                }
                return -1;
            }
            short segmentType = this.reader.readShort();
            if (segmentType == 218) {
                return -1;
            }
            if (segmentType == 217) {
                Log.isLoggable("ImageHeaderParser", Log.DEBUG);
                return -1;
            }
            int segmentLength = this.reader.readUnsignedShort() - 2;
            if (segmentType == 225) {
                return segmentLength;
            }
            skipped = this.reader.skip(segmentLength);
            if (skipped != segmentLength) {
                if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                    new StringBuilder().append("Unable to skip enough data, type: ").append(segmentType)
                            .append(", wanted to skip: ").append(segmentLength)
                            .append(", but actually skipped: ").append(skipped);
                }
                return -1;
            }
        }
    }

    public final int parseExifSegment(byte[] exifData, int length) throws IOException {
        int readBytes = this.reader.readBytes(exifData, length);
        if (readBytes != length) {
            if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                new StringBuilder().append("Unable to read exif segment data, length: ").append(length)
                        .append(", actually read: ").append(readBytes);
            }
            return -1;
        } else if (hasJpegMpf(exifData, length)) {
            return orientation(new BufferDataReader(exifData, length));
        } else {
            Log.isLoggable("ImageHeaderParser", Log.DEBUG);
            return -1;
        }
    }

    // Checks that the segment data starts with the EXIF preamble.
    public final boolean hasJpegMpf(byte[] exifData, int length) {
        byte[] preamble = JPEG_EXIF_SEGMENT_PREAMBLE_BYTES;
        boolean result = exifData != null && length > preamble.length;
        if (result) {
            int i = 0;
            while (true) {
                byte[] expected = JPEG_EXIF_SEGMENT_PREAMBLE_BYTES;
                if (i >= expected.length) {
                    break;
                } else if (exifData[i] != expected[i]) {
                    return false;
                } else {
                    i++;
                }
            }
        }
        return result;
    }

    // Reads the orientation tag value from the TIFF data of the EXIF segment, or returns -1.
    public static int orientation(BufferDataReader segmentData) {
        short byteOrderIdentifier = segmentData.getShort(6);
        ByteOrder byteOrder;
        if (byteOrderIdentifier == MOTOROLA_TIFF_MAGIC_NUMBER) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else if (byteOrderIdentifier == INTEL_TIFF_MAGIC_NUMBER) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else {
            if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                new StringBuilder().append("Unknown endianness = ").append(byteOrderIdentifier);
            }
            byteOrder = ByteOrder.BIG_ENDIAN;
        }
        segmentData.setOrder(byteOrder);
        int firstIfdOffset = segmentData.getInt(10) + 6;
        short tagCount = segmentData.getShort(firstIfdOffset);
        for (int i = 0; i < tagCount; i++) {
            int tagOffset = calcTagOffset(firstIfdOffset, i);
            short tagType = segmentData.getShort(tagOffset);
            if (tagType == 274) {
                short formatCode = segmentData.getShort(tagOffset + 2);
                if (formatCode < 1 || formatCode > 12) {
                    if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                        new StringBuilder().append("Got invalid format code = ").append(formatCode);
                    }
                } else {
                    int componentCount = segmentData.getInt(tagOffset + 4);
                    if (componentCount < 0) {
                        Log.isLoggable("ImageHeaderParser", Log.DEBUG);
                    } else {
                        if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Got tagIndex=");
                            sb.append(i);
                            sb.append(" tagType=");
                            sb.append((int) tagType);
                            sb.append(" formatCode=");
                            sb.append((int) formatCode);
                            sb.append(" componentCount=");
                            sb.append(componentCount);
                        }
                        int byteCount = componentCount + BYTES_PER_FORMAT[formatCode];
                        if (byteCount <= 4) {
                            int tagValueOffset = tagOffset + 8;
                            if (tagValueOffset < 0 || tagValueOffset > segmentData.remaining()) {
                                if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                                    new StringBuilder().append("Illegal tagValueOffset=").append(tagValueOffset)
                                            .append(" tagType=").append(tagType);
                                }
                            } else if (byteCount >= 0 && byteCount + tagValueOffset <= segmentData.remaining()) {
                                return segmentData.getShort(tagValueOffset);
                            } else {
                                if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                                    new StringBuilder().append("Illegal number of bytes for TI tag data tagType=")
                                            .append(tagType);
                                }
                            }
                        } else if (Log.isLoggable("ImageHeaderParser", Log.DEBUG)) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Got byte count > 4, not orientation, continuing, formatCode=");
                            sb2.append((int) formatCode);
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static int calcTagOffset(int ifdOffset, int tagIndex) {
        return ifdOffset + 2 + (tagIndex * 12);
    }
}
