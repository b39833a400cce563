// Stand-in for the Cheetah infoc reporting SDK's reporter: reaches no server, reports nothing.
package com.cm.base.infoc.base;

import com.cm.base.infoc.model.InfocRecord;

public class InfocReporter {

    private static final InfocReporter INSTANCE = new InfocReporter();

    public static InfocReporter getInstance() {
        return INSTANCE;
    }

    public void report(InfocRecord record) {
    }
}
