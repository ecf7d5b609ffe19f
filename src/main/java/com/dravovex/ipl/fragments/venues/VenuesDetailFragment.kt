/*
 * Shows one venue's address and layout image, and opens MapsActivity for that venue when the
 * button is pressed. onCreateView inflates the layout, and onViewCreated then calls loadData,
 * which reads the "address", "stadium_layout" and "venueid" entries from the fragment arguments.
 * The arguments must be set before the view is created, since loadData dereferences them with !!.
 */
package com.dravovex.ipl.fragments.venues

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.dravovex.ipl.MapsActivity
import com.dravovex.ipl.R

class VenuesDetailFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_venue_detail, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    /**
     * Valid only while the view exists; view!! throws before onCreateView or after the view is
     * destroyed.
     */
    fun loadData() {
        val address: TextView = view!!.findViewById(R.id.address)
        address.setText("Address : \n"+ arguments!!.getString("address"))

        val stadium_layout: ImageView = view!!.findViewById(R.id.imv_stadium_layout)
        // Uses the launcher background drawable when the arguments have no "stadium_layout" key.
        stadium_layout.setImageResource(arguments?.getInt("stadium_layout", R.drawable.ic_launcher_background)!!)


        val btnMapView: Button = view!!.findViewById(R.id.btn_map_view)

        btnMapView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // activity is read at click time, so it is the activity hosting the fragment then.
                val intent: Intent = Intent(activity, MapsActivity::class.java)
                // Sends venue id 1 when the "venueid" argument is missing.
                intent.putExtra("venueid", arguments!!.getInt("venueid",1))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {

        private val ARG_COLUMN_COUNT = "column-count"

        /**
         * Stores the column count under ARG_COLUMN_COUNT in a fresh arguments bundle.
         */
        fun newInstance(columnCount: Int) =
            VenuesDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
