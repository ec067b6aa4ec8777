/*
 * Shows a help page in a WebView loaded from the help_url string resource. The close button and
 * the back action both navigate to the navigation screen. The view binding is created in
 * onCreateView, used in onViewCreated to load the page, and released in onDestroyView.
 */
package org.lorberix.compass.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.FragmentHelpBinding
import org.lorberix.compass.R
import org.lorberix.mobility.base.ui.extensions.clicks
import org.lorberix.mobility.base.ui.extensions.addOnBackPressedCallback
import org.lorberix.mobility.base.ui.extensions.onClick
import org.lorberix.mobility.base.ui.extensions.setupWindow

class HelpFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment holds no
     * views after its view is torn down.
     */
    var binding: FragmentHelpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentHelpBinding.inflate(inflater, container, false)
        this.binding = binding
        // Ties data-binding observation to the view's lifecycle rather than the fragment's, which
        // can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
        onClick(binding.close.clicks()) {
            findNavController().navigate(R.id.action_helpFragment_to_navigationFragment, Bundle())
        }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWindow()
        // Back handling mirrors the close button, so both exits lead to the same destination.
        addOnBackPressedCallback {
            findNavController().navigate(R.id.action_helpFragment_to_navigationFragment, Bundle())
        }
        binding?.webView?.loadUrl(getString(R.string.help_url))
    }
}
