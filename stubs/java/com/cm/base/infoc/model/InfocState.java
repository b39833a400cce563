// Stand-in for the Cheetah infoc reporting SDK's state (only the value the callers name).
package com.cm.base.infoc.model;

public enum InfocState {
    CLOSED
}
