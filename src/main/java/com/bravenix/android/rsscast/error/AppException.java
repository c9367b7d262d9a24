/*
 * Unchecked exception that keeps its cause, so callers need no throws clause and the original
 * failure stays in the stack trace.
 */
package com.bravenix.android.rsscast.error;

/**
 * Unchecked exception for failures of the app's own logic, such as loading or saving the feeds.
 */
public class AppException extends RuntimeException {

  public AppException(String message, Throwable cause) {
    super(message, cause);
  }
}
