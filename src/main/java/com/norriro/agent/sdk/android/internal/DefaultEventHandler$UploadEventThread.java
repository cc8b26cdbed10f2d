package com.norriro.agent.sdk.android.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norriro.agent.sdk.android.internal.manager.Event;
import com.norriro.agent.sdk.android.internal.store.SessionEntity;

class DefaultEventHandler$UploadEventThread
  extends Thread
{
  final DefaultEventHandler eventHandler;
  
  DefaultEventHandler$UploadEventThread(DefaultEventHandler eventHandler)
  {
    this.eventHandler = eventHandler;
  }
  
  public void run()
  {
    // Runs for the life of the process. Every Throwable is reported and the loop keeps going.
    for (;;)
    {
      try
      {
        Log.d("com.norriro.agent.sdk.android.internal.DefaultEventHandler", "UploadEventThread is running.");
        SessionEntity sessionEntity = this.eventHandler.sessionStore.find();
        // Closes sessions left paused longer than sessionContinueMillis, even if the app never
        // resumes.
        if ((sessionEntity != null) && (sessionEntity.getEndTime() != 0L) && (System.currentTimeMillis() - sessionEntity.getEndTime() > this.eventHandler.agentConfig.getSessionContinueMillis()))
        {
          this.eventHandler.writeAppSessionEvent(sessionEntity);
          eventHandler.sessionStore.remove();
        }
        Event[] arrayOfEvent = new Event[100];
        int i = this.eventHandler.eventBuffer.read(arrayOfEvent);
        this.eventHandler.eventUploader.upload(arrayOfEvent, i);
        // Sleeps 5 s only after a partial batch, so a backlog drains in back-to-back batches of
        // 100.
        if (i < 100)
        {
          Thread.sleep(5000L);
        }
      }
      catch (Throwable tt)
      {
        Log.e("com.norriro.agent.sdk.android.internal.DefaultEventHandler", "message : " + tt.getMessage());
        InternalErrorHandler.getInstance().onError(tt, this.eventHandler.sessionId);
      }
    }
  }
}
