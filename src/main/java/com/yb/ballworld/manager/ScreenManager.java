/*
 * Registers one ScreenStatusReceiver for screen on, screen off and user present broadcasts on an
 * activity, and fans these events out to a list of listeners through the post methods. Listeners
 * are called in registration order on the caller's thread. stopScreenObserver unregisters the
 * receiver and drops every listener, so listeners must register again after it.
 */
package com.yb.ballworld.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.yb.ballworld.manager.broadcast.ScreenStatusReceiver;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager {
    private static ScreenManager instance;

    private ScreenStatusReceiver screenStatusReceiver;
    private List<OnScreenChangeListener> listenerList = new ArrayList<>();

    public static ScreenManager getInstance(){
        if (instance == null){
            synchronized (ScreenManager.class){
                if (instance == null){
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }

    private ScreenManager() {
    }

    /**
     * Register failures are printed and swallowed, so the caller is not told whether observing
     * started.
     */
    public void openScreenObserver(Activity activity){
        if (activity == null){
            return;
        }
        if (screenStatusReceiver == null){
            screenStatusReceiver = new ScreenStatusReceiver();
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            activity.registerReceiver(screenStatusReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pass the activity given to openScreenObserver, because the unregister call is not wrapped in
     * a try.
     */
    public void stopScreenObserver(Activity activity){
        if (screenStatusReceiver != null && activity != null){
            activity.unregisterReceiver(screenStatusReceiver);
        }
        screenStatusReceiver = null;

        if (listenerList != null){
            listenerList.clear();
        }
    }

    /**
     * Duplicates are allowed and receive each event once per registration; unRegisterListener
     * removes one occurrence.
     */
    public void registerListener(OnScreenChangeListener listener){
        if (listenerList != null){
            listenerList.add(listener);
        }
    }

    public void unRegisterListener(OnScreenChangeListener listener){
        if (listenerList != null){
            listenerList.remove(listener);
        }
    }

    public void postScreenOn(){
        if (listenerList != null){
            for (OnScreenChangeListener inter: listenerList){
                inter.onScreenOn();
            }
        }
    }

    public void postScreenOff(){
        if (listenerList != null){
            for (OnScreenChangeListener inter: listenerList){
                inter.onScreenOff();
            }
        }
    }

    public void postUserPresent(){
        if (listenerList != null){
            for (OnScreenChangeListener inter: listenerList){
                inter.userPresent();
            }
        }
    }


    public interface OnScreenChangeListener{
        void onScreenOn();

        void onScreenOff();

        void userPresent();
    }
}
