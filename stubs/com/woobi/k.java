// Stand-in for the Woobi offer wall SDK's reward info type, which the app's ui.b.AdListener receives;
// no member of it is read.
package com.woobi;

public class k {
}
