// Stand-in for the ads SDK's ad request builder; it serves as the request itself.
package com.google.android.gms.ads;

public class c_2 {
    public c_2 a() {
        return this;
    }
}
