package com.valmenex;

import com.google.firebase.inject.Provider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Supplies a Firebase component selected by its index. */
public final class ServiceProvider implements com.google.firebase.inject.Provider {

  public final int id;

  public ServiceProvider(int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    Object gaugeManager = null;
    switch (id) {
      case 0:
        gaugeManager = GaugeManager.b();
        break;
      case 1:
        gaugeManager = GaugeManager.e();
        break;
      case 2:
        gaugeManager = GaugeManager.d();
        break;
      default:
        gaugeManager = RemoteConfigComponent.a();
    }

    return gaugeManager;
  }
}
