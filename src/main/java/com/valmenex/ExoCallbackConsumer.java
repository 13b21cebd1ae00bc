package com.valmenex;

public final class ExoCallbackConsumer implements com.applovin.exoplayer2.l.p.a_2 {
  public final com.applovin.exoplayer2.a.b_2.a_2 eventHandler;
  public final int kind;
  public final com.applovin.exoplayer2.h.j dataSource;
  public final com.applovin.exoplayer2.h.m trackerContext;

  public ExoCallbackConsumer(com.applovin.exoplayer2.a.b_2.a_2 eventHandler, com.applovin.exoplayer2.h.j dataSource,
      com.applovin.exoplayer2.h.m trackerContext, int i) {
    this.kind = i;
    this.eventHandler = eventHandler;
    this.dataSource = dataSource;
    this.trackerContext = trackerContext;
  }

  @Override
  public final void invoke(Object obj) {
    int i = this.kind;
    com.applovin.exoplayer2.h.j dataSource = this.dataSource;
    com.applovin.exoplayer2.a.b_2.a_2 eventHandler = this.eventHandler;
    com.applovin.exoplayer2.h.m trackerContext = this.trackerContext;
    switch (i) {
      case 0:
        com.applovin.exoplayer2.a.a_2.r(eventHandler, dataSource, trackerContext, (com.applovin.exoplayer2.a.b_2) obj);
        break;
      case 1:
        com.applovin.exoplayer2.a.a_2.J(eventHandler, dataSource, trackerContext, (com.applovin.exoplayer2.a.b_2) obj);
        break;
      default:
        com.applovin.exoplayer2.a.a_2.L(eventHandler, dataSource, trackerContext, (com.applovin.exoplayer2.a.b_2) obj);
        break;
    }
  }
}
