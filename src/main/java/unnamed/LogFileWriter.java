/*
 * Appends the given text to the file at the path, creating missing parent folders first. Calls are
 * synchronized on the class, so writes from different threads don't interleave. No newline is
 * added, so the caller supplies line breaks.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Appends log lines to a log file; does nothing while no file is set. */
public final class LogFileWriter {
    private LogFileWriter() {
    }

    public static synchronized void append(String path, String line) {
        if (path == null || path.isEmpty() || line == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // If the folder can't be created, the line is dropped without notice.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The true flag opens the file for appending; write errors are ignored.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(line);
        } catch (IOException ignored) {
        }
    }
}
