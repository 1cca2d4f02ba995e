/*
 * Coordinates a stack of side menus held as LeftMenuController entries. currentActiveMenu indexes
 * the menu being driven, and history records the indices opened so prevMenu can step back.
 * handleKeyDown is the entry point for remote keys: while menus are open it consumes every key,
 * sending menu, left and right to menu switching and up, down, back and centre to the current
 * menu. A trigger view is shown while menus are closed and hidden while they are open, and tapping
 * it opens the current menu. closeMenu resets the index to 0 and empties the history, so the next
 * open starts from the first menu.
 */
package com.solvavia.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvavia.tv.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MenusController {
    public final List<LeftMenuController> menuControllers = new ArrayList<>();
    private final MainActivity mContext;
    private final RelativeLayout leftMenuView;
    /**
     * Indices in the order menus were opened; the last entry is the menu now shown, and the one
     * before it is where prevMenu returns.
     */
    public List<Integer> history = new ArrayList<>();
    /**
     * Index into menuControllers; getCurrentMenu returns null when it is not below the list size,
     * for example after clearMenus.
     */
    private int currentActiveMenu = 0;

    private boolean menuOpened = false;

    public MenusController(MainActivity context, RelativeLayout leftMenuView) {
        mContext = context;
        this.leftMenuView = leftMenuView;

        // A touch release on the trigger view opens the current menu; other touch actions are left
        // unhandled.
        leftMenuView.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                openMenu();
                return true;
            }
            return false;
        });
    }

    public void clearMenus() {
        menuControllers.clear();
    }

    public LeftMenuController getCurrentMenu() {
        if (currentActiveMenu >= menuControllers.size()) {
            return null;
        }
        return menuControllers.get(currentActiveMenu);
    }

    public LeftMenuController getMenu(int id) {
        if (menuControllers.size() == 0 || id >= menuControllers.size()) {
            return null;
        }
        return menuControllers.get(id);
    }

    public LeftMenuController openMenu(int id) {
        return openMenu(id, true);
    }

    public LeftMenuController openMenu(int id, boolean changeHistory) {
        // The menu being left is unfocused before the index moves, so a current menu must exist.
        getCurrentMenu().unFocus();
        currentActiveMenu = id;
        return openMenu(changeHistory);
    }

    public void addMenu(LeftMenuController menu) {
        menuControllers.add(menu);
    }

    public void closeMenu() {
        for (LeftMenuController controller : menuControllers) {
            controller.closeMenu();
        }
        // The trigger view comes back while all menus are closed.
        if (leftMenuView != null) {
            leftMenuView.setVisibility(View.VISIBLE);
        }
        currentActiveMenu = 0;
        history.clear();
        menuOpened = false;
    }

    public LeftMenuController openMenu() {
        return openMenu(true);
    }

    public LeftMenuController openMenu(boolean changeHistory) {
        LeftMenuController currentMenu = getCurrentMenu();
        if (currentMenu == null) {
            return null;
        }
        if (leftMenuView != null) {
            // The trigger view is hidden while a menu is open.
            leftMenuView.setVisibility(View.INVISIBLE);
        }
        currentMenu.openMenu();
        if (changeHistory) {
            // With changeHistory false the menu is shown without a history entry, so prevMenu will
            // not step back to it.
            history.add(currentActiveMenu);
        }
        menuOpened = true;
        return currentMenu;
    }

    public boolean isMenuOpen() {
        return menuOpened;
    }

    public boolean handleKeyDown(int keyCode) {
        if (isMenuOpen()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                closeMenu();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right acts like selecting the current item, whose callback may open another
                // menu.
                nextMenu();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                prevMenu();
            }

            // Read again after the switch above so the following keys go to the menu that is now
            // current; after prevMenu closes everything the menu is no longer open and nothing
            // more runs.
            LeftMenuController currentMenu = getCurrentMenu();
            if (currentMenu != null) {
                if (currentMenu.isMenuOpen()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        currentMenu.prevItem();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        currentMenu.nextItem();
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        prevMenu();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        currentMenu.selectItem();
                    }
                }
            }
            // Every key is consumed while a menu is open, even one that did nothing.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key while closed sets controlsShown and calls switchControls on the
            // activity before opening the current menu.
            mContext.controlsShown = true;
            mContext.switchControls();
            openMenu();
            return true;
        }
        return false;
    }

    public void nextMenu() {
        if (menuControllers.size() == 0 || getCurrentMenu() == null) {
            return;
        }
        getCurrentMenu().selectItem();
    }

    public void prevMenu() {
        if (menuControllers.size() == 0) {
            return;
        }

        getCurrentMenu().unFocus();
        // One history entry means the first menu is being left, so everything closes.
        if (history.size() == 1) {
            closeMenu();
            return;
        } else {
            // Going back to the first menu closes every other panel.
            if (history.size() == 2) {
                for (int i = 1; i < menuControllers.size(); i++) {
                    menuControllers.get(i).closeMenu();
                }
            }
        }

        // Pops the history: for example, history [0, 2] with menu 2 current sets the index to 0
        // and leaves [0], then menu 0 is reopened and focused.
        if (currentActiveMenu != 0) {
            currentActiveMenu = history.get(history.size() - 2);
            history.remove(history.size() - 1);
        }

        getCurrentMenu().openMenu();
        getCurrentMenu().focus();
    }
}
