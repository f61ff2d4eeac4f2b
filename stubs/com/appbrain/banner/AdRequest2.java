// Stand-in for the AppBrain ad SDK's banner request, which no registry here serves: what a banner
// asks for, handed on untouched to the AdViewFactory.
package com.appbrain.banner;

public class AdRequest2 {
}
