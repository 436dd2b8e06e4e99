/*
 * Package-private abstract root for the app's ActiveAndroid models; it adds nothing to Model.
 */
package com.obmebex.grawroclaw.dbmodel;

import com.activeandroid.Model;

abstract class BaseDbModel  extends Model {
}
