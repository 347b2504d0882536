// Stand-in for the vendor app-upgrade SDK's device identifier supplier (not served by any
// registry): the app subclasses it to hand over its VAID.
package com.vivo.upgradelibrary.common.bean;

public abstract class Identifier {
    public abstract String getVaid();
}
