/*
 * Gives the upgrade library a device identifier: getVaid asks IdentifierManager for the VAID,
 * using the application context passed at construction.
 */
package app.update;

import android.content.Context;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.identifier.IdentifierManager;
import com.vivo.upgradelibrary.common.bean.Identifier;

public final class VaidIdentifier extends Identifier {
    public final Context context;

    public VaidIdentifier(OfficeApplication context) {
        this.context = context;
    }

    @Override
    public final String getVaid() {
        return IdentifierManager.getVAID(this.context);
    }
}
