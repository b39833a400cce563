package com.obraren.charge_obraren.devtools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside a test: runs {@link LaunchScreen} (a Robolectric-run class) with JUnitCore.
 * mvn -q exec:java   (or: java -cp <test classpath> ...RunApp)
 */
public final class RunApp {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = new JUnitCore().run(LaunchScreen.class);
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.out.println(r.wasSuccessful() ? "app ran" : "app failed");
    // exit here: Robolectric leaves non-daemon threads that exec:java would wait for forever
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
