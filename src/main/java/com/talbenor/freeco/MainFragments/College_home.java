/*
 * Builds the home tab. Seven trending-college cards are filled from a single read of the
 * database's Trending node, four category cards open list screens, three plan cards open a
 * full-screen image, and a button moves the user to the courses section. Tapping a trending card
 * starts a chain of dialogs (confirm, phone number, date, time) in which each step opens the next.
 * The fields collegeName, price, phone, date and time carry the answers along this chain until the
 * time picker sends them all to PaymentActivity. onCreateView needs a signed-in user and must find
 * the views before it attaches listeners and loads data.
 */
package com.talbenor.freeco.MainFragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.MainActivityCourse;
import com.talbenor.freeco.Payment.PaymentActivity;
import com.talbenor.freeco.R;
import com.talbenor.freeco.helpers.CircleTransform;
import com.talbenor.freeco.lists.iit_list;
import com.talbenor.freeco.lists.medical_list;
import com.talbenor.freeco.lists.nit_list;
import com.talbenor.freeco.lists.topcollege_list;
import com.talbenor.freeco.supportActivities.FullScreenImageActivity;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Locale;

public class College_home extends Fragment {

    /**
     * Set from the tapped card's visible text, so it holds the layout's default text if the
     * trending data has not loaded yet.
     */
    String collegeName = "";
    LinearLayout ll;
    CardView ciit,cnit,cprivate,cmedical;
    private AlertDialog progress;
    CardView trendcard1,trendcard2,trendcard3,trendcard4,trendcard5,trendcard6,trendcard7;
    CardView basic_card,economic_card,premium_card;
    ImageView image1,image2,image3,image4,image5,image6,image7;
    TextView collegename1,collegename2,collegename3,collegename4,collegename5,collegename6,collegename7;
    Intent payment,iitIntent,nitIntent,privateIntent,medicalIntent;
    /**
     * price1 to price7 stay null until loadTrending fills them. price copies one of them when a
     * trending card is tapped, so it is null if a card is tapped before the data arrives.
     */
    String price,price1,price2,price3,price4,price5,price6,price7;
    Button goToCoursesBt;

    /**
     * Filled in turn by yourphone, pickDate and pickTime. They keep their values between runs of
     * the booking chain, so each new run overwrites them step by step.
     */
    String phone,date,time;
    private FirebaseAuth mAuth;
    /**
     * mTrending and mCommentNoti are set in intializeElemnts. mUserref points at this user's own
     * record under Users.
     */
    private DatabaseReference mTrending,mCommentNoti,mUserref;
    public final static String CHANNEL_1_ID = "channel1";
    public final static String CHANNEL_2_ID = "channel2";
    String Uid;


    /**
     * The no-network dialog does not stop setup: the view is still built and the trending read is
     * still issued. Order matters here: Uid must exist before mUserref, and views must be found
     * before listeners are attached and before loadTrending writes into them.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_home, container, false);

        if (!isNetworkConnected()) {
            noNetworkDialog(getActivity());
        }



        mAuth=FirebaseAuth.getInstance();
        // Throws if no user is signed in, because getCurrentUser() then returns null. This screen
        // assumes sign-in has already happened.
        Uid=mAuth.getCurrentUser().getUid();
        mUserref= FirebaseDatabase.getInstance().getReference().child("Users").child(Uid);

        intializeElemnts(view);

       clickListeners(view);
        loadTrending(view);


        return view;

    }



    /**
     * Reads the view fields set by intializeElemnts, so it must run after that method or each
     * setOnClickListener call hits a null field.
     */
    private void clickListeners(View view) {

    basic_card.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The extra named image_url carries the plan word basic, economic or premium here, not
            // an address.
            Intent intent = new Intent(getActivity(),FullScreenImageActivity.class);
            intent.putExtra("image_url","basic");
            startActivity(intent);
        }
    });

    economic_card.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(),FullScreenImageActivity.class);
            intent.putExtra("image_url","economic");
            startActivity(intent);
        }
    });

    premium_card.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(),FullScreenImageActivity.class);
            intent.putExtra("image_url","premium");
            startActivity(intent);
        }
    });


        ciit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Each category card opens its own list activity with no extras.
                 iitIntent = new Intent(getActivity(), iit_list.class);
                startActivity(iitIntent);
            }
        });

        cnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 nitIntent = new Intent(getActivity(), nit_list.class);
                startActivity(nitIntent);
            }
        });

        cprivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 privateIntent = new Intent(getActivity(), topcollege_list.class);
                startActivity(privateIntent);
            }
        });

        cmedical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 medicalIntent = new Intent(getActivity(), medical_list.class);
                startActivity(medicalIntent);
            }
        });

        // show() returns at once, so collegeName and price are set before either dialog button can
        // be tapped, even though they come after the call.
        trendcard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename1.getText().toString();
                price=price1;
            }
        });

        trendcard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename2.getText().toString();
                price=price2;
            }
        });

        trendcard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename3.getText().toString();
                price=price3;
            }
        });

        trendcard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename4.getText().toString();
                price=price4;
            }
        });

        trendcard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename5.getText().toString();
                price=price5;
            }
        });

        trendcard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename6.getText().toString();
                price=price6;
            }
        });

        trendcard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity());
                collegeName=collegename7.getText().toString();
                price=price7;
            }
        });

        //click listener to go to the courses activity
        goToCoursesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //updating section to courses
                mUserref.child("section").setValue("courses").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Nothing opens once the user has left this tab.
                        if(task.isSuccessful() && getActivity() != null){
                            Intent intent = new Intent(getActivity(), MainActivityCourse.class);
                            startActivity(intent);
                            // Finishing the host activity removes it from the back stack, so Back
                            // from the courses screen does not return here.
                            getActivity().finish();
                        }
                    }
                });
            }
        });


    }

    /**
     * First step of the booking chain. The dialog is not cancelable, so Back and outside taps do
     * nothing and only frmNo or frmOk can close it. frmNo ends the chain, while frmOk closes this
     * dialog and opens the phone step.
     */
    public void showDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment);
        // Replaces the default dialog background with a transparent one, so only the layout's own
        // content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout frmNo = dialog.findViewById(R.id.frmNo);
        frmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        FrameLayout frmOk  = dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                yourphone();
            }
        });
        dialog.show();
    }

    /**
     * Second step. Unlike the confirm dialog this one is cancelable, so Back or an outside tap
     * ends the chain and leaves phone unchanged. The text is taken as typed: an empty field gives
     * an empty phone, and the chain still goes on to the date step.
     */
    public void yourphone() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_phoneno_input);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextInputEditText  _phone        = dialog.findViewById(R.id.phone_no);


        Button submit = dialog.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone=_phone.getText().toString();
                dialog.cancel();


                pickDate();


            }
        });
        dialog.show();
    }

    /**
     * Third step: shows a DatePicker inside an AlertDialog that has only a Go button. Dismissing
     * it with Back ends the chain and leaves date as it was.
     */
    public void pickDate(){

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View vDatePicker = inflater.inflate(R.layout.date_picker, null,false);
        DatePicker myDatePicker = vDatePicker.findViewById(R.id.myDatePicker);
        new AlertDialog.Builder(getActivity())
                .setView(vDatePicker)
                .setTitle("Select Date for Call")
                .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months run from 0 to 11, so one is added. Day and month are
                        // zero-padded to two digits, giving dd/MM/yyyy: day 5 with month index 2
                        // gives 05/03/ followed by the year.
                        int month = myDatePicker.getMonth() +1;
                        int day = myDatePicker.getDayOfMonth();
                        int year = myDatePicker.getYear();
                        date=String.format("%02d", day) +"/" +String.format("%02d", month) +"/"+year;
                        // pickTime opens its dialog before this one closes. The order does not
                        // change any values, because date is already stored.
                        pickTime();

                        dialog.cancel();
                    }
                }).show();

    }

    /**
     * Last step: opens a 12-hour TimePickerDialog that starts at the current time. When a time is
     * set, it builds the PaymentActivity intent from all five shared fields. Cancelling the picker
     * starts nothing.
     */
    public void pickTime(){

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        String dayOrNight=((currentHour < 12) ? "AM" : "PM");
        // Provisional value with 24-hour hours and unpadded minutes, so 14 and 5 give 14:5 PM.
        // onTimeSet replaces it before the intent is built.
        time=currentHour+":"+currentMinute+" "+dayOrNight;


        TimePickerDialog mTimePicker;
        mTimePicker=new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // A 12-hour time with padded minutes, e.g. 14 and 5 give "2:05 PM". Midnight (0)
                // gives "12:… AM".
                time=String.format(Locale.US, "%d:%02d %s", (selectedHour + 11) % 12 + 1, selectedMinute, (selectedHour < 12) ? "AM" : "PM");
                // Extras are read from the fields at this moment, so price and collegeName belong
                // to the last trending card tapped.
                payment = new Intent(getActivity(), PaymentActivity.class);
                payment.putExtra("time",time);
                payment.putExtra("date",date);
                payment.putExtra("price",price);
                payment.putExtra("collegename",collegeName);
                payment.putExtra("phone",phone);
                startActivity(payment);
            }
        }, currentHour, currentMinute, false);
        mTimePicker.show();
    }

    /**
     * Looks up every view by id in the inflated layout and creates the database references. Each
     * id must exist in fragment_home, otherwise the field is null and clickListeners fails when it
     * attaches a handler.
     */
    private void intializeElemnts(View view) {
        ll=view.findViewById(R.id.ll);
        ciit=view.findViewById(R.id.iitId);
        cnit=view.findViewById(R.id.nitId);
        cprivate=view.findViewById(R.id.privateId);
        cmedical=view.findViewById(R.id.medicalId);

        trendcard1= view.findViewById(R.id.card1);
        trendcard2= view.findViewById(R.id.card2);
        trendcard3= view.findViewById(R.id.card3);
        trendcard4= view.findViewById(R.id.card4);
        trendcard5= view.findViewById(R.id.card5);
        trendcard6= view.findViewById(R.id.card6);
        trendcard7= view.findViewById(R.id.card7);

        image1=view.findViewById(R.id.img1);
        image2=view.findViewById(R.id.img2);
        image3=view.findViewById(R.id.img3);
        image4=view.findViewById(R.id.img4);
        image5=view.findViewById(R.id.img5);
        image6=view.findViewById(R.id.img6);
        image7=view.findViewById(R.id.img7);

        collegename1=view.findViewById(R.id.college1);
        collegename2=view.findViewById(R.id.college2);
        collegename3=view.findViewById(R.id.college3);
        collegename4=view.findViewById(R.id.college4);
        collegename5=view.findViewById(R.id.college5);
        collegename6=view.findViewById(R.id.college6);
        collegename7=view.findViewById(R.id.college7);

        basic_card = view.findViewById(R.id.basic);
        economic_card = view.findViewById(R.id.economic);
        premium_card = view.findViewById(R.id.premium);

        goToCoursesBt = view.findViewById(R.id.goToCoursesBt);



        // mAuth is also assigned in onCreateView. Both calls get the same shared default
        // FirebaseAuth instance.
        mAuth=FirebaseAuth.getInstance();
        mTrending= FirebaseDatabase.getInstance().getReference().child("Trending");

        mCommentNoti= FirebaseDatabase.getInstance().getReference().child("CommentNoti");
        // keepSynced(true) makes the database client keep a local copy of CommentNoti up to date,
        // even though no listener is attached to it here.
        mCommentNoti.keepSynced(true);

    }

    /**
     * Reads the Trending node once instead of listening, so later changes appear only when the
     * view is created again. On a read error, onCancelled does nothing: the cards keep their
     * layout defaults and the price fields stay null.
     */
    private void loadTrending(View view) {
        mTrending.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When the node exists, each of college1..7, price1..7 and imageurl1..7 must be
                // present. getValue() returns null for a missing child, and toString() then
                // throws. Nothing is shown once the user has left this tab.
                if(dataSnapshot.exists() && getActivity() != null){
                    collegename1.setText(dataSnapshot.child("college1").getValue().toString());
                    collegename2.setText(dataSnapshot.child("college2").getValue().toString());
                    collegename3.setText(dataSnapshot.child("college3").getValue().toString());
                    collegename4.setText(dataSnapshot.child("college4").getValue().toString());
                    collegename5.setText(dataSnapshot.child("college5").getValue().toString());
                    collegename6.setText(dataSnapshot.child("college6").getValue().toString());
                    collegename7.setText(dataSnapshot.child("college7").getValue().toString());

                    price1=dataSnapshot.child("price1").getValue().toString();
                    price2=dataSnapshot.child("price2").getValue().toString();
                    price3=dataSnapshot.child("price3").getValue().toString();
                    price4=dataSnapshot.child("price4").getValue().toString();
                    price5=dataSnapshot.child("price5").getValue().toString();
                    price6=dataSnapshot.child("price6").getValue().toString();
                    price7=dataSnapshot.child("price7").getValue().toString();

                    // Each image is fitted to its ImageView, cropped to fill it, passed through
                    // CircleTransform, and shows the loading drawable until it arrives. The seven
                    // blocks differ only in the child key and the target view.
                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl1").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image1);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl2").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image2);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl3").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image3);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl4").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image4);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl5").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image5);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl6").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image6);

                    Picasso.with(getActivity())
                            .load(dataSnapshot.child("imageurl7").getValue().toString())
                            .fit().centerCrop()
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.image_load_anim)
                            .into(image7);




                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Reports only whether the system has an active network. It calls getActivity(), so it must
     * run while the fragment is attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Not cancelable, so the user must tap frmOk. Closing it only hides the notice and retries
     * nothing.
     */
    public void noNetworkDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_network);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.show();
    }

}
