/*
 * Checks DefaultAdapter's paging over 25 MenuButton items. The adapter shows a page of up to 10
 * rows that holds the selected item; moveToPos, nextItem and prevItem move the selection, and the
 * page follows it. A tap on a bound row selects the item at that row of the shown page. The row
 * helper binds a fresh view holder to read a position's text as it would be displayed.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvavia.buttons.MenuButton;
import com.solvavia.menu.adapters.DefaultAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MenuTest extends AppTest {

    /**
     * Creates a holder on a throwaway FrameLayout parent and binds it, so the text is what
     * onBindViewHolder puts on the current page.
     */
    private String row(DefaultAdapter adapter, int position) {
        DefaultAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.buttonText)).getText().toString();
    }

    @Test
    public void pagingKeepsTheSelectedItemOnTheShownPage() {
        start();
        List<MenuButton> buttons = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            buttons.add(new MenuButton(String.valueOf(i)));
        }
        DefaultAdapter adapter = new DefaultAdapter(activity, buttons, R.layout.menu_button);

        adapter.moveToPos(0);
        assertEquals("0", row(adapter, 0));
        adapter.moveToPos(10);
        assertEquals("10", row(adapter, 0));
        adapter.moveToPos(24);
        // 25 items in pages of 10 leave 5 on the last page, items 20 to 24, so item 24 is at row
        // 4.
        assertEquals(5, adapter.getItemCount());
        assertEquals("24", row(adapter, 4));

        // Past the last item to the first page, and back before the first to the last page.
        adapter.nextItem();
        assertEquals("0", adapter.getCurrentElement().getButtonText());
        assertEquals(10, adapter.getItemCount());
        adapter.prevItem();
        assertEquals("24", adapter.getCurrentElement().getButtonText());
        assertEquals(5, adapter.getItemCount());
        // Five steps back from 24 reach 19, the last item of the second page, which covers items
        // 10 to 19, so row 9 shows 19.
        for (int i = 0; i < 5; i++) {
            adapter.prevItem();
        }
        assertEquals("19", row(adapter, 9));

        // A tap on a row of the second page selects that row's item.
        DefaultAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 3);
        // Row 3 of the second page is item 13; the touch is a single ACTION_UP at the button's
        // origin.
        holder.itemView.findViewById(R.id.button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("13", adapter.getCurrentElement().getButtonText());
    }
}
