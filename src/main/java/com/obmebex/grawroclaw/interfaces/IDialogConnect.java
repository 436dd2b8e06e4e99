package com.obmebex.grawroclaw.interfaces;

public interface IDialogConnect {
    void dialogResultOk(int requestCode, String login, String pass, Object regulations);
    void dialogResultCancel(int requestCode);
}
