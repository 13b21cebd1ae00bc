package com.valmenex;

import android.os.Handler;

import java.util.concurrent.Executor;

/** An {@link Executor} that runs tasks by posting them to a {@link Handler}. */
public final class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable task) {
    // Tasks run on the handler's looper thread in the order they were posted.
    handler.post(task);
  }
}
