// Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo (not served by the registry).
package androidx.ads.identifier;

public abstract class AdvertisingIdInfo {
    public abstract String getId();
}
