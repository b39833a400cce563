/*
 * Abstract base for ListHolder implementations that declares no fields or abstract methods.
 */
package unnamed;

import app.holder.ListHolder;

import java.util.ArrayList;

public abstract class AbstractListHolder implements ListHolder {

    public AbstractListHolder() {
        new ArrayList<>();
    }
}
