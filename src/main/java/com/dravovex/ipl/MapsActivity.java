/*
 * Shows a hybrid map with markers for cricket venues. onCreate fills a table of nine venues keyed
 * 1 to 9, then asks the map fragment for its map asynchronously. onMapReady reads the launching
 * intent. If the "all" extra is true, it plots every venue and centres on a fixed point. Otherwise
 * it plots only the venue named by "venueid" and centres on it. The table must be complete before
 * getMapAsync, because onMapReady reads it, and the toolbar's up arrow closes the activity.
 */
package com.dravovex.ipl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dravovex.ipl.utils.MapLocationMarker;

import java.util.HashMap;
import java.util.Map;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and only that callback uses it.
     */
    private GoogleMap mMap;

    private Toolbar toolbar;

    /**
     * Keys 1 to 9 identify venues and must match both the "venueid" intent extra and the loop
     * bounds in onMapReady.
     */
    private Map<Integer, MapLocationMarker> mapLocationMarkers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() relies on setSupportActionBar having run just above; the up arrow
        // it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Match Locations");

        // Filled completely in onCreate, before getMapAsync, so the table is ready whenever
        // onMapReady reads it.
        mapLocationMarkers = new HashMap<Integer, MapLocationMarker>();

        // Each entry holds latitude, then longitude, then the text shown as the marker title.
        MapLocationMarker mapLocationMarker_Chidambaram = new MapLocationMarker(13.062807,
                80.279280,
                "M. A. Chidambaram Stadium: Victoria Hostel Rd, Chepauk, Chennai, Tamil Nadu 600005 - Home: Chennai Super Kings - Capacity: 33,500");
        mapLocationMarkers.put(1, mapLocationMarker_Chidambaram);

        MapLocationMarker mapLocationMarker_Wankhede = new MapLocationMarker(18.938823,
                72.825663,
                "Wankhede Stadium: 'D' Road, Churchgate, Churchgate, Mumbai, Maharashtra 400020 - Home: Mumbai Indians - Capacity: 33,000");
        mapLocationMarkers.put(2, mapLocationMarker_Wankhede);

        MapLocationMarker mapLocationMarker_FerozeShah = new MapLocationMarker(28.637738,
                77.243024,
                "Feroz Shah Kotla: Balmiki Basti, Vikram Nagar, New Delhi, Delhi 110002 - Home: Delhi Daredevils - Capacity: 41,820");
        mapLocationMarkers.put(3, mapLocationMarker_FerozeShah);

        MapLocationMarker mapLocationMarker_Chinnaswamy = new MapLocationMarker(12.978814,
                77.599593,
                "M Chinnaswamy Stadium: MG Road, Shivaji Nagar, Bengaluru, Karnataka 560001 - Home: Royal Challengers Bangalore -  Capacity: 35,000");
        mapLocationMarkers.put(4, mapLocationMarker_Chinnaswamy);

        MapLocationMarker mapLocationMarker_Eden = new MapLocationMarker(22.564608,
                88.343265,
                "Eden Gardens: BBD Bagh, Kolkata, West Bengal 700021 - Home: Kolkata Knight Riders - Capacity: 68,000");
        mapLocationMarkers.put(5, mapLocationMarker_Eden);

        MapLocationMarker mapLocationMarker_Bindra = new MapLocationMarker(30.690889,
                76.737531,
                "IS Bindra Stadium: Phase 9, Sector 63, Sahibzada Ajit Singh Nagar, Chandigarh 160063 - Home: Kings XI Punjab - Capacity: 26,000");
        mapLocationMarkers.put(6, mapLocationMarker_Bindra);

        MapLocationMarker mapLocationMarker_RGICS = new MapLocationMarker(17.406526,
                78.550470,
                "Rajiv Gandhi International Cricket Stadium: Uppal, Hyderabad, Telangana 500039 - Home: Sunrisers Hyderabad - Capacity: 39,408");
        mapLocationMarkers.put(7, mapLocationMarker_RGICS);

        MapLocationMarker mapLocationMarker_SMS = new MapLocationMarker(26.894043,
                75.803253,
                "Sawai Mansingh Stadium: Jan Path, Jaipur Nagar Nigam, Lalkothi, Jaipur, Rajasthan 302016 - Home: Rajasthan Royals - Capacity: 23,185");
        mapLocationMarkers.put(8, mapLocationMarker_SMS);

        MapLocationMarker mapLocationMarker_HCM = new MapLocationMarker(22.724254,
                75.879657,
                "Holkar Cricket Stadium: Race Course Rd, New Palasia, Indore, Madhya Pradesh 452001 - Home: Kings XI Punjab - Capacity: 30,000");
        mapLocationMarkers.put(9, mapLocationMarker_HCM);

        // The cast assumes activity_maps declares R.id.map as a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; onMapReady is called later, when the map is available.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Limits how far the user can zoom out, and applies to both branches below.
        mMap.setMinZoomPreference(5.0f);
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // The "all" extra picks the mode; when it is absent it reads as false, so the single-venue
        // branch is the default.
        Boolean getAll = getIntent().getBooleanExtra("all", false);

        if(getAll) {
            // Walks keys 1 through 9, which must match the keys put in onCreate; a missing key
            // would return null and getLatitude would throw.
            for(int i=1; i<=9; i++) {
                MapLocationMarker mapLocationMarker = mapLocationMarkers.get(i);
                LatLng venue = new LatLng(mapLocationMarker.getLatitude(),
                        mapLocationMarker.getLongitude());
                mMap.addMarker(new MarkerOptions().position(venue).title(mapLocationMarker.getName()));
            }

            // Only the camera target moves here, so the zoom stays at the map's current level,
            // bounded by the minimum set above.
            LatLng indiaCentre = new LatLng(21.0, 81.0);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(indiaCentre));
        } else {

            // Defaults to venue 1 when no "venueid" extra is passed; an id with no entry in the
            // table makes get return null.
            int venueId = getIntent().getIntExtra("venueid", 1);
            MapLocationMarker mapLocationMarker = mapLocationMarkers.get(venueId);
            LatLng venue = new LatLng(mapLocationMarker.getLatitude(), mapLocationMarker.getLongitude());

            mMap.addMarker(new MarkerOptions().position(venue).title(mapLocationMarker.getName()));
            // Centres on the single marker without changing the zoom.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(venue));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) item is acted on, yet every selection returns true, so the event
        // counts as handled.
        switch (item.getItemId()){
            case android.R.id.home:
                // Closing the activity returns to whatever screen started it.
                finish();
        }
        return true;
    }
}
