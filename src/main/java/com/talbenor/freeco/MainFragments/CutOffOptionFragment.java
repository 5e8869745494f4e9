/*
 * Offers a choice between two exam cut-off options. The NEET row opens StatesActivity, while the
 * JEE row only shows a long Snackbar with white text saying the feature is coming soon. Both
 * handlers are set once in onCreateView on views from fragment_cut_off_option.
 */
package com.talbenor.freeco.MainFragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.talbenor.freeco.CutOff.StatesActivity;
import com.talbenor.freeco.R;

public class CutOffOptionFragment extends Fragment {
    View rootView;
    LinearLayout jeeLl, neetLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cut_off_option, container, false);
        jeeLl = view.findViewById(R.id.jeeLl);
        neetLl = view.findViewById(R.id.neetLl);

        neetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StatesActivity.class);
                startActivity(intent);
            }
        });

        jeeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here view is the inflated fragment layout, not the click parameter v, so the
                // root LinearLayout is found in the whole screen and used as the Snackbar's
                // anchor.
                LinearLayout ll = view.findViewById(R.id.root);
                Snackbar snackbar = Snackbar.make(ll, "Coming soon...", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                // snackbar_text is the Material library's id for the message TextView inside a
                // Snackbar.
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        });

        return view;
    }
}
