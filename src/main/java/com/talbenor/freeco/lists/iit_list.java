/*
 * Shows a searchable list of sixteen fixed college names and, when one is tapped, reads that
 * college's details once from the Firebase Realtime Database and opens the counsel activity with
 * them. onCreate turns the name array into SingleRow objects, wraps them in a MyAdapter and binds
 * it to the ListView. Each change to the search box builds a new list of the rows whose names
 * contain the typed text, ignoring case, and binds a new adapter over it. A tap reads the row's
 * text and maps it to a database key with prepareDBcollegename. It then fills the one shared
 * descIntent from the node at collegedetails/iit/<key> and starts it.
 */
package com.talbenor.freeco.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;

import java.util.ArrayList;

/**
 * Activity whose fields hold the name array, the bound adapter, the shared intent and the strings
 * copied from the most recent database read; the click callbacks write these fields, so their
 * values reflect the latest tap.
 */
public class iit_list extends AppCompatActivity {
    /**
     * Fixed at 16 slots, one per name set in onCreate. The loop over its length turns every slot
     * into a row, and the search later calls getName().length() on each, so every slot must be
     * filled before that loop runs.
     */
    public String[] arraylist = new String[16];
    /**
     * Reassigned on every search keystroke, so it always refers to the adapter last bound to the
     * ListView, not the one created in onCreate.
     */
    MyAdapter myAdapter;
    EditText editText;
    /**
     * Points at the collegedetails node; each tap reads one child of collegedetails/iit through
     * it.
     */
    private DatabaseReference collegedetailsRef;
    /**
     * Full list of 16 rows built once in onCreate. The search loop always scans this list, not the
     * shown one, so deleting typed characters brings rows back.
     */
    public ArrayList<SingleRow> mylist;
    /**
     * Key of the most recently tapped college, assigned just before its read starts.
     */
    String collegename;
    /**
     * One intent reused for every tap. Each tap sets the same seven extra keys before starting it,
     * so values from an earlier college are overwritten rather than carried over.
     */
    Intent descIntent;
    public SingleRow singleRow;
    /**
     * Scratch fields written by whichever onDataChange ran last and then copied into descIntent.
     */
    String name, branch, price,imageurl,broucher_link,videourl;

    /**
     * Builds the list, wires the search box and the click handler; nothing is read from the
     * database until a row is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme must supply an action bar, since the result of getSupportActionBar() is used
        // without a null check.
        getSupportActionBar().hide();

        descIntent = new Intent(iit_list.this, counsel.class);
        collegedetailsRef = FirebaseDatabase.getInstance().getReference().child("collegedetails");
        // Keeps the local copy of collegedetails in sync, so the one-time reads made on tap can be
        // answered from data already on the device.
        collegedetailsRef.keepSynced(true);

                // The order set here is the order rows appear when the search box is empty,
                // because both the initial list and each search pass keep this order.
                arraylist[0]="IIT Kanpur";
                arraylist[1]="IIT Guwahati";
                arraylist[2]="IIT Bombay";
                arraylist[3]="IIT Madras";
                arraylist[4]="IIT Delhi";
                arraylist[5]="IIT Kharagpur";
                arraylist[6]="IIT Roorkee";
                arraylist[7]="IIT BHU Varanasi";
                arraylist[8]="IIT Bhubaneswar";
                arraylist[9]="IIT Gandhinagar";
                arraylist[10]="IIT Hyderabad";
                arraylist[11]="IIT Ropar";
                arraylist[12]="IIT Jodhpur";
                arraylist[13]="IIT Patna";
                arraylist[14]="IIT Indore";
                arraylist[15]="IIT Dhanbad";

        // Must come before the findViewById calls below, which search this layout and would get
        // null without it.
        setContentView(R.layout.your_layout);
        // Declared final so the anonymous TextWatcher can bind new adapters to it.
        final ListView lv = findViewById(R.id.your_list_view_id);
        mylist = new ArrayList<SingleRow>();
        // One SingleRow per array slot, in array order; the shared singleRow field ends up holding
        // the last one created.
        for(int i=0;i< arraylist.length;i++){
            singleRow = new SingleRow( arraylist[i]);
            mylist.add(singleRow);
        }
        // This first adapter's source_array is mylist itself, the same list object, not a copy.
        myAdapter= new MyAdapter(this, mylist);
        lv.setAdapter(myAdapter);

        // The search box; every edit to its text rebuilds the shown list below.
        editText = findViewById(R.id.inputSearch);
        lv.setTextFilterEnabled(true);
        // Only onTextChanged does work; it runs after each edit with the whole current text in s.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text

                myAdapter.getFilter().filter(s);
                // filter() queues its work on a background thread and returns at once. Its result
                // is published later, on the main thread, into this adapter object, while the
                // lines below build and bind a replacement adapter straight away.
                myAdapter.notifyDataSetChanged();
                // Query length, compared with each name's length in the loop below.
                int textlength = s.length();
                // A fresh list for each keystroke; it becomes the source_array of the new adapter.
                ArrayList<SingleRow> tempArrayList = new ArrayList<SingleRow>();
                for(SingleRow c: mylist){
                    // A name shorter than the query cannot contain it, so it is skipped before the
                    // case-folded comparison; for example a 10-character query skips the
                    // 9-character "IIT Ropar".
                    if (textlength <= c.getName().length()) {
                        // Both sides are lowercased, so matching ignores case; typing "pur" keeps
                        // exactly the Kanpur, Kharagpur and Jodhpur rows. An empty query is
                        // contained in every name, so clearing the box shows all 16 rows again.
                        if(c.getName().toLowerCase().contains(s.toString().toLowerCase())){
                            tempArrayList.add(c);
                        }
                    }
                }
                // The new adapter wraps only the matches, and those matches are the same SingleRow
                // objects held in mylist.
                myAdapter = new MyAdapter(iit_list.this, tempArrayList);

                // Binding the new adapter replaces the list on screen; the click listener stays in
                // place because it belongs to the ListView, not to the adapter.
                lv.setAdapter(myAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set once; every tap comes through here whichever adapter happens to be bound at the
        // time.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked name is read from the row's TextView rather than looked up by
                // position, because the adapter and its list are replaced on every keystroke.
                // Reading the text keeps the click matched to the row actually shown.
                TextView textView = view.findViewById(R.id.single_textview);
                // This is the display name, such as "IIT Kanpur", exactly as getView wrote it into
                // the row.
                String college = textView.getText().toString();

                // Each of the 16 names has its own branch, and every branch runs the same steps.
                // The comparison is exact and case-sensitive, so text matching no branch would
                // start no read.
                if (college.equals("IIT Delhi")) {
                    // Set before the read starts, so college_name is already on the intent when
                    // onDataChange adds the other six extras.
                    descIntent.putExtra("college_name", college);
                    // Turns "IIT Delhi" into "iitdelhi", the child key read under
                    // collegedetails/iit on the next line.
                    collegename = prepareDBcollegename(college);
                   // addListenerForSingleValueEvent reports the node's current value once and
                   // then lets go, so one tap runs onDataChange once, which starts counsel.
                   collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The node must hold all six children with values, since toString() is
                            // called directly on each getValue() result before anything is put on
                            // the intent.
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            // The extra keys differ from the database keys: bro_link is sent as
                            // brochure and imageurl as image, while the other four keep their
                            // names.
                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            // Started only from inside this callback, so the counsel screen opens
                            // after the data has arrived and all seven extras are set.
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Kanpur")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    // Reads the child "iitkanpur" built on the line above; the callback body
                    // matches the first branch step for step.
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // These assignments replace whatever the shared fields held from an
                            // earlier tap before they are copied onto the intent.
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Guwahati")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Bombay")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Madras")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Kharagpur")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Roorkee")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT BHU Varanasi")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    // Reads "iitbhuvaranasi": both spaces in the display name are removed, not
                    // only the first, because the key builder strips every whitespace run.
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Bhubaneswar")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Gandhinagar")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Hyderabad")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Ropar")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Jodhpur")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Patna")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Indore")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                } else if (college.equals("IIT Dhanbad")) {
                    descIntent.putExtra("college_name", college);
                    collegename = prepareDBcollegename(college);
                    // Last branch of the chain, reading "iitdhanbad"; there is no final else, so a
                    // name outside the 16 listed starts no read.
                    collegedetailsRef.child("iit").child(collegename).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            price =dataSnapshot.child("price").getValue().toString();
                            broucher_link= dataSnapshot.child("bro_link").getValue().toString();
                            name= dataSnapshot.child("name").getValue().toString();
                            branch= dataSnapshot.child("branch").getValue().toString();
                            imageurl=dataSnapshot.child("imageurl").getValue().toString();
                            videourl=dataSnapshot.child("videourl").getValue().toString();

                            descIntent.putExtra("videourl", videourl);
                            descIntent.putExtra("brochure", broucher_link);
                            descIntent.putExtra("name",name);
                            descIntent.putExtra("branch",branch);
                            descIntent.putExtra("image",imageurl);
                            descIntent.putExtra("price",price);
                            startActivity(descIntent);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }

            }
    });
    }

    /**
     * Builds the database child key from a display name: every run of whitespace is removed, then
     * the rest is lowercased. For example "IIT BHU Varanasi" becomes "IITBHUVaranasi" and then
     * "iitbhuvaranasi". A null name throws NullPointerException at replaceAll.
     */
    public String prepareDBcollegename(String oldcollegename) {
        // The pattern \s+ matches spaces, tabs and line breaks, so any of them between words is
        // dropped, and several in a row go at once.
        String newcollegename = oldcollegename.replaceAll("\\s+", "");
        // Lowercasing after the spaces are gone gives keys such as "iitbombay", which is the form
        // the database child names must use.
        newcollegename = newcollegename.toLowerCase();
        return newcollegename;
    }

    /**
     * Adapter over a list of SingleRow with its own name filter; one instance is built in onCreate
     * and another after each keystroke. Both lists start as the list passed in, and filtering only
     * ever swaps the shown one.
     */
    public class MyAdapter extends BaseAdapter implements Filterable {
        Context ctx;
        /**
         * shown_array is the list currently shown. source_array keeps the list the adapter was
         * built with and is the source that every filter pass searches.
         */
        public ArrayList<iit_list.SingleRow> shown_array, source_array;
        /**
         * Created lazily by getFilter and then reused, so each adapter has at most one filter.
         */
        CustomFilter cs;
        /**
         * The list is kept by reference, so later changes to the caller's list show through both
         * fields.
         */
        public MyAdapter(Context ctx, ArrayList<iit_list.SingleRow> rows){
            this.ctx =ctx;
            this.shown_array =rows;
            // Both fields start as the same list. publishResults later replaces only
            // shown_array, so source_array still holds every row for the next filter pass.
            this.source_array =rows;

        }
        @Override
        public int getCount() {
            // Count, items and views all come from shown_array, so they reflect the latest
            // published filter result.
            return shown_array.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions index shown_array, so the same position can give a different row after a
            // filter result is published.
            return shown_array.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is only the position, so it follows the shown order rather than naming a
            // fixed row.
            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            // Each call inflates a single_list_item row and sets its single_textview to the row's
            // name; the click handler reads that same TextView back to decide which college was
            // tapped.
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View my_view =inflater.inflate(R.layout.single_list_item, null);
            TextView s = my_view.findViewById(R.id.single_textview);
            s.setText(shown_array.get(position).getName());

            return my_view;
        }


        @Override
        public Filter getFilter() {
            if(cs ==null){
                cs = new CustomFilter();

            }
            return cs;
        }
        /**
         * Filter whose performFiltering runs off the main thread and whose publishResults runs on
         * it; it reads source_array and writes shown_array of the enclosing adapter.
         */
        class CustomFilter extends Filter{

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty constraint means no filtering, and the whole source list is
                // returned unchanged.
                if(constraint != null && constraint.length()>0){
                    // Both the query and each name are uppercased, so matching ignores case; "bom"
                    // becomes "BOM" and is found in "IIT BOMBAY".
                    constraint = constraint.toString().toUpperCase();
                    ArrayList<iit_list.SingleRow> filters = new ArrayList<iit_list.SingleRow>();
                    for(int i=0; i< source_array.size(); i++){
                        if(source_array.get(i).getName().toUpperCase().contains(constraint)){
                            // Matches are added as new SingleRow objects holding the same name,
                            // not as the objects from source_array.
                            filters.add(new iit_list.SingleRow(source_array.get(i).getName()));
                        }
                    }
                    // count and values are set after the loop, so a search over an empty list
                    // still publishes an empty list.
                    results.count = filters.size();
                    results.values = filters;
                }else{
                    // source_array itself is returned, so after publishResults shown_array and
                    // source_array are the same list object again.
                    results.count = source_array.size();
                    results.values = source_array;

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // SingleRow in values.
                shown_array= (ArrayList<iit_list.SingleRow>)results.values;
                // Makes the bound ListView read getCount and getView again, now from the new
                // shown_array.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Row model holding one display name. It is an inner class, so each instance is created
     * through an iit_list instance; MyAdapter, also inner, does this implicitly when its filter
     * builds new rows.
     */
    public class SingleRow{

        String name;
        /**
         * The name must be non-null, since the search loop, the filter and getView all call
         * methods on it.
         */
        SingleRow(String name){
            this.name =name;
        }
        public void setName(String name){
            this.name =name;
        }
        /**
         * Read by the search loop, the adapter filter and getView, which makes this name the only
         * text that search and display ever see.
         */
        public String getName(){
            return name;
        }

    }
}
