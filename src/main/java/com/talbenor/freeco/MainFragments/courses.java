/*
 * Shows four course cards. Tapping a card opens a batch-size dialog that leads to CourseRegister.
 * The "jee" and "neet" cards go through showBatchDialogEntrance, and the "ninth" and "tenth" cards
 * go through showBatchDialogBoard. Both methods build the same dialog_batchof1050 layout and start
 * CourseRegister with "course_name" set to the card's name and "batch" set to "ten" or "fifty",
 * depending on the option tapped. onCreateView also resolves a reference to the top-level
 * "CommentNoti" node and reads the signed-in user's uid.
 */
package com.talbenor.freeco.MainFragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talbenor.freeco.R;
import com.talbenor.freeco.supportActivities.CourseRegister;

public class courses extends Fragment {

    /**
     * Reference to the top-level "CommentNoti" node, assigned in onCreateView.
     */
    private DatabaseReference mCommentNoti;

    private BottomNavigationView bottomNavigation;

    FirebaseAuth mAuth;
    String Uid;
    /**
     * One card per course. Each card's listener passes a fixed course name to one of the two
     * dialog methods.
     */
    CardView jeecard, neetcard, ninth,tenth;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_courselist, container, false);

        jeecard = v.findViewById(R.id.jeecard);
        neetcard = v.findViewById(R.id.neetcard);
        ninth = v.findViewById(R.id.ninth);
        tenth = v.findViewById(R.id.tenth);


        mCommentNoti = FirebaseDatabase.getInstance().getReference().child("CommentNoti");

        mAuth = FirebaseAuth.getInstance();

        // getCurrentUser is null when nobody is signed in, so this screen assumes a signed-in
        // user.
        Uid = mAuth.getCurrentUser().getUid();

        jeecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // custom dialog
                showBatchDialogEntrance(getActivity(), "jee");

            }
        });
        neetcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // custom dialog
                showBatchDialogEntrance(getActivity(), "neet");

            }
        });
        ninth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // custom dialog
                showBatchDialogBoard(getActivity(), "ninth");

            }
        });
        tenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // custom dialog
                showBatchDialogBoard(getActivity(), "tenth");

            }
        });


        return v;
    }


    /**
     * The dialog is attached to the given activity, while the intents are built from
     * getActivity(). The coursename value is captured by both listeners. For example, the jee card
     * followed by the batch10 option starts CourseRegister with course_name "jee" and batch "ten".
     */
    public void showBatchDialogEntrance(Activity activity, String coursename) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_batchof1050);
        // A transparent window background removes the default dialog frame, so only the shapes
        // drawn by the layout itself are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout batch10 = dialog.findViewById(R.id.batch10);
        FrameLayout batch50 = dialog.findViewById(R.id.batch50);

        batch10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToRegister=new Intent(getActivity(), CourseRegister.class);
                goToRegister.putExtra("course_name",coursename);
                goToRegister.putExtra("batch","ten");

                startActivity(goToRegister);


                // Dismissing after starting the activity keeps the dialog from still showing when
                // the user comes back to this screen.
                dialog.dismiss();

            }
        });

        batch50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToRegister=new Intent(getActivity(), CourseRegister.class);
                goToRegister.putExtra("course_name",coursename);
                goToRegister.putExtra("batch","fifty");
                startActivity(goToRegister);

                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Same flow for the board courses. For example, the tenth card followed by the batch50 option
     * starts CourseRegister with course_name "tenth" and batch "fifty".
     */
    public void showBatchDialogBoard(Activity activity, String coursename) {
        final Dialog dialog = new Dialog(activity);
        // As in the entrance dialog, this feature request has to precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_batchof1050);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout batch10 = dialog.findViewById(R.id.batch10);
        FrameLayout batch50 = dialog.findViewById(R.id.batch50);

        batch10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToRegister=new Intent(getActivity(), CourseRegister.class);
                goToRegister.putExtra("course_name",coursename);
                goToRegister.putExtra("batch","ten");

                startActivity(goToRegister);


                dialog.dismiss();

            }
        });

        // The second option sends batch "fifty". The dialog closes right after the activity is
        // launched.
        batch50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToRegister=new Intent(getActivity(), CourseRegister.class);
                goToRegister.putExtra("course_name",coursename);
                goToRegister.putExtra("batch","fifty");
                startActivity(goToRegister);

                dialog.dismiss();

            }
        });

        dialog.show();

    }


}
