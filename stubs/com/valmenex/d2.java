// Stand-in for the AdJump SDK's init task (an ad service that can't be reached here): run on the
// SDK's executor, it marks the SDK initialised and tells the listener.
package com.valmenex;

import io.adjump.offerwall.AdJump;

public final class d2 implements Runnable {

    public final AdJump adJump;
    public final AdJump.InitialisationListener listener;
    public final int type;

    public d2(AdJump adJump, AdJump.InitialisationListener listener, int type) {
        this.adJump = adJump;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        adJump.g = true;
        listener.a();
    }
}
