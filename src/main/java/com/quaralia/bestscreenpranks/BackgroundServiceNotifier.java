/*
 * Keeps one shared flag saying whether the background service is active, and pushes each change to
 * the registered listeners. Screens register through addCallBack and are told the current state at
 * once, so they can set up their views without waiting for the next change. setIsActive stores the
 * new value first and then calls every listener in turn.
 */
package com.quaralia.bestscreenpranks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BackgroundServiceNotifier {


    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BackgroundServiceNotifier instance;

    private List<IBackgroundServiceCallBack> list = new ArrayList<>();

    private BackgroundServiceNotifier() {
    }

    public static BackgroundServiceNotifier getInstance() {
        if (instance == null) {
            instance = new BackgroundServiceNotifier();
        }
        return instance;
    }

    /**
     * Removing before adding keeps at most one entry per listener, so registering twice never
     * gives double calls. The new listener is then told the current state right away.
     */
    public void addCallBack(IBackgroundServiceCallBack callBack) {
        list.remove(callBack);
        list.add(callBack);

        if (isActive) {
            callBack.onServiceStarted();
        } else {
            callBack.onServiceStopped();
        }
    }

    public void removeCallBack(IBackgroundServiceCallBack callBack) {
        list.remove(callBack);
    }

    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    /**
     * Each listener's call is wrapped separately, so one that throws is only logged and the rest
     * are still told.
     */
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
        for (IBackgroundServiceCallBack callBack : list) {
            try {
                if (isActive) {
                    callBack.onServiceStarted();
                } else {
                    callBack.onServiceStopped();
                }
            } catch (Throwable e) {
                Log.v("Android","setIsActive: "+e);
            }
        }
    }

    public interface IBackgroundServiceCallBack {
        void onServiceStarted();

        void onServiceStopped();
    }
}
