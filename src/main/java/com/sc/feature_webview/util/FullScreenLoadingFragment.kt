/*
 * Shows a full-screen loading screen driven by navigation arguments: it can block back presses,
 * shows or hides an optional message, and starts a Lottie animation.
 */
package com.sc.feature_webview.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.sc.feature_webview.R
import app.navigation2.FullScreenLoadingFragmentArgs

class FullScreenLoadingFragment: Fragment() {
    private val args: FullScreenLoadingFragmentArgs by navArgs()

    // Consumes back presses without navigating
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!args.canBack){
            val callback = BackPressCallback()
            activity?.let{
                // Passing the fragment as lifecycle owner ties the callback to its lifecycle, so
                // back presses are blocked only while the fragment is active.
                it.onBackPressedDispatcher?.addCallback(this, callback)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_full_screen_loading,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<TextView>(R.id.message)!!){
            // A blank message removes the text view from the layout instead of showing empty
            // space.
            if(args.message.isBlank()){
                visibility = View.GONE
            }else{
                text = args.message
            }
        }
        view.findViewById<LottieAnimationView>(R.id.LoaderView)!!.playAnimation()
    }
}
