// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): only the members Tab1 calls.
package com.startapp.android.publish;

public class Ad {
}
