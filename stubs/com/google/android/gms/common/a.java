/*
 * Stand-in for Google Play services, which is not served here (see README): the result of a
 * failed connection.
 */
package com.google.android.gms.common;

public class a {
}
