package com.talbenor.freeco.MainFragments;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.TestHistory.MyMarkerView;

import java.util.ArrayList;

/**
 * Fragment drawing a line chart of the user's score percentage for each stored test.
 */
public class ScorecardFragment extends Fragment {

    private LineChart mChart;
    View v;

    FirebaseAuth mAuth;
    String currentUserId;
    Query graphRef;
    ValueEventListener graphListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_scorecard, container, false);
        mChart = v.findViewById(R.id.testChart);
        mChart.setTouchEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        // Must run after the chart and marker are set up, since it reads the chart's axes and then
        // installs the data.
        renderData();

        return v;
    }

    /**
     * Styles the axes and hides the right axis, then starts loading the scores through setData.
     */
    public void renderData() {

        LimitLine ll = new LimitLine(10f, "Index 10");
        ll.setLineWidth(4f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        xAxis.setDrawLimitLinesBehindData(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn on top of data (and not behind)
        leftAxis.setDrawLimitLinesBehindData(false);

        mChart.getAxisRight().setEnabled(false);

        setData();
    }


    /**
     * Listens on the user's score node until onDestroyView removes the listener. Each change
     * delivers the full list of scores again.
     */
    private void setData() {

        ArrayList<Entry> values = new ArrayList<>();
        mAuth=FirebaseAuth.getInstance();
        currentUserId=mAuth.getCurrentUser().getUid();
        graphRef= FirebaseDatabase.getInstance().getReference().child("Score").child("UserScore").child(currentUserId);

        // addValueEventListener fires once with the current data and again on every change, so
        // onDataChange can run many times while the view lives.
        graphListener = graphRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // the snapshot holds every score, so rebuild the entries from scratch
                values.clear();
                for(DataSnapshot snap: snapshot.getChildren()){
                    String correct=snap.child("correct").getValue().toString();
                    String incorrect=snap.child("incorrect").getValue().toString();
                    String unattempted=snap.child("unattempted").getValue().toString();
                    // The total is correct plus incorrect plus unattempted. The percentage uses
                    // integer division and truncates: 7 correct, 2 incorrect and 3 unattempted
                    // give 700 / 12 = 58.
                    int totalQuestions=Integer.valueOf(correct)+Integer.valueOf(incorrect)+Integer.valueOf(unattempted);
                    int percentage=(Integer.valueOf(correct)*100)/totalQuestions;
                    // X values run 1, 2, 3 and so on in snapshot child order, so each point is
                    // placed by its position in the list, not by a date.
                    values.add(new Entry(values.size()+1,percentage));
                }

                // On later updates the existing dataset is reused and its values replaced.
                // Notifying both the data and the chart makes it recompute ranges and redraw. Only
                // the first load builds and styles a new dataset.
                if (mChart.getData() != null &&
                        mChart.getData().getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values, "Test Performance");

                    set1.setDrawIcons(false);

                    // draw dashed line
                    set1.enableDashedLine(10f, 5f, 0f);

                    // draw selection line as dashed
                    set1.enableDashedHighlightLine(10f, 5f, 0f);

                    // dark gray lines and points
                    set1.setColor(Color.DKGRAY);
                    set1.setCircleColor(Color.DKGRAY);

                    // line thickness and point size
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);

                    // draw points as solid circles
                    set1.setDrawCircleHole(false);

                    // text size of values
                    set1.setValueTextSize(9f);

                    // set the filled area
                    set1.setDrawFilled(true);

                    // customize legend entry
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15.f);

                    if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_bluew);
                        set1.setFillDrawable(drawable);
                    } else {
                        set1.setFillColor(Color.DKGRAY);
                    }

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets

                    // create a data object with the data sets
                    LineData data = new LineData(dataSets);

                    // set data
                    mChart.setData(data);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        graphRef.removeEventListener(graphListener);
    }

}
