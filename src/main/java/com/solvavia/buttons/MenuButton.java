/*
 * Base menu button with text that can be changed; callback and onSelect are empty hooks that
 * subclasses may override.
 */
package com.solvavia.buttons;

public class MenuButton {
    private String buttonText;

    public MenuButton(String text) {
        buttonText = text;
    }

    public void changeName(String text) {
        buttonText = text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void callback() {

    }

    public void onSelect() {

    }
}
