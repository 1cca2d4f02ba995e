/*
 * Three kinds of user interaction with a view: hover, click and touch.
 */
package com.solvavia.types;

public enum ViewActionTypes {
    HOVER,
    CLICK,
    TOUCH
}
