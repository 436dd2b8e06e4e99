/*
 * Dialog result callback: OK with title, description and data, or cancel, both tagged with a
 * request code.
 */
package com.obmebex.grawroclaw.interfaces;

public interface IDialogConnect {
    void dialogResultOk(int requestCode, String title, String description, Object data);
    void dialogResultCancel(int requestCode);
}
