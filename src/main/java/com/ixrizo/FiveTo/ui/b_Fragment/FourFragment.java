/*
 * Shows the u_four_fragment layout and adds no behaviour of its own.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrizo.FiveTo.R;

public class FourFragment extends Fragment {


    /**
     * Empty public constructor, so the framework can recreate the fragment.
     */
    public FourFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.u_four_fragment, container, false);
    }

}
