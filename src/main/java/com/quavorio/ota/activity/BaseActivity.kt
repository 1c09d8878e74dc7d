package com.quavorio.ota.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens: inflates the Binding type argument through its static
 * inflate(LayoutInflater), makes the VM type argument, then calls setupViews and setupObservers.
 */
abstract class BaseActivity<Binding : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: Binding

    /** The same binding as [binding]. */
    val mViewBinding: Binding
        get() = binding

    lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only when the concrete screen extends BaseActivity directly with concrete type
        // arguments: index 0 is the binding class, index 1 the view model class.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // inflate is static, so it is invoked with a null receiver; a binding class without
        // inflate(LayoutInflater) fails here.
        binding = (types[0] as Class<Binding>)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as Binding
        // The content view is set before the view model and setupViews, so both find the views in
        // place.
        setContentView(binding.root)
        // ViewModelProvider returns the same instance again after a configuration change.
        viewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        setupViews()
        setupObservers()
    }

    open fun setupViews() {
    }

    open fun setupObservers() {
    }

    /** Undoes setupObservers; called once, when the screen is destroyed. */
    open fun teardown() {
    }

    open fun releasePlayer() {
    }

    /** Whether the back key leaves this screen. */
    open fun isBackEnabled(): Boolean = false

    open fun allowBackNavigation(): Boolean = isBackEnabled()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Unless a screen allows it, the back key does nothing.
        if (allowBackNavigation()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Order: observers go first, then the player, then the platform's own teardown.
        teardown()
        releasePlayer()
        super.onDestroy()
    }
}
