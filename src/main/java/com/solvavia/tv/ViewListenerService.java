/*
 * Attaches hover, click or touch listeners to views and records every view passed in one shared
 * list. A hover-enter on any subscribed view resets the others in that list and highlights the
 * hovered one if its subscription asked for it. A touch on a ProgressBar moves its progress to the
 * touched position. clearViewSubscriptions detaches the listeners and empties the list, and
 * finalize calls it as well.
 */
package com.solvavia.tv;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.types.ViewActionTypes;

import java.util.ArrayList;
import java.util.List;

public class ViewListenerService {

    private Context mContext;
    private List<View> subscribedViews;

    ViewListenerService(Context context){
        mContext = context;
        subscribedViews = new ArrayList<>();
    }

    public List<View> getSubscribedViews(){
        return subscribedViews;
    }

    /**
     * The index must lie within 0 to size-1.
     */
    public View getSubscribedView(int index) {
        View view = null;
        try {
            view = subscribedViews.get(index);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The loop does not stop at a match, so the last matching index wins: for ids [5, 7, 5] and id
     * 5 the result is 2, and -1 when nothing matches.
     */
    public int getIndexByViewId(int id) {
        int index = -1;
        for(int i=0; i < subscribedViews.size(); ++i) {
            if (subscribedViews.get(i).getId() == id) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Clears all three listener kinds whatever was set, but the view stays in subscribedViews;
     * only clearViewSubscriptions empties the list.
     */
    public void removeViewSubscription(View view){

        try{

            view.setOnHoverListener(null);
            view.setOnTouchListener(null);
            view.setOnClickListener(null);

        } catch (NullPointerException e){

            e.printStackTrace();
            Log.println(Log.ERROR, "Removing sub error", "No " + view + " in subscribedViews");

        }


    }

    public void clearViewSubscriptions(){
        for(int i = 0; i < subscribedViews.size(); ++i){
            removeViewSubscription(subscribedViews.get(i));
        }
        subscribedViews.clear();
    }

    /**
     * Hover subscription with no action that still highlights the view on enter.
     */
    public void subscribeViewToActionEvent(View view){
        setActionListener(
                view,
                ViewActionTypes.HOVER,
                null,
                true
        );
    }

    public void subscribeViewToActionEvent(View view, ViewActionTypes type, Runnable action){
        setActionListener(
                view,
                type,
                action,
                true
        );
    }

    /**
     * @param activeView Sets active state for View if true
     */
    public void subscribeViewToActionEvent(View view, ViewActionTypes type, Runnable action, Boolean activeView){
        setActionListener(
                view,
                type,
                action,
                activeView
        );
    }

    @Override
    protected void finalize(){

        try{
            clearViewSubscriptions();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Every call appends v, so subscribing one view for two action types, or twice, puts it in the
     * list more than once. Setting a listener of the same kind replaces the earlier one on the
     * view.
     */
    private void setActionListener(View v, ViewActionTypes actionType, Runnable action, Boolean isActive){

        switch (actionType){
            case HOVER:
                v.setOnHoverListener(new View.OnHoverListener() {
                    @Override
                    public boolean onHover(View view, MotionEvent motionEvent) {


                        // The action runs on every hover event, including moves, before any
                        // highlight change.
                        if(action != null){
                            action.run();
                        }

                        if(motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER){

                            for(View childView : subscribedViews){
                                // Views are matched by id, so other views sharing the hovered
                                // view's id, such as views that all have View.NO_ID, are not
                                // reset.
                                if(childView.getId() != view.getId()){
                                    checkViewInactive(childView);
                                }
                            }

                            if(isActive){
                                checkViewActive(view);
                            }

                        } else if(motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT){
                            checkViewInactive(view);
                        }

                        // Returning false leaves the hover event unconsumed, so the view's own
                        // handling still runs.
                        return false;
                    }
                });
                break;

            case CLICK:
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            action.run();
                        } catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case TOUCH:
                v.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        // setProgress with an animate flag needs API 24, hence the version check;
                        // on older devices only the action runs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            Log.println(Log.DEBUG, "Press axis", String.valueOf(motionEvent.getX()));
                            Log.println(Log.DEBUG, "View width", String.valueOf(view.getWidth()));

                            if(view instanceof ProgressBar ){
                                // The touch position becomes a 0 to 100 percentage used directly
                                // as progress: x 150 on a 600-pixel-wide bar gives 25.
                                float percent = (motionEvent.getX() / view.getWidth()) * 100;
                                ((ProgressBar)view).setProgress((int)percent, true);
                            }
                        }


                        if(action != null){
                            action.run();
                        }

                        return false;
                    }
                });
                break;

        }

        subscribedViews.add(v);

    }

    /**
     * Only the first child of a RelativeLayout is recoloured, and only if it is a TextView.
     */
    private void checkViewActive(View view){

        view.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));

        if(view instanceof RelativeLayout){
            View childView = ((RelativeLayout) view).getChildAt(0);

            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(Color.WHITE);
            }

        }

    }

    private void checkViewInactive(View view){

        // Text stays white in both states; only the background distinguishes active from inactive.
        view.setBackgroundColor(Color.TRANSPARENT);

        if(view instanceof RelativeLayout){
            View childView = ((RelativeLayout) view).getChildAt(0);

            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(Color.WHITE);
            }

        }

    }
}
