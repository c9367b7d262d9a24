package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.bravenix.android.rsscast.R;

import java.util.ArrayList;

/**
 * Dialog that shows the available list of elements. The user can select an individual element to
 * open the link of the element.
 */
@SuppressLint("ValidFragment")
public class ElementListDialog extends ThemedDialogFragment {
  private ElementAdapter adapter;
  final CastPlayerFragment fragment;

  ArrayList elements = new ArrayList();

  public ElementListDialog(final CastPlayerFragment fragment, final ArrayList elements) {
    this.fragment = fragment;
    // This list is shared with the adapter and ElementClickListener, so click positions map
    // directly to it.
    this.elements = elements;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    super.onCreateDialog(savedInstanceState);
    this.adapter = new ElementAdapter(getActivity(), this.elements);

    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

    // -1 preselects nothing; tapping an item runs ElementClickListener and leaves the dialog open.
    b.setSingleChoiceItems(
            this.adapter, -1, new ElementClickListener(this)
    ).setTitle(
            R.string.fragment_castplayer_dialog_showfeedelements_title
    ).create();

    // ThemedDialogFragment makes the dialog non-cancelable, so this button is the way to close it.
    b.setNeutralButton(
            R.string.fragment_castplayer_dialog_showfeedelements_button_neutral,
            new DismissClickListener(this)
    );

    return b.create();
  }

}
