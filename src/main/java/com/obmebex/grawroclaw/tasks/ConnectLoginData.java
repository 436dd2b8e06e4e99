/*
 * Mutable holder of login, password and facebook flag, read by the account tasks.
 */
package com.obmebex.grawroclaw.tasks;

public class ConnectLoginData {
    public String login;
    public String pass;
    public boolean facebook;
}
