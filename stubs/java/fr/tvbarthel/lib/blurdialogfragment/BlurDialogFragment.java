// Stand-in for BlurDialogFragment (not served under this package): own code written from the callers.
// A plain android.app.DialogFragment; blurring the screen behind the dialog is rendering and is left out.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {
}
