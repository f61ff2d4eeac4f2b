// Stand-in for the old AdMob SDK's Ad (com.google.ads), which no registry here serves.
package com.google.ads;

/** An ad, as AdListener's callbacks name it; AdView is one. */
public interface Ad {
}
