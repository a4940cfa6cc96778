package com.dalrerio.protect.app

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * Base activity class to handle binding.
 */
abstract class BindingActivity<Binding : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: Binding

    /** Returns true only between onStart and onStop. */
    var started = false
        protected set

    /**
     * Final so subclasses cannot skip creating the binding; they customize through onBindingReady.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        onBindingReady()
    }

    override fun onStart() {
        super.onStart()
        // Set after super so the flag turns true only once the framework start has completed.
        started = true
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    /**
     * The persistent-state overload does not create a binding; it is final so it cannot be given a
     * separate setup path.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Create the binding to attach onto the activity.
     */
    protected abstract fun createBinding(): Binding

    /**
     * Called when binding is ready, from onCreate after the content view is set.
     *
     *
     * Use [binding] to obtain the binding.
     */
    protected open fun onBindingReady() {

    }
}
