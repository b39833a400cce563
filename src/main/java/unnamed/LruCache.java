/*
 * A synchronized, size-bounded cache kept as a linked list, with the most recently used entry at
 * the front and the least recent at the back. Each entry carries a caller-given size, 1 when added
 * through put, and the sizes are summed in currentSize. When that sum exceeds maxSize, entries are
 * dropped from the back. When a listener is set, each entry removed by replacement, overflow,
 * expiry or evictAll is passed to it. Puts and gets scan the list, so their cost grows with the
 * number of entries.
 */
package unnamed;


import java.util.Iterator;
import java.util.LinkedList;

public class LruCache<K, V> {
	public interface EntryRemovedListener<K, V> {
		public void entryRemoved(K key, V value);
	}
	
	private class Entry<K, V> {
		public K key;
		public V value;
		/**
		 * Time in milliseconds of the entry's last put or get hit, compared against the cutoff in
		 * trimExpired.
		 */
		private long timestamp;
		/**
		 * Weight counted against maxSize.
		 */
		private int size;
	}

	private EntryRemovedListener<K, V> entryRemovedListener;
	private LinkedList<Entry<K, V>> entries;
	/**
	 * A maxSize of zero or less disables the cache: puts return false, gets return null, and
	 * evictAll and trimExpired do nothing.
	 */
	private int maxSize;
	/**
	 * Sum of the sizes of all entries in the list.
	 */
	private int currentSize;

	public LruCache(int maxSize) {
		this.maxSize = maxSize;
		this.entries = new LinkedList<Entry<K, V>>();
	}

	public synchronized boolean putWithSize(K key, V value, int size) {
		if (entries == null || maxSize <= 0) {
			return false;
		}
		try {
			// a key stands once: its old entry leaves before the new one comes in
			Iterator<Entry<K, V>> iter = entries.iterator();
			while (iter.hasNext()) {
				Entry<K, V> old = iter.next();
				// Keys match by equals, and a null key matches only another null key.
				if (old != null && ((key == null && old.key == null) || (key != null && key.equals(old.key)))) {
					iter.remove();
					currentSize -= old.size;
					if (entryRemovedListener != null) {
						entryRemovedListener.entryRemoved(old.key, old.value);
					}
					break;
				}
			}

			Entry<K, V> ent = new Entry<K, V>();
			ent.key = key;
			ent.value = value;
			ent.timestamp = System.currentTimeMillis();
			ent.size = size;
			entries.add(0, ent);
			// Example: with maxSize 3 and two entries of size 1, putting a size-2 entry brings the
			// total to 4. The loop below then drops the back entry, leaving a total of 3.
			currentSize += size;

			while (currentSize > maxSize) {
				Entry<K, V> last = entries.removeLast();
				if (last != null) {
					currentSize -= last.size;
					if (entryRemovedListener != null) {
						entryRemovedListener.entryRemoved(last.key, last.value);
					}
				}
			}
			return true;
		} catch (Throwable t) {
			android.util.Log.w("LruCache", t);
			return false;
		}
	}

	public synchronized boolean put(K key, V value) {
		// Each entry weighs 1 here, so maxSize then counts entries.
		return putWithSize(key, value, 1);
	}

	public synchronized V get(K key) {
		if (entries == null || maxSize <= 0) {
			return null;
		}
		try {
			Entry<K, V> ret = null;
			while (currentSize > maxSize) {
				Entry<K, V> last = entries.removeLast();
				if (last != null) {
					currentSize -= last.size;
					if (entryRemovedListener != null) {
						entryRemovedListener.entryRemoved(last.key, last.value);
					}
				}
			}
			Iterator<Entry<K, V>> iter = entries.iterator();
			while (iter.hasNext()) {
				Entry<K, V> ent = iter.next();
				if (ent != null && ((key == null && ent.key == null) || (key != null && key.equals(ent.key)))) {
					ret = ent;
					break;
				}
			}
			if (ret != null) {
				// move the hit to the front
				entries.remove(ret);
				entries.add(0, ret);
				// Refreshing the timestamp on a hit keeps a used entry from being dropped by
				// trimExpired.
				ret.timestamp = System.currentTimeMillis();
				return ret.value;
			}
		} catch (Throwable t) {
			android.util.Log.w("LruCache", t);
		}
		return null;
	}
	
	public synchronized int size() {
		return currentSize;
	}

	/**
	 * Not synchronized; the listener runs inside the synchronized methods, so it runs while the
	 * cache lock is held.
	 */
	public void setEntryRemovedListener(EntryRemovedListener<K, V> entryRemovedListener) {
		this.entryRemovedListener = entryRemovedListener;
	}

	/**
	 * 清除所有缓存项
	 */
	public synchronized void evictAll() {
		if (entries == null || maxSize <= 0) {
			return;
		}
		if (entryRemovedListener == null) {
			// Without a listener the list is cleared in one step; with one, entries are removed
			// back to front so that each is reported.
			entries.clear();
		} else {
			while (entries.size() > 0) {
				Entry<K, V> last = entries.removeLast();
				if (last != null) {
					currentSize -= last.size;
					if (entryRemovedListener != null) {
						entryRemovedListener.entryRemoved(last.key, last.value);
					}
				}
			}
		}
		currentSize = 0;
	}

	/**
	 * 移除时间戳早于给定时间(ms)的缓存项，再按容量裁剪
	 */
	public synchronized void trimExpired(long expire) {
		if (entries == null || maxSize <= 0) {
			return;
		}
		// Walks from the back, so removing index i never shifts an entry that is still to be
		// visited. expire is an absolute time in milliseconds: passing now minus 60000 drops
		// entries untouched for more than a minute.
		for (int i = entries.size() - 1; i >= 0; --i) {
			Entry<K, V> entry = entries.get(i);
			if (entry.timestamp < expire) {
				entry = entries.remove(i);
				if (entry != null) {
					currentSize -= entry.size;
					if (entryRemovedListener != null) {
						entryRemovedListener.entryRemoved(entry.key, entry.value);
					}
				}
			}
		}

		// After expiry, trims by total size the same way putWithSize does.
		while (currentSize > maxSize) {
			Entry<K, V> last = entries.removeLast();
			if (last != null) {
				currentSize -= last.size;
				if (entryRemovedListener != null) {
					entryRemovedListener.entryRemoved(last.key, last.value);
				}
			}
		}
	}

}
