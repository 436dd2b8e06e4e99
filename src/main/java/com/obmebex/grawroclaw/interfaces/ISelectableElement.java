/*
 * Lets an element be switched into and out of a selected state.
 */
package com.obmebex.grawroclaw.interfaces;

public interface ISelectableElement {
    void select();
    void unselect();
}
