/*
 * Shows three test-category tiles and a button that moves the user into the counselling section.
 * onCreateView inflates the layout and wires each tile through click, which opens
 * TestSeriesActivity for "paid" and SubjectQuizActivity for the others, passing the category as
 * the "category" extra. It also resolves the signed-in user's node under "Users". When the button
 * is pressed, it writes "counselling" to that node's "section" child, and only after the write
 * succeeds does it start MainCounsellingHome and finish the host activity.
 */
package com.talbenor.freeco.MainFragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talbenor.freeco.MainCounsellingHome;
import com.talbenor.freeco.R;
import com.talbenor.freeco.quiz.SubjectQuizActivity;
import com.talbenor.freeco.quiz.TestSeriesActivity;

public class QuizMainFragment extends Fragment {

    LinearLayout jee, neet, paid;
    Button goTocounsellingBt;

    String Uid;
    private FirebaseAuth mAuth;
    /**
     * mUserRef points at Users/<uid> of the signed-in user; mAppExtras points at the top-level
     * "appextras" node.
     */
    private DatabaseReference mUserRef, mAppExtras;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_quiz_main,container,false);
        jee =v.findViewById(R.id.jeeTs);
        neet =v.findViewById(R.id.neetTs);
        paid =v.findViewById(R.id.paidTs);
        goTocounsellingBt =v.findViewById(R.id.goToCounsellingBt);

        // The string passed here becomes the "category" extra, and "paid" is the one value that
        // selects the test-series screen.
        click(jee,"jee");
        click(neet,"neet");
        click(paid,"paid");

        mAuth = FirebaseAuth.getInstance();
        // getCurrentUser returns null when nobody is signed in, so this view assumes a signed-in
        // user at creation time.
        Uid = mAuth.getCurrentUser().getUid();
        mUserRef = FirebaseDatabase.getInstance().getReference().child("Users").child(Uid);
        mAppExtras = FirebaseDatabase.getInstance().getReference().child("appextras");

        // keepSynced(true) keeps the local copy of "appextras" current even though no listener is
        // attached to it here.
        mAppExtras.keepSynced(true);


        goTocounsellingBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The section is stored before navigating, so MainCounsellingHome opens only once
                // the choice is saved. A failed write leaves the user on this screen.
                mUserRef
                        .child("section")
                        .setValue("counselling")
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Nothing opens once the user has left this tab.
                                if (task.isSuccessful() && getActivity() != null)
                                {
                                    Intent nextActivity = new Intent(getActivity(), MainCounsellingHome.class);
                                    startActivity(nextActivity);
                                    // Finishing the host activity removes it from the back stack,
                                    // so Back does not return to the quiz tab.
                                    getActivity().finish();
                                }
                            }
                        });

            }
        });

        return v;
    }

    /**
     * Compares categ case-sensitively: for example "jee" opens SubjectQuizActivity with category
     * "jee", while "paid" opens TestSeriesActivity with category "paid".
     */
    private void click(LinearLayout name,String categ) {
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (categ.equals("paid")) {
                    intent = new Intent(getActivity(), TestSeriesActivity.class);
                }else{
                    intent = new Intent(getActivity(), SubjectQuizActivity.class);
                }
                intent.putExtra("category", categ);
                startActivity(intent);
            }
        });
    }
}
