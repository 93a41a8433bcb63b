// Stand-in for the ad SDK's load error, handed to AdListener.h(k); nothing reports one here.
package com.google.android.gms.ads;

public class k {
}
