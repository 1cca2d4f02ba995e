/*
 * Menu button for one archive programme that holds the programme id, its start time and the next
 * programme's start time, both kept in milliseconds.
 */
package com.solvavia.buttons;

public class ArchiveListButton extends MenuButton {
    private final String progId;
    private final long timeStart;
    private final long nextTimeStart;

    public ArchiveListButton(String title, String progId, long timeStart, long nextTimeStart) {
        super(title);

        this.progId = progId;
        // Inputs are epoch seconds, so 3600 becomes 3600000 ms here.
        this.timeStart = timeStart * 1000;
        this.nextTimeStart = nextTimeStart * 1000;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getNextTimeStart() {
        return nextTimeStart;
    }

    public String getProgId() {
        return progId;
    }
}
