package com.solvavia.types;

/**
 * One region's entry in RaidModel's "states" map.
 */
public class State {
}
