/*
 * Keeps a static reference to the application object so that code without a Context can still
 * reach one through getInstance or Companion.getContext. The constructor stores the reference, and
 * attachBaseContext installs MultiDex right after the base context is attached.
 */
package com.albetor.billing;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public final class MyApplication extends MultiDexApplication {

    public static final Companion Companion = new Companion();
    /**
     * Written by the constructor and by setInstance, and null until one of them has run.
     */
    private static MyApplication instance;

    public MyApplication() {
        instance = this;
    }

    public static final MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs before onCreate, so classes held in secondary dex files can be
        // loaded by any code that runs after it.
        MultiDex.install(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Context getContext() {
            // When nothing is stored yet, a new instance is built and stored, so the null check
            // below throws only if the stored reference is cleared in between.
            if (MyApplication.getInstance() == null) {
                MyApplication.setInstance(new MyApplication());
            }
            MyApplication application = MyApplication.getInstance();
            if (application != null) {
                return application;
            } else {
                throw new NullPointerException();
            }
        }
    }

    public static final void setInstance(MyApplication application) {
        instance = application;
    }


}
