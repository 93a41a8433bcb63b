// Stand-in for the ad SDK's load error, handed to AdListener.onAdFailedToLoad; nothing reports one here.
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK's error, which carries a code and message.
 */
public class LoadAdError {
}
