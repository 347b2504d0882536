package com.ElreVan.Api.Fragment.Dialog;

import android.app.DialogFragment;

/**
 * Base of the viewer's dialogs: a framework DialogFragment, shown through the activity's
 * framework FragmentManager and tied to its target fragment.
 */
public class ZWBaseDialogFragment extends DialogFragment {
}
