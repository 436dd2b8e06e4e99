/*
 * Actions a caller can take on one Material: show, edit, remove or send it.
 */
package com.obmebex.grawroclaw.interfaces;

import com.obmebex.grawroclaw.dbmodel.Material;

public interface MaterialsOperations {
    void showMaterial(Material m);
    void editMaterial(Material m);
    void removeMaterial(Material m);
    void sendMaterial(Material m);
}
