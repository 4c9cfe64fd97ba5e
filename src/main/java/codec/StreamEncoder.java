/*
 * Encodes a byte stream into text, one line at a time. encodeStream reads up to bytesPerLine()
 * bytes per line, cuts each line into atoms of bytesPerAtom() bytes for the subclass's encodeAtom,
 * and calls the prefix and suffix hooks around the whole buffer and around each line.
 * encodeBufferPrefix creates the shared printer that encodeLineSuffix writes through, so it must
 * run first. An override of it that does not set printer leaves encodeLineSuffix with no stream to
 * print to.
 */
package codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class StreamEncoder {
    public PrintStream printer;

    public abstract int bytesPerAtom();

    public abstract int bytesPerLine();

    public abstract void encodeAtom(OutputStream outputStream, byte[] buffer, int offset, int length) throws IOException;

    public void encodeBufferPrefix(OutputStream aStream) throws IOException {
        this.printer = new PrintStream(aStream);
    }

    public void encodeBufferSuffix(OutputStream aStream) throws IOException {
    }

    public void encodeLinePrefix(OutputStream aStream, int aLength) throws IOException {
    }

    public void encodeLineSuffix(OutputStream aStream) throws IOException {
        this.printer.println();
    }

    /**
     * Runs encodeStream from memory to memory. ByteArrayOutputStream.toString() decodes the output
     * with the platform default charset, and any exception is rethrown as an Error.
     */
    public String encodeToString(byte[] data) {
        String result;
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        try {
            encodeStream(input, ostream);
            result = ostream.toString();
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        return result;
    }

    /**
     * Reads one byte at a time until the buffer is full or the stream ends, and returns the count
     * read. A count below buffer.length therefore means end of input.
     */
    public int readFully(InputStream in, byte[] buffer) throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            int value = in.read();
            if (value == -1) {
                return i;
            }
            buffer[i] = (byte) value;
        }
        return buffer.length;
    }

    public void encodeStream(InputStream aInStream, OutputStream aOutStream) throws IOException {
        // One buffer, bytesPerLine() long, is reused for every line, so each line holds at most
        // that many input bytes.
        byte[] buffer = new byte[bytesPerLine()];
        encodeBufferPrefix(aOutStream);
        while (true) {
            int length = readFully(aInStream, buffer);
            // A zero count means the input ended exactly on a line boundary, or was empty, so only
            // the buffer suffix is written.
            if (length != 0) {
                encodeLinePrefix(aOutStream, length);
                int i = 0;
                while (i < length) {
                    // Only the last atom of a line can be short. With 3-byte atoms and length 7,
                    // atoms start at 0 and 3 with 3 bytes each, and at 6 with 1 byte.
                    if (bytesPerAtom() + i <= length) {
                        encodeAtom(aOutStream, buffer, i, bytesPerAtom());
                    } else {
                        encodeAtom(aOutStream, buffer, i, length - i);
                    }
                    i += bytesPerAtom();
                }
                encodeLineSuffix(aOutStream);
                // A short line means the input is exhausted
                if (length < bytesPerLine()) {
                    encodeBufferSuffix(aOutStream);
                    return;
                }
            } else {
                encodeBufferSuffix(aOutStream);
                return;
            }
        }
    }
}
