/*
 * Runnable, posted by EditFeedDialog on its URL field, that asks the input method manager to show
 * the soft keyboard; it resolves the activity through the dialog when it runs.
 */
package com.bravenix.android.rsscast.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EditFeedKeyboardTask implements Runnable {
    final EditFeedDialog dialog;
    private final EditText urlField;

    EditFeedKeyboardTask(EditFeedDialog dialog,EditText editText) {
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
