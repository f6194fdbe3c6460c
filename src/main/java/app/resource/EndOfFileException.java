package app.resource;

import java.io.IOException;

/**
 * Thrown by a DataReader that reaches the end of its data before a value is complete.
 */
public final class EndOfFileException extends IOException {
    private static final long serialVersionUID = 1L;

    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
