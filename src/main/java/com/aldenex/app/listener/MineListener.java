/*
 * Single-method callback; implementers receive updatePage with no arguments and return no result.
 */
package com.aldenex.app.listener;

public interface MineListener {

    void updatePage();
}
