/*
 * Contract between the agent's entry points and the code that records events: session start-up,
 * error and custom events, page and activity timing, process kill, user login and logout, and
 * global key-values merged into custom events. DefaultEventHandler implements it.
 */
package com.norriro.agent.sdk.android.internal;

import android.app.Activity;

import java.util.Map;

public abstract interface EventHandler
{
  /**
   * In DefaultEventHandler this sets up the session and starts the upload thread.
   */
  public abstract void init();
  
  public abstract void onError(String message);
  
  public abstract void onError(Throwable throwable);
  
  public abstract void onEvent(String name, String label, Map keyValueMap);
  
  public abstract void onEvent(String name, String label, Map keyValueMap, int durationSecs);
  
  public abstract void onKillProcess();
  
  public abstract void onPageEnd(String pageName);
  
  public abstract void onPageStart(String pageName);
  
  /**
   * onPause and onResume bracket both an activity's visible time and the session's idle gap.
   */
  public abstract void onPause(Activity activity);
  
  public abstract void onResume(Activity activity);
  
  public abstract void onUserLogin(String provider, String enduserId);
  
  public abstract void onUserLogout();
  
  public abstract void removeGlobalKV(String key);
  
  public abstract void setGlobalKV(String key, String value);
}
