/*
 * Five constants naming the player modes; ordinal() follows their declared order.
 */
package com.solvavia.types;

public enum PlayerType {
    TV,
    ARCHIVE,
    MOVIE,
    TVSHOW,
    AD
}
