/*
 * Wraps one side-menu panel and its paged DefaultAdapter. The constructor attaches the adapter to
 * the panel's list child and starts the panel closed. Open, close, focus and unFocus switch
 * visibility and background colour while telling the adapter whether it has focus, and item
 * movement and selection pass straight to the adapter. A null panel is tolerated: view methods
 * return early, but the item methods still reach the adapter.
 */
package com.solvavia.menu;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavia.menu.adapters.DefaultAdapter;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.utils.Utils;

public class LeftMenuController {
    private final RelativeLayout leftMenu;
    private final DefaultAdapter adapter;
    private final MainActivity mContext;
    /**
     * Tracks only openMenu and closeMenu calls; it stays false when the panel is null, because
     * openMenu returns early.
     */
    private boolean menuOpened = false;

    public LeftMenuController(RelativeLayout menu, DefaultAdapter adapter, MainActivity context) {
        leftMenu = menu;
        mContext = context;

        this.adapter = adapter;

        // With no panel the adapter is stored but never attached to a list.
        if (menu == null) {
            return;
        }
        int count = leftMenu.getChildCount();
        for (int i = 0; i < count; i++) {
            View leftMenuView = leftMenu.getChildAt(i);
            String resourceName = Utils.getResourceName(leftMenuView);

            // The first child whose resource name contains "id/menuList" is taken as the
            // RecyclerView, and the loop stops after it.
            if (!resourceName.contains("id/menuList")) {
                continue;
            }

            RecyclerView menuList = (RecyclerView) leftMenuView;

            menuList.setLayoutManager(new LinearLayoutManager(context));
            menuList.setAdapter(adapter);
            // The list height is only known after layout, so page size is computed later
            Handler handler = new Handler(context.getMainLooper());
            // After 800 ms on the main thread the adapter sizes its page from the list height;
            // until then it pages by its default size.
            handler.postDelayed(() -> {
                this.adapter.setPerPage(menuList);
            }, 800);
            break;
        }
        // Every panel starts hidden and unfocused.
        closeMenu();
    }

    public void openMenu() {
        if (leftMenu == null) {
            return;
        }
        leftMenu.setVisibility(View.VISIBLE);
        focus();
        menuOpened = true;
    }

    public void closeMenu() {
        if (leftMenu == null) {
            return;
        }
        leftMenu.setVisibility(View.INVISIBLE);
        unFocus();
        menuOpened = false;
    }

    public void nextItem() {
        adapter.nextItem();
    }

    public void focus() {
        if (leftMenu == null) {
            return;
        }
        leftMenu.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu));
        adapter.focus();
    }

    public void unFocus() {
        if (leftMenu == null) {
            return;
        }
        leftMenu.setBackgroundColor(mContext.getResources().getColor(R.color.not_active_menu));
        adapter.unFocus();
    }

    public void prevItem() {
        adapter.prevItem();
    }

    public void selectItem() {
        adapter.selectItem();
    }

    public DefaultAdapter getAdapter() {
        return adapter;
    }

    public boolean isMenuOpen() {
        return menuOpened;
    }
}
