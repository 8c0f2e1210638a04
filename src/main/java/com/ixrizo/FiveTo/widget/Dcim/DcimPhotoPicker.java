/*
 * Declares an empty Fragment subclass with no behaviour of its own.
 */
package com.ixrizo.FiveTo.widget.Dcim;

import androidx.fragment.app.Fragment;

public class DcimPhotoPicker extends Fragment {
}
