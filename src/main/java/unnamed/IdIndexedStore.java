/*
 * Keeps ManagedItem objects in a SparseArray keyed by each item's own id, and adds
 * release-on-removal and state updates by id. Lookups go through getItem, so every method that
 * takes an id does nothing for an unknown id.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 以 id 为索引保存元素的容器, 内部使用 {@link SparseArray}
 *
 */

public class IdIndexedStore<T extends ManagedItem> {

    private final SparseArray<T> items = new SparseArray<>();

    /**
     * 释放所有的资源, 并清除列表
     */
    public void releaseAll() {
        // The store is cleared before any item is released, so each release sees an empty store,
        // and a release that calls back into the store cannot disturb the loop over the copy.
        SparseArray<T> itemsCopy = items.clone();
        items.clear();
        for (int i = 0, size = itemsCopy.size(); i < size; i++) {
            itemsCopy.get(itemsCopy.keyAt(i)).release();
        }
    }

    public T removeItem(int itemId) {
        T item = getItem(itemId);
        if (item != null) {
            items.remove(itemId);
            return item;
        }
        return null;
    }

    public void removeAndRelease(int itemId) {
        T item = removeItem(itemId);
        if (item != null) {
            item.release();
        }
    }

    public T getItem(int id) {
        return items.get(id);
    }

    public void put(T item) {
        // An existing item with the same id is replaced without being released.
        items.remove(item.getId());
        items.put(item.getId(), item);
    }

    public void updateState(int id, int state) {
        T item = getItem(id);
        if (item != null) {
            item.setState(state);
            // Any state change through this method also marks the item inactive.
            item.setActive(false);
        }
    }

    public boolean containsItem(int id) {
        T item = getItem(id);
        return item != null;
    }

    public void updateItemBounds(int id, int x, int y) {
        final T fileDownloadTask = getItem(id);
        if (fileDownloadTask == null) {
            return;
        }
        fileDownloadTask.setState(3);
        fileDownloadTask.update(x, y);
    }
}
