/*
 * Stand-in for a Google Play services internal type that src/main/java/com/google/android/gms/
 * internal/ll.java extends. ll only names it, so it has no members.
 */
package com.google.android.gms.common.api.a_2;

public interface f {
}
