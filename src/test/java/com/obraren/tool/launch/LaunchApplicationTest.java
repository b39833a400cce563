/*
 * Simulates Android creating ChargeApplication in the main process and in a second process. For
 * each, it sets Robolectric's process name, attaches a fresh instance and calls onCreate, while an
 * anonymous subclass records the order of its hooks. The main process gets onAppCreate, then
 * onInit with false. The other process gets onProcessStart with its name, then onInit with true.
 */
package com.obraren.tool.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obraren.charge_obraren.application.ChargeApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void backToMainProcess() {
        // The process name is global Robolectric state, so it is reset after each test to keep
        // later tests in the main process.
        ShadowApplication.setProcessName(app.getPackageName());
    }

    @Test
    public void mainProcessCreatesTheAppOtherProcessesOnlyStartTheirProcess() {
        // A name that differs from the package name counts as another process.
        String other = app.getPackageName() + ":pushcore";
        assertEquals(Arrays.asList("appCreate", "init processInit=false"), startIn(app.getPackageName()));
        assertEquals(Arrays.asList("processStart " + other, "init processInit=true"), startIn(other));
    }

    /** Android starts the manifest's Application in each process the program runs in */
    private List<String> startIn(String processName) {
        ShadowApplication.setProcessName(processName);
        List<String> calls = new ArrayList<>();
        ChargeApplication process = new ChargeApplication() {
            @Override
            public void onAppCreate(Application application) {
                calls.add("appCreate");
                super.onAppCreate(application);
            }

            @Override
            public void onProcessStart(Application application, String name) {
                calls.add("processStart " + name);
                super.onProcessStart(application, name);
            }

            @Override
            public void onInit(Application application, boolean processInit) {
                calls.add("init processInit=" + processInit);
                super.onInit(application, processInit);
            }
        };
        // callAttach sets the base context as Android's attach does, which must happen before
        // onCreate.
        shadowOf(process).callAttach(app.getBaseContext());
        process.onCreate();
        return calls;
    }
}
