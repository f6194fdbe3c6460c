/*
 * Both methods print the prefix followed by the throwable's toString to the given stream, with no
 * stack trace.
 */
package logging;

import java.io.PrintStream;

public abstract class ErrorLogger {
    public static void print(String prefix, Throwable t, PrintStream out) {
        out.println(prefix + t);
    }

    public static void printError(String prefix, Throwable t, PrintStream out) {
        out.println(prefix + t);
    }
}
