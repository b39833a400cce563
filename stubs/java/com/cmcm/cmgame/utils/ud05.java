// Stand-in for the Cheetah game SDK's (obfuscated) background runner: runs a named task on a worker thread.
package com.cmcm.cmgame.utils;

public class ud05 {

    public abstract static class u3f7 implements Runnable {
        /** task name */
        public abstract String ᘁ();
    }

    public static void ᄪ(u3f7 task) {
        new Thread(task, task.ᘁ()).start();
    }
}
