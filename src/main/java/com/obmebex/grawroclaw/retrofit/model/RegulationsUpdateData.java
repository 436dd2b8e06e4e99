/*
 * Gson body that lists regulations for an update.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegulationsUpdateData
{
    @SerializedName("regulations")
    @Expose
    public List<Regulation> regulations = null;

    /**
     * Keeps in each regulation only what the update needs: its id and confirm status.
     */
    public void clearRegulations()
    {
        // Builds new Regulation objects holding only the id and confirm status, leaving the
        // originals untouched. A null list becomes an empty one, so the field is never null
        // afterwards.
        List<Regulation> cleared = new ArrayList<>();
        if (regulations != null)
            for (Regulation r : regulations)
            {
                Regulation c = new Regulation();
                c.regulationId = r.regulationId;
                c.confirmStatus = r.confirmStatus;
                cleared.add(c);
            }
        regulations = cleared;
    }
}
