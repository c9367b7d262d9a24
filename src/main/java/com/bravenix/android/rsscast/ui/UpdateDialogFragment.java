/*
 * Builds a modal alert dialog that asks the user to update. Its update button and its finish
 * button each get a listener that is handed this fragment.
 */
package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.bravenix.android.rsscast.R;

@SuppressLint("ValidFragment")
public class UpdateDialogFragment extends ThemedDialogFragment {
    
    final MainActivity mainActivity;
    
    public UpdateDialogFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog cannot be cancelled, so the back key or a tap outside cannot dismiss it. The
        // user has to press one of the two buttons.
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.dialog_update_title));
        
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dialog_update_positive), new UpdateOnClickListener(this));
        
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.dialog_update_negative), new FinishOnClickListener(this));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
