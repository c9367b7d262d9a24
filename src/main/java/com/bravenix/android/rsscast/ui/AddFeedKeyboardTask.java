/*
 * Runnable, posted by AddFeedDialog, that asks the input method manager to show the soft keyboard
 * for the URL field; it looks up the activity through the dialog only when it runs.
 */
package com.bravenix.android.rsscast.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class AddFeedKeyboardTask implements Runnable {
    final AddFeedDialog dialog;
    private final EditText urlField;

    AddFeedKeyboardTask(AddFeedDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.urlField = editText;
    }

    @Override
    public void run () {
        ((InputMethodManager)dialog.getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE)).showSoftInput
                (urlField, 0);
    }
}
