/*
 * Re-exports animation resource IDs from another package's R class under matching names here.
 */
package org.wordpress.passcodelock;

public final class R$anim {
    public static final int cycle_5 = com.ElreVan.Api.R$anim.cycle_5;
    public static final int do_nothing = com.ElreVan.Api.R$anim.do_nothing;
    public static final int shake = com.ElreVan.Api.R$anim.shake;
    public static final int slide_up = com.ElreVan.Api.R$anim.slide_up;
}
