/*
 * Feeds a RecyclerView one page of menu buttons at a time: getItemCount returns only the rows of
 * currPage, and getCurrentElement(int) maps each row to its index in the full list.
 * currentSelectedItem holds the selection as a full-list index, and nextItem, prevItem, setItem
 * and moveToPos keep currPage in step with it, calling each button's onSelect and redrawing.
 * selectItem runs the selected button's callback, while focus and unFocus change only how the
 * selected row is painted. Every state change ends in notifyDataSetChanged, since row colours are
 * worked out from these fields at bind time.
 */
package com.solvavia.menu.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavia.buttons.MenuButton;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;

import java.util.List;

public class DefaultAdapter extends RecyclerView.Adapter<DefaultAdapter.ViewHolder> {

    protected List<MenuButton> buttons;
    protected final LayoutInflater inflater;
    protected MainActivity mContext;
    protected int menuItemLayout;
    protected boolean focused;
    /**
     * Index into the full list, not into the current page.
     */
    protected int currentSelectedItem = 0;

    /**
     * Rows per page until setPerPage measures the list.
     */
    protected int perPage = 10;
    /**
     * One-based page number.
     */
    protected int currPage = 1;

    public DefaultAdapter(MainActivity context, List<MenuButton> buttons, int menuItemLayout) {
        this.buttons = buttons;
        this.mContext = context;
        this.menuItemLayout = menuItemLayout;

        this.inflater = LayoutInflater.from(context);
    }

    public void setPerPage(RecyclerView recyclerView) {
        // One row per 60 pixels of list height, so a 600 px list gives 10; the selection's page is
        // then recomputed for the new size.
        perPage = recyclerView.getHeight() / 60;
        moveToPos(currentSelectedItem);
        reRender();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(menuItemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int pos = getCurrentElement(position);

        // A negative index skips binding.
        if (pos < 0 || buttons.size() < pos) {
            return;
        }

        MenuButton button = buttons.get(pos);

        holder.nameView.setText(button.getButtonText());

        // Releasing a touch on a row selects it and immediately runs its callback.
        holder.mainLayout.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setItem(pos);
                selectItem();
                return true;
            }
            return false;
        });

        if (currentSelectedItem == pos) {
            if (focused) {
                holder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
                holder.nameView.setTextColor(Color.WHITE);
            } else {
                holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.active_menu_item));
            }
        } else {
            holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.nameView.setTextColor(Color.WHITE);
        }
    }

    // Maps a position on the current page to an index in the full list
    protected int getCurrentElement(int pos) {
        // Example: page 2 with 10 per page maps row 3 to index 13.
        return currPage * perPage - perPage + pos;
    }

    public MenuButton getCurrentElement() {
        if (currentSelectedItem >= buttons.size()) {
            return null;
        }
        return buttons.get(currentSelectedItem);
    }

    @Override
    public int getItemCount() {
        // Example: 23 buttons at 10 per page make 3 pages; page 3 returns 10 - (30 - 23) = 3 rows,
        // pages 1 and 2 return 10, and an empty list returns 0 because page 1 exceeds 0 pages.
        int pagesCount = (int) Math.ceil((buttons.size() * 1.0) / perPage);
        if (currPage > pagesCount) {
            return 0;
        }

        int loadCount = Math.min(perPage, buttons.size());
        if (currPage * loadCount > buttons.size()) {
            return perPage - (loadCount * currPage - buttons.size());
        }

        return loadCount;
    }

    public void moveToPos(int pos) {
        currentSelectedItem = pos;
        // Example: index 23 at 10 per page lands on page 3.
        currPage = currentSelectedItem / perPage + 1;
    }

    public void setItem(int pos) {
        currentSelectedItem = pos;
        // Moving onto the first index of the next page turns the page.
        if (currentSelectedItem == perPage * currPage) {
            currPage += 1;
        }
        buttons.get(pos).onSelect();
        reRender();
    }

    public void selectItem() {
        try {
            // An out-of-range selection runs nothing, and an index error thrown during the
            // callback is printed rather than passed on.
            if (currentSelectedItem < buttons.size()) {
                buttons.get(currentSelectedItem).callback();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    public void nextItem() {
        // Past the last item it wraps to the first item on page 1.
        if (currentSelectedItem + 1 > buttons.size() - 1) {
            currentSelectedItem = 0;
            currPage = 1;
        } else {
            currentSelectedItem++;
        }
        // Example: at 10 per page on page 1, moving from 9 to 10 turns to page 2.
        if (currentSelectedItem == perPage * currPage) {
            currPage += 1;
        }
        buttons.get(currentSelectedItem).onSelect();
        reRender();
    }

    public void prevItem() {
        if (currentSelectedItem - 1 < 0) {
            currentSelectedItem = buttons.size() - 1;
            // Before the first item it wraps to the last item on the last page; for example, 23
            // items at 10 per page give index 22 on page 3.
            currPage = (int) Math.ceil(buttons.size() * 1.0 / perPage);
        } else {
            currentSelectedItem--;
        }
        // Moving onto the last index of the previous page turns back: on page 2 at 10 per page,
        // going from 10 to 9 returns to page 1.
        if (currentSelectedItem == (currPage - 1) * perPage - 1) {
            currPage--;
        }
        buttons.get(currentSelectedItem).onSelect();
        reRender();
    }

    public void unFocus() {
        focused = false;
        reRender();
    }

    public void focus() {
        focused = true;
        reRender();
    }

    public void setNewList(List<MenuButton> newList) {
        // The selection index and page are left as they were.
        buttons = newList;
        reRender();
    }

    public void reRender() {
        // Rebinds every row, which is how selection, focus and page changes reach the screen.
        notifyDataSetChanged();
    }

    public List<MenuButton> getItems() {
        return buttons;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final RelativeLayout mainLayout;

        ViewHolder(View view){
            super(view);
            nameView = view.findViewById(R.id.buttonText);
            mainLayout = view.findViewById(R.id.button);
        }
    }

}
