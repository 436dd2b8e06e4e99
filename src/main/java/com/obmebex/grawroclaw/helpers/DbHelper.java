/*
 * Loads every stored Material row with ActiveAndroid, ordered so the highest id comes first.
 */
package com.obmebex.grawroclaw.helpers;

import com.activeandroid.query.Select;
import com.obmebex.grawroclaw.dbmodel.Material;

import java.util.List;

public class DbHelper {

    public static List<Material> getAllMaterials() {
        return new Select().from(Material.class).orderBy("id DESC").execute();
    }

}
