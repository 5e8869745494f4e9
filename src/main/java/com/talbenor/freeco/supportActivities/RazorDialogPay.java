/*
 * Runs a chain of dialogs that collect details for a booked call and then open PaymentActivity.
 * showCounsellorDetails picks one of two values for gender, showDialog asks for confirmation,
 * yourphone takes a phone number, pickDate a date and pickTime a time. Each step stores its answer
 * in static fields and opens the next, so yourphone and every later step need activity set by one
 * of the first two. Both of those also start getPrice, an asynchronous read whose result is only
 * present if it has finished by the time the intent is built.
 */
package com.talbenor.freeco.supportActivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.Payment.PaymentActivity;
import com.talbenor.freeco.R;

import java.util.Calendar;
import java.util.Locale;

public class RazorDialogPay {
    /**
     * Static, so these answers outlive one run of the chain; a later run sees earlier values until
     * it overwrites them.
     */
    static Activity activity;
    static DatabaseReference mTrending;
    static String price,time, date, phone , gender;


    /**
     * Entry point of the chain; only its two frames lead on, each after closing this dialog.
     */
    public static void showCounsellorDetails(Activity act) {
        activity = act;
        //Make New Dialog Object
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_counsellordetails);
        // A transparent background, so only the layout's own shapes are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //To get price, call and method.
        getPrice();

        //forNo
        FrameLayout frmNo = dialog.findViewById(R.id.frmNo);
        frmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // frmNo stores "Boys" and frmOk "Girls"; the value travels as the "collegename"
                // extra.
                gender = "Boys";
                showDialog(activity);
            }
        });

        //forOk
        FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                gender = "Girls";
                showDialog(activity);
            }
        });

        dialog.show();
    }

    /**
     * Entered directly, the chain keeps whatever gender the last run stored, or null if none did.
     */
    public static void showDialog(Activity act) {
        activity = act;
        //Make New Dialog Object
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //To get price, call and method.
        getPrice();

        //forNo
        FrameLayout frmNo = dialog.findViewById(R.id.frmNo);
        frmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //forOk
        FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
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
     * Uses the activity stored by showCounsellorDetails or showDialog.
     */
    public static void yourphone() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_phoneno_input);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextInputEditText _phone = dialog.findViewById(R.id.phone_no);

        Button submitButton = dialog.findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored as typed, with no checks; an empty field gives an empty string.
                phone = _phone.getText().toString();
                dialog.cancel();
                pickDate();
            }
        });

        dialog.show();
    }

    public static void pickDate() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, as the AlertDialog below hosts the view.
        View view = inflater.inflate(R.layout.date_picker, null, false);
        DatePicker myDatePicker = view.findViewById(R.id.myDatePicker);

        new AlertDialog.Builder(activity)
                .setView(view)
                .setTitle("Select Date for Call")
                .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Date
                        int day = myDatePicker.getDayOfMonth();
                        // DatePicker months count from zero, hence the +1: day 5 with month index
                        // 2 gives "05/03/" followed by the year.
                        int month = myDatePicker.getMonth() + 1;
                        int year = myDatePicker.getYear();
                        date = String.format("%02d", day) + "/" + String.format("%02d", month) + "/" + year;

                        //Calling Time
                        pickTime();

                        dialog.cancel();
                    }
                }).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void pickTime() {
        Calendar calendar = Calendar.getInstance();
        //Get current time.
        int _hour = calendar.get(Calendar.HOUR_OF_DAY);
        int _minute = calendar.get(Calendar.MINUTE);
        if(_hour < 12) {
            time = _hour+":"+_minute+" "+"AM";
        } else {
            time = _hour+":"+_minute+" "+"PM";
        }

        // The false argument asks for a 12-hour picker; PaymentActivity opens only when a time is
        // set.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // A 12-hour time with padded minutes: 9:07 gives "9:07 AM" and 14:05 "2:05 PM".
                time = String.format(Locale.US, "%d:%02d %s", (hour + 11) % 12 + 1, minute, hour < 12 ? "AM" : "PM");
                // price is null here if the read started by getPrice has not yet returned.
                Intent it = new Intent(activity, PaymentActivity.class);
                it.putExtra("time", time);
                it.putExtra("date", date);
                it.putExtra("price", price);
                it.putExtra("collegename", gender);
                it.putExtra("phone", phone);

                activity.startActivity(it);
            }
        }, _hour, _minute, false);

        timePickerDialog.show();

    }

    /**
     * Each call starts a fresh one-time read of Trending; a missing counsellorprice makes toString
     * throw inside the callback, and a cancelled read leaves price as it was.
     */
    private static void getPrice() {
        mTrending = FirebaseDatabase.getInstance().getReference().child("Trending");
        mTrending.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                price = snapshot.child("counsellorprice").getValue().toString();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
