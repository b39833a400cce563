/*
 * Mutable event whose enabled flag starts false until it is set.
 */
package com.quavafen.stepaward.business.event;

/**
 * 开关事件
 */
public class ToggleEvent {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
