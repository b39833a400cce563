package unnamed;

import java.io.IOException;

public interface PositionWriter {
    /**
     * @param i value to write
     * @throws IOException if writing fails
     */
    void write(long i) throws IOException;
}
