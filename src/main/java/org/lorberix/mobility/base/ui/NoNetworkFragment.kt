/*
 * Shows a no-network screen: the retry button asks the host activity to refresh, and a back press
 * closes the activity instead of going back.
 */
package org.lorberix.mobility.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.ui.BaseFragment
import app.ui.Refreshable
import org.lorberix.mobility.base.databinding.FragmentNoNetworkBinding

class NoNetworkFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentNoNetworkBinding.inflate(inflater, container, false).apply {
            retryButton.setOnClickListener {
                // A tap on retry does nothing when the activity does not implement Refreshable.
                requireActivity().let { act ->
                    if (act is Refreshable) {
                        act.refresh()
                    }
                }
            }
        }

        // Registered with viewLifecycleOwner, so this handler is removed when the fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }

        return binding.root
    }
}
