// Stand-in for the ads SDK's interstitial: no network, no ad ever loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 {
    public e_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
    }

    public void a(c_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
