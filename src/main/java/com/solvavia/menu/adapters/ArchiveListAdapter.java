/*
 * Renders a paged list of timed program entries. Each row shows a title and start time and is
 * coloured by where the present moment falls, with a progress bar on the entry now running.
 * Paging, selection and key movement come from DefaultAdapter; only row creation and binding are
 * replaced. The list must hold ArchiveListButton entries, because binding casts each one.
 */
package com.solvavia.menu.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.buttons.ArchiveListButton;
import com.solvavia.buttons.MenuButton;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.utils.Utils;

import java.util.Date;
import java.util.List;

public class ArchiveListAdapter extends DefaultAdapter {

    public ArchiveListAdapter(MainActivity context, List<MenuButton> buttons, int menuItemLayout) {
        super(context, buttons, menuItemLayout);
    }

    @Override
    public DefaultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(menuItemLayout, parent, false);
        // Returns the subclass holder so onBindViewHolder can cast to it.
        return new ArchiveListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(DefaultAdapter.ViewHolder holder, int position) {
        ArchiveListAdapter.ViewHolder archiveHolder = (ArchiveListAdapter.ViewHolder) holder;
        // Maps the page-relative position to the index in the full list, as in the base class.
        final int pos = getCurrentElement(position);

        ArchiveListButton button = (ArchiveListButton) buttons.get(pos);

        // Start time in milliseconds, compared below against the current clock and the next
        // entry's start.
        long timestamp = button.getTimeStart();

        archiveHolder.currentProgramTitle.setText(button.getButtonText());
        Utils.setNormalTime(archiveHolder.currentProgramTime, archiveHolder.currentProgramTimeMins, timestamp);

        long millis = new Date().getTime();

        // Hidden by default so a recycled row that showed a running entry does not keep its bar.
        archiveHolder.progressBar.setVisibility(View.INVISIBLE);
        // Program currently airing: started already and the next one has not started yet
        if (millis >= timestamp && ((pos+1) >= buttons.size() ||
                millis <= ((ArchiveListButton)buttons.get(pos+1)).getTimeStart()))
        {
            // The last entry counts as running once it has started, since it has no successor to
            // end it.
            int parsedColor = Color.parseColor("#8cc63f");
            archiveHolder.currentProgramTitle.setTextColor(parsedColor);
            archiveHolder.currentProgramTime.setTextColor(parsedColor);
            archiveHolder.currentProgramTimeMins.setTextColor(parsedColor);
            archiveHolder.progressBar.setVisibility(View.VISIBLE);
            // Percent elapsed between this entry's start and its own next start time: start 1000,
            // next 2000 and now 1250 give 100 - 750/1000*100 = 25.
            double percent = 100. - ((double) (button.getNextTimeStart() - millis)/(button.getNextTimeStart()-button.getTimeStart()))*100;
            archiveHolder.progressBar.setProgress((int)percent);
        } else {
            // Entries already over get a fixed colour and entries not yet started are white;
            // colours are set in every branch because rows are recycled.
            if (millis > timestamp) {
                int parsedColor = Color.parseColor("#787488");
                archiveHolder.currentProgramTitle.setTextColor(parsedColor);
                archiveHolder.currentProgramTime.setTextColor(parsedColor);
                archiveHolder.currentProgramTimeMins.setTextColor(parsedColor);
            } else {
                archiveHolder.currentProgramTitle.setTextColor(Color.WHITE);
                archiveHolder.currentProgramTime.setTextColor(Color.WHITE);
                archiveHolder.currentProgramTimeMins.setTextColor(Color.WHITE);
            }
        }


        // The selected row is highlighted whether or not the adapter has focus, and no touch
        // listener is attached here, unlike the base class.
        if (currentSelectedItem == pos) {
            archiveHolder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        } else {
            archiveHolder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the extra views by id, so menuItemLayout must contain currentProgramTitle,
     * currentProgramTime, currentProgramTimeMins, progressBar and button.
     */
    public static class ViewHolder extends DefaultAdapter.ViewHolder {
        final TextView currentProgramTitle, currentProgramTime, currentProgramTimeMins;
        final ProgressBar progressBar;
        final RelativeLayout mainLayout;

        ViewHolder(View view){
            super(view);
            currentProgramTitle = view.findViewById(R.id.currentProgramTitle);
            currentProgramTime = view.findViewById(R.id.currentProgramTime);
            currentProgramTimeMins = view.findViewById(R.id.currentProgramTimeMins);
            progressBar = view.findViewById(R.id.progressBar);
            mainLayout = view.findViewById(R.id.button);
        }
    }

}
