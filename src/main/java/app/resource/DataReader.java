package app.resource;

import java.io.IOException;

/**
 * Reads the unsigned values of an image header (Glide's DefaultImageHeaderParser.Reader, which is private).
 */
public interface DataReader {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    int read(int length, byte[] array) throws IOException;

    long skip(long total) throws IOException;
}
