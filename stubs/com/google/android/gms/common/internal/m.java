/*
 * Stand-in for a Google Play services internal type that src/main/java/com/google/android/gms/
 * internal/ll.java takes as a parameter. ll only names it, so it has no members.
 */
package com.google.android.gms.common.internal;

public interface m {
}
