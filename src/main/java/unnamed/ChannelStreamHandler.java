/*
 * Serves file: URLs as connections that read directly from the local file system. openConnection
 * maps the URL to a File. The connection it returns checks on connect that this is a regular file,
 * and getInputStream opens a fresh FileInputStream on every call.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * 读取本地文件地址（file:）的连接
 */
public class ChannelStreamHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        // Other protocols are refused when the connection is opened, not later at connect time.
        if (!"file".equals(url.getProtocol())) {
            throw new IOException("unsupported protocol: " + url.getProtocol());
        }
        final File file = toFile(url);
        return new URLConnection(url) {
            @Override
            public void connect() throws IOException {
                if (!file.isFile()) {
                    throw new IOException("no such file: " + file);
                }
                connected = true;
            }

            @Override
            public InputStream getInputStream() throws IOException {
                connect();
                return new FileInputStream(file);
            }

            @Override
            public long getContentLengthLong() {
                // Reports the file's current length (0 if it does not exist) without requiring
                // connect first.
                return file.length();
            }
        };
    }

    private static File toFile(URL url) {
        try {
            // Decodes percent escapes, so /a%20b.txt becomes /a b.txt; on a syntax error or a null
            // result the raw path is used instead.
            String decoded = new URI(url.getPath()).getPath();
            if (decoded != null) {
                return new File(decoded);
            }
        } catch (URISyntaxException e) {
            // path is not percent-encoded; use it as is
        }
        return new File(url.getPath());
    }
}
