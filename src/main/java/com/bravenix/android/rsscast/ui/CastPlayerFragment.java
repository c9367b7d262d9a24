/*
 * Player tab fragment. onCreateView gives each control a listener built with this fragment.
 * Incoming receiver state is pushed into the controls by updateServerState and kept in items. The
 * fields are shared with those listeners and with tests, and they stay null until onCreateView
 * runs. updateServerState therefore needs the view to exist first.
 */
package com.bravenix.android.rsscast.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.AppState;
import com.bravenix.android.rsscast.ui.feed.FeedElement;
import com.bravenix.android.rsscast.ui.feed.Settings;

import java.util.ArrayList;

/**
 * The player remote: controls that send commands to the receiver, and the elements read so far.
 */
public class CastPlayerFragment extends Fragment implements StateListener {

  public static final String logTag = CastPlayerFragment.class.getSimpleName();

  /**
   * The elements of the receiver's last back stack.
   */
  ArrayList<FeedElement> items = new ArrayList<FeedElement>();
  /**
   * Created on demand elsewhere, so it is null until first used.
   */
  ElementListDialog elementListDialog = null;
  ToggleButton playToggle = null;
  ToggleButton randomToggle = null;
  Spinner autoChangeSpinner = null;
  GestureDetector gestureDetector = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_castplayer, container, false);

    playToggle = (ToggleButton) view.findViewById(R.id.fragment_castplayer_button_play);
    playToggle.setOnCheckedChangeListener(new PlayToggleListener(this));
    randomToggle = (ToggleButton) view.findViewById(R.id.fragment_castplayer_button_random);
    randomToggle.setOnCheckedChangeListener(new RandomToggleListener(this));
    autoChangeSpinner = (Spinner) view.findViewById(R.id.fragment_castplayer_button_autoplay);
    autoChangeSpinner.setOnItemSelectedListener(new AutoPlayItemSelectedListener(this));

    view.findViewById(R.id.fragment_castplayer_button_next).setOnClickListener(new NextClickListener(this));
    view.findViewById(R.id.fragment_castplayer_button_previous).setOnClickListener(new PreviousClickListener(this));
    view.findViewById(R.id.fragment_castplayer_button_clear).setOnClickListener(new ClearClickListener(this));
    view.findViewById(R.id.fragment_castplayer_button_read).setOnClickListener(new ShowElementsClickListener(this));

    // The detector lives in a field so the touch listener attached below can reach it through this
    // fragment.
    gestureDetector = new GestureDetector(getActivity(), new SwipeGestureListener(this));
    view.setOnTouchListener(new GestureTouchListener(this));
    return view;
  }

  /**
   * The hosting activity must implement ControlCallback, or the cast throws. The refresh asks the
   * receiver for its state instead of redrawing from local data.
   */
  @Override
  public void refreshUi() {
    ((ControlCallback) getActivity()).refreshState();
  }

  /**
   * Shows the receiver's settings and back stack. Each view is marked as refreshed before it is
   * set, so that its listener does not send the change back.
   */
  @Override
  public void updateServerState(AppState state) {
    Settings settings = state.getSettings();
    AppUtils.markRefreshed(playToggle);
    playToggle.setChecked(settings.isPlay());
    AppUtils.markRefreshed(randomToggle);
    randomToggle.setChecked(settings.isRandom());

    // The values array lines up with the spinner positions. The position whose value equals
    // automaticChange is selected, and in CastTest 60 selects position 3. If no value matches, the
    // spinner keeps its current selection and no stamp is taken.
    int[] timeouts = getResources().getIntArray(R.array.fragment_castplayer_button_autoplay_values);
    for (int i = 0; i < timeouts.length; i++) {
      if (timeouts[i] == settings.getAutomaticChange()) {
        // The stamp is taken only when a match is found, just before the selection changes.
        AppUtils.markRefreshed(autoChangeSpinner);
        autoChangeSpinner.setSelection(i);
      }
    }

    // The field now refers to whatever list getElements returns; any earlier reference held
    // elsewhere is not updated.
    items = state.getBackStack().getElements();
  }
}
