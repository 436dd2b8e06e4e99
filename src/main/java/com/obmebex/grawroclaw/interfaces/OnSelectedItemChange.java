/*
 * Callback that receives the new position when the selected item changes.
 */
package com.obmebex.grawroclaw.interfaces;

public interface OnSelectedItemChange {
    void selectedChange(int position);
}
