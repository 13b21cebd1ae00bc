/*
 * Supplies one of two scaled fling velocity limits from a ViewConfiguration, chosen by the id
 * given at construction, as a boxed Integer through Supplier.
 */
package com.valmenex;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {

  public final int id;
  public final ViewConfiguration configuration;

  public FlingVelocitySupplier(ViewConfiguration viewConfiguration, int id) {
    this.id = id;
    configuration = viewConfiguration;
  }

  @Override
  public final Object get() {
    // Id 0 selects the minimum; any other id, including negatives, gives the maximum.
    switch (id) {
      case 0:
        return configuration.getScaledMinimumFlingVelocity();
      default:
        return configuration.getScaledMaximumFlingVelocity();
    }
  }
}
