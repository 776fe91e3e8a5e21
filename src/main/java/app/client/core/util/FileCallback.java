/*
 * Streams an HTTP response body into a named file under a given directory, reporting progress on
 * the main thread as it goes. onParseResponse creates the directory when absent and copies the
 * body in 8 KB chunks. After each chunk it posts a ProgressRunnable with the bytes written so far
 * and the response's content length. It returns the file, or null if any step throws.
 */
package app.client.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileCallback extends ResponseCallback<File> {
    private final String directory;
    private final String fileName;

    public FileCallback(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public File onParseResponse(HttpResponse response) {
        File file = null;
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            is = response.inputStream;
            byte[] buf = new byte[8192];
            long total = response.contentLength;
            long progress = 0L;
            File dir = new File(this.directory);
            if (!dir.exists()) {
                // If the directory cannot be created, opening the output stream below throws and
                // the catch returns null.
                dir.mkdirs();
            }

            file = new File(dir, this.fileName);
            fos = new FileOutputStream(file);

            int len;
            while ((len = is.read(buf)) != -1) {
                progress += len;
                fos.write(buf, 0, len);
                // One post per chunk, and progress is cumulative, e.g. after three full 8192-byte
                // reads it is 24576.
                this.mMainHandler.post(new ProgressRunnable(this, progress, total));
            }

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block below still runs and closes both streams before null is returned.
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }

        }

        return file;
    }
}
