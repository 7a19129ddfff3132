/*
 * Hosts the debug navigation graph in a NavHostFragment placed in the container. The system back
 * button and the toolbar home button both share one path: pop the navigation back stack, and
 * finish the activity when there is nothing left to pop.
 */
package com.zensarix.business.ui.debug

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.navigation.fragment.NavHostFragment
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityDebugBinding

class DebugActivity : BaseActivity() {

	private val layoutId = R.layout.activity_debug

	@get:JvmName("bindingValue")
	private val binding by lazy {
		ActivityDebugBinding.bind(findViewById(R.id.root))
	}

	private fun getBinding() = binding

	override fun getLayoutId(): Int = layoutId

	/**
	 * Back presses are routed through the nav controller so inner debug screens close before the
	 * activity does.
	 */
	override fun initBackPressedCallback() {
		onBackPressedDispatcher.addCallback {
			navigateBackOrFinish()
		}
	}

	private fun navigateBackOrFinish() {
		// popBackStack returns false when no entry can be popped, which is the case that finishes;
		// the cast fails if the container holds any other fragment type.
		if ((supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
				.navController.popBackStack()
				.not()
		) {
			finish()
		}
	}

	override fun init() {
		setupWindow()
		this.setSupportActionBar(getBinding().toolbar)
		showDebugMenuFragment()
	}

	private fun showDebugMenuFragment() {
		NavHostFragment.create(R.navigation.debug_nav_graph).also { fragment ->
			supportFragmentManager.beginTransaction().apply {
				replace(R.id.container, fragment)
				show(fragment)
				commit()
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Treats the action bar's up arrow like a back press.
		if (item.itemId == android.R.id.home) {
			navigateBackOrFinish()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	companion object Launcher {
		fun createIntent(context: Context) = Intent(context, DebugActivity::class.java)
	}
}
