/*
 * Runs once per process before any screen: stores itself as a static context, calls
 * WordRepository.init before loadData, hands the first TextSpeaker.getInstance call to a runnable
 * given to ThreadUtils.startDaemonThread, then gets the analytics instance.
 */
package com.ixvenia.dictionary.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dictionary.data.WordRepository;

import app.speech.TextSpeaker;
import app.speech.ThreadUtils;

public class App extends Application {

    private FirebaseAnalytics firebaseAnalytics;
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getAppContext returns this application for every call that follows.
        appContext = this;
        WordRepository.init();
        ThreadUtils.startDaemonThread(new Runnable() {
            @Override
            public void run() {
                TextSpeaker.getInstance();
            }
        });
        WordRepository.loadData();
        Log.d("our_app_class", "onCreate() called");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

}
