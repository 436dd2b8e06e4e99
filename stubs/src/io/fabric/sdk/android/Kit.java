// Stand-in for the unserved io.fabric library: a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
