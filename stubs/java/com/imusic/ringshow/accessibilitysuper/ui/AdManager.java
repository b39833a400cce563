// Stand-in for the accessibility-super library's ad manager (vendor library, not on Maven Central):
// it never has an ad ready, so prepare() loads nothing and show() is never reached.
package com.imusic.ringshow.accessibilitysuper.ui;

import android.content.Context;

import unnamed.AdLoader;

public class AdManager {

    private static volatile AdManager instance;

    private AdLoader loader;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void register(AdLoader loader) {
        this.loader = loader;
    }

    public boolean isReady() {
        return false;
    }

    public void prepare(int count) {
    }

    public void show(Context context, int type, int layer) {
    }
}
