package com.google.android.ump;

/** Stand-in for UMP's request parameters: the stand-in needs none. */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
