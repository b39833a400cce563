package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class CustomStreamHandlerFactory implements URLStreamHandlerFactory {

    /**
     * Creates a new {@link ChannelStreamHandler} for any {@code protocol}.
     *
     * @param protocol the protocol.
     * @return a new {@link ChannelStreamHandler}.
     */
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return new ChannelStreamHandler();
    }
}
