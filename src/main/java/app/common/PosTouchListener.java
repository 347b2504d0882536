package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;

/**
 * Kind 1 is the Parcelable creator of VivoSecurityKeyResult, the answer of the security key
 * service.
 */
public final class PosTouchListener implements Parcelable.Creator<VivoSecurityKeyResult> {
    public final int kind;

    public PosTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final VivoSecurityKeyResult createFromParcel(Parcel parcel) {
        return new VivoSecurityKeyResult(parcel);
    }

    @Override
    public final VivoSecurityKeyResult[] newArray(int size) {
        return new VivoSecurityKeyResult[size];
    }
}
