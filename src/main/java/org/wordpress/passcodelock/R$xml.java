/*
 * Re-exports one XML resource ID from another package's R class under the same name.
 */
package org.wordpress.passcodelock;

public final class R$xml {
    public static final int passlock_preferences = com.ElreVan.Api.R$xml.passlock_preferences;
}
