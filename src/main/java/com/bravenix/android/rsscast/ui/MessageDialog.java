package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bravenix.android.rsscast.R;

/**
 * A title-and-message dialog with one OK button.
 */
@SuppressLint("ValidFragment")
public class MessageDialog extends ThemedDialogFragment  {
    MyFeedsFragment fragment;

    /**
     * A value of -1 means no message, and only a non-negative id is shown. The title id is always
     * looked up, so it must name a valid string.
     */
    private int messageRes = -1;
    private int titleRes = -1;

    /**
     * Used by the framework when it recreates the dialog, e.g. after a rotation; onCreate then
     * restores the fields.
     */
    public MessageDialog() {
    }

    public MessageDialog(MyFeedsFragment fragment,int title, int message) {
        this.fragment = fragment;
        this.messageRes = message;
        this.titleRes = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragment = (MyFeedsFragment) getFragmentManager().findFragmentByTag(MyFeedsFragment.TAG);
            messageRes = savedInstanceState.getInt("messageRes");
            titleRes = savedInstanceState.getInt("titleRes");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("messageRes", messageRes);
        outState.putInt("titleRes", titleRes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle(getString(titleRes));
        if (messageRes>-1) dialog.setMessage(getString(messageRes));
        
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_dialog_button_okay), new MessageOkListener(this));
        
        dialog.show();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reopens any dialog queued on the fragment, so rejected add or edit input returns once
        // this dialog is gone; not when the activity goes down with it, as after a rotation.
        if (!isStateSaved()) fragment.showPendingDialog();           
    }
}
