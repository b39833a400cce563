/*
 * Follows the chain of started activities for at most five hops, idling five seconds of looper
 * time per hop and printing each visible view tree. The last activity's decor view is then laid
 * out at 1080 by 1920 and drawn into a PNG at the path given by the screenshot property. NATIVE
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.obraren.charge_obraren.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as Android does: the manifest's Application, then its launcher activity, then
 * each activity the program starts on its way; prints the screen it stops on and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {
  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Host.setUp();
    System.out.println("application: " + app.getClass().getName());
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new AssertionError("no launcher activity in the manifest");
    Activity a = null;
    // The cap of five stops activities that keep starting one another. The launch intent was
    // checked above, so the loop runs at least once and a is never null afterwards.
    for (int hop = 0; intent != null && hop < 5; hop++) {
      System.out.println("activity: " + intent.getComponent().getClassName());
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      a = Robolectric.buildActivity(cls, intent).setup().get();
      // Five seconds of virtual time lets delayed posts, such as timers, fire before the next
      // started activity is read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      dump(a.getWindow().getDecorView(), "  ");
      intent = shadowOf(app).getNextStartedActivity();
    }
    View root = a.getWindow().getDecorView();
    String out = System.getProperty("screenshot", "target/screen.png");
    // Nothing sizes the decor view off-screen, so it is measured and laid out by hand. Without
    // this the bitmap would take the view's current size, which can be zero, and createBitmap
    // throws on a zero size.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    try (FileOutputStream fos = new FileOutputStream(new File(out))) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("screenshot: " + new File(out).getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // Invisible and gone views are skipped together with all their children.
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() != View.NO_ID ? safeName(v) : "";
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  /**
   * Ids generated at run time have no entry name, and getResourceEntryName then throws. The id is
   * left out so the dump continues.
   */
  private static String safeName(View v) {
    try {
      return " #" + v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
