/*
 * Presents several input streams as one, read back to back: addStream appends to the list, and
 * reads come from the current stream. When the current stream reports its end, reading moves on to
 * the next one, until the list is exhausted.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChainedInputStream extends InputStream {
	/**
	 * Index of the stream reads currently come from; it only ever increases.
	 */
	private int currentIndex;
	private ArrayList<InputStream> streams = new ArrayList<InputStream>();

	ChainedInputStream() {
		currentIndex = 0;
	}
	
	public void addStream(InputStream is) throws Throwable {
		streams.add(is);
	}
	
	private boolean isEmpty() {
		// True when no stream is left to read; for example, with three streams it becomes true
		// once currentIndex reaches 3.
		return streams == null || streams.size() <= 0 || currentIndex >= streams.size();
	}

	@Override
	public int available() throws IOException {
		if (isEmpty()) {
			return 0;
		}
		// Reports only the current stream's count, not the total across the remaining streams.
		return streams.get(currentIndex).available();
	}

	@Override
	public void close() throws IOException {
		for (InputStream is : streams) {
			is.close();
		}
	}

	@Override
	public int read() throws IOException {
		if (isEmpty()) {
			return -1;
		}
		InputStream is = streams.get(currentIndex);
		int result = is.read();
		// A negative result means the current stream has ended, so the loop advances and retries,
		// passing over empty streams. It returns -1 only after the last stream is done.
		while (result < 0) {
			currentIndex++;
			if (currentIndex >= streams.size()) {
				break;
			}
			is = streams.get(currentIndex);
			result = is.read();
		}
		return result;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (isEmpty()) {
			return -1;
		}
		InputStream is = streams.get(currentIndex);
		int result = is.read(buffer, offset, length);
		while (result < 0) {
			currentIndex++;
			if (currentIndex >= streams.size()) {
				break;
			}
			is = streams.get(currentIndex);
			result = is.read(buffer, offset, length);
		}
		return result;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		// Skipping is not supported and always throws.
		throw new IOException();
	}

}
