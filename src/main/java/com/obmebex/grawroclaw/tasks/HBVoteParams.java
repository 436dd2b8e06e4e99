/*
 * Carries one vote's inputs to HopBecVoteTask: entry, direction and list id.
 */
package com.obmebex.grawroclaw.tasks;

import com.obmebex.grawroclaw.model.HopBec;

public class HBVoteParams {
    public HopBec hopBec;
    public boolean up;
    public long hopBecId;
}
