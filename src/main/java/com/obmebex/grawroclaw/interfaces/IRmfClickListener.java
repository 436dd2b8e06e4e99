/*
 * Single click callback that passes an action code together with an attached value.
 */
package com.obmebex.grawroclaw.interfaces;

public interface IRmfClickListener {
    void clickElement(int action, Object value);
}
