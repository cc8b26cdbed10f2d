/*
 * Installs itself as the JVM-wide default uncaught-exception handler when crash capture is
 * enabled. A crash is recorded through YDAgent.appAgent().onError and then passed on to the
 * handler that was installed before.
 */
package com.norriro.agent.sdk.android.internal;

import android.content.Context;

import com.norriro.agent.sdk.android.YDAgent;

public class DefaultUncaughtExceptionHandler
  implements Thread.UncaughtExceptionHandler
{
  private AgentConfig agentConfig;
  private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
  
  public DefaultUncaughtExceptionHandler(Context context, AgentConfig agentConfig)
  {
    this.agentConfig = agentConfig;
    // The check against this stops the handler from saving itself as the previous one.
    if ((agentConfig.isCatchUncaughtExceptions()) && (Thread.getDefaultUncaughtExceptionHandler() != this))
    {
      this.uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
  }
  
  public void uncaughtException(Thread thread, Throwable throwable)
  {
    // The flag is read again at crash time: turning it off later stops recording, but the crash is
    // still passed on.
    if (this.agentConfig.isCatchUncaughtExceptions()) {
      YDAgent.appAgent().onError(throwable);
    }
    // The crash is passed on only when a previous handler other than this one was saved.
    if ((this.uncaughtExceptionHandler != null) && (this.uncaughtExceptionHandler != this)) {
      this.uncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
  }
}
