package com.dalrerio.protect.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base fragment class to handle binding.
 */
abstract class BindingFragment<Binding : ViewDataBinding> : Fragment() {
    protected lateinit var binding: Binding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so the same view tree is returned again, while
        // onBindingReady runs on every call.
        if (!::binding.isInitialized) {
            binding = createBinding(inflater, container)
        }
        onBindingReady()
        return binding.root
    }

    /**
     * Create the binding to attach onto the fragment.
     */
    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Binding

    /**
     * Called when binding is ready, from onCreateView.
     *
     *
     * Use [binding] to obtain the binding.
     */
    protected open fun onBindingReady() {

    }
}
