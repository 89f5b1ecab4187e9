/*
 * Builds a weekly performance screen from fixed sample values: one line graph and two animated bar
 * charts, filled once when the view is created. The bar values match the monthly screen; only the
 * line graph's figures differ.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance.Weekly;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.alsavia.learningexcellence.R;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

public class Weekly_Performance extends Fragment {

    View view;
    DatePickerDialog picker;
    TextView date1,date2;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // False for attach, because the framework adds the returned view to the container.
        view=inflater.inflate(R.layout.weekly_fragment,container,false);
        GraphView graph=view.findViewById(R.id.graph1);
        // Five points with x from 0 to 4 and y values 3, 4, 2, 3, 5. The line series needs x
        // values in ascending order, so new points must keep that order.
        LineGraphSeries<DataPoint> series1=new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0,3),
                new DataPoint(1,4),
                new DataPoint(2,2),
                new DataPoint(3,3),
                new DataPoint(4,5)
        });
        graph.addSeries(series1);
        final BarChart barChart=view.findViewById(R.id.graph2);
        // Each bar gets a height and an opaque ARGB colour; bars appear left to right in the order
        // they are added.
        barChart.addBar(new BarModel(2.3f,0xFFFAB905));
        barChart.addBar(new BarModel(2f,0xFF42BDB7));
        barChart.addBar(new BarModel(3.3f, 0xFFAF49EB));
        barChart.addBar(new BarModel(1.1f, 0xFF873F56));
        barChart.addBar(new BarModel(2.7f, 0xFF56B7F1));
        barChart.addBar(new BarModel(2.0f, 0xFF343456));
        barChart.addBar(new BarModel(1.4f, 0xFF1FF4AC));
        barChart.addBar(new BarModel(4.0f, 0xFF1BA4E6));
        // The animation is started after the last bar so that every bar takes part in it.
        barChart.startAnimation();

        // The second chart repeats the pattern with eight bars of its own.
        BarChart barChart1=view.findViewById(R.id.graph3);
        barChart1.addBar(new BarModel(1.7f,0xFF0997E3));
        barChart1.addBar(new BarModel(2f,0xFFFAB905));
        barChart1.addBar(new BarModel(2.7f, 0xFFD945DE));
        barChart1.addBar(new BarModel(4.1f, 0xFFD93497));
        barChart1.addBar(new BarModel(2.8f, 0xFFE08141));
        barChart1.addBar(new BarModel(3.9f, 0xFF3FCCB5));
        barChart1.addBar(new BarModel(3.4f, 0xFF3886EB));
        barChart1.addBar(new BarModel(2.1f, 0xFFAF49EB));
        barChart1.startAnimation();

        return view;
    }
}
