/*
 * Joins several stream sources into one. Its length is the sum of the parts' lengths, its stream
 * reads the parts in the order they were appended, and its text form joins theirs. append returns
 * this so calls can be chained.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;

public class CompositeDataSource extends BaseStreamSource {
    private ArrayList<BaseStreamSource> parts = new ArrayList<>();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (BaseStreamSource part : parts) {
            builder.append(part.toString());
        }
        return builder.toString();
    }

    @Override
    protected long length() throws Throwable {
        long len = 0;
        for (BaseStreamSource part : parts) {
            len += part.length();
        }
        return len;
    }

    @Override
    protected InputStream openStream() throws Throwable {
        ChainedInputStream chained = new ChainedInputStream();
        for (BaseStreamSource part : parts) {
            // Each part's stream is opened here, in append order, before the caller reads
            // anything.
            chained.addStream(part.openStream());
        }
        return chained;
    }

    public CompositeDataSource append(BaseStreamSource part) throws Throwable {
        parts.add(part);
        return this;
    }
}
