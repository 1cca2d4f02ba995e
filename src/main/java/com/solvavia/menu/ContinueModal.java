/*
 * Drives a two-choice modal for remote and touch input. The constructor collects the button rows,
 * left and right move a highlight between them, and a centre press runs the no action at index 0
 * or the yes action at index 1. Clicks on the yes and no views go through the same centre-press
 * path, so what runs depends on currentIndex rather than on which view was clicked. Hovering sets
 * currentIndex without repainting, and showModal must run before that hover wiring exists.
 */
package com.solvavia.menu;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.types.ViewActionTypes;
import com.solvavia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContinueModal {
    private final MainActivity mContext;
    /**
     * Button rows in layout child order; only children whose resource name contains "id/button"
     * are kept, so other children of the container are ignored.
     */
    private final List<RelativeLayout> buttons = new ArrayList<>();
    /**
     * Index of the highlighted row; left and right wrap it around the list, while setCurrentIndex
     * stores any value unchecked.
     */
    private int currentIndex = 0;
    private Runnable yes, no;

    public ContinueModal(MainActivity context) {
        mContext = context;
        RelativeLayout layout = context.findViewById(R.id.buttons);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = layout.getChildAt(i);
            String resourceName = Utils.getResourceName(child);
            if (resourceName.contains("id/button")) {
                buttons.add((RelativeLayout) child);
            }
        }
    }

    public void setYesAction(Runnable yes) {
        // The click handler replays a centre key press, so the action that runs is chosen by
        // currentIndex at click time, which the hover subscriptions in showModal set to match the
        // view under the pointer.
        mContext.viewsSubscription.subscribeViewToActionEvent(mContext.findViewById(R.id.buttonYes),
                ViewActionTypes.CLICK,
                () -> handleKeyButton(KeyEvent.KEYCODE_DPAD_CENTER));
        this.yes = yes;
    }

    public void setNoAction(Runnable no) {
        mContext.viewsSubscription.subscribeViewToActionEvent(mContext.findViewById(R.id.buttonNo),
                ViewActionTypes.CLICK,
                () -> handleKeyButton(KeyEvent.KEYCODE_DPAD_CENTER));
        this.no = no;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void showModal() {
        mContext.findViewById(R.id.continueModal).setVisibility(View.VISIBLE);
        // Hover only updates currentIndex; the highlight colours are changed only by left and
        // right.
        mContext.viewsSubscription.subscribeViewToActionEvent(mContext.findViewById(R.id.buttonYes),
                ViewActionTypes.HOVER,
                () -> setCurrentIndex(1));
        mContext.viewsSubscription.subscribeViewToActionEvent(mContext.findViewById(R.id.buttonNo),
                ViewActionTypes.HOVER,
                () -> setCurrentIndex(0));
    }

    public void hideModal() {
        mContext.findViewById(R.id.continueModal).setVisibility(View.INVISIBLE);
    }

    private void left() {
        if (buttons.size() == 0 || buttons.size() < currentIndex) {
            return;
        }
        // The row losing the highlight is fetched before the index moves, so it can be painted
        // back to white with black text.
        RelativeLayout layout = buttons.get(currentIndex);
        if (currentIndex == 0) {
            // Wraps around: with two buttons at index 0, left goes to index 1.
            currentIndex = buttons.size() - 1;
        } else {
            currentIndex--;
        }
        layout.setBackgroundColor(Color.WHITE);
        // Assumes each button row's first child is its label TextView.
        TextView tv = (TextView) layout.getChildAt(0);
        tv.setTextColor(Color.BLACK);

        layout = buttons.get(currentIndex);
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        tv = (TextView) layout.getChildAt(0);
        tv.setTextColor(Color.WHITE);
    }

    private void right() {
        if (buttons.size() == 0 || buttons.size() < currentIndex) {
            return;
        }
        RelativeLayout layout = buttons.get(currentIndex);
        // Wraps around: from the last index, right returns to 0.
        if (currentIndex == buttons.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
        layout.setBackgroundColor(Color.WHITE);
        TextView tv = (TextView) layout.getChildAt(0);
        tv.setTextColor(Color.BLACK);

        layout = buttons.get(currentIndex);
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        tv = (TextView) layout.getChildAt(0);
        tv.setTextColor(Color.WHITE);
    }

    public boolean handleKeyButton(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            left();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Index 0 runs the no action and index 1 the yes action, so the matching setter must
            // have been called first; any other index runs nothing but still consumes the key.
            if (currentIndex == 0) {
                no.run();
            } else if (currentIndex == 1) {
                yes.run();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            right();
            return true;
        }
        // Other keys are reported as unhandled so the caller can pass them on.
        return false;
    }
}
