/*
 * Menu button that carries a day id string next to its text.
 */
package com.solvavia.buttons;

public class DayButton extends MenuButton {
    private final String dayId;

    public DayButton(String buttonText, String dayId) {
        super(buttonText);
        this.dayId = dayId;
    }

    public String getDayId() {
        return dayId;
    }
}
