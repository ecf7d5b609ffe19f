/*
 * Shows the fixtures of a single team in a pull-to-refresh list. onCreate takes the team id from
 * the fragment arguments, and onViewCreated sets up the list and starts the first load. onRefresh,
 * which the swipe gesture also runs, asks the fixture endpoint for that team's matches and
 * installs a new adapter built from the reply. The host activity must implement the listener, and
 * the listener is passed into each adapter.
 */
package com.dravovex.ipl.fragments.teams

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravovex.ipl.R
import com.dravovex.ipl.fragments.fixture.dummy.DummyContent
import com.dravovex.ipl.pojo.Match
import com.dravovex.ipl.rest.ApiClient
import com.dravovex.ipl.rest.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fixtures of one team.
 * Activities containing this fragment MUST implement the
 * [TeamMatchesFragment.OnListFragmentInteractionListener] interface.
 */
class TeamMatchesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays empty when there are no arguments or no "teamid" string, and is then sent as an empty
     * team_id.
     */
    private var teamid: String = ""

    private var mListener: OnListFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            teamid = it.getString("teamid") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(view.context)
        val swipeLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipelayout)
        swipeLayout.setOnRefreshListener(this)
        // Setting the flag by hand shows the spinner for this first load, which is started by code
        // rather than by a swipe.
        swipeLayout.isRefreshing = true
        onRefresh()
    }

    override fun onRefresh() {
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        // Only team_id is filled, and the other four filters are sent as empty strings.
        apiService.getFixture(teamid, "", "", "", "").enqueue(object : Callback<List<Match>> {
            override fun onResponse(call: Call<List<Match>>, response: Response<List<Match>>) {
                // view is null once the fragment's view has been destroyed, so the safe calls make
                // a late reply leave the UI alone. isAdded ensures an activity exists before it is
                // handed to the adapter.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipelayout)?.isRefreshing = false
                if (isAdded && response.body() != null) {
                    view?.findViewById<RecyclerView>(R.id.list)?.adapter =
                        TeamMatchesRecyclerViewAdapter(response.body(), mListener, activity)
                }
            }

            override fun onFailure(call: Call<List<Match>>, t: Throwable) {
                Log.e("teammatches", t.toString())
                view?.findViewById<SwipeRefreshLayout>(R.id.swipelayout)?.isRefreshing = false
            }
        })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails at attach when the host does not implement the listener, instead of failing at the
        // first tap.
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context!!.toString() + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment holds no reference to a detached activity.
        mListener = null
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: DummyContent.DummyItem)
    }
}
