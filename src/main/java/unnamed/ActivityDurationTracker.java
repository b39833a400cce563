/*
 * Tracks how long the app's activities stay active and reports start and stop events, with elapsed
 * milliseconds, to registered listeners. The singleton's first creation posts message 0, which
 * seeds resumeTime from a boolean read through the shared context and then registers the activity
 * callbacks. Those callbacks record resume times and post message 1 or 2, which the handler turns
 * into dispatchState calls on every listener. Listeners join through message 3, so they are added
 * on the handler and at once told the current active state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashSet;

public class ActivityDurationTracker {
   /**
    * Created lazily, under the class lock, in getInstance.
    */
   private static ActivityDurationTracker instance;
   /**
    * Guarded by its own monitor in dispatchState, addListener and removeListener.
    */
   private final HashSet<com.mob.commons.u1601> listeners = new HashSet<com.mob.commons.u1601>();
   /**
    * toString of the activity last recorded by the ⲭ callback. When it is null, a Ϸ call for any
    * activity ends the period.
    */
   private String currentActivity = null;
   /**
    * elapsedRealtime in milliseconds when the active period began. The value 0 marks the inactive
    * state and is checked by every callback.
    */
   private long resumeTime = 0;
   /**
    * Every state change reported to listeners passes through messages 0 to 3 on this handler.
    */
   private volatile Handler handler = com.mob.tools.u112a.ⲭ(new Handler.Callback() {
      public boolean handleMessage(Message msg) {
         switch (msg.what) {
            case 0: {
               // Only the resumeTime seed has an effect here. notifyStart(false) and notifyStop(0,
               // false) dispatch nothing, because both act only when isActivity is true.
               boolean foreground = com.mob.tools.utils.u3145.ൠ(com.mob.u1601.getContext()).ᄪ();
               if (foreground) {
                  resumeTime = SystemClock.elapsedRealtime();
                  notifyStart(false);
               } else {
                  notifyStop(0, false);
               }
               // Registered after the seed, so a true result already counts as a running period
               // and ⲭ will not post message 1 for it again.
               registerActivityCallbacks();
            } break;
            case 1: {
               notifyStart(true);
            } break;
            case 2: {
               notifyStop((Long) msg.obj, true);
            } break;
            case 3: {
               try {
                  com.mob.commons.u1601 listener = (com.mob.commons.u1601) msg.obj;
                  if (listener != null) {
                     listeners.add(listener);
                     // Replays the current state to the new listener only: active if resumeTime is
                     // set, second argument true, duration 0.
                     listener.ᘁ(resumeTime > 0, true, 0);
                  }
               } catch (Throwable t) {
                  com.mob.tools.u3f7.ᘁ().Ϸ(t);
               }
            } break;
         }
         return false;
      }
   });

   private ActivityDurationTracker() {

   }

   public static synchronized ActivityDurationTracker getInstance() {
      if (instance == null) {
         instance = new ActivityDurationTracker();
         // Message 0 is posted only once, on first creation. If handler is null, the activity
         // callbacks are never registered.
         if (instance.handler != null) {
            instance.handler.sendEmptyMessage(0);
         }
      }
      return instance;
   }

   private void registerActivityCallbacks() {
      com.mob.tools.utils.u1601.ݡ(com.mob.u1601.getContext()).ㅅ(new com.mob.tools.utils.u1601.u1da6() {

         public void Ϸ(Activity activity) {
            // Activities are matched by their toString text, so an end event for an activity other
            // than the last one recorded is ignored.
            if (currentActivity == null || activity.toString().equals(currentActivity.toString())) {
               if (handler != null) {
                  long duration = 0;
                  if (resumeTime > 0) {
                     // Example: resumeTime 10000 and now 25000 give a duration of 15000 ms. With
                     // resumeTime 0 the duration stays 0.
                     duration = SystemClock.elapsedRealtime() - resumeTime;
                  }
                  Message msg = new Message();
                  msg.what = 2;
                  msg.obj = duration;
                  handler.sendMessage(msg);
               }
               // Reset even when handler is null, so the next ⲭ call starts a new period.
               resumeTime = 0;
               currentActivity = null;
            }
         }

         public void ㅅ(Activity activity) {
         }

         public void Ỻ(Activity activity) {
            // Ends the period only while one is running, so a repeated end event reports no
            // zero-length stop.
            if (resumeTime > 0) {
               Ϸ(activity);
            }
         }

         public void ⲭ(Activity activity) {
            // Only the first activity of an inactive period posts message 1. Later ones only
            // update currentActivity.
            if (resumeTime == 0) {
               resumeTime = SystemClock.elapsedRealtime();
               if (handler != null) {
                  handler.sendEmptyMessage(1);
               }
            }
            currentActivity = activity.toString();
         }

         @Override
         public void ᔁ(Activity activity, Bundle savedInstanceState) {

         }

         @Override
         public void ᄪ(Activity activity) {

         }

         public void ᘁ(Activity activity, Bundle savedInstanceState) {

         }
      });
   }

   /**
    * Activity events always pass applicationState false. Message 3 is the only path that passes
    * true.
    */
   private void dispatchState(boolean active, boolean applicationState, long duration) {
      synchronized (listeners) {
         for (com.mob.commons.u1601 l : listeners) {
            l.ᘁ(active, applicationState, duration);
         }
      }
   }

   private void notifyStop(long duration, boolean isActivity) {
      if (isActivity) {
         dispatchState(false, false, duration);
      }
   }

   private void notifyStart(boolean isActivity) {
      if (isActivity) {
         dispatchState(true, false, 0);
      }
   }

   /**
    * Duplicates are dropped here, but the actual add happens later on the handler. If handler is
    * null, the listener is silently never added.
    */
   public void addListener(com.mob.commons.u1601 listener) {
      if (listener == null) {
         return;
      }
      synchronized (listeners) {
         if (listeners.contains(listener)) {
            return;
         }
         if (handler != null) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = listener;
            handler.sendMessage(msg);
         }
      }
   }

   /**
    * Removal is immediate, unlike addListener. A remove made before message 3 is handled is undone
    * when that add runs.
    */
   public void removeListener(com.mob.commons.u1601 listener) {
      if (listener == null) {
         return;
      }
      synchronized (listeners) {
         listeners.remove(listener);
      }
   }
}
