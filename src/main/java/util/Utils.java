/*
 * Two static text helpers: one returns a throwable's printed stack trace as a string, the other
 * indents text by tabs.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Utils {

    public static String getStackTraceAsString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Puts levels tabs before each line of text, and ends each line.
     */
    public static String indent(String text, int levels) {
        StringBuffer buffer = new StringBuffer();
        // Split drops trailing empty lines, so "a\n\n" with one level gives "\ta\n"; an empty text
        // still yields one line of tabs.
        for (String line : text.split("\n"))
            buffer.append("\t".repeat(levels)).append(line).append("\n");
        return buffer.toString();
    }
}
