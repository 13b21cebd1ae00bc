package com.valmenex;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallRunnable implements Runnable {
  public final int action;
  public final Context context;

  public ProfileInstallRunnable(Context context, int id) {
    this.action = id;
    this.context = context;
  }

  @Override
  public final void run() {
    int id = action;
    Context context = this.context;
    switch (id) {
      case 0:
        ProfileInstallerInitializer.b(context);
        break;
      default:
        ProfileInstallerInitializer.c(context);
        break;
    }
  }
}
