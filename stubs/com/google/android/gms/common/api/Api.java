/*
 * Stand-in for Google Play services (see README): an API that a client is built with, and the type
 * of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
