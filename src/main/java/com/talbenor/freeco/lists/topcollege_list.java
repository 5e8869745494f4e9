/*
 * Shows a fixed list of 73 college names in a ListView, narrows it as the user types in a search
 * box, and on a tap loads that college's record from the Firebase Realtime Database and opens the
 * counsel screen with it. onCreate fills arraylist, wraps each name in a SingleRow, and hands
 * mylist to a MyAdapter that inflates one text row per entry. Each keystroke builds a new
 * case-insensitive substring match over mylist and puts a fresh adapter on the list. A tap reads
 * the row's label, finds its branch in a long chain of exact string comparisons, turns the label
 * into a database key with prepareDBcollegename, and reads collegedetails/private or
 * collegedetails/iiit once. The reused descIntent and the string fields are shared by every tap,
 * and onDataChange fills them just before it starts the next screen.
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
 * The activity owns all state for the screen. SingleRow and MyAdapter are inner, non-static
 * classes, so every row object and adapter keeps a reference to this activity, and the adapter can
 * use LAYOUT_INFLATER_SERVICE and R without qualification.
 */
public class topcollege_list extends AppCompatActivity {

    /**
     * Points at the collegedetails node. Tap handlers go one level further down, to the private
     * child for the first 49 labels of arraylist and to the iiit child for the last 24, and then
     * one more level by the key that prepareDBcollegename makes from the label.
     */
    private DatabaseReference collegedetailsRef;


    /**
     * The search box, found in onCreate after setContentView; only its TextWatcher reacts to what
     * is typed.
     */
    EditText editText;
    /**
     * The adapter currently on the ListView. It starts over the full mylist and is replaced by a
     * new adapter over the matching rows on every text change, so a reference taken before a
     * keystroke points at an adapter that is no longer on the list.
     */
    MyAdapter myAdapter;
    /**
     * Only used as the loop variable while mylist is built. After onCreate it still refers to the
     * last row created, the one for index 72.
     */
    public SingleRow singleRow;
    /**
     * Fixed length 73, and onCreate fills every index from 0 to 72. Adding a college means raising
     * this size, assigning the new index, adding a matching branch to the click chain and storing
     * a record under the key prepareDBcollegename gives for the label; an index past 72 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public String[] arraylist = new String[73];
    /**
     * The full row list in arraylist order. The text watcher matches against it on each keystroke
     * and never changes it, so deleting characters from the search box brings rows back.
     */
    public ArrayList<SingleRow> mylist;

    /**
     * Built once in onCreate and reused by every tap. Each branch writes the same seven extras, so
     * a later tap overwrites every value left by an earlier one rather than adding new ones beside
     * them.
     */
    Intent descIntent;
    /**
     * videourl, broucher_link, name, imageurl, price and branch hold the most recent record
     * received. Only onDataChange writes them, and it copies each into descIntent right away.
     * videourl goes out under the extra name videourl.
     */
    String videourl;
    /**
     * Filled from the record's bro_link child and sent under the extra key brochure, so the
     * database name, this field and the extra name all differ.
     */
    String broucher_link;
    /**
     * Database key for the tapped label, set by every branch from prepareDBcollegename before the
     * read starts; for example "TSEC Mumbai" gives "tsecmumbai".
     */
    String collegename;
    /**
     * Read from the record's name child and sent as the name extra; it is separate from
     * college_name, which carries the label shown in the list.
     */
    String name;
    /**
     * Read from the imageurl child but sent under the extra key image, not imageurl.
     */
    String imageurl;
    /**
     * Comes from getValue().toString(), so a price stored as a number, which Firebase returns as a
     * Long such as 150000, reaches the next screen as the text "150000".
     */
    String price;
    /**
     * Read from the record's branch child and passed on under the same extra name.
     */
    String branch;

    /**
     * Order matters here: the content view is set before findViewById is used, rows are built
     * before the adapter is made, and the adapter is set before the listeners, so the first draw
     * already shows all 73 names.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first; AppCompatActivity sets up its delegate and window state in its own
        // onCreate.
        super.onCreate(savedInstanceState);
        // Hides the AppCompat action bar of this activity only; other screens keep theirs.
        getSupportActionBar().hide();
        // The explicit target is the counsel activity; its extras are filled later, inside each
        // tap's database callback, and startActivity is called only from there.
        descIntent = new Intent(topcollege_list.this, counsel.class);
        // The path is built from the default FirebaseDatabase instance; child calls only build
        // references and do not read anything by themselves.
        collegedetailsRef = FirebaseDatabase.getInstance().getReference().child("collegedetails");
        // keepSynced(true) makes the Firebase client keep a local copy of the whole collegedetails
        // subtree up to date, so the single reads made on taps can be answered from that copy when
        // it is current.
        collegedetailsRef.keepSynced(true);
        // Each name here is both display text and lookup input: the click chain compares it
        // exactly and prepareDBcollegename turns it into a database key, so changing any spelling
        // here changes which branch runs and which record is read.
        arraylist[0]="Birla Institute of Technology and Science Pilani";
        arraylist[1]="PSG College of Technology Coimbatore";
        arraylist[2]="Birla Institute of Technology Mesra Ranchi";
        arraylist[3]="Thapar Institute of Engineering and Technology Patiala";
        arraylist[4]="Rajagiri School of Engineering and Technology Kochi";
        arraylist[5]="RV College of Engineering Bangalore";
        arraylist[6]="VIT Pune";
        arraylist[7]="Velammal Engineering College Chennai";
        arraylist[8]="Thyagaraja College of Engineering Madurai";
        arraylist[9]="Dhirubhai Ambani Institute of Infocom Technology Ghadhinagar";
        arraylist[10]="Manipal Institute of Technology Manipal";
        arraylist[11]="Vellore Institute of Technology Vellore";
        arraylist[12]="SSN College of Engineering Chennai";
        arraylist[13]="Sardar Patel College of Engineering Mumbai";
        arraylist[14]="PES Institute of Technology Bangalore";
        arraylist[15]="BMS College of Engineering Bangalore";
        arraylist[16]="SJ College of Engineering Mysore";
        arraylist[17]="Pune Institute of Computer Technology Pune";
        arraylist[18]="Maharashtra Institute of Technology Pune";
        arraylist[19]="Chaitanya Bharathi Institute of Technology Hyderabad";
        arraylist[20]="MS Ramaiah Institute of Technology Bangalore";
        arraylist[21]="Bangalore Institute of Technology Bangalore";
        arraylist[22]="Nirma University Ahmedabad";
        arraylist[23]="SRM University Chennai";
        arraylist[24]="Sathyabhama University Channai";
        arraylist[25]="Mepco Schlenk Engineering College Sivakasi";
        arraylist[26]="Vasavi College of Engineering Hyderabad";
        arraylist[27]="VIIT Pune";
        arraylist[28]="Cummins College of Engineering Pune";
        arraylist[29]="National Institute of Engineering Mysore";
        arraylist[30]="Amrita Institute of Technology and Science Coimbatore";
        arraylist[31]="SASTRA University Thanjavur";
        arraylist[32]="Walchand Institute of Technology Solapur";
        arraylist[33]="St Josephs College of Engineering Chennai";
        arraylist[34]="VESIT Mumbai Mumbai";
        arraylist[35]="Karunya Institute of Technology Coimbatore";
        arraylist[36]="Technological Institute Of Textile and Scinces  Bhiwani";
        arraylist[37]="Shri Ramdeo Baba KN Engineering C Nagpur";
        arraylist[38]="D J Sanghvi College of Engineering Mumbai";
        arraylist[39]="TSEC Mumbai";
        arraylist[40]="GITAM Vishkhapatnam";
        arraylist[41]="SDM College of Engineering Dharwad";
        arraylist[42]="Fr CRCE Mumbai";
        arraylist[43]="Kalinga Institute of Industrial Technology Bhubaneshwar";
        arraylist[44]="K J Somaiya College of Engineering Mumbai";
        arraylist[45]="Velammal Engineering College Madurai";
        arraylist[46]="KLE Societys College of Engineering Belgaum";
        arraylist[47]="Institute of Technology and Management Gurgaon";
        arraylist[48]="Chitkara University College of Engineering Chandigarh";

        // Indices 49 to 72 are the 24 rows whose taps read the iiit subtree instead of private.
        arraylist[49]="IIIT Agartala";
        arraylist[50]="IIIT Allahabad";
        arraylist[51]="IIIT Bhagalpur";
        arraylist[52]="IIIT Bhopal";
        arraylist[53]="IIIT Chennai";
        arraylist[54]="IIIT Chittoor";
        arraylist[55]="IIIT Dharward";
        arraylist[56]="IIIT Guwahati";
        arraylist[57]="IIIT Gwalior";
        arraylist[58]="IIIT Jabalpur";
        arraylist[59]="IIIT Kalyani";
        arraylist[60]="IIIT Kota";
        arraylist[61]="IIIT Kottayam";
        arraylist[62]="IIIT Kurnool";
        arraylist[63]="IIIT Lucknow";
        arraylist[64]="IIIT Manipur";
        arraylist[65]="IIIT Nagpur";
        arraylist[66]="IIIT Pune";
        arraylist[67]="IIIT Ranchi";
        arraylist[68]="IIIT Sonepat";
        arraylist[69]="IIIT Surat";
        arraylist[70]="IIIT Tiruchirappali";
        arraylist[71]="IIIT Una";
        arraylist[72]="IIIT Vadodara";




        // Has to come before the findViewById calls below; before it they return null.
        setContentView(R.layout.your_layout);
        // final so the anonymous TextWatcher can call setAdapter on it after onCreate has
        // returned.
        final ListView lv = findViewById(R.id.your_list_view_id);
        // A fresh list each time onCreate runs, so a recreated activity does not list the names
        // twice.
        mylist = new ArrayList<SingleRow>();

        // Creates one SingleRow per name, keeping arraylist order, so row 0 is the first array
        // entry and row 72 the last.
        for(int i=0; i< arraylist.length; i++){
            singleRow = new SingleRow(arraylist[i]);
            mylist.add(singleRow);
        }
        // The first adapter wraps mylist itself, so its shown_array and source_array start as the
        // same list object.
        myAdapter = new MyAdapter(this, mylist);
        // From here the list shows all 73 rows, since shown_array is the complete mylist.
        lv.setAdapter(myAdapter);

        // Looked up only after setContentView, like the ListView.
        editText = findViewById(R.id.inputSearch);
        // Turns on ListView's own type-to-filter, which calls the adapter's getFilter when the
        // list itself has focus; the search box drives its own filtering through the watcher
        // below.
        lv.setTextFilterEnabled(true);



        // Runs on every edit of the search box, including deletions and pasted text.
        editText.addTextChangedListener(new TextWatcher() {

            // c holds the whole current text of the box, not just the typed characters, so each
            // call works out the match from scratch.
            public void onTextChanged(CharSequence c, int start, int before, int count) {

                // Filter.filter runs performFiltering on a background thread and later calls
                // publishResults on the main thread, on the adapter that was current before this
                // keystroke.
                myAdapter.getFilter().filter(c);
                // Asks the current adapter to redraw from its shown_array before it is replaced
                // below.
                myAdapter.notifyDataSetChanged();

                // The query length is taken once and used to skip names shorter than the query.
                int textlength = c.length();
                // A new list per keystroke; it becomes the backing list of the adapter made below
                // and is not shared with mylist.
                ArrayList<SingleRow> tempArrayList = new ArrayList<>();
                // Walks the full mylist in its fixed order, so matches keep the array order. For
                // example "pune" yields six rows, from "VIT Pune" down to "IIIT Pune", and "manip"
                // yields the Manipal row and "IIIT Manipur".
                for(SingleRow singleRow : mylist){
                    // A name shorter than the query cannot contain it, so this only saves the
                    // contains call. With "institute" (9 characters), "VIT Pune" and "IIIT Una", 8
                    // characters each, are skipped outright.
                    if (textlength <= singleRow.getName().length()) {

                        // Both sides are lowercased with the default locale, which makes the match
                        // case-insensitive: "IIT PUNE", "iit pune" and "Iit Pune" all list "VIIT
                        // Pune" and "IIIT Pune". An empty query is contained in every name, so
                        // clearing the box shows all 73 rows again.
                        if (singleRow.getName().toLowerCase().contains(c.toString().toLowerCase())){
                            // Adds the same SingleRow objects held in mylist, not copies.
                            tempArrayList.add(singleRow);
                        }
                    }
                }

                // show the matching rows through a fresh adapter
                myAdapter = new MyAdapter(topcollege_list.this, tempArrayList );
                // Replaces the adapter; the item click listener stays attached because it belongs
                // to the ListView, and it reads labels rather than positions, so taps still work
                // on the shorter list. When nothing matches, the list shows no rows.
                lv.setAdapter(myAdapter);

            }

            // Required by TextWatcher; all work happens in onTextChanged.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            // Also required by TextWatcher and left empty.
            public void afterTextChanged(Editable s) {

            }
        });

        // Set once; the setAdapter calls made while searching do not remove it.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // view is a row inflated by getView from single_list_item, which is where
            // single_textview is found.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The row label picks the college, not the position. After a search the list shows
                // an adapter over a shorter list, so a position no longer indexes arraylist, while
                // the label is always the name exactly as stored.
                String text = ((TextView) view.findViewById(R.id.single_textview)).getText().toString();


                // An if-else chain of exact, case-sensitive equals tests, one per name in
                // arraylist. The first 49 branches read under private and the last 24 under iiit;
                // apart from the label tested, every branch does the same work. A label that
                // matches no branch does nothing.
                if (text.equals("Birla Institute of Technology and Science Pilani")) {

                    // college_name carries the label itself, written before the read starts so it
                    // is already in the intent when onDataChange starts the activity.
                    descIntent.putExtra("college_name",text );
                    // Overwrites the shared collegename field for this tap; the read below takes
                    // the value at once when building the path, so a later tap changing the field
                    // does not alter this query.
                    collegename = prepareDBcollegename( text);
                    // Reads collegedetails/private/birlainstituteoftechnologyandsciencepilani.
                    // addListenerForSingleValueEvent lets go after the first answer, so
                    // onDataChange runs once for the tap and calls startActivity with descIntent.
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // Each of the six children must exist in the record: getValue
                                    // returns null for a missing child, and calling toString on it
                                    // throws before startActivity is reached.
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    // Firebase delivers onDataChange on the main thread, so
                                    // starting the activity here is allowed; the counsel screen
                                    // opens only once the record has arrived, either after a
                                    // server round trip or from the local copy.
                                    startActivity(descIntent);


                                }

                                // Left empty: a cancelled read, such as one refused by database
                                // rules, starts nothing and shows nothing, so the tap has no
                                // visible effect.
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });


                }


                else if (text.equals("PSG College of Technology Coimbatore"))
                {
                    descIntent.putExtra("college_name",text );
                    // prepareDBcollegename strips all whitespace and lowercases, so this label
                    // reads private/psgcollegeoftechnologycoimbatore. A search for "coimbatore"
                    // lists this row together with two others.
                    collegename = prepareDBcollegename( text);
                    // Only the middle segment, private or iiit, and the key vary between branches;
                    // the path always has these three levels below the root.
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // These reads look only at the snapshot already delivered;
                                    // none of them goes back to the server.
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    // Each tap that reaches this point starts one counsel
                                    // activity, so tapping the same row twice before the first
                                    // record arrives starts it twice.
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Birla Institute of Technology Mesra Ranchi"))
                {
                    descIntent.putExtra("college_name",text );
                    // This label starts like the first branch, but equals compares whole strings,
                    // so only one branch runs per tap and each reads its own key under private.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }


                else if (text.equals("Thapar Institute of Engineering and Technology Patiala"))
                {
                    descIntent.putExtra("college_name",text );
                    // The key is the label with its spaces removed and lowercased; the record
                    // under private has to use exactly that spelling, or the snapshot has no
                    // children and the reads in onDataChange get null.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }


                else if (text.equals("RV College of Engineering Bangalore"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/rvcollegeofengineeringbangalore. Typing "bangalore" keeps five
                    // rows, this one included.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("VIT Pune"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/vitpune. Its key differs from viitpune by one letter, so the
                    // two Pune rows with similar labels read separate records.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Velammal Engineering College Chennai"))
                {
                    descIntent.putExtra("college_name",text );
                    // This label and the Madurai one share their first words; their keys differ
                    // only in the city at the end, and each has its own record under private.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Thyagaraja College of Engineering Madurai"))
                {
                    descIntent.putExtra("college_name",text );
                    // Typing "madurai" lists this row and one other, both ending in that city.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Dhirubhai Ambani Institute of Infocom Technology Ghadhinagar"))
                {
                    descIntent.putExtra("college_name",text );
                    // Like every branch, the key keeps the label's letters in order without
                    // spaces, so the record name under private is one long lowercase word built
                    // from the whole label.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Manipal Institute of Technology Manipal"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/manipalinstituteoftechnologymanipal; the city that appears
                    // twice in the label appears twice in the key.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("Vellore Institute of Technology Vellore"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/velloreinstituteoftechnologyvellore. "VIT Pune" is a different
                    // label, so it has its own branch and its own key.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("SSN College of Engineering Chennai"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/ssncollegeofengineeringchennai. A "chennai" search lists five
                    // rows, including this one and "IIIT Chennai", whose tap reads the iiit
                    // subtree instead.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("Sardar Patel College of Engineering Mumbai"))
                {
                    descIntent.putExtra("college_name",text );
                    // One of six rows kept by a "mumbai" search, along with the TSEC, VESIT and Fr
                    // CRCE rows and two others.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if (text.equals("PES Institute of Technology Bangalore"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/pesinstituteoftechnologybangalore; the key has no separators,
                    // so case and spacing in the label never reach the database path.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("BMS College of Engineering Bangalore"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/bmscollegeofengineeringbangalore; the upper-case acronym at
                    // the start of the label turns into lower case.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("Pune Institute of Computer Technology Pune"))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/puneinstituteofcomputertechnologypune. The word "pune" appears
                    // twice in the label, yet a "pune" search lists the row once, since each row
                    // is tested once.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("Maharashtra Institute of Technology Pune"))
                {
                    descIntent.putExtra("college_name",text );
                    // A tap on this row is tested against 16 earlier labels before its own
                    // matches; chain order only changes how many comparisons run, never which
                    // branch is taken, since every label is distinct.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("Chaitanya Bharathi Institute of Technology Hyderabad"))
                {
                    descIntent.putExtra("college_name",text );
                    // Typing "hyderabad" keeps this row and one other.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if (text.equals("MS Ramaiah Institute of Technology Bangalore"))
                {
                    descIntent.putExtra("college_name",text );
                    // The key drops the space between the two initials as well as all the others,
                    // so the initials run straight into the rest of the name.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Bangalore Institute of Technology Bangalore")))
                {
                    descIntent.putExtra("college_name",text );
                    // The doubled parentheses around equals here and in later branches change
                    // nothing. Reads private/bangaloreinstituteoftechnologybangalore.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Nirma University Ahmedabad")))
                {
                    descIntent.putExtra("college_name",text );
                    // As in every branch, the label itself goes out as college_name, while the
                    // record's own name child is sent separately as name.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("SRM University Chennai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/srmuniversitychennai. The list stays on screen while the read
                    // is pending and until onDataChange starts the counsel activity.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Sathyabhama University Channai")))
                {
                    descIntent.putExtra("college_name",text );
                    // The key is taken from the label exactly as spelled in arraylist, letter for
                    // letter, so the database record has to carry the same spelling.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Mepco Schlenk Engineering College Sivakasi")))
                {
                    descIntent.putExtra("college_name",text );
                    // Each branch creates a new anonymous ValueEventListener, so one tap's
                    // callback keeps no state of its own beyond that tap; only the activity fields
                    // and descIntent are shared.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Vasavi College of Engineering Hyderabad")))
                {
                    descIntent.putExtra("college_name",text );
                    // Repeated taps on this row each add a new single-value listener, and each of
                    // them can start the counsel activity once.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("VIIT Pune")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/viitpune. A search for "iit pune" lists this row and "IIIT
                    // Pune", because both lowercased names contain that text.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Cummins College of Engineering Pune")))
                {
                    descIntent.putExtra("college_name",text );
                    // Typing "pune" keeps this row among six.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("National Institute of Engineering Mysore")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/nationalinstituteofengineeringmysore; a "mysore" search keeps
                    // this row and the SJ College row.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Amrita Institute of Technology and Science Coimbatore")))
                {
                    descIntent.putExtra("college_name",text );
                    // One of three rows a "coimbatore" search keeps.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("SASTRA University Thanjavur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/sastrauniversitythanjavur; the all-caps first word of the
                    // label ends up lower case in the key.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Walchand Institute of Technology Solapur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Position 31 of the 73 branches: a tap here is compared with 30 labels before
                    // this one matches.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("St Josephs College of Engineering Chennai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Whitespace is the only thing removed, and letters change only in case, so
                    // any punctuation added to a label would carry into the key, and Firebase
                    // rejects keys containing . # $ [ or ].
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("VESIT Mumbai Mumbai")))
                {
                    descIntent.putExtra("college_name",text );
                    // The label repeats the city, and the key keeps both:
                    // private/vesitmumbaimumbai. A "mumbai" search still lists this row once.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Karunya Institute of Technology Coimbatore")))
                {
                    descIntent.putExtra("college_name",text );
                    // The child chain builds the path without checking that the record exists; a
                    // missing record gives a snapshot whose children all return null from
                    // getValue.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Technological Institute Of Textile and Scinces  Bhiwani")))
                {
                    descIntent.putExtra("college_name",text );
                    // This label holds two spaces before the city. \\s+ removes a whole run of
                    // whitespace at once, so the key is
                    // technologicalinstituteoftextileandscincesbhiwani with no trace of the double
                    // space.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Shri Ramdeo Baba KN Engineering C Nagpur")))
                {
                    descIntent.putExtra("college_name",text );
                    // The key keeps every word of the label, the short ones included, in label
                    // order.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("TSEC Mumbai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/tsecmumbai: two words and one space, so the key is the two
                    // words joined and lowercased.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("GITAM Vishkhapatnam")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/gitamvishkhapatnam, the label spelling joined and lowercased.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("SDM College of Engineering Dharwad")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/sdmcollegeofengineeringdharwad. A search for "dharwa" lists
                    // this row and "IIIT Dharward".
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Fr CRCE Mumbai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/frcrcemumbai; the short first word and the acronym merge into
                    // one lowercase key.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Kalinga Institute of Industrial Technology Bhubaneshwar")))
                {
                    descIntent.putExtra("college_name",text );
                    // Position 41 in the chain: 40 comparisons run before this branch matches.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("K J Somaiya College of Engineering Mumbai")))
                {
                    descIntent.putExtra("college_name",text );
                    // The two initials lose their spaces, so the key begins with the two letters
                    // joined to the rest of the name.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Velammal Engineering College Madurai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Typing just the leading words this label shares with its Chennai counterpart
                    // keeps both rows; tapping either still reads only its own record.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("KLE Societys College of Engineering Belgaum")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/klesocietyscollegeofengineeringbelgaum.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Institute of Technology and Management Gurgaon")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/instituteoftechnologyandmanagementgurgaon.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("Chitkara University College of Engineering Chandigarh")))
                {
                    descIntent.putExtra("college_name",text );
                    // After this branch come the Rajagiri, D J Sanghvi and SJ rows, which sit
                    // earlier in arraylist; their later place in the chain does not change which
                    // branch a tap reaches.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("Rajagiri School of Engineering and Technology Kochi")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/rajagirischoolofengineeringandtechnologykochi. The label is
                    // arraylist[4], yet its branch is 47th, so a tap runs 46 comparisons first.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("D J Sanghvi College of Engineering Mumbai")))
                {
                    descIntent.putExtra("college_name",text );
                    // The two initials are joined to the rest of the name in the key, as every
                    // space is removed.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("SJ College of Engineering Mysore")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads private/sjcollegeofengineeringmysore. This is the last branch that
                    // reads under private; the remaining 24 read under iiit.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("private").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Agartala")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitagartala: the subtree name and the key both begin with iiit,
                    // because the key keeps the label's first word.
                    collegename = prepareDBcollegename( text);
                    // Same read as the private branches, only under the iiit child; a record
                    // stored under private with this key would not be found here.
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Allahabad")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitallahabad. The 24 iiit branches follow the array's order from
                    // index 49 on.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Bhagalpur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitbhagalpur. Typing "iiit bh" keeps this row and "IIIT Bhopal".
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Bhopal")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitbhopal.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Chennai")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitchennai. Its label ends in the same city as four private
                    // rows, but the iiit subtree keeps this record apart from theirs.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Chittoor")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitchittoor.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Dharward")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitdharward, using the label's spelling as given.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Guwahati")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitguwahati.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Gwalior")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitgwalior. Typing "iiit g" keeps this row and "IIIT Guwahati".
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Jabalpur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitjabalpur.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Kalyani")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitkalyani.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Kota")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitkota. "kota" lists only this row, while "kot" also keeps
                    // "IIIT Kottayam".
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Kottayam")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitkottayam.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }

                else if ((text.equals("IIIT Kurnool")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitkurnool.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Lucknow")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitlucknow.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Manipur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitmanipur. Its key is distinct from the Manipal key, and the
                    // two branches read different subtrees.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Nagpur")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitnagpur; a "nagpur" search keeps this row and one private row.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Pune")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitpune, the last of the six rows a "pune" search keeps.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Ranchi")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitranchi; a "ranchi" search keeps this row and the Mesra row
                    // from the private group.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Sonepat")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitsonepat.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Surat")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitsurat.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Tiruchirappali")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiittiruchirappali, where the last letter of the prefix runs into
                    // the first letter of the city.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Una")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiituna. At 8 characters this label ties with "VIT Pune" as the
                    // shortest, so a search of 9 or more characters skips both before contains
                    // runs.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
                                    startActivity(descIntent);


                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                else if ((text.equals("IIIT Vadodara")))
                {
                    descIntent.putExtra("college_name",text );
                    // Reads iiit/iiitvadodara. This is the last branch of the chain; a label that
                    // matched none of the tests above is ignored.
                    collegename = prepareDBcollegename( text);
                    collegedetailsRef.child("iiit").child(collegename)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    price = dataSnapshot.child("price").getValue().toString();
                                    broucher_link = dataSnapshot.child("bro_link").getValue().toString();
                                    name = dataSnapshot.child("name").getValue().toString();
                                    branch = dataSnapshot.child("branch").getValue().toString();
                                    imageurl = dataSnapshot.child("imageurl").getValue().toString();
                                    videourl = dataSnapshot.child("videourl").getValue().toString();

                                    descIntent.putExtra("videourl", videourl);
                                    descIntent.putExtra("brochure", broucher_link);
                                    descIntent.putExtra("name", name);
                                    descIntent.putExtra("branch", branch);
                                    descIntent.putExtra("image", imageurl);
                                    descIntent.putExtra("price", price);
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
 * Holds one display name; the list, the search and the click handler all work from this string.
 * Being an inner class, each instance also carries a reference to the activity.
 */
public class SingleRow{

    /**
     * Package-private and mutable; the adapter and the search read it through getName.
     */
    String name;

    /**
     * Used by onCreate to build the rows and by the adapter's filter when it copies matching rows.
     */
    SingleRow(String name){
        this.name = name;

    }

    /**
     * Changing the name alters what getView shows and what the search matches, but the list shows
     * it only after the adapter redraws.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Names must be non-null: the text watcher calls length and toLowerCase on the value returned
     * here.
     */
    public String getName() {
        return name;
    }

}
    /**
     * shown_array is what the list shows, and publishResults replaces it. source_array is the
     * source the filter searches and is never reassigned after construction.
     */
    public class MyAdapter extends BaseAdapter implements Filterable {
        /**
         * Starts as the same list object as source_array, so until the first publishResults a
         * change to one list is seen through both fields.
         */
        public ArrayList<SingleRow> shown_array ;
        /**
         * Read by performFiltering on Filter's worker thread; the field keeps referring to the
         * list given at construction.
         */
        public ArrayList<SingleRow> source_array ;
        /**
         * Only used to get the LayoutInflater in getView.
         */
        Context ctx;
        /**
         * Null until getFilter first runs, then reused for every later filter call on this
         * adapter.
         */
        CustomFilter customFilter;



        /**
         * The list passed in is stored, not copied, and becomes both shown_array and
         * source_array.
         */
        public MyAdapter(Context c, ArrayList<SingleRow> mylist)
        {
            // The activity passes itself here, so ctx refers to the activity for as long as the
            // adapter exists.
            ctx = c;
            shown_array = mylist;
            source_array = mylist;

        }

        @Override
        public int getCount() {
            // Count, items and views all come from shown_array, so after a filter the adapter
            // reports only the filtered rows.
            return shown_array.size();
        }

        /**
         * Returns a SingleRow from the list now shown; a position past its size throws
         * IndexOutOfBoundsException from ArrayList.get.
         */
        @Override
        public Object getItem(int position) {
            return shown_array.get(position);
        }

        /**
         * The id is just the position, so after filtering the same id can refer to a different
         * college.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds the row for one position in shown_array.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // LAYOUT_INFLATER_SERVICE is Context's constant, reachable here through the enclosing
            // activity.
            LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call and convertView is not reused. With a null
            // root, layout parameters on the root element of single_list_item are not applied.
            View view = inflater.inflate(R.layout.single_list_item, null);
            TextView textView = view.findViewById(R.id.single_textview);
            // The label text is exactly the stored name; the click handler depends on this when it
            // compares the label with the chain's strings.
            textView.setText(shown_array.get(position).getName());

            return view;
        }
        /**
         * Returns the same CustomFilter instance for the adapter's lifetime, created on first
         * request.
         */
        @Override
        public Filter getFilter()
        {
            if(customFilter==null)
            {
                customFilter=new CustomFilter();
            }

            return customFilter;
        }

        /**
         * Inner class of the adapter, so it reads source_array and replaces shown_array of the
         * adapter that created it.
         */
        class CustomFilter extends Filter{

            /**
             * Runs on Filter's background thread; it only reads source_array and builds new lists,
             * leaving shown_array for publishResults.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filled in exactly one of the two branches below and then returned.
                FilterResults results=new FilterResults();

                // A null or empty constraint returns source_array itself, not a copy, so the
                // unfiltered rows come back as they are.
                if(constraint != null && constraint.length() >0)
                {
                    // case-insensitive match on the row name
                    constraint=constraint.toString().toUpperCase();
                    // Collects copies of the matching rows in source_array order.
                    ArrayList<SingleRow> filters=new ArrayList<SingleRow>();


                    // Always searches source_array, never shown_array, so each filter starts from
                    // the unfiltered list and a shorter query widens the result again. For
                    // example, "iiit" becomes "IIIT" and matches the 24 IIIT rows. "VIIT Pune" has
                    // only two I's in a row and is not matched.
                    for(int i=0;i<source_array.size();i++)
                    {
                        // Each name is uppercased with the default locale on every pass, and
                        // constraint is already uppercased, so "iiit" and "IIIT" give the same
                        // result.
                        if(source_array.get(i).getName().toUpperCase().contains(constraint))
                        {
                            // Matches are copied into new SingleRow objects, so the filtered list
                            // never shares row objects with source_array.
                            filters.add(new SingleRow(source_array.get(i).getName()));
                        }
                    }
                    // count and values are set after the loop, so they hold the complete
                    // filtered list, and an empty list when source_array is empty.
                    results.count=filters.size();
                    // An ArrayList<SingleRow>, which is the type publishResults casts back to.
                    results.values=filters;

                }else
                {
                    // With no query the full size is reported, 73 when this adapter wraps the list
                    // built in onCreate.
                    results.count=source_array.size();
                    // Handing back source_array itself means publishResults sets shown_array to
                    // that same list object again.
                    results.values=source_array;

                }
                // Filter passes this object on to publishResults on the main thread.
                return results;
            }

            /**
             * Called on the main thread, so replacing shown_array and notifying the ListView here
             * is allowed.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter output. source_array is left untouched,
                // so the full list stays available for the next filter. The cast relies on
                // performFiltering always storing an ArrayList<SingleRow> in values.
                shown_array=(ArrayList<SingleRow>) results.values;

                // Makes the ListView call getCount and getView again on the new shown_array.
                notifyDataSetChanged();
            }
        }

    }
    /**
     * Turns a display name into the child key used under collegedetails/private or
     * collegedetails/iiit. displayName must not be null, since replaceAll is called on it directly.
     */
    public String prepareDBcollegename(String displayName) {
        // Removes every run of whitespace, spaces or tabs alike, then lowercases with the default
        // locale. "IIIT Una" becomes "iiituna" and "SDM College of Engineering Dharwad" becomes
        // "sdmcollegeofengineeringdharwad"; all other characters are kept as they are.
        return displayName.replaceAll("\\s+","").toLowerCase();

    }
}
