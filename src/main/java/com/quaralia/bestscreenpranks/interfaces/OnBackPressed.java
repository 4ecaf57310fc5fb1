/*
 * Single-method contract for handling a back press, answered with a boolean.
 */
package com.quaralia.bestscreenpranks.interfaces;

public interface OnBackPressed {

        boolean onBackPressed();
}
